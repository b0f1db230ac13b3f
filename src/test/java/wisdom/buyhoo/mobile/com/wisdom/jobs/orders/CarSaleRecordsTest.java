/*
 * Robolectric tests of car-sale records, each run against a server restarted by reseed with one
 * extra bill for another staffer two days back. The tests cover the records list and a day's
 * bills, the filter screen by driver and dates, and a driver kept to his own records. They also
 * cover the map tab's markers and a bill's two detail tabs. Expected dates are all computed from
 * TODAY. wheel and pickers turn the date dialog's NumberPickers and fire their change listeners by
 * hand, because setValue does not notify the listener.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleChooseActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleListActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleListDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSalesRecordActivity;
import wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu;
import wisdom.server.StubServer;

/** Car-sale records (filter; a driver sees his own); a day's bills as list and map; a bill's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CarSaleRecordsTest {
    /**
     * Every expected date is computed from this, which is read once when the class loads.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /** The seed's bills are all the driver's (staffer 3); another staffer's bill two days ago. */
    @Before
    public void reseed() {
        // Stopping first means start() brings up a new server, so only one extra bill is present
        // in each test.
        StubServer.stop();
        // A fully paid bill (77.0 sold, 77.0 paid, 0.0 owed), two days back, with driver_id "2".
        // It appears for the admin but not under the driver with id "3".
        StubServer.start().store.insert("truck_sale", JsonParser.parseString("{\"sale_no\":\"CX009\",\"company_code\":\"C1001\",\"sale_date\":\"" + TODAY.minusDays(2)
                + "\",\"customer_id\":3,\"com_name\":\"鑫源批发部\",\"car_id\":\"1\",\"car_code\":\"鲁B12345\",\"driver_id\":\"2\",\"good_count\":\"3\",\"sale_amt\":77.0,"
                + "\"already_amt\":77.0,\"qian_amt\":0.0,\"hexiao_amt\":0,\"good_list\":[],\"receipt_list\":[]}").getAsJsonObject());
    }

    @Test
    public void listThenDetail() throws Exception {
        CarSalesRecordActivity a = Work.module("13800000001", "admin123", "车销开单记录", CarSalesRecordActivity.class);
        Work.waitShows(a, TODAY.toString());
        String s = Work.shows(a);
        assertTrue(s, s.contains("鲁B12345"));
        // ListView rows open their detail through performItemClick with the child view and
        // position 0, not through a click on the view.
        View row = ((ListView) a.findViewById(R.id.listview_carrecord)).getChildAt(0); ((ListView) a.findViewById(R.id.listview_carrecord)).performItemClick(row, 0, 0);
        CarSaleListActivity d = Screen.open(CarSaleListActivity.class, shadowOf(a).getNextStartedActivity());
        Work.waitShows(d, "CX002");
        s = Work.shows(d);
        assertTrue(s, s.contains("惠民便利店|60.0") && s.contains("客户欠款￥66.0"));
    }

    /** The filter screen: a driver and a date range narrow the admin's records. */
    @Test
    public void filterByDriverAndDates() throws Exception {
        Screen.login("13800000001", "admin123");
        CarSalesRecordActivity a = Screen.open(CarSalesRecordActivity.class, null);
        // The admin's list includes the other staffer's bill from two days back.
        Work.waitShows(a, TODAY.minusDays(2).toString());
        a.findViewById(R.id.baseTitleRightTv).performClick();
        Screen.idle();
        Intent toFilter = shadowOf(a).getNextStartedActivity();
        CarSaleChooseActivity f = Screen.open(CarSaleChooseActivity.class, toFilter);
        assertEquals("司机", ((TextView) f.findViewById(R.id.tvTraderLabel)).getText().toString());
        // The driver list can open before the staff have loaded. Each pass opens the picker, and
        // dismisses it if the driver's name is missing, until the name appears.
        Screen.waitFor(() -> {
            f.findViewById(R.id.tvTrader).performClick();
            Screen.idle();
            if (WorkMenu.dialogTexts().contains("王司机")) return true;
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        WorkMenu.tapInDialog("王司机");
        f.findViewById(R.id.tvStartTime).performClick();
        Screen.idle();
        Dialog dates = ShadowDialog.getLatestDialog();
        // Sets the start date to two days back through the dialog's wheels.
        wheel(dates, TODAY.minusDays(2));
        dates.findViewById(R.id.tvDialogConfirm).performClick();
        Screen.idle();
        assertEquals(TODAY.minusDays(2).toString(), ((TextView) f.findViewById(R.id.tvStartTime)).getText().toString());
        f.findViewById(R.id.tvConfirm).performClick();
        Screen.idle();
        // The picked driver's staffer id goes back in the result intent.
        assertEquals("3", shadowOf(f).getResultIntent().getStringExtra("staffer_id"));
        // Robolectric does not deliver the filter screen's result, so it is handed to the records
        // screen here.
        shadowOf(a).receiveResult(toFilter, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        // The wait ends once the other staffer's bill from two days back is filtered out. Today's
        // and yesterday's bills remain, and the bill from three days back falls before the start
        // date.
        Screen.waitFor(() -> !Work.shows(a).contains(TODAY.minusDays(2).toString()));
        String s = Work.shows(a);
        assertTrue(s, s.contains(TODAY.toString()) && s.contains(TODAY.minusDays(1).toString()) && !s.contains(TODAY.minusDays(3).toString()));
    }

    /** Turns the date dialog's year, month and day wheels to the day, as a user does. */
    private static void wheel(Dialog d, LocalDate day) {
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(d.getWindow().getDecorView(), wheels);
        // The first three pickers found, in depth-first order, are taken to be year, month and
        // day.
        int[] v = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            NumberPicker p = wheels.get(i);
            int old = p.getValue();
            p.setValue(v[i]);
            // setValue does not call the change listener, so it is called here with the old and
            // new values, as a user's turn would.
            shadowOf(p).getOnValueChangeListener().onValueChange(p, old, v[i]);
        }
    }

    /**
     * Collects NumberPickers in depth-first order. A picker's own child views are not searched,
     * because a picker is matched before its children are reached.
     */
    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
    }

    /** A driver sees his own records only, and the filter keeps him to them. */
    @Test
    public void aDriverSeesHisOwnRecordsOnly() throws Exception {
        Screen.login("13800000003", "driver123");
        CarSalesRecordActivity a = Screen.open(CarSalesRecordActivity.class, null);
        // The driver's oldest record is three days back, so waiting for it shows that the list has
        // loaded.
        Work.waitShows(a, TODAY.minusDays(3).toString());
        String s = Work.shows(a);
        // The driver sees today's bill but not the other staffer's bill from two days back.
        assertTrue(s, s.contains(TODAY.toString()) && !s.contains(TODAY.minusDays(2).toString()));
        a.findViewById(R.id.baseTitleRightTv).performClick();
        Screen.idle();
        Intent toFilter = shadowOf(a).getNextStartedActivity();
        // The filter screen is started with the driver's own staffer id.
        assertEquals("3", toFilter.getStringExtra("staffer_id"));
        CarSaleChooseActivity f = Screen.open(CarSaleChooseActivity.class, toFilter);
        f.findViewById(R.id.tvTrader).performClick();
        Screen.idle();
        // Tapping the driver picker only raises a toast, so the driver cannot pick anyone else.
        assertEquals("只能查看自己的单据", ShadowToast.getTextOfLatestToast());
    }

    /** A day's bills on the map tab; a bill's detail with its goods and collections tabs. */
    @Test
    public void aDaysBillsOnTheMapAndABillsDetail() throws Exception {
        Screen.login("13800000001", "admin123");
        // Opens a day's bill list directly, for today, driver "3" and car "1".
        CarSaleListActivity list = Screen.open(CarSaleListActivity.class, new Intent()
                .putExtra("sale_date", TODAY.toString()).putExtra("driver_id", "3").putExtra("car_id", "1"));
        Work.waitShows(list, "CX002");
        // lin_map shows the map frame and hides the list.
        list.findViewById(R.id.lin_map).performClick();
        Screen.idle();
        FrameLayout frame = list.findViewById(R.id.frame_map);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.listview_car).getVisibility());
        // Each marker is read as its title and snippet: the customer name and the bill amount.
        List<String> markers = ((MapView) frame.getChildAt(0)).getMap().getMapScreenMarkers().stream()
                .map(m -> m.getTitle() + " " + m.getSnippet()).collect(Collectors.toList());
        assertEquals(List.of("惠民便利店 ￥60.0", "好邻居超市 ￥116.0"), markers);
        list.findViewById(R.id.lin_car_sale).performClick();
        Screen.idle();

        ListView rows = list.findViewById(R.id.listview_car);
        // Taps the second row, position 1, which opens the bill with id "2".
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent toBill = shadowOf(list).getNextStartedActivity();
        assertEquals("2", toBill.getStringExtra("id"));
        CarSaleListDetailActivity bill = Screen.open(CarSaleListDetailActivity.class, toBill);
        Work.waitShows(bill, "青岛啤酒330ml");
        String s = Work.shows(bill);
        assertTrue(s, s.contains("商品信息") && s.contains("x2箱") && s.contains("2件") && s.contains("116.00"));
        ((TabLayout) bill.findViewById(R.id.tablayout)).getTabAt(1).select();
        Work.waitShows(bill, "￥50.0");
        s = Work.shows(bill);
        assertTrue(s, s.contains("好邻居超市") && s.contains("13900001002") && s.contains("王司机") && s.contains("66.0"));
    }
}
