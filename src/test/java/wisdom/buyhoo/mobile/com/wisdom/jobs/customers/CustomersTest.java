package wisdom.buyhoo.mobile.com.wisdom.jobs.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.CustomerManagementActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.UpdateCustomDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.jobs.orders.Work;
import wisdom.server.StubServer;

/** J36: customers: the list, add one (name, address from the map, contacts with one main), the list shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CustomersTest {
    @Before
    public void reseed() {
        StubServer.stop();
        StubServer.start();
    }

    private static void contact(Activity a, String name, String phone, int main) {
        a.findViewById(R.id.text_add_person).performClick();
        Screen.idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, new Intent().putExtra("type", "add").putExtra("text_person", name).putExtra("text_phone", phone).putExtra("text_checked", main));
        Screen.idle();
    }

    @Test
    public void addACustomerAndTheListShowsIt() throws Exception {
        CustomerManagementActivity list = Work.module("13800000001", "admin123", "客户管理", CustomerManagementActivity.class);
        Work.waitShows(list, "好邻居超市");
        list.findViewById(R.id.ivAdd).performClick();
        Screen.idle();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals("-1", add.getStringExtra("customer_id"));
        UpdateCustomDetailActivity a = Screen.open(UpdateCustomDetailActivity.class, add);

        a.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        assertEquals("客户名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_custom_name)).setText("新华超市");
        a.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        assertEquals("客户地址不能为空", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.custom_address).performClick();
        Screen.idle();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("detail_location", "市北区辽宁路1号").putExtra("company_latitude", "36.08").putExtra("company_longitude", "120.35"));
        Screen.idle();
        a.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        assertEquals("请添加联系人", ShadowToast.getTextOfLatestToast());
        contact(a, "赵六", "13900002001", 0);
        a.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        assertEquals("请添加主联系人", ShadowToast.getTextOfLatestToast());
        contact(a, "钱七", "13900002002", 1);
        contact(a, "孙八", "13900002003", 0);
        a.findViewById(R.id.text_add_person).performClick();
        Screen.idle();
        assertEquals("最多添加三个联系人", ShadowToast.getTextOfLatestToast());
        shadowOf(a).getNextStartedActivity();

        a.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        Screen.waitFor(() -> a.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        CustomerManagementActivity again = Screen.open(CustomerManagementActivity.class, null);
        Work.waitShows(again, "新华超市");
        String s = Work.shows(again);
        assertTrue(s, s.contains("13900002002") && s.contains("市北区辽宁路1号") && s.contains("惠民便利店"));
    }
}
