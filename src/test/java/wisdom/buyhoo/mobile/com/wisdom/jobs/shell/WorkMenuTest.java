/*
 * Checks the work menu built from the stub server's menu and role data. The admin menu opens each
 * listed module's screen, a salesman sees only that role's entries, and an entry with an unknown
 * module id shows a coming-soon toast. layout() forces a measure and layout pass so the
 * RecyclerView rows get bound. find() accepts a title only inside a RecyclerView row, and tap()
 * clicks that row. DriverHomeTest reuses layout() and tap().
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSalesRecordActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CustomerManagementActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.DistributionCustomersActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.TrackServiceActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.DeliveryActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.LogisticsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity.BasketActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.ArrearsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCloudActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCompleteActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderDeliverySelfActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderReturnActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.RequisitionActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.VehicleInventoryActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity.RestockingActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity.RestockingOrderActivity;
import wisdom.server.StubServer;

/** The work menu by role; each of the 17 module ids opens its screen; an unknown one shows "敬请期待". */
@RunWith(RobolectricTestRunner.class)
public class WorkMenuTest {
    /** Menu titles (seed) and the screen each one's module id opens. */
    static final Map<String, Class<?>> SCREENS = new LinkedHashMap<>();

    static {
        // A LinkedHashMap keeps insertion order, so the admin test taps the modules in exactly
        // this order and reports the first title that fails.
        SCREENS.put("要货", RequisitionActivity.class);             // 10200574
        SCREENS.put("补货", RestockingActivity.class);              // 10200698
        SCREENS.put("补货单", RestockingOrderActivity.class);       // 10200699
        SCREENS.put("配送", DeliveryActivity.class);                // 10200709
        SCREENS.put("周转筐", BasketActivity.class);                // 10200710
        SCREENS.put("配送客户", DistributionCustomersActivity.class); // 10200564
        SCREENS.put("车辆轨迹", TrackServiceActivity.class);        // 10200569
        SCREENS.put("车销开单", CarSaleOrderActivity.class);        // 10200568
        SCREENS.put("车销开单记录", CarSalesRecordActivity.class);  // 10200570
        SCREENS.put("车上库存", VehicleInventoryActivity.class);    // 10200571
        SCREENS.put("客户管理", CustomerManagementActivity.class);  // 10200572
        SCREENS.put("欠款管理", ArrearsActivity.class);             // 10200573
        SCREENS.put("退货", OrderReturnActivity.class);             // 10200575
        SCREENS.put("订货单", OrderCloudActivity.class);            // 10200565
        SCREENS.put("物流单", LogisticsActivity.class);             // 10200566
        SCREENS.put("完单", OrderCompleteActivity.class);           // 10200567
        SCREENS.put("自送订单", OrderDeliverySelfActivity.class);   // 10200611
    }

    @Before
    public void up() {
        StubServer.stop();
        Screen.server();
    }

    /** Lays the screen out (as a frame does), so the lists bind their rows. */
    static void layout(Activity a) {
        // A fixed 1080 by 4000 pixel window stands in for a device frame. The tall height gives
        // the lists room to bind more rows than a phone-sized screen would, with no scrolling.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        Screen.idle();
    }

    /** Taps the list row whose title reads text. */
    static void tap(Activity a, String text) {
        // Lays out first, because rows that are only bound after a frame could not be found
        // otherwise.
        layout(a);
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The loop above climbs from the title to the RecyclerView's direct child, which is the
        // row, and the click is performed on that row view.
        v.performClick();
        Screen.idle();
    }

    private static View find(View v, String text) {
        // Invisible and gone subtrees are skipped whole.
        if (v.getVisibility() != View.VISIBLE) return null;
        // A text match counts only if some ancestor's parent is a RecyclerView. Otherwise the
        // search goes on, so the same words outside a list row, such as a header, are passed over.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) if (p.getParent() instanceof RecyclerView) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void eachModuleOfTheAdminMenuOpensItsScreen() throws Exception {
        Screen.login("13800000001", "admin123");
        MainActivity main = MainTest.openMain();
        // Re-lays out on every poll because the menu fills in later. Seeing the group titles 基础,
        // 车销 and 云商 together with 要货 means the admin menu is bound.
        Screen.waitFor(() -> {
            layout(main);
            return Screen.texts(main).containsAll(List.of("要货", "基础", "车销", "云商"));
        });
        for (Map.Entry<String, Class<?>> e : SCREENS.entrySet()) {
            tap(main, e.getKey());
            // getNextStartedActivity removes the intent it returns, so the next entry's check sees
            // only what its own tap started.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertNotNull(e.getKey(), opened);
            assertEquals(e.getKey(), e.getValue().getName(), opened.getComponent().getClassName());
            // resolveActivity also checks that the target is declared in the manifest, not only
            // named in the intent.
            assertNotNull(e.getKey(), main.getPackageManager().resolveActivity(opened, 0));
        }
    }

    @Test
    public void menuFollowsTheRoleAndAnUnknownModuleShowsComingSoon() throws Exception {
        // Adds a menu row with module id 10200999, which no SCREENS entry uses, and grants that id
        // to the SALESMAN role so it appears in that role's menu.
        JsonObject extra = new JsonObject();
        extra.addProperty("module_id", "10200999");
        extra.addProperty("title", "新功能");
        extra.addProperty("group", "车销");
        extra.addProperty("icon", "");
        StubServer.start().store.insert("menu", extra);
        StubServer.start().store.one("role", "role_code", "SALESMAN").getAsJsonArray("modules").add("10200999");

        // The titles waited for belong to the salesman's menu, while 要货 and 补货单 from the admin
        // menu must be missing.
        Screen.login("13800000002", "sales123");
        MainActivity main = MainTest.openMain();
        Screen.waitFor(() -> {
            layout(main);
            return Screen.texts(main).containsAll(List.of("车辆轨迹", "车销", "云商", "客户管理", "订货单"));
        });
        List<String> texts = Screen.texts(main);
        assertFalse(texts.contains("要货"));
        assertFalse(texts.contains("补货单"));

        tap(main, "新功能");
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the unknown id starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
