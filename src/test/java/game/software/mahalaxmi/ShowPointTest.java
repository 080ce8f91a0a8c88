/*
 * Opens ShowPoint for game 1 against an ApiServer holding three results dated today and one older
 * one. The tests check the header, the first load of today's results, the date picker, the filter
 * button, failed loads and the home button. Setup does not wait for the first load, so tests that
 * need its rows or its adapter wait for them themselves. The filter helper waits for the adapter
 * that a new load puts in place.
 */
package game.software.mahalaxmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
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
public class ShowPointTest {

    private ApiServer api;
    private ShowPoint screen;
    private RecyclerView list;
    private EditText date;

    @Before
    public void openGame() throws Exception {
        // Today's date is written into the data so that the screen's first load, which is expected
        // to use today's date, finds rows whatever day the test runs.
        String today = Api.today();
        // Game 1 has two rows today, 15:00 "22" and 10:00 "11". Game 2's row today and game 1's
        // row on 05/01/2026 must be left out of the first list.
        api = Api.serve("1|Morning|10:00\n2|Night|21:30\n",
                "1|" + today + "|15:00|22\n1|" + today + "|10:00|11\n2|" + today + "|21:35|99\n"
                        + "1|05/01/2026|10:00|305-8\n", "");
        Intent intent = new Intent().putExtra("gameid", "1").putExtra("gamename", "Morning");
        screen = Robolectric.buildActivity(ShowPoint.class, intent).setup().get();
        list = screen.findViewById(R.id.recycler_view);
        date = screen.findViewById(R.id.txtdate);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    private String cell(int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private void filter(String day, int rows) throws InterruptedException {
        date.setText(day);
        // Each load is expected to set a new adapter. Waiting for that change first keeps the row
        // count check from being met by the adapter that was there before the click.
        RecyclerView.Adapter<?> before = list.getAdapter();
        screen.findViewById(R.id.btn_filter).performClick();
        Api.idleUntil(() -> list.getAdapter() != before);
        Api.idleUntil(() -> list.getChildCount() == rows);
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void showsTheGameAndTodaysResultsInTimeOrder() throws Exception {
        assertEquals("Morning", ((TextView) screen.findViewById(R.id.txtgamename)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.txtgmid)).getText().toString());
        assertEquals(Api.today(), date.getText().toString());
        // ApiServer sorts by date then time, so 10:00 (11) comes before 15:00 (22) although the
        // file lists 15:00 first.
        Api.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("11", cell(0, R.id.game_point));
        assertEquals(Api.today(), cell(0, R.id.gamedate));
        assertEquals("10:00", cell(0, R.id.gametime));
        assertEquals("22", cell(1, R.id.game_point));
        assertEquals("15:00", cell(1, R.id.gametime));
    }

    @Test
    public void pickedDateGoesIntoTheFieldZeroPadded() {
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January, and the field must read
        // 05/01/2026 with day and month padded to two digits.
        picker.updateDate(2026, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the OK click posted to the main looper before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/01/2026", date.getText().toString());
    }

    @Test
    public void filterListsTheResultsOfTheDateInTheField() throws Exception {
        filter("05/01/2026", 1);
        assertEquals("305-8", cell(0, R.id.game_point));
        assertEquals("05/01/2026", cell(0, R.id.gamedate));

        // A date with no rows must replace the list with an empty one.
        filter("06/01/2026", 0);
    }

    @Test
    public void answerThatIsNotAJsonArrayLeavesAnEmptyList() {
        screen.parse("<html>Not found</html>");
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadOrFilterClosesTheLoadingDialogAndSaysSo() throws Exception {
        // The first load must finish while the server is still up, so that the only toast counted
        // next comes from the failed filter.
        Api.idleUntil(() -> list.getAdapter() != null);
        api.stop();
        screen.findViewById(R.id.btn_filter).performClick();
        Api.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ShadowToast.shownToastCount());

        // A second screen given only a game id fails its first load as well, adding the second
        // toast. shownToastCount counts toasts across the whole test.
        Robolectric.buildActivity(ShowPoint.class, new Intent().putExtra("gameid", "1")).setup();
        Api.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void homeOpensTheGameListAndClosesTheResults() {
        screen.findViewById(R.id.imageButtonHome).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows that the results screen is finished, not just left behind
        // MainActivity.
        assertTrue(screen.isFinishing());
    }
}
