/*
 * Robolectric tests cover the per-car stock list and a car's goods detail. The first test checks a
 * car's piece count and amount on the list and, in the detail, the totals and a goods line. The
 * second test inserts a second car with stock into the stub store before logging in. It then opens
 * the list once as a driver and once as an admin to compare which cars each sees. Since the second
 * test adds rows, the server is stopped after each test.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.orders;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.VehicleDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.VehicleInventoryActivity;
import wisdom.server.StubServer;

/** Stock per car; a car's goods with totals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class VehicleStockTest {
    @Test
    public void listThenDetail() throws Exception {
        VehicleInventoryActivity a = Work.module("13800000001", "admin123", "车上库存", VehicleInventoryActivity.class);
        Work.waitShows(a, "鲁B12345");
        String s = Work.shows(a);
        // Car 1's list row must show a piece count of 76 and an amount of 876.00.
        assertTrue(s, s.contains("商品数量: 76") && s.contains("￥876.00"));
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        VehicleDetailActivity d = Screen.open(VehicleDetailActivity.class, shadowOf(a).getNextStartedActivity());
        Work.waitShows(d, "苏打饼干400g");
        s = Work.shows(d);
        // The detail header shows the driver and plate, the amount and the piece count side by
        // side, and each goods line shows name, spec, count with unit and amount.
        assertTrue(s, s.contains("王司机-鲁B12345|￥876|76") && s.contains("青岛啤酒330ml|(24罐/箱)|x6箱|￥348.00"));
    }

    /** A second car with stock: the driver (car 1) sees only his car, the admin sees both. */
    @Test
    public void driverSeesOnlyHisCar() throws Exception {
        // The server is stopped first so the rows below go into a newly started server's store.
        // The second car holds one stock line of 5 pieces.
        StubServer.stop();
        StubServer.start().store.insert("car", JsonParser.parseString("{car_id:2,car_code:'鲁B67890',car_driver:'2',company_code:'C1001'}").getAsJsonObject());
        StubServer.start().store.insert("car_stock", JsonParser.parseString("{car_id:2,goods_id:1,goods_name:'冰红茶500ml',good_count:5,goods_amt:15.0,company_code:'C1001'}").getAsJsonObject());
        Screen.server();
        // The driver's list must show car 1 but not the inserted car.
        Screen.login("13800000003", "driver123");
        VehicleInventoryActivity a = Screen.open(VehicleInventoryActivity.class, null);
        Work.waitShows(a, "鲁B12345");
        assertTrue(Work.shows(a), !Work.shows(a).contains("鲁B67890"));
        // The admin's list must show both cars, including the inserted car's count of 5.
        Screen.login("13800000001", "admin123");
        a = Screen.open(VehicleInventoryActivity.class, null);
        Work.waitShows(a, "鲁B67890");
        assertTrue(Work.shows(a), Work.shows(a).contains("鲁B12345") && Work.shows(a).contains("商品数量: 5"));
    }

    /**
     * The server is stopped after each test so the inserted car and stock do not carry over.
     */
    @After
    public void reseed() {
        StubServer.stop();
    }
}
