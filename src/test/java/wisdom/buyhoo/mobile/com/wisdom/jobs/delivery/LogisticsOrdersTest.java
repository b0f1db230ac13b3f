/*
 * Walks the driver's logistics orders, against a freshly started StubServer: status tabs in a
 * ViewPager, the filter screen, and the pages a row opens. The tab helper reads run codes from the
 * laid-out rows of one tab fragment, taking the fragment manager's list to be in page order.
 * Screens started by the orders screen are either followed through WorkMenu or opened by hand with
 * the started intent. The filter's result is fed back through receiveResult.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.LogisticsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.LogisticsInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.LogisticsChooseActivity;
import wisdom.server.StubServer;

/** The logistics orders from the driver's menu: tabs by status, the filter, a run's shops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LogisticsOrdersTest {
    @Before
    public void reseed() {
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void tabsFilterAndARunsShops() throws Exception {
        Activity runs = WorkMenu.open(WorkMenu.home("13800000003", "driver123"), "物流单");
        assertTrue(runs instanceof LogisticsActivity);
        Screen.waitForText(runs, "WL202612150001");
        assertTrue(Screen.texts(runs).contains("WL202612120001"));

        // the 已完成 tab lists the finished runs only
        ViewPager pager = runs.findViewById(R.id.viewPager);
        // Page 3 is the 已完成 tab; its list must hold the finished run WL202612120001 but not
        // WL202612150001.
        pager.setCurrentItem(3);
        Screen.idle();
        Screen.waitFor(() -> tab(runs, 3).contains("WL202612120001"));
        assertFalse(tab(runs, 3).contains("WL202612150001"));
        // a finished run's row opens its shop
        RecyclerView finished = ((androidx.fragment.app.FragmentActivity) runs).getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.recyclerView);
        Screen.waitFor(() -> tab(runs, 3).contains("WL202612100001"));
        // The row to click is found by the code's index in tab 3's texts; this matches the child
        // order because tab() reads the same children in order.
        finished.getChildAt(tab(runs, 3).indexOf("WL202612100001")).performClick();
        Activity done = WorkMenu.follow(runs);
        Screen.waitForText(done, "好邻居超市");
        assertFalse(Screen.texts(done).contains("暂无数据"));

        // the filter: a run's code
        pager.setCurrentItem(0);
        Screen.idle();
        WorkMenu.click(runs, R.id.tvScreen);
        Intent toFilter = shadowOf(runs).getNextStartedActivity();
        Activity filter = Screen.open(LogisticsChooseActivity.class, toFilter);
        ((EditText) filter.findViewById(R.id.etNo)).setText("WL202612150001");
        WorkMenu.click(filter, R.id.tvConfirm);
        shadowOf(runs).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The filter has applied once the other run drops out of the first tab.
        Screen.waitFor(() -> !tab(runs, 0).contains("WL202612120001"));
        assertTrue(tab(runs, 0).contains("WL202612150001"));

        // a row opens the run's shops
        WorkMenu.tap(runs, "WL202612150001");
        Activity info = WorkMenu.follow(runs);
        assertTrue(info instanceof LogisticsInfoActivity);
        Screen.waitForText(info, "好邻居超市");
        assertTrue(Screen.texts(info).contains("物流单详情"));
        assertTrue(Screen.texts(info).contains("鑫源批发部"));
    }

    /** The texts of one status tab's list. */
    private static java.util.List<String> tab(Activity runs, int i) {
        // Only child views are read, so the result holds the rows currently laid out, not every
        // adapter item.
        java.util.List<String> out = new java.util.ArrayList<>();
        // Fragment index i is taken to be the tab shown at page i.
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentActivity) runs).getSupportFragmentManager().getFragments().get(i);
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        for (int c = 0; c < rv.getChildCount(); c++) out.add(((android.widget.TextView) rv.getChildAt(c).findViewById(R.id.tvItemCode)).getText().toString());
        return out;
    }
}
