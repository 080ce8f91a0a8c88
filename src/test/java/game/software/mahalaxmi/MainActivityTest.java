/*
 * Drives MainActivity against an ApiServer fed with two games and three results. Setup builds the
 * activity and waits on the main looper until both game cards are laid out. Each test then reads
 * cards, buttons or started intents from that one screen. The server is stopped after each test,
 * and the failure test stops it early so that a second activity's load fails.
 */
package game.software.mahalaxmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ApiServer api;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void showGames() throws Exception {
        // Game 1 has two results, and ApiServer keeps the one whose date and time sort last:
        // "20261217 10:05" beats "20261216 11:00", so its card shows 589-2. The social file is
        // left empty.
        api = Api.serve("1|Morning|10:00\n2|Night|21:30\n",
                "1|17/12/2026|10:05|589-2\n1|16/12/2026|11:00|123-6\n2|17/12/2026|21:35|4\n", "");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.recycler_view);
        // Waiting for two laid-out children, not just an adapter, is what lets card() find view
        // holders, because before layout the lookup gives null.
        Api.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    private View card(int position) {
        // Works only for positions already laid out, which the wait in showGames ensures for 0 and
        // 1.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsEachGameWithItsLatestResult() {
        assertEquals("Morning", ((TextView) card(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Current result : 589-2", ((TextView) card(0).findViewById(R.id.count)).getText().toString());
        assertEquals("Night", ((TextView) card(1).findViewById(R.id.title)).getText().toString());
        assertEquals("Current result : 4", ((TextView) card(1).findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void answerThatIsNotAJsonArrayLeavesAnEmptyList() {
        // parse is called directly, without the server, so this pins that text which is not a JSON
        // array still leaves an adapter in place, with zero items.
        main.parse("<html>Not found</html>");
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void listAndGridButtonsSwapAndSetOneColumn() {
        View listButton = main.findViewById(R.id.imageButtonList);
        View gridButton = main.findViewById(R.id.imageButtonGrid);
        // Each button hides itself and shows the other, and in both states the layout manager is
        // expected to keep a single column.
        listButton.performClick();
        assertEquals(View.GONE, listButton.getVisibility());
        assertEquals(View.VISIBLE, gridButton.getVisibility());
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        gridButton.performClick();
        assertEquals(View.GONE, gridButton.getVisibility());
        assertEquals(View.VISIBLE, listButton.getVisibility());
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tappingACardItsTitleOrItsThumbnailOpensThatGamesResults() {
        card(1).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the one
        // started by the click just before it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowPoint.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("gameid"));
        // A tap on the card itself sends only the id, while a tap on the title also sends the
        // name.
        assertNull(intent.getStringExtra("gamename"));

        card(0).findViewById(R.id.title).performClick();
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowPoint.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("gameid"));
        assertEquals("Morning", intent.getStringExtra("gamename"));

        card(1).findViewById(R.id.thumbnail).performClick();
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowPoint.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("gameid"));
    }

    @Test
    public void failedLoadClosesTheLoadingDialogAndSaysSo() throws Exception {
        // With the server stopped, the new activity's request has nothing to reach. The latest
        // dialog is that activity's loading dialog, which must close, and a toast must appear.
        api.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        Api.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
