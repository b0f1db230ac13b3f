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

/** J39: car-sale records; a day's bills; a bill's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CarSaleRecordsTest {
    @Test
    public void listThenDetail() throws Exception {
        wisdom.buyhoo.mobile.com.wisdom.activity.CarSalesRecordActivity a = Work.module("13800000001", "admin123", "车销开单记录", wisdom.buyhoo.mobile.com.wisdom.activity.CarSalesRecordActivity.class);
        Work.waitShows(a, "2026");
        String s = Work.shows(a);
        assertTrue(s, s.contains("鲁B12345"));
        View row = ((ListView) a.findViewById(R.id.listview_carrecord)).getChildAt(0); ((ListView) a.findViewById(R.id.listview_carrecord)).performItemClick(row, 0, 0);
        wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleListActivity d = Screen.open(wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleListActivity.class, shadowOf(a).getNextStartedActivity());
        Work.waitShows(d, "CX002");
        s = Work.shows(d);
        assertTrue(s, s.contains("惠民便利店|60.0") && s.contains("客户欠款￥66.0"));
    }
}
