/*
 * Exercises the driver's delivery map and a shop's page under Robolectric on a 1600dp-high screen,
 * restarting StubServer before each test. A location is planted through the static helper before
 * the map screen opens, and markers are read from the AMap behind the MapView. The main test
 * follows a run handed back from the logistics orders by result and starts and finishes the first
 * shop. It then checks the navigation chooser with and without a navigation app, and the call
 * prompt. Other tests cover the pending-orders banner when sorting is off, refusals for a shop
 * without address or phone, and refreshing with location denied.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.DeliveryActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.LogisticsActivity;
import wisdom.server.StubServer;

/** The driver's delivery map: the shops waiting, a run handed back from the logistics orders, start and finish per shop, navigation, call. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DeliveryMapTest {
    @Before
    public void reseed() {
        StubServer.stop();
        StubServer.start();
    }

    /** Location granted and a fix in Android's LocationManager (what the AMap stand-in reports). */
    static void fix(double lat, double lng) {
        // CALL_PHONE is granted here along with both location permissions, so every test that sets
        // a location also holds the phone permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The location is stamped with the current time and set as the GPS provider's last known
        // location on the shadow LocationManager; no update is delivered to listeners.
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) Screen.context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static AMap map(Activity a) {
        // Reads the AMap from the screen's MapView so the tests can inspect the markers placed on
        // it.
        return ((MapView) a.findViewById(R.id.mapView)).getMap();
    }

    @Test
    public void shopsOnTheMapThenARunStartedAndFinishedPerShop() throws Exception {
        fix(36.07, 120.38);
        Activity delivery = WorkMenu.open(WorkMenu.home("13800000003", "driver123"), "配送");
        assertTrue(delivery instanceof DeliveryActivity);
        // no run yet: the shop waiting for one, in the list and as a marker
        Screen.waitForText(delivery, "阳光小卖部");
        List<Marker> markers = map(delivery).getMapScreenMarkers();
        // Before any run is handed back, exactly one marker is placed, titled with the waiting
        // shop.
        assertEquals(1, markers.size());
        assertEquals("阳光小卖部", markers.get(0).getTitle());

        // the logistics orders hand a run back (result 3)
        WorkMenu.click(delivery, R.id.ivOrder);
        Intent toRuns = shadowOf(delivery).getNextStartedActivity();
        Activity runs = Screen.open(LogisticsActivity.class, toRuns);
        Screen.waitForText(runs, "WL202612150001");
        RecyclerView rv = visibleList(runs.getWindow().getDecorView());
        // Tapping the deliver action on the first visible row closes the orders screen; its result
        // is then passed back to the map by hand through receiveResult.
        rv.getChildAt(0).findViewById(R.id.tvItemDeliver).performClick();
        assertTrue(runs.isFinishing());
        shadowOf(delivery).receiveResult(toRuns, shadowOf(runs).getResultCode(), shadowOf(runs).getResultIntent());
        Screen.waitForText(delivery, "好邻居超市");
        assertTrue(Screen.texts(delivery).contains("鑫源批发部"));
        // Once the run arrives, the list shows 好邻居超市 and 鑫源批发部, and the map holds two markers.
        assertEquals(2, map(delivery).getMapScreenMarkers().size());

        // start, then finish the first shop: the row changes
        RecyclerView shops = delivery.findViewById(R.id.rvDeliver);
        // Row 0's operate button first reads 开始配送; the first tap moves its status to 配送中 and the
        // second to 已完成, each with its own toast.
        assertEquals("开始配送", ((android.widget.TextView) shops.getChildAt(0).findViewById(R.id.tvItemOperate)).getText().toString());
        shops.getChildAt(0).findViewById(R.id.linItemOperate).performClick();
        WorkMenu.waitForToast("开始配送");
        // The status text changes asynchronously after the toast, so the row is polled until it
        // reads 配送中.
        Screen.waitFor(() -> "配送中".contentEquals(((android.widget.TextView) shops.getChildAt(0).findViewById(R.id.tvItemStatus)).getText()));
        shops.getChildAt(0).findViewById(R.id.linItemOperate).performClick();
        WorkMenu.waitForToast("配送完成");
        Screen.waitFor(() -> "已完成".contentEquals(((android.widget.TextView) shops.getChildAt(0).findViewById(R.id.tvItemStatus)).getText()));

        // navigation chooser, then call
        shops.getChildAt(1).findViewById(R.id.linItemNav).performClick();
        Screen.idle();
        // The chooser must offer at least three texts; if it does not, the failure message lists
        // what it shows.
        assertTrue(WorkMenu.dialogTexts().toString(), WorkMenu.dialogTexts().size() >= 3);
        WorkMenu.tapInDialog(WorkMenu.dialogTexts().get(0));
        // Picking the first option with no navigation app installed yields a toast beginning with
        // 尚未安装.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("尚未安装"));
        // with the Gaode app installed, its route goes to the shop's latitude and longitude
        android.content.pm.PackageInfo gaode = new android.content.pm.PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Registering the package com.autonavi.minimap in the shadow PackageManager makes that app
        // count as installed for the next tap.
        shadowOf(delivery.getPackageManager()).installPackage(gaode);
        shops.getChildAt(1).findViewById(R.id.linItemNav).performClick();
        Screen.idle();
        WorkMenu.tapInDialog("高德地图");
        String route = shadowOf(delivery).getNextStartedActivity().getDataString();
        // The route URI must name the second row's shop as its destination: latitude 36.16,
        // longitude 120.43 and its street address as the name.
        assertTrue(route, route.startsWith("amapuri://route/plan?") && route.contains("&dlat=36.16&dlon=120.43&dname=李沧区京口路88号"));
        shops.getChildAt(1).findViewById(R.id.linItemKefu).performClick();
        Screen.idle();
        // The call action asks for confirmation with the shop's phone number in the dialog text.
        assertTrue(WorkMenu.dialogTexts().toString(), WorkMenu.dialogTexts().contains("确认拨打电话：13900001003"));
    }

    /** A company without the sorting system (login's sorting_sys_status 0): the count of orders waiting, 查看 opens the logistics orders. */
    @Test
    public void withoutSortingThePendingCountShows() throws Exception {
        fix(36.07, 120.38);
        Screen.login("13800000003", "driver123");
        // commit writes the flag synchronously before DeliveryActivity is created, so the screen
        // reads 0 from its first load.
        Screen.context().getSharedPreferences("shop", Context.MODE_PRIVATE).edit().putInt("sorting_sys_status", 0).commit();
        Activity delivery = Screen.open(DeliveryActivity.class, null);
        // With the flag at 0, a banner reports one order waiting, and its 查看 link launches
        // LogisticsActivity.
        Screen.waitForText(delivery, "你有1个待配送订单，请查看");
        WorkMenu.tap(delivery, "查看");
        assertEquals(LogisticsActivity.class.getName(), shadowOf(delivery).getNextStartedActivity().getComponent().getClassName());
    }

    /** A shop of a run (as the map's row opens it): no address refuses the chooser, no phone refuses the call. */
    @Test
    public void shopWithoutAddressOrPhoneIsRefused() throws Exception {
        fix(36.07, 120.38);
        Screen.login("13800000003", "driver123");
        // The KH3 shop record in StubServer's store has its address and phone blanked before the
        // page opens.
        com.google.gson.JsonObject shop = StubServer.start().store.one("dl_shop", "customerCode", "KH3");
        shop.addProperty("collectAddress", "");
        shop.addProperty("collectPhone", "");
        // The intent carries the run's code and the customer code, the same pair a row on the map
        // passes.
        Intent row = new Intent().putExtra("logisticsCode", "WL202612150001").putExtra("customerCode", "KH3");
        Activity business = Screen.open(wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.BusinessActivity.class, row);
        Screen.waitForText(business, "鑫源批发部");
        assertTrue(Screen.texts(business).contains("订单详情"));
        WorkMenu.click(business, R.id.linNav);
        assertEquals("暂无地址", ShadowToast.getTextOfLatestToast());
        WorkMenu.click(business, R.id.linKefu);
        assertEquals("没有电话", ShadowToast.getTextOfLatestToast());
        // its delivery starts from here too, and the next tap (已送达) finishes it
        WorkMenu.click(business, R.id.linOperate);
        WorkMenu.waitForToast("开始配送");
        Screen.waitForText(business, "配送中");
        WorkMenu.click(business, R.id.linOperate);
        // Both taps report through toasts, so the test first waits until the 开始配送 toast is
        // replaced and only then checks that the new one reads 配送完成.
        Screen.waitFor(() -> !"开始配送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("配送完成", ShadowToast.getTextOfLatestToast());
        Screen.waitForText(business, "已完成");
        // deliveryStatus is read from the same record object edited above, and must be 2 after the
        // second tap.
        assertEquals(2, shop.get("deliveryStatus").getAsInt());
    }

    /** Location refused: no map, yet a pull on the panel still brings the shops waiting. */
    @Test
    public void withLocationRefusedAPullStillListsTheShops() throws Exception {
        Activity home = WorkMenu.home("13800000003", "driver123");
        // Location permissions are denied after login but before the delivery screen opens, so the
        // request read back below is the one this screen makes.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity delivery = WorkMenu.open(home, "配送");
        String[] asked = shadowOf(delivery).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        // The request is answered by hand with request code 2 and every asked permission denied,
        // which must raise the toast about location permission being off.
        delivery.onRequestPermissionsResult(2, asked, denied);
        assertEquals("因定位权限未开启，该功能无法使用，请去设置中开启。", ShadowToast.getTextOfLatestToast());
        com.scwang.smart.refresh.layout.SmartRefreshLayout srl = delivery.findViewById(R.id.smartRefreshLayout);
        ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(srl, "mRefreshListener")).onRefresh(srl);
        Screen.waitForText(delivery, "阳光小卖部");
    }

    /**
     * Depth-first search for the first RecyclerView that is visible, shown and already has rows. A
     * view that is not VISIBLE ends the search of its whole subtree, so lists in hidden pages or
     * panels are skipped. Returns null when no view qualifies.
     */
    static RecyclerView visibleList(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0 && v.isShown()) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = visibleList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }
}
