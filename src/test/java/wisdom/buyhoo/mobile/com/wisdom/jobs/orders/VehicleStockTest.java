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

/** J33: stock per car; a car's goods with totals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class VehicleStockTest {
    @Test
    public void listThenDetail() throws Exception {
        wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.VehicleInventoryActivity a = Work.module("13800000001", "admin123", "车上库存", wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.VehicleInventoryActivity.class);
        Work.waitShows(a, "鲁B12345");
        String s = Work.shows(a);
        assertTrue(s, s.contains("商品数量: 76") && s.contains("￥876.00"));
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.VehicleDetailActivity d = Screen.open(wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.VehicleDetailActivity.class, shadowOf(a).getNextStartedActivity());
        Work.waitShows(d, "苏打饼干400g");
        s = Work.shows(d);
        assertTrue(s, s.contains("王司机-鲁B12345|￥876|76") && s.contains("青岛啤酒330ml|(24罐/箱)|x6箱|￥348.00"));
    }
}
