/*
 * Robolectric tests of arrears. The list can be grouped by customer or by salesman, and tapping a
 * customer opens that customer's unpaid orders, with a filter screen and each order's detail. A
 * screen that closes after its login has lapsed must raise no toast. The tall 400×1600dp screen
 * config gives the lists room for their rows. Most navigation and reading go through Work: module
 * opens a screen from the work menu after logging in, waitShows waits for text, and shows returns
 * the screen's text for failure messages. row climbs from a matched text to its list row.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.CompleteDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.ArrearsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.ArrearsOrderActivity;
import wisdom.server.StubServer;

/** Arrears by customer and by salesman with totals; a customer's unpaid orders with the filter screen; an order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ArrearsTest {
    @Test
    public void byCustomerBySalesmanAndACustomersOrders() throws Exception {
        // Opens the arrears screen through the work menu, logged in as the admin.
        ArrearsActivity a = Work.module("13800000001", "admin123", "欠款管理", ArrearsActivity.class);
        Work.waitShows(a, "好邻居超市|欠款 ¥186.00");
        String s = Work.shows(a);
        assertTrue(s, s.contains("258.00") && s.contains("惠民便利店|欠款 ¥72.00"));

        // linType1 switches to the by-salesman list. Waiting for a salesman's phone number shows
        // that the regrouped list has loaded.
        a.findViewById(R.id.linType1).performClick();
        Work.waitShows(a, "电话：13800000002");
        s = Work.shows(a);
        assertTrue(s, s.contains("李业务|欠款 ¥72.00") && s.contains("张经理|欠款 ¥120.00") && s.contains("王司机|欠款 ¥66.00"));

        // Back to the by-customer list, then row 1, the second customer, opens that customer's
        // unpaid orders.
        a.findViewById(R.id.linType0).performClick();
        Work.waitShows(a, "好邻居超市|欠款 ¥186.00");
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        ArrearsOrderActivity orders = Screen.open(ArrearsOrderActivity.class, next);
        Work.waitShows(orders, "DD202612100009");
        s = Work.shows(orders);
        assertTrue(s, s.contains("客户欠款订单") && s.contains("CX002") && !s.contains("DD202612120007"));

        // an order's detail, left before its two tabs hear that the login has lapsed, shows nothing
        // (the stand-in answers only once it has the store back, after the screen is gone)
        ((RecyclerView) orders.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        // Writing a different token into the "shop" preferences makes the detail screen's requests
        // carry a login the server rejects.
        Screen.context().getSharedPreferences("shop", 0).edit().putString("token", "lapsed").commit();
        // The toast count is recorded before the detail screen exists, so any toast it raises
        // later would show as an increase.
        int toasts = ShadowToast.shownToastCount();
        // setup() through destroy() run while the store's lock is held, so the screen's whole
        // lifecycle ends before any reply can be produced.
        synchronized (StubServer.start().store) {
            Robolectric.buildActivity(CompleteDetailActivity.class, detail).setup().pause().stop().destroy();
        }
        // Idles the main looper every 20 ms for two seconds so that late replies get delivered.
        // None of them may add a toast.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) Screen.idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** A customer's unpaid orders: salesman, order no. and days each narrow them; an order's detail shows its goods and collections. */
    @Test
    public void customersOrdersFilterAndDetail() throws Exception {
        // Logs in and opens the arrears screen directly rather than through the work menu.
        Screen.server();
        Screen.login("13800000001", "admin123");
        ArrearsActivity a = Screen.open(ArrearsActivity.class, null);
        Work.waitShows(a, "好邻居超市|欠款 ¥186.00");
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        ArrearsOrderActivity orders = Screen.open(ArrearsOrderActivity.class, shadowOf(a).getNextStartedActivity());
        Work.waitShows(orders, "CX002");
        // Filters by salesman alone, through the filter screen opened from tvRight.
        Work.carSaleFilter(orders, R.id.tvRight, "", "王司机", null, null);
        Work.waitShows(orders, "CX002", "DD202612100009");
        // Types part of an order number and sets the salesman back to the all option.
        Work.carSaleFilter(orders, R.id.tvRight, "0009", "全部", null, null);
        Work.waitShows(orders, "DD202612100009", "CX002");
        ((RecyclerView) orders.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        CompleteDetailActivity d = Screen.open(CompleteDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        Work.waitShows(d, "矿泉水550ml");
        ((ViewPager) d.findViewById(R.id.viewPager)).setCurrentItem(1);
        Work.waitShows(d, "120.0");
        String s = Work.shows(d);
        assertTrue(s, s.contains("欠款详情") && s.contains("收款信息") && s.contains("x5箱"));

        // Applies a date range from yesterday to today to the orders screen, which is still open
        // behind the detail.
        Work.carSaleFilter(orders, R.id.tvRight, "", null, LocalDate.now().minusDays(1), LocalDate.now());
        Work.waitShows(orders, "CX002", "DD202612100009");
    }

    /** An order not yet delivered and still owed: its row in the customer's orders shows the amount receivable. */
    @Test
    public void undeliveredOrderShowsItsReceivable() throws Exception {
        // Restarts the server before changing an order so that the change is made on a fresh
        // store; the test stops the server again at the end.
        StubServer.stop();
        Screen.server();
        // Giving this order an owed amount of 56.0 must make its customer appear with arrears of
        // exactly 56.00.
        StubServer.start().store.one("order", "order_code", "DD202612170010").addProperty("qiankuan_money", 56.0);
        ArrearsActivity a = Work.module("13800000001", "admin123", "欠款管理", ArrearsActivity.class);
        Work.waitShows(a, "阳光小卖部|欠款 ¥56.00");
        row(a, "阳光小卖部").performClick();
        ArrearsOrderActivity orders = Screen.open(ArrearsOrderActivity.class, shadowOf(a).getNextStartedActivity());
        Work.waitShows(orders, "DD202612170010");
        View order = row(orders, "单据编号：DD202612170010");
        // An order that has not yet been delivered shows the not-delivered label at the end of its
        // time field.
        assertTrue(Work.shows(orders), ((TextView) order.findViewById(R.id.tvItemTime)).getText().toString().endsWith("暂未配送"));
        assertEquals("56.00", ((TextView) order.findViewById(R.id.tvItemReceivables)).getText().toString());
        StubServer.stop();
    }

    /** The list row showing this text. */
    private static View row(android.app.Activity a, String text) {
        // Climbs from the view holding the text until its parent is the RecyclerView, which gives
        // the row's root view.
        View v = Work.find(a.findViewById(R.id.recyclerView), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
