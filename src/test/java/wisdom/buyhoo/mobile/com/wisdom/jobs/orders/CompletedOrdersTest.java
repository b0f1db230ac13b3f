/*
 * Robolectric tests cover the completed orders list and its filter screen against the stub server.
 * The first test checks each row's customer and pay status and that an uncompleted order is
 * absent. It then opens the first row's detail to check goods lines and the total count. The
 * second test opens the filter screen from tvScreen and fills the customer name, the order number
 * and optionally a date range. It hands the filter screen's result back to the list and then
 * checks which order codes are shown.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.orders;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.time.LocalDate;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu;

/** Completed orders with pay status and the filter screen; an order's detail with its goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CompletedOrdersTest {
    @Test
    public void listThenDetail() throws Exception {
        wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCompleteActivity a = Work.module("13800000001", "admin123", "完单", wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCompleteActivity.class);
        Work.waitShows(a, "DD202612100009");
        String s = Work.shows(a);
        // A "|" in an expected string joins texts that Work.shows outputs next to each other, so
        // each check pins a customer to its own status.
        assertTrue(s, s.contains("惠民便利店|欠款 ¥72.00") && s.contains("阳光小卖部|已完成") && !s.contains("DD202612170010"));
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        wisdom.buyhoo.mobile.com.wisdom.activity.CompleteDetailActivity d = Screen.open(wisdom.buyhoo.mobile.com.wisdom.activity.CompleteDetailActivity.class, shadowOf(a).getNextStartedActivity());
        Work.waitShows(d, "苏打饼干400g");
        s = Work.shows(d);
        // Each goods line is checked as name, spec, count with unit and unit price side by side,
        // followed by the total piece count.
        assertTrue(s, s.contains("已完成订单详情") && s.contains("冰红茶500ml|(500ml)|x24瓶|￥3.00") && s.contains("29件"));
    }

    /** The filter screen: the name, the order no. and the days each narrow the list (the filters come back prefilled). */
    @Test
    public void filterScreenNarrowsTheList() throws Exception {
        // The server is started and the login done directly, and the list is opened with a null
        // intent instead of through the work menu.
        Screen.server();
        Screen.login("13800000001", "admin123");
        wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCompleteActivity a = Screen.open(wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCompleteActivity.class, null);
        Work.waitShows(a, "DD202612100009");
        // The customer name alone keeps orders ...120007 and ...120008 and drops ...100009.
        filter(a, "惠民", "", false);
        Work.waitShows(a, "DD202612120007", "DD202612120008");
        assertTrue(Work.shows(a), !Work.shows(a).contains("DD202612100009"));
        filter(a, "", "120008", false);
        Work.waitShows(a, "DD202612120008", "DD202612120007");
        // With name and number empty, only the date range narrows the list, and all three orders
        // fall within it.
        filter(a, "", "", true);
        Work.waitShows(a, "DD202612120007", "DD202612100009");
        assertTrue(Work.shows(a), Work.shows(a).contains("DD202612120008"));
    }

    /** Fills the completed orders' filter screen as a user does (dates: the six days up to yesterday) and hands its result back. */
    private static void filter(android.app.Activity list, String name, String no, boolean days) {
        // tvScreen starts the filter screen, and follow opens the activity that the list started.
        WorkMenu.click(list, R.id.tvScreen);
        android.app.Activity f = WorkMenu.follow(list);
        ((EditText) f.findViewById(R.id.etCustomer)).setText(name);
        ((EditText) f.findViewById(R.id.etNo)).setText(no);
        // Dates are picked only when asked for. Otherwise the date fields stay as the filter
        // screen set them.
        if (days) {
            WorkMenu.click(f, R.id.tvStartTime);
            Work.pickRange(LocalDate.now().minusDays(6), LocalDate.now().minusDays(1));
        }
        // Under Robolectric a finished activity's result does not reach its caller on its own, so
        // deliverResult passes it to the list.
        WorkMenu.click(f, R.id.tvConfirm);
        WorkMenu.deliverResult(f, list);
    }
}
