/*
 * Walks from a map marker to started drive navigation. A fine-location grant, a faked last-known
 * GPS fix and matching prefs coordinates give a starting point. A map built with WindowAdapter3
 * has a marker clicked and its info window's 导航 button pressed, and the intent that starts
 * RideRouteCalculateActivity is checked. A dynamic-proxy listener on the AMapNavi instance records
 * onStartNavi. After the activity opens, the computed path must run from the faked fix to the
 * marker's position.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.unstarted;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.NaviLatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.adapter.WindowAdapter3;
import wisdom.buyhoo.mobile.com.wisdom.map.RideRouteCalculateActivity;

/** Drive navigation to the point chosen on a map's info window (map/RideRouteCalculateActivity). */
@RunWith(RobolectricTestRunner.class)
public class DriveNavigationTest {
    @Test
    public void routeToTheChosenShopAndGuidanceStarts() {
        Application app = (Application) Screen.context();
        // The location permission is granted first so the route screen can read the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.066);
        here.setLongitude(120.384);
        // This last-known fix is the same point as the prefs below, so the first route point can
        // be checked at 36.066.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // the fix the customer screens keep in prefs "shop"
        Screen.loggedIn(Map.of("latitude", "36.066", "longitude", "120.384"));

        // a map showing the shop with this info window; its "导航" opens the navigation
        AMap map = new MapView(app).getMap();
        // The info window comes from WindowAdapter3, which supplies the text_dh view clicked
        // below.
        map.setInfoWindowAdapter(new WindowAdapter3(app));
        Marker shop = map.addMarker(new MarkerOptions().position(new LatLng(36.16, 120.43)).title("鑫源批发部").snippet("李沧区京口路88号"));
        map.clickMarker(shop);
        map.getInfoWindowView().findViewById(R.id.text_dh).performClick();
        // Taken from the application's queue because the click comes from a view built on the
        // application context, not an activity.
        Intent nav = shadowOf(app).getNextStartedActivity();
        assertEquals(RideRouteCalculateActivity.class.getName(), nav.getComponent().getClassName());

        List<String> heard = new ArrayList<>();
        AMapNavi navi = AMapNavi.getInstance(app);
        // The proxy implements every AMapNaviListener method. It records only onStartNavi with its
        // first argument and returns null for the other methods.
        navi.addAMapNaviListener((AMapNaviListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AMapNaviListener.class},
                (p, m, args) -> {
                    if (m.getName().equals("onStartNavi")) heard.add("start " + args[0]);
                    // equals and hashCode are answered by identity so the listener behaves as one
                    // distinct object if the navigator stores it in a collection.
                    if (m.getName().equals("equals")) return p == args[0];
                    return m.getName().equals("hashCode") ? System.identityHashCode(p) : null;
                }));
        Screen.open(RideRouteCalculateActivity.class, nav);
        Screen.waitFor(() -> !heard.isEmpty());
        // Exactly one start was heard, with argument 1.
        assertEquals(List.of("start 1"), heard);
        List<NaviLatLng> points = navi.getNaviPath().getCoordList();
        // Coordinates are compared with a 1e-9 tolerance; the first point is the faked fix and the
        // last is the marker at 36.16, 120.43.
        assertEquals(36.066, points.get(0).getLatitude(), 1e-9);
        assertEquals(36.16, points.get(points.size() - 1).getLatitude(), 1e-9);
        assertEquals(120.43, points.get(points.size() - 1).getLongitude(), 1e-9);
    }
}
