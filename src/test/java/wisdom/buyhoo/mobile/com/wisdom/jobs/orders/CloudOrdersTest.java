/*
 * Robolectric tests drive the cloud order list against the stub server, and a fresh server is
 * started before each test. In the list, tapping a row's check icon selects it. The confirm button
 * hands the selected orders to the self-send screen, and the cancel button hands them to the
 * shipping screen through the "order_codes" extra. Each started intent is opened by hand with
 * Screen.open. The shipped order's status and driver are then read back from the stub server's
 * store.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.CludyFaHuoActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.SelfSendOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCloudActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCloudInfoActivity;
import wisdom.server.StubServer;

/** Cloud orders: multi-select, self-deliver the selected, ship the selected, an order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CloudOrdersTest {
    /**
     * Shipping and self-sending change stored orders, so the server is stopped and started again
     * before each test and no test sees another's changes.
     */
    @Before
    public void reseed() {
        StubServer.stop();
        StubServer.start();
    }

    /**
     * The row is a RecyclerView child index, which is the on-screen position. The tall screen
     * qualifier keeps all seeded rows laid out so the index reaches them, and the idle after the
     * click lets the selection settle before the next tap.
     */
    private static void tick(OrderCloudActivity a, int row) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.getChildAt(row).findViewById(R.id.ivItemCheck).performClick();
        Screen.idle();
    }

    @Test
    public void selfDeliverTheSelected() throws Exception {
        OrderCloudActivity a = Work.module("13800000001", "admin123", "订货单", OrderCloudActivity.class);
        Work.waitShows(a, "DD202612160003");
        // With nothing selected, confirm only shows a toast, and the assertion below checks that
        // no activity was started.
        a.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Selects the first and third rows, which the later assertions identify as orders
        // ...170001 and ...160003. The middle order ...170002 stays unselected.
        tick(a, 0);
        tick(a, 2);
        a.findViewById(R.id.tvConfirm).performClick();
        // A one-slot array lets the lambda keep the intent, because a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the poll stores the first non-null one
        // instead of reading it a second time.
        Screen.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(SelfSendOrderActivity.class.getName(), next[0].getComponent().getClassName());
        Work.waitShows(a, "DD202612170002");
        // Both selected orders must leave the list while the unselected ...170002 remains.
        Screen.waitFor(() -> !Work.shows(a).contains("DD202612170001") && !Work.shows(a).contains("DD202612160003"));

        SelfSendOrderActivity self = Screen.open(SelfSendOrderActivity.class, next[0]);
        Work.waitShows(self, "DD202612160003");
        assertTrue(Work.shows(self).contains("DD202612170001"));
    }

    @Test
    public void shipTheSelectedAndOpenADetail() throws Exception {
        OrderCloudActivity a = Work.module("13800000001", "admin123", "订货单", OrderCloudActivity.class);
        Work.waitShows(a, "DD202612160003");
        // Selects only the middle row, so the extra checked below must hold exactly that one order
        // code.
        tick(a, 1);
        a.findViewById(R.id.tvCancel).performClick();
        Intent ship = shadowOf(a).getNextStartedActivity();
        assertEquals("DD202612170002", ship.getStringExtra("order_codes"));
        CludyFaHuoActivity f = Screen.open(CludyFaHuoActivity.class, ship);
        Work.waitShows(f, "发货信息|地图展示");
        // Sending before a salesman is chosen is refused with a toast.
        f.findViewById(R.id.btn_send).performClick();
        assertEquals("请先选择业务员", ShadowToast.getTextOfLatestToast());
        // The person chooser may open before its list has loaded. Each retry taps again, and if
        // the expected name is missing it dismisses the dialog so stale dialogs do not pile up.
        Screen.waitFor(() -> {
            f.findViewById(R.id.text_choose_person).performClick();
            Screen.idle();
            if (WorkMenu.dialogTexts().contains("王司机")) return true;
            if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        WorkMenu.tapInDialog("王司机");
        f.findViewById(R.id.btn_send).performClick();
        // A successful send finishes the shipping screen. The stored order must then have status 2
        // and driver id 3.
        Screen.waitFor(f::isFinishing);
        com.google.gson.JsonObject shipped = StubServer.start().store.one("order", "order_code", "DD202612170002");
        assertEquals("2|3", shipped.get("order_status").getAsString() + "|" + shipped.get("driver_id").getAsString());

        // Once ...170002 has been shipped, ...170001 is expected as the first child, and clicking
        // it opens its detail.
        RecyclerView list = a.findViewById(R.id.recyclerView);
        Work.waitShows(a, "DD202612170001");
        list.getChildAt(0).performClick();
        OrderCloudInfoActivity info = Screen.open(OrderCloudInfoActivity.class, shadowOf(a).getNextStartedActivity());
        Work.waitShows(info, "生抽酱油500ml");
        String s = Work.shows(info);
        // The detail must show the pending status, the customer name, a receivable of 123.00 and a
        // second goods line.
        assertTrue(s, s.contains("待发货") && s.contains("名称：惠民便利店") && s.contains("应收款：123.00") && s.contains("冰红茶500ml"));
    }
}
