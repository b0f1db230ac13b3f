package wisdom.buyhoo.mobile.com.wisdom.jobs.orders;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;

/** J34: car-sale pickup orders; an order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PickupOrdersTest {
    @Test
    public void listThenDetail() throws Exception {
        wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity a = Work.module("13800000001", "admin123", "车销开单", wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity.class);
        Work.waitShows(a, "TH202612170002");
        String s = Work.shows(a);
        assertTrue(s, s.contains("未审核") && s.contains("已审核"));
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleOrderDetailActivity d = Screen.open(wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleOrderDetailActivity.class, shadowOf(a).getNextStartedActivity());
        Work.waitShows(d, "早班提货");
        s = Work.shows(d);
        assertTrue(s, s.contains("冰红茶500ml|(500ml)|x24瓶|￥72.00") && s.contains("总仓|王司机-鲁B12345"));
    }
}
