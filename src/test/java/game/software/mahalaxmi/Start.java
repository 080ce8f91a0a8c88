/*
 * Walks the app through its screens the way a launcher would. Each pass idles the main looper and
 * takes the next intent started from the application. It then pauses the current screen and builds
 * the activity that intent names, passing it the intent. A screen's visible texts are printed the
 * first time it is current. MainActivity is printed only once its list has a row, which is also
 * when the walk ends; 600 passes with 50 ms sleeps give about 30 s.
 */
package game.software.mahalaxmi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Not a test: starts the web API's replacement and the app from its launcher activity, as a device
 * would, printing each screen as it opens, until the game list is shown.
 * mvn -q test -Dtest=Start [-Ddata=folder]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The constructor points the JVM's HTTP proxy at the new server, so the app's requests
        // reach it. The data folder comes from -Ddata, else stubs/sample.
        new ApiServer(new File(System.getProperty("data", "stubs/sample")));
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(Splash.class).setup();
        Activity printed = null;
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes what it returns, so each intent causes at most one
            // switch.
            Intent next = shadowOf(screen.get().getApplication()).getNextStartedActivity();
            if (next != null) {
                // Pausing first lets the old screen run its pause handling, which for Splash
                // finishes it.
                screen.pause();
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
            Activity now = screen.get();
            boolean listShown = now instanceof MainActivity
                    && ((RecyclerView) now.findViewById(R.id.recycler_view)).getChildCount() > 0;
            // A MainActivity with no rows yet is held back, so that its printed line carries the
            // games.
            if (now != printed && (listShown || !(now instanceof MainActivity))) {
                print(now);
                printed = now;
            }
            if (listShown) return;
            Thread.sleep(50);
        }
        System.out.println("The game list did not show in 30 s.");
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // Only the view's own visibility is checked, so texts inside a hidden parent still count.
        // Buttons and fields are TextViews too and are included when they hold text.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Recurses depth-first in child order, so texts print in the order of the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
