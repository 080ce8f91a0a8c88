/*
 * Checks Splash's two timed paths. After setup it shows its name, saves the social links read from
 * ApiServer into SessionManager, and starts MainActivity no sooner than three seconds later;
 * pausing it then finishes it. A pause before the three seconds are up means nothing is started
 * afterwards.
 */
package game.software.mahalaxmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void storesSocialLinksStartsMainAfterThreeSecondsAndFinishesOnPause() throws Exception {
        // Games and results are empty, and social.txt holds one row, which ApiServer serves as the
        // fb, tw and gp fields in that order.
        ApiServer api = Api.serve("", "", "https://fb.example/a|https://tw.example/a|https://gp.example/a\n");
        try {
            // The clock is read before setup, so the 3000 ms check below is a lower bound on the
            // delay from creation to MainActivity's start.
            long start = System.currentTimeMillis();
            ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
            Splash splash = controller.get();
            assertEquals("Mahalaxmi", ((TextView) shadowOf(splash).getContentView()).getText().toString());

            SessionManager session = new SessionManager(splash);
            // The links are saved only once the request has answered, so the test polls the stored
            // value.
            Api.idleUntil(() -> session.getSocialLink().get(SessionManager.KEY_iMinister_fburl) != null);
            Map<String, String> links = session.getSocialLink();
            assertEquals("https://fb.example/a", links.get(SessionManager.KEY_iMinister_fburl));
            assertEquals("https://tw.example/a", links.get(SessionManager.KEY_iMinister_twitterurl));
            assertEquals("https://gp.example/a", links.get(SessionManager.KEY_iMinister_gplusurl));

            ShadowApplication app = shadowOf(splash.getApplication());
            Api.idleUntil(() -> app.peekNextStartedActivity() != null);
            assertTrue(System.currentTimeMillis() - start >= 3000);
            Intent next = app.getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            controller.pause();
            assertTrue(splash.isFinishing());
        } finally {
            api.stop();
        }
    }

    @Test
    public void leavingDuringTheSplashStartsNothingLater() throws Exception {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        controller.pause();
        // Sleeping past the three seconds and then idling runs anything that was posted with that
        // delay, and the test expects none of it to start an activity.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get().getApplication()).peekNextStartedActivity());
    }
}
