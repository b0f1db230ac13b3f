package wisdom.buyhoo.mobile.com.wisdom.jobs.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.AddNewOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.TrackServiceActivity;

/** J28: vehicle tracks: customers on the map; a customer's info window opens a new car-sale order for the car. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class VehicleTracksTest {
    @Test
    public void infoWindowOpensANewCarSaleOrder() throws Exception {
        TrackServiceActivity a = Work.module("13800000001", "admin123", "车辆轨迹", TrackServiceActivity.class);
        Work.waitShows(a, "鲁B12345");
        AMap map = ((MapView) a.findViewById(R.id.map)).getMap();
        Marker[] m = new Marker[1];
        Screen.waitFor(() -> {
            for (Marker k : map.getMapScreenMarkers()) if ("好邻居超市".equals(k.getTitle())) m[0] = k;
            return m[0] != null;
        });
        map.clickMarker(m[0]);
        Screen.idle();
        map.getInfoWindowView().findViewById(R.id.text_dh).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("car_id"));
        assertEquals("好邻居超市", next.getStringExtra("cusomer_name"));
        AddNewOrderActivity order = Screen.open(AddNewOrderActivity.class, next);
        Work.waitShows(order, "收款信息");
        String s = Work.shows(order);
        assertTrue(s, s.contains("商品信息") && s.contains("好邻居超市|鲁B12345"));
    }
}
