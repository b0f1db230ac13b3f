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

/** J37: return orders; a return's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ReturnOrdersTest {
    @Test
    public void listThenDetail() throws Exception {
        wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderReturnActivity a = Work.module("13800000001", "admin123", "退货", wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderReturnActivity.class);
        Work.waitShows(a, "XT202612130002");
        String s = Work.shows(a);
        assertTrue(s, s.contains("鑫源批发部") && s.contains("116.00"));
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        wisdom.buyhoo.mobile.com.wisdom.activity.ListOfReturnDetailActivity d = Screen.open(wisdom.buyhoo.mobile.com.wisdom.activity.ListOfReturnDetailActivity.class, shadowOf(a).getNextStartedActivity());
        Work.waitShows(d, "包装破损");
        s = Work.shows(d);
        assertTrue(s, s.contains("退货单详情|鑫源批发部|包装破损|青岛啤酒330ml|(24罐/箱)|x2|￥58.00|王司机-鲁B12345"));
    }
}
