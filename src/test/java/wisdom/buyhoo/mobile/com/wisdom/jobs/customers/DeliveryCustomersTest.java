package wisdom.buyhoo.mobile.com.wisdom.jobs.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.AddDistributionActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.DistributionCustomersActivity;
import wisdom.buyhoo.mobile.com.wisdom.jobs.orders.Work;
import wisdom.server.StubServer;

/** J29: delivery customers: the list; add customers (a city before a province refused, none ticked refused, tick and add). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeliveryCustomersTest {
    @Before
    public void reseed() {
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void tickAndAddACustomer() throws Exception {
        DistributionCustomersActivity list = Work.module("13800000001", "admin123", "配送客户", DistributionCustomersActivity.class);
        Work.waitShows(list, "好邻居超市");
        assertTrue(!Work.shows(list).contains("阳光小卖部"));
        list.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        AddDistributionActivity add = Screen.open(AddDistributionActivity.class, shadowOf(list).getNextStartedActivity());
        Work.waitShows(add, "阳光小卖部");
        String s = Work.shows(add);
        assertTrue(s, s.contains("鑫源批发部") && s.contains("万家福超市") && !s.contains("惠民便利店"));

        add.findViewById(R.id.linCity).performClick();
        Screen.idle();
        assertEquals("请先选择省", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        assertEquals("未选择客户", ShadowToast.getTextOfLatestToast());

        RecyclerView rows = add.findViewById(R.id.recyclerView);
        rows.getChildAt(1).findViewById(R.id.distri_checked).performClick();
        Screen.idle();
        add.findViewById(R.id.tvRight).performClick();
        Screen.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        DistributionCustomersActivity again = Screen.open(DistributionCustomersActivity.class, null);
        Work.waitShows(again, "阳光小卖部");
    }
}
