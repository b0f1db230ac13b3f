/*
 * A Robolectric test opens the self-delivery order list from the work menu and confirms the first
 * order delivered. That order must leave the list, and a toast must confirm the delivery. The stub
 * server is restarted before the test because the confirmation changes the stored order.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderDeliverySelfActivity;
import wisdom.server.StubServer;

/** Self-delivery orders from the work menu; one confirmed delivered leaves the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SelfDeliveryOrdersTest {
    /**
     * Confirming a delivery changes stored data, so the server is stopped and started again before
     * the test.
     */
    @Before
    public void reseed() {
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void confirmDeliveredLeavesTheList() throws Exception {
        OrderDeliverySelfActivity a = Work.module("13800000001", "admin123", "自送订单", OrderDeliverySelfActivity.class);
        Work.waitShows(a, "DD202612150004");
        // The first order must be shown with its customer and its status side by side.
        assertTrue(Work.shows(a).contains("惠民便利店|配送完成|"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition picks the adapter's first item, not the first on-screen
        // child, and its deliver button is tapped.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvItemDeliver).performClick();
        // The wait is for the order to vanish from the list, and only then is the toast read.
        Screen.waitFor(() -> !Work.shows(a).contains("DD202612150004"));
        assertEquals("配送完成", ShadowToast.getTextOfLatestToast());
    }
}
