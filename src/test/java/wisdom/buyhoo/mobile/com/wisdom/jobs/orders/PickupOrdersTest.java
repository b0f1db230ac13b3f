/*
 * Robolectric tests cover car-sale pickup orders against the stub server: the list and a detail,
 * creating an order, the car chooser with no car list, and narrowing the list. Creating an order
 * goes from the list's add button to the add screen, and from there to a goods picker whose result
 * is handed back with receiveResult. A count dialog on a goods row adjusts the quantity, and the
 * saved order is checked in the stub store's "cartake" table. The create test changes stored data,
 * so it restarts the server before and after itself.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import java.time.LocalDate;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;

/** Car-sale pickup orders with the status popup and filter; an order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PickupOrdersTest {
    @Test
    public void listThenDetail() throws Exception {
        wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity a = Work.module("13800000001", "admin123", "车销开单", wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity.class);
        Work.waitShows(a, "TH202612170002");
        String s = Work.shows(a);
        // The list must show both the unaudited and the audited status.
        assertTrue(s, s.contains("未审核") && s.contains("已审核"));
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleOrderDetailActivity d = Screen.open(wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleOrderDetailActivity.class, shadowOf(a).getNextStartedActivity());
        Work.waitShows(d, "早班提货");
        s = Work.shows(d);
        // The detail must show the goods line with spec, count and amount, and the depot next to
        // driver and car plate.
        assertTrue(s, s.contains("冰红茶500ml|(500ml)|x24瓶|￥72.00") && s.contains("总仓|王司机-鲁B12345"));
    }

    /** Create from the list's add button: no goods and no car are refused, the count dialog refuses below 1, the saved order is stored. */
    @Test
    public void createPickupOrder() throws Exception {
        // A restart here and another at the end bracket the rows this test adds and the car it
        // deletes, so other tests see the seeded data.
        wisdom.server.StubServer.stop();
        wisdom.server.StubServer.start();
        wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity list = Work.module("13800000001", "admin123", "车销开单", wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity.class);
        WorkMenu.click(list, R.id.ivRight);
        android.app.Activity add = WorkMenu.follow(list);
        assertTrue(add instanceof wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleAddActivity);
        Work.waitShows(add, "鲁B12345");
        assertTrue(Work.shows(add), Work.shows(add).contains("新增提货单"));
        // Submitting with no goods is refused before the depot or car is checked.
        WorkMenu.click(add, R.id.btn_add_order);
        assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());

        // The wait is for a depot other than the one tapped, which shows that the depot list has
        // loaded before the main depot is chosen.
        WorkMenu.click(add, R.id.text_choose_ku);
        Screen.waitFor(() -> WorkMenu.dialogTexts().contains("城北分仓"));
        WorkMenu.tapInDialog("总仓");
        WorkMenu.click(add, R.id.btn_add_goods);
        Intent toGoods = shadowOf(add).getNextStartedActivity();
        // The goods picker is told the chosen depot through the "depot_id" extra, here "1".
        assertEquals("1", toGoods.getStringExtra("depot_id"));
        android.app.Activity goods = Screen.open(wisdom.buyhoo.mobile.com.wisdom.activity.GoodListActivity.class, toGoods);
        RecyclerView rv = goods.findViewById(R.id.rvGoods);
        Screen.waitFor(() -> rv.getChildCount() > 0);
        // A row's add icon is polled until shown, because it only appears after the row's check is
        // tapped.
        rv.getChildAt(0).findViewById(R.id.linItemCheck).performClick();
        Screen.idle();
        Screen.waitFor(() -> rv.getChildAt(0).findViewById(R.id.ivItemAdd) != null && rv.getChildAt(0).findViewById(R.id.ivItemAdd).isShown());
        rv.getChildAt(0).findViewById(R.id.ivItemAdd).performClick();
        Screen.idle();
        WorkMenu.click(goods, R.id.tvConfirm);
        Intent picked = shadowOf(goods).getResultIntent();
        // The picker's result code and intent are delivered to the add screen by hand, with
        // toGoods as the request intent.
        shadowOf(add).receiveResult(toGoods, shadowOf(goods).getResultCode(), picked);
        Screen.idle();

        // the count dialog: minus stops at 1, 0 is refused, plus raises it
        ListView rows = add.findViewById(R.id.list_goods);
        // The row view is built fresh from the adapter so the item click has a view to pass, and
        // the click opens the count dialog.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Screen.idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        TextView num = d.findViewById(R.id.text_num);
        assertEquals("1", num.getText().toString());
        // The count starts at 1, and minus does not go below it.
        d.findViewById(R.id.text_jian).performClick();
        assertEquals("1", num.getText().toString());
        // A typed 0 is refused on confirm with a toast, and the dialog stays open.
        num.setText("0");
        d.findViewById(R.id.lin_ok_add).performClick();
        assertEquals("商品数量不能小于1", ShadowToast.getTextOfLatestToast());
        // Three pluses after the typed 0 give 3, and the stored good_count of 3 confirms that plus
        // counts up from the text shown: 0→1→2→3.
        d.findViewById(R.id.text_jia).performClick();
        d.findViewById(R.id.text_jia).performClick();
        d.findViewById(R.id.text_jia).performClick();
        d.findViewById(R.id.lin_ok_add).performClick();
        Screen.idle();

        ((EditText) add.findViewById(R.id.edit_message)).setText("午班提货");
        WorkMenu.click(add, R.id.btn_add_order);
        // A successful submit shows a toast and finishes the add screen. The row found by its
        // remark must carry the depot, the car plate and the count.
        WorkMenu.waitForToast("成功");
        Screen.waitFor(add::isFinishing);
        com.google.gson.JsonObject made = wisdom.server.StubServer.start().store.one("cartake", "remark", "午班提货");
        assertEquals("总仓", made.get("depot_name").getAsString());
        assertEquals("鲁B12345", made.get("car_code").getAsString());
        assertEquals(3, made.get("good_count").getAsInt());

        // offline, the submit closes its loading dialog and says so
        WorkMenu.click(list, R.id.ivRight);
        android.app.Activity offline = WorkMenu.follow(list);
        Work.waitShows(offline, "鲁B12345");
        WorkMenu.click(offline, R.id.text_choose_ku);
        Screen.waitFor(() -> WorkMenu.dialogTexts().contains("总仓"));
        WorkMenu.tapInDialog("总仓");
        // This reuses the goods result from the first add screen, so no picker is opened for this
        // screen.
        shadowOf(offline).receiveResult(toGoods, 4, picked);
        // The returned Runnable is kept and run after the check to undo the offline state.
        Runnable back = Screen.offline();
        WorkMenu.click(offline, R.id.btn_add_order);
        WorkMenu.waitForToast("网络异常");
        // A failed submit must close its loading dialog rather than leave it showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        back.run();

        // with no car bound, the same goods are refused for want of a car
        wisdom.server.StubServer.start().store.delete("car", wisdom.server.StubServer.start().store.one("car", "car_id", "1"));
        WorkMenu.click(list, R.id.ivRight);
        android.app.Activity again = WorkMenu.follow(list);
        WorkMenu.click(again, R.id.text_choose_ku);
        Screen.waitFor(() -> WorkMenu.dialogTexts().contains("总仓"));
        WorkMenu.tapInDialog("总仓");
        // This screen never opened a picker, so a new intent for the goods list serves as the
        // request intent.
        shadowOf(again).receiveResult(new Intent(again, wisdom.buyhoo.mobile.com.wisdom.activity.GoodListActivity.class), 4, picked);
        Screen.idle();
        WorkMenu.click(again, R.id.btn_add_order);
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        wisdom.server.StubServer.stop();
        wisdom.server.StubServer.start();
    }

    /** The status popup and the filter screen (order no., salesman, days) each narrow the list. */
    /** The car chooser, tapped when the car list request has failed, offers nothing. */
    @Test
    public void carChooserWithNoCarList() throws Exception {
        // The server is stopped after the add button is tapped but before the add screen opens, so
        // its car list request fails. Tapping the car chooser must then show no plate, and
        // Screen.server brings the server back for later tests.
        wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity list = Work.module("13800000001", "admin123", "车销开单", wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity.class);
        WorkMenu.click(list, R.id.ivRight);
        wisdom.server.StubServer.stop();
        android.app.Activity add = WorkMenu.follow(list);
        WorkMenu.click(add, R.id.choose_car);
        assertTrue(Work.shows(add), !Work.shows(add).contains("鲁B12345"));
        Screen.server();
    }

    @Test
    public void statusPopupAndFilter() throws Exception {
        Screen.server();
        Screen.login("13800000001", "admin123");
        wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity a = Screen.open(wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity.class, null);
        Work.waitShows(a, "TH202612170002");
        WorkMenu.click(a, R.id.linType);
        // The status popup filters by the picked status, and "全部状态" restores the full list.
        WorkMenu.pickInPopup("已审核");
        Work.waitShows(a, "TH202612170002", "TH202612160001");
        WorkMenu.click(a, R.id.linType);
        WorkMenu.pickInPopup("全部状态");
        Work.waitShows(a, "TH202612160001");

        // The arguments are order number, salesman, start day and end day. A partial number such
        // as "0001" is entered here.
        Work.carSaleFilter(a, R.id.tvScreen, "0001", null, null, null);
        Work.waitShows(a, "TH202612160001", "TH202612170002");
        Work.carSaleFilter(a, R.id.tvScreen, "", "张经理", null, null);
        // The salesman given here has no pickup orders, so the empty view must become visible.
        Screen.waitFor(() -> a.findViewById(R.id.linEmpty).getVisibility() == View.VISIBLE);
        // The other salesman with today as both start and end brings orders back.
        Work.carSaleFilter(a, R.id.tvScreen, "", "李业务", LocalDate.now(), LocalDate.now());
        Work.waitShows(a, "TH202612170002", "TH202612160001");
    }
}
