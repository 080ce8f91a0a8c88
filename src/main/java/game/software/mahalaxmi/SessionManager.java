/*
 * Persists login, social-link, minister and contact values in one private SharedPreferences file.
 * The constructor opens the file and creates a single Editor that every write method reuses; each
 * write method puts its values and then calls commit, which writes synchronously before returning.
 * Each getter builds a fresh HashMap keyed by the KEY_ constants and fills in null for any value
 * never stored. Splash writes social links through createSocialLink, and the login flag is read
 * through isUserLoggedIn and checkLogin.
 */
package game.software.mahalaxmi;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREFER_NAME = "iMinisterAPPPref1";
    /**
     * Boolean flag kept apart from the user string keys; it is absent until a session is created,
     * and isUserLoggedIn treats an absent flag as false.
     */
    private static final String IS_USER_LOGIN = "iMinisterIsUserLoggedIn";

    /**
     * Public so callers can look up values in the map returned by getUserDetails.
     */
    public static final String KEY_USER_ID   =  "LOGGED_ID";
    public static final String KEY_USER_NAME =  "LOGGED_NAME";
    public static final String KEY_USER_PHONE =  "LOGGED_USER_PHONE";
    public static final String KEY_USER_EMAIL = "LOGGED_EMAIL";
    public static final String KEY_CONTACT_PHONE = "CONTACT_PHONE";
    public static final String KEY_USER_ROLE =  "LOGGED_USER_ROLE";

    public static final String KEY_iMinister_title = "MinisterTitle";
    public static final String KEY_iMinister_image = "MinisterImage";
    public static final String KEY_iMinister_Description = "MinisterDescription";

    /**
     * KEY_iMinister_c_email is "email", which differs from KEY_USER_EMAIL ("LOGGED_EMAIL"), so the
     * contact email and the user email never overwrite each other.
     */
    public static final String KEY_iMinister_companyname  = "companyname";
    public static final String KEY_iMinister_c_address    = "c_address";
    public static final String KEY_iMinister_c_email       = "email";
    public static final String KEY_iMinister_website       = "website";
    public static final String KEY_iMinister_txtTollfree   = "txtTollfree";
    public static final String KEY_iMinister_fax           = "fax";
    public static final String KEY_iMinister_contact_person = "contact_person";
    public static final String KEY_iMinister_contact_person_phone = "contact_person_phone";
    public static final String KEY_iMinister_contact_person_email = "contact_person_email";
    /**
     * The fburl, twitterurl and gplusurl keys are written by both createSocialLink and
     * createContactUs, so whichever commits last decides what getSocialLink and getContactDetails
     * return for them.
     */
    public static final String KEY_iMinister_fburl = "fburl";
    public static final String KEY_iMinister_twitterurl = "twitterurl";
    public static final String KEY_iMinister_linkedinurl = "linkedinurl";
    public static final String KEY_iMinister_gplusurl = "gplusurl";
    public static final String KEY_iMinister_latitude = "latitude";
    public static final String KEY_iMinister_longtitude = "longtitude";


    // Constructor
    public SessionManager(Context context){
        this._context = context;
        // Every SessionManager opened on this file name reads and writes the same stored values,
        // whichever Context it was built from.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // One Editor serves every write method; puts stay pending until commit, and any pending
        // puts go out with the next commit on this editor.
        editor = pref.edit();
    }

    // func to create the session - using id, name, email, phone & role
    public void createUserLoginSession(String id, String name, String email, String phone, String role){
        // Storing Login value as TRUE
        editor.putBoolean(IS_USER_LOGIN, true);

        // Storing id in pref
        editor.putString(KEY_USER_ID, id);

        // Storing name in pref
        editor.putString(KEY_USER_NAME, name);

        // Storing email in pref
        editor.putString(KEY_USER_EMAIL, email);

        // Storing phone in pref
        editor.putString(KEY_USER_PHONE, phone);


        // Storing role in pref
        editor.putString(KEY_USER_ROLE, role);

        // commit changes
        editor.commit();
    }

    /**
     * Only the three social keys are replaced; linkedinurl and the other contact keys keep their
     * values. Passing null to putString removes that key, so the getter then yields null for it.
     */
    public void createSocialLink(String fb_url, String twitter_url, String gplus_url){
        editor.putString(KEY_iMinister_fburl, fb_url);
        editor.putString(KEY_iMinister_twitterurl, twitter_url);
        editor.putString(KEY_iMinister_gplusurl, gplus_url);
        editor.commit();
    }

    /**
     * Reads the same three keys that createSocialLink writes, whether they were last set there or
     * by createContactUs.
     */
    public HashMap<String, String> getSocialLink(){
        HashMap<String, String> user = new HashMap<String, String>();
        // user social info
        user.put(KEY_iMinister_fburl, pref.getString(KEY_iMinister_fburl, null));
        user.put(KEY_iMinister_twitterurl, pref.getString(KEY_iMinister_twitterurl, null));
        user.put(KEY_iMinister_gplusurl, pref.getString(KEY_iMinister_gplusurl, null));

        return user;
    }

    /**
     * The image argument is stored as a plain string under its own key, next to the title and
     * description.
     */
    public void createMinisterDetails(String title, String image, String description){
        editor.putString(KEY_iMinister_title, title);
        editor.putString(KEY_iMinister_image, image);
        editor.putString(KEY_iMinister_Description, description);
        editor.commit();
    }

    public HashMap<String, String> getMinisterDetails(){
        HashMap<String, String> user = new HashMap<String, String>();
        // minister info
        user.put(KEY_iMinister_title, pref.getString(KEY_iMinister_title, null));
        user.put(KEY_iMinister_image, pref.getString(KEY_iMinister_image, null));
        user.put(KEY_iMinister_Description, pref.getString(KEY_iMinister_Description, null));

        return user;
    }

    /**
     * All fifteen arguments are Strings, so the compiler cannot catch a swapped argument; callers
     * must follow the parameter order exactly. They are written in one commit.
     */
    public void createContactUs(String companyname,String c_address, String c_email, String website, String txtTollfree, String fax, String contact_person, String contact_person_phone, String contact_person_email, String fburl, String twitterurl, String linkedinurl, String gplusurl, String latitude, String longtitude){
        editor.putString(KEY_iMinister_companyname, companyname);
        editor.putString(KEY_iMinister_c_address, c_address);
        editor.putString(KEY_iMinister_c_email, c_email);
        editor.putString(KEY_iMinister_website, website);
        editor.putString(KEY_iMinister_txtTollfree, txtTollfree);
        editor.putString(KEY_iMinister_fax, fax);
        editor.putString(KEY_iMinister_contact_person, contact_person);
        editor.putString(KEY_iMinister_contact_person_phone, contact_person_phone);
        editor.putString(KEY_iMinister_contact_person_email, contact_person_email);
        editor.putString(KEY_iMinister_fburl, fburl);
        editor.putString(KEY_iMinister_twitterurl, twitterurl);
        editor.putString(KEY_iMinister_linkedinurl, linkedinurl);
        editor.putString(KEY_iMinister_gplusurl, gplusurl);
        editor.putString(KEY_iMinister_latitude, latitude);
        editor.putString(KEY_iMinister_longtitude, longtitude);
        editor.commit();
    }

    /**
     * Returns all fifteen contact keys, with null for any never written; the three social keys may
     * hold values written by createSocialLink.
     */
    public HashMap<String, String> getContactDetails(){
        HashMap<String, String> user = new HashMap<String, String>();
        // contact info
        user.put(KEY_iMinister_companyname, pref.getString(KEY_iMinister_companyname, null));
        user.put(KEY_iMinister_c_address, pref.getString(KEY_iMinister_c_address, null));
        user.put(KEY_iMinister_c_email, pref.getString(KEY_iMinister_c_email, null));
        user.put(KEY_iMinister_website, pref.getString(KEY_iMinister_website, null));
        user.put(KEY_iMinister_txtTollfree, pref.getString(KEY_iMinister_txtTollfree, null));
        user.put(KEY_iMinister_fax, pref.getString(KEY_iMinister_fax, null));
        user.put(KEY_iMinister_contact_person, pref.getString(KEY_iMinister_contact_person, null));
        user.put(KEY_iMinister_contact_person_phone, pref.getString(KEY_iMinister_contact_person_phone, null));
        user.put(KEY_iMinister_contact_person_email, pref.getString(KEY_iMinister_contact_person_email, null));
        user.put(KEY_iMinister_fburl, pref.getString(KEY_iMinister_fburl, null));
        user.put(KEY_iMinister_twitterurl, pref.getString(KEY_iMinister_twitterurl, null));
        user.put(KEY_iMinister_linkedinurl, pref.getString(KEY_iMinister_linkedinurl, null));
        user.put(KEY_iMinister_gplusurl, pref.getString(KEY_iMinister_gplusurl, null));
        user.put(KEY_iMinister_latitude, pref.getString(KEY_iMinister_latitude, null));
        user.put(KEY_iMinister_longtitude, pref.getString(KEY_iMinister_longtitude, null));


        return user;
    }

    // func to update the session - using id & name
    public void UpdateUserSession(String id, String name){
        // Storing Login value as TRUE
        editor.putBoolean(IS_USER_LOGIN, true);

        // Storing id in pref
        editor.putString(KEY_USER_ID, id);

        // Storing name in pref
        editor.putString(KEY_USER_NAME, name);

        // commit changes
        editor.commit();
    }

    /**
     * Returns true when the user is not logged in
     * */
    public boolean checkLogin(){
        // Check login status
        if(!this.isUserLoggedIn()){
            // Returns the opposite of isUserLoggedIn, so a fresh install with no stored flag gives
            // true.
            return true;
        }
        return false;
    }



    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUserDetails(){
        // Reads the current stored values on each call; if UpdateUserSession is the only writer,
        // which stores just id and name, then email, phone and role come back null.
        HashMap<String, String> user = new HashMap<String, String>();
        // user id
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, null));

        // user name
        user.put(KEY_USER_NAME, pref.getString(KEY_USER_NAME, null));

        // user email id
        user.put(KEY_USER_EMAIL, pref.getString(KEY_USER_EMAIL, null));

        // user phone
        user.put(KEY_USER_PHONE, pref.getString(KEY_USER_PHONE, null));

        // user role
        user.put(KEY_USER_ROLE, pref.getString(KEY_USER_ROLE, null));

        // return user
        return user;
    }



    /**
     * Clear session details
     * */
    public void logoutUser(){
        // Clearing all data from Shared Preferences
        editor.clear();
        // clear removes every key in the file, not just the login keys, so social links, minister
        // details and contact details are erased as well.
        editor.commit();
    }

    // Check for login
    public boolean isUserLoggedIn(){
        // False when the flag was never written or after logoutUser has cleared the file.
        return pref.getBoolean(IS_USER_LOGIN, false);
    }
}
