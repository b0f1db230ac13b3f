/*
 * Opens the driver's visiting-order screen for a given run and checks the customer order it lists,
 * the row controls that move customers up or down, and saving that order to the server. The tests
 * read the list by building each adapter row afresh and taking its title text, so they see the
 * adapter's current order. Reopening the screen after a save shows the stored order, and a run
 * whose customers have all been visited shows its empty state and its visited list instead.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.unstarted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.driver.CustomNavigationActivity;
import wisdom.server.StubServer;

/** A run's customers in visiting order (driver/CustomNavigationActivity), as a run's screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class VisitingRouteTest {
    @Before
    public void setUp() throws Exception {
        // The server is restarted and a driver account logged in before each test, so the
        // reordering saved by one test does not change the seeded order that another test expects.
        StubServer.stop();
        Screen.server();
        Screen.login("13800000003", "driver123");
    }

    private static CustomNavigationActivity open(String run) {
        // The run code is passed under the screen's own extra key, as a run's screen would pass
        // it.
        Intent i = new Intent().putExtra(CustomNavigationActivity.CONSTANT_LOGISTICS_CODE, run);
        return Screen.open(CustomNavigationActivity.class, i);
    }

    private static List<String> route(ListView lv) {
        List<String> out = new ArrayList<>();
        // Reads one title per adapter position, so the list reflects the adapter's data whether or
        // not the rows are laid out.
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            out.add(((TextView) row(lv, i).findViewById(R.id.itemCustomNavigationTitleTv)).getText().toString());
        return out;
    }

    private static View row(ListView lv, int i) {
        // Builds a fresh row view each time, so a click on the returned view acts on the adapter's
        // data at that position; the tests read the order again afterwards through route.
        return lv.getAdapter().getView(i, null, lv);
    }

    @Test
    public void reorderAndSave() {
        CustomNavigationActivity a = open("WL202612150001");
        ListView lv = a.findViewById(R.id.customNavigationLv);
        Screen.waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals(List.of("好邻居超市", "鑫源批发部"), route(lv));
        // Moving the first of two customers down swaps them.
        row(lv, 0).findViewById(R.id.itemCustomNavigationMoveDownIv).performClick();
        assertEquals(List.of("鑫源批发部", "好邻居超市"), route(lv));
        a.findViewById(R.id.baseBottomSaveBtn).performClick();
        // Saving closes the screen once the server accepts the order.
        Screen.waitFor(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        CustomNavigationActivity again = open("WL202612150001");
        ListView lv2 = again.findViewById(R.id.customNavigationLv);
        Screen.waitFor(() -> lv2.getAdapter().getCount() == 2);
        // The reopened screen loads the swapped order, which shows that it was stored on the
        // server.
        assertEquals(List.of("鑫源批发部", "好邻居超市"), route(lv2));
    }

    @Test
    public void visitedCustomersListedAndNothingLeftToOrder() {
        CustomNavigationActivity a = open("WL202612120001");
        // This run has no customers left to visit, so the screen shows its empty state and hides
        // the bottom bar with the save button.
        Screen.waitFor(() -> a.findViewById(R.id.baseNothingRel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.customNavigationButtom).getVisibility());
        List<String> texts = new ArrayList<>();
        android.widget.LinearLayout visited = a.findViewById(R.id.customNavigationCustomersVisited);
        for (int i = 0; i < visited.getChildCount(); i++)
            texts.add(((TextView) visited.getChildAt(i).findViewById(R.id.itemCustomNavigationVisitedTitleTv)).getText().toString());
        assertEquals(List.of("惠民便利店", "阳光小卖部"), texts);
        String date = ((TextView) visited.getChildAt(0).findViewById(R.id.itemCustomNavigationVisitedDateTv)).getText().toString();
        // Only the end of the visit time is checked, which is enough to show that the visit time
        // is displayed.
        assertTrue(date, date.endsWith("15:00:00"));
    }

    @Test
    public void firstRowCannotMoveUpNorLastRowDown() {
        CustomNavigationActivity a = open("WL202612150001");
        ListView lv = a.findViewById(R.id.customNavigationLv);
        Screen.waitFor(() -> lv.getAdapter().getCount() == 2);
        // Moving the first row up and the last row down are both ignored, so the order stays as
        // seeded.
        row(lv, 0).findViewById(R.id.itemCustomNavigationMoveUpIv).performClick();
        row(lv, 1).findViewById(R.id.itemCustomNavigationMoveDownIv).performClick();
        assertEquals(List.of("好邻居超市", "鑫源批发部"), route(lv));
        // Moving the second of two rows up does swap them, which shows the row controls are active
        // and only the edge moves are ignored.
        row(lv, 1).findViewById(R.id.itemCustomNavigationMoveUpIv).performClick();
        assertEquals(List.of("鑫源批发部", "好邻居超市"), route(lv));
    }
}
