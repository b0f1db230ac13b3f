/*
 * Opens the restock order list from the work menu and then moves through its search screen and one
 * order's detail. Each next screen is reached by following the intent that the previous one
 * started. The h1600dp qualifier gives the activities a 1600dp-tall screen, so lists lay out more
 * rows at once.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity.RestockingOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity.RestockingOrderInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity.RestockingOrderSearchActivity;
import wisdom.server.StubServer;

/** Restock orders from the work menu: the history, a search, an order's detail with its goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RestockOrdersTest {
    /**
     * A fresh server per test keeps the two seeded orders, BH202612170001 and BH202612150001, as
     * the whole history.
     */
    @Before
    public void reseed() {
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void historySearchAndDetail() throws Exception {
        Activity list = WorkMenu.open(WorkMenu.home("13800000001", "admin123"), "补货单");
        assertTrue(list instanceof RestockingOrderActivity);
        Screen.waitForText(list, "BH202612170001");
        assertTrue(Screen.texts(list).contains("BH202612150001"));

        // ivRight starts the search screen, and follow opens it from the list's started intent.
        WorkMenu.click(list, R.id.ivRight);
        Activity search = WorkMenu.follow(list);
        assertTrue(search instanceof RestockingOrderSearchActivity);
        EditText et = search.findViewById(R.id.etSearch);
        // Submitting with an empty box is refused with a toast, and no search is made.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Moves the main looper's clock on by 1100 ms, so the second search action comes 1.1 s of
        // simulated time after the first rather than at the same instant.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        et.setText("苏打");
        // The search term is a goods name, not an order number. It matches BH202612150001, whose
        // goods include 苏打饼干400g (checked at the end), and leaves out BH202612170001.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.waitForText(search, "BH202612150001");
        assertFalse(Screen.texts(search).contains("BH202612170001"));

        // The order number text itself, or its nearest clickable ancestor, is tapped to open the
        // detail.
        WorkMenu.tap(search, "BH202612150001");
        Activity info = WorkMenu.follow(search);
        assertTrue(info instanceof RestockingOrderInfoActivity);
        Screen.waitForText(info, "BH202612150001");
        Screen.waitForText(info, "苏打饼干400g");
    }
}
