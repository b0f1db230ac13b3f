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

/** J30: completed orders with pay status; an order's detail with its goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CompletedOrdersTest {
    @Test
    public void listThenDetail() throws Exception {
        wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCompleteActivity a = Work.module("13800000001", "admin123", "完单", wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCompleteActivity.class);
        Work.waitShows(a, "DD202612100009");
        String s = Work.shows(a);
        assertTrue(s, s.contains("惠民便利店|欠款 ¥72.00") && s.contains("阳光小卖部|已完成") && !s.contains("DD202612170010"));
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        wisdom.buyhoo.mobile.com.wisdom.activity.CompleteDetailActivity d = Screen.open(wisdom.buyhoo.mobile.com.wisdom.activity.CompleteDetailActivity.class, shadowOf(a).getNextStartedActivity());
        Work.waitShows(d, "苏打饼干400g");
        s = Work.shows(d);
        assertTrue(s, s.contains("已完成订单详情") && s.contains("冰红茶500ml|(500ml)|x24瓶|￥3.00") && s.contains("29件"));
    }
}
