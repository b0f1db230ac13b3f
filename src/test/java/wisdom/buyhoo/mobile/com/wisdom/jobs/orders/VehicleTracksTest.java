/*
 * A Robolectric test follows vehicle tracks from the map to a saved car-sale bill. It finds a
 * customer's marker on the map and clicks it, and the info window's button starts a new order with
 * the car and customer in the intent. Goods come from the car's stock through the goods picker,
 * whose result is delivered by hand. A collection is then added in a dialog with a date, an amount
 * and an SMS code. The saved bill and the reduced car stock are read from the stub store, and the
 * server is stopped before and after the test.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.AddNewOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.GoodListActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.TrackServiceActivity;
import wisdom.server.StubServer;

/** Vehicle tracks: customers on the map; a customer's info window opens a new car-sale order for the car;
 * goods from the car's stock and a collection, saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class VehicleTracksTest {
    @Test
    public void infoWindowOpensANewCarSaleOrder() throws Exception {
        // Stopping the server here and at the end keeps the saved bill and the stock decrease from
        // reaching other tests.
        StubServer.stop();
        TrackServiceActivity a = Work.module("13800000001", "admin123", "车辆轨迹", TrackServiceActivity.class);
        Work.waitShows(a, "鲁B12345");
        AMap map = ((MapView) a.findViewById(R.id.map)).getMap();
        Marker[] m = new Marker[1];
        // Markers are added after the data loads, so the marker list is polled until one has the
        // expected customer title.
        Screen.waitFor(() -> {
            for (Marker k : map.getMapScreenMarkers()) if ("好邻居超市".equals(k.getTitle())) m[0] = k;
            return m[0] != null;
        });
        map.clickMarker(m[0]);
        Screen.idle();
        // The info window's button starts the new order, passing car_id "1" and the customer name
        // under "cusomer_name".
        map.getInfoWindowView().findViewById(R.id.text_dh).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("car_id"));
        assertEquals("好邻居超市", next.getStringExtra("cusomer_name"));
        AddNewOrderActivity order = Screen.open(AddNewOrderActivity.class, next);
        Work.waitShows(order, "收款信息");
        String s = Work.shows(order);
        assertTrue(s, s.contains("商品信息") && s.contains("好邻居超市|鲁B12345"));
        // Saving before any goods are added is refused with a toast.
        order.findViewById(R.id.btn_add_ok).performClick();
        assertEquals("请添加商品信息", ShadowToast.getTextOfLatestToast());

        // goods tab: two of the car's 冰红茶 at 3.00
        order.findViewById(R.id.text_add_goods).performClick();
        Intent toGoods = shadowOf(order).getNextStartedActivity();
        // The goods picker is told the car through the "car_id" extra, so it lists that car's
        // stock.
        assertEquals("1", toGoods.getStringExtra("car_id"));
        GoodListActivity goods = Screen.open(GoodListActivity.class, toGoods);
        RecyclerView rv = goods.findViewById(R.id.rvGoods);
        Screen.waitFor(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).findViewById(R.id.linItemCheck).performClick();
        Screen.idle();
        // After the row is checked, two presses of add make the count 2. At 3.00 each, the bill
        // shows 2 pieces and 6.0.
        for (int i = 0; i < 2; i++) {
            rv.getChildAt(0).findViewById(R.id.ivItemAdd).performClick();
            Screen.idle();
        }
        goods.findViewById(R.id.tvConfirm).performClick();
        shadowOf(order).receiveResult(toGoods, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        Work.waitShows(order, "2件|￥|6.0");
        // the line's count raised to 4 in its dialog: the bill takes it
        ListView lines = order.findViewById(R.id.list_goods_message);
        // Two pluses in the count dialog raise the line from 2 to 4, and the bill becomes 4 × 3.00
        // = 12.0.
        lines.performItemClick(lines.getAdapter().getView(0, null, lines), 0, 0);
        Dialog count = ShadowDialog.getLatestDialog();
        count.findViewById(R.id.text_jia).performClick();
        count.findViewById(R.id.text_jia).performClick();
        count.findViewById(R.id.lin_ok_add).performClick();
        Work.waitShows(order, "4件|￥|12.0");

        // collections tab: date, amount 5, the customer's SMS code
        ((ViewPager) order.findViewById(R.id.viewPager)).setCurrentItem(1);
        Screen.idle();
        order.findViewById(R.id.text_add_shoukuan).performClick();
        Screen.idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.add_choose_time).performClick();
        Screen.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) pay.findViewById(R.id.add_money)).setText("5");
        pay.findViewById(R.id.add_text_code).performClick();
        Screen.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pay.findViewById(R.id.add_edit_code)).setText(StubServer.smsCode("13900001002"));
        // a lone "." as the amount is refused, the dialog stays
        ((EditText) pay.findViewById(R.id.add_money)).setText(".");
        pay.findViewById(R.id.lin_ok_add).performClick();
        assertEquals("请输入本次收款金额", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isShowing());
        ((EditText) pay.findViewById(R.id.add_money)).setText("5");
        pay.findViewById(R.id.lin_ok_add).performClick();
        Screen.idle();
        // A collection of 5.0 leaves 12.0 − 5.0 = 7.0 still owed, and both figures appear side by
        // side.
        Work.waitShows(order, "5.0|7.0");

        order.findViewById(R.id.btn_add_ok).performClick();
        Screen.waitFor(order::isFinishing);
        assertEquals("开单成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> bills = StubServer.start().store.table("truck_sale");
        // The new bill is the last row of the table. It must have the customer, a sale amount of
        // 12.0, a collected amount of 5.0 and a count of 4.
        JsonObject bill = bills.get(bills.size() - 1);
        assertEquals("好邻居超市|12.0|5.0|4", bill.get("com_name").getAsString() + "|" + bill.get("sale_amt") + "|" + bill.get("already_amt") + "|" + bill.get("good_count").getAsString());
        // Car 1's stock line must hold 44 after the 4 pieces sold.
        assertEquals(44, StubServer.start().store.one("car_stock", "id", "1").get("good_count").getAsInt());

        // the next new order starts without the previous order's goods
        int saved = bills.size();
        // The new order is opened again with the same intent, and it must start with no goods, so
        // saving is refused.
        AddNewOrderActivity again = Screen.open(AddNewOrderActivity.class, next);
        Work.waitShows(again, "收款信息");
        again.findViewById(R.id.btn_add_ok).performClick();
        Screen.idle();
        assertEquals("请添加商品信息", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any late save time to land. The bill count must still be
        // unchanged.
        Thread.sleep(300);
        Screen.idle();
        assertEquals(saved, StubServer.start().store.table("truck_sale").size());
        StubServer.stop();
    }
}
