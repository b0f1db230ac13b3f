/*
 * Opens a navigation screen that reads the shop's saved coordinates, takes a destination from a
 * static field in the map adapter, and asks the navigation engine for a drive route. The route
 * result arrives through onCalculateRouteSuccess, which then starts navigation, so navigation
 * begins only after a route has been calculated.
 */
package wisdom.buyhoo.mobile.com.wisdom.map;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.WindowAdapter3;

public class RideRouteCalculateActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();

    SharedPreferences shopPreferences;
    double latitude;
    double longitude;
    NaviLatLng startLatlng = new NaviLatLng();
    NaviLatLng endLatlng = new NaviLatLng();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        // The navigation view gets the activity's creation state before use, and this activity
        // then receives the view's listener callbacks.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);

        shopPreferences = getSharedPreferences("shop",MODE_PRIVATE);
        // Both keys must hold numeric strings, because the empty default makes Double.parseDouble
        // throw NumberFormatException and abort onCreate.
        latitude = Double.parseDouble(shopPreferences.getString("latitude", ""));
        longitude = Double.parseDouble(shopPreferences.getString("longitude",""));
        startLatlng.setLatitude(latitude);
        startLatlng.setLongitude(longitude);

        // The destination comes from a shared static field, which must be set before this activity
        // starts because its getters are called straight away.
        NaviLatLng navi = WindowAdapter3.endLatlng;
        Log.d(TAG, "endLongitude = " + navi.getLongitude());
        Log.d(TAG, "endLatitude = " + navi.getLatitude());
        List<NaviLatLng> starts = new ArrayList<NaviLatLng>();
        List<NaviLatLng> ends = new ArrayList<NaviLatLng>();
        ends.add(navi);

        // Drive route from the current position to the destination, strategy 10
        mAMapNavi.calculateDriveRoute(ends, null, 10);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
    }

    @Override
    public void onInitNaviFailure() {
        super.onInitNaviFailure();
    }

    /**
     * Starts navigation (type 1) once the route has been calculated.
     *
     * @param ints
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        super.onCalculateRouteSuccess(ints);
        mAMapNavi.startNavi(1);
    }
}
