/*
 * Checks that SessionManager writes values to the application's preferences and reads them back.
 * This covers login data, its partial update and its removal on logout, then the minister and
 * contact sets. The first asserts rely on nothing being stored when a test starts.
 */
package game.software.mahalaxmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    @Test
    public void userSessionLogsInUpdatesAndLogsOut() {
        // checkLogin is expected to be the inverse of isUserLoggedIn: true while no user is
        // stored, false after a login, and true again after logout.
        assertTrue(session.checkLogin());
        assertFalse(session.isUserLoggedIn());

        session.createUserLoginSession("7", "Asha", "asha@mail.example", "98765", "admin");
        assertTrue(session.isUserLoggedIn());
        assertFalse(session.checkLogin());
        Map<String, String> user = session.getUserDetails();
        assertEquals("7", user.get(SessionManager.KEY_USER_ID));
        assertEquals("Asha", user.get(SessionManager.KEY_USER_NAME));
        assertEquals("asha@mail.example", user.get(SessionManager.KEY_USER_EMAIL));
        assertEquals("98765", user.get(SessionManager.KEY_USER_PHONE));
        assertEquals("admin", user.get(SessionManager.KEY_USER_ROLE));

        session.UpdateUserSession("8", "Ravi");
        // A second SessionManager reads the stored values, so this shows the update was written
        // out, not only held in the first object. UpdateUserSession changes only the id and name,
        // and the email from the login stays.
        user = new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails();
        assertEquals("8", user.get(SessionManager.KEY_USER_ID));
        assertEquals("Ravi", user.get(SessionManager.KEY_USER_NAME));
        assertEquals("asha@mail.example", user.get(SessionManager.KEY_USER_EMAIL));

        session.logoutUser();
        assertTrue(session.checkLogin());
        // After logout the user id is gone, so the lookup gives null rather than an empty string.
        assertNull(session.getUserDetails().get(SessionManager.KEY_USER_ID));
    }

    @Test
    public void ministerDetailsAreReadBack() {
        session.createMinisterDetails("Minister", "photo.png", "About");
        Map<String, String> details = session.getMinisterDetails();
        assertEquals("Minister", details.get(SessionManager.KEY_iMinister_title));
        assertEquals("photo.png", details.get(SessionManager.KEY_iMinister_image));
        assertEquals("About", details.get(SessionManager.KEY_iMinister_Description));
    }

    @Test
    public void contactDetailsAreReadBackFieldByField() {
        // The keys are listed in the order of createContactUs's parameters, so value vi belongs to
        // keys[i]; for example, v13 is the latitude and v14 the longitude.
        String[] keys = {SessionManager.KEY_iMinister_companyname, SessionManager.KEY_iMinister_c_address,
                SessionManager.KEY_iMinister_c_email, SessionManager.KEY_iMinister_website,
                SessionManager.KEY_iMinister_txtTollfree, SessionManager.KEY_iMinister_fax,
                SessionManager.KEY_iMinister_contact_person, SessionManager.KEY_iMinister_contact_person_phone,
                SessionManager.KEY_iMinister_contact_person_email, SessionManager.KEY_iMinister_fburl,
                SessionManager.KEY_iMinister_twitterurl, SessionManager.KEY_iMinister_linkedinurl,
                SessionManager.KEY_iMinister_gplusurl, SessionManager.KEY_iMinister_latitude,
                SessionManager.KEY_iMinister_longtitude};
        session.createContactUs("v0", "v1", "v2", "v3", "v4", "v5", "v6", "v7", "v8", "v9", "v10", "v11", "v12", "v13", "v14");
        Map<String, String> contact = session.getContactDetails();
        // Exactly fifteen entries means getContactDetails returns these keys and no others.
        assertEquals(15, contact.size());
        for (int i = 0; i < keys.length; i++) {
            // The key is passed as the failure message, so a mismatch names the field that was
            // stored in the wrong place.
            assertEquals(keys[i], "v" + i, contact.get(keys[i]));
        }
    }
}
