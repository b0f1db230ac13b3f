/*
 * Gives each navigation screen one shared navigator and a slot for its navigation view. onCreate
 * takes the app-wide AMapNavi and registers this activity as its listener, and onDestroy removes
 * it. In between, each lifecycle step is passed on to mAMapNaviView once a subclass has set it.
 * Both listener interfaces are answered here, so navigator callbacks and navigation-view callbacks
 * arrive in one place, and a subclass overrides only the ones it needs. A view assigned after
 * onResume misses that first resume.
 */
package wisdom.buyhoo.mobile.com.wisdom.map;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;

/**
 * Base of the navigation screens: holds the navigator (listening to it from onCreate to onDestroy)
 * and the navigation view that the subclass sets in mAMapNaviView, whose lifecycle it forwards.
 * Leaving navigation closes the screen; the other callbacks do nothing unless overridden.
 */
public class BaseActivity extends AppCompatActivity implements AMapNaviListener, AMapNaviViewListener {
    /**
     * Null until the subclass assigns it, which is why every forwarding step below checks it; this
     * class never creates or lays out the view.
     */
    protected AMapNaviView mAMapNaviView;
    /**
     * Null until onCreate runs, so a subclass may use it only after calling super.onCreate.
     */
    protected AMapNavi mAMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInstance returns a shared navigator; passing the application context keeps that
        // long-lived object from holding on to this activity.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // Paired with the removal in onDestroy; because the navigator is shared, a listener left
        // registered would keep receiving callbacks after this screen is gone.
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAMapNaviView != null) {
            mAMapNaviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAMapNaviView != null) {
            mAMapNaviView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the navigation view keep its own state in the same bundle as the activity.
        if (mAMapNaviView != null) {
            mAMapNaviView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
        // Only this listener is removed; the shared navigator itself is not stopped or destroyed
        // here, and its other listeners stay in place.
        mAMapNavi.removeAMapNaviListener(this);
    }

    /**
     * Comes from the navigation-view side: when the user leaves navigation from the view, the
     * screen closes.
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    /**
     * The remaining callbacks are empty hooks; a subclass overrides the ones it reacts to, such as
     * route results or arrival.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    /**
     * Spoken navigation text arrives through two overloads, one with a type code and one without.
     */
    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onGetNavigationText(String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    /**
     * Route failure is reported in two forms, a bare error code and a result object; a subclass
     * handling failures may need both, and the same goes for the two success forms below.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int index) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onGpsSignalWeak(boolean weak) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
    }

    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross cross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo info) {
    }

    /**
     * The array form of lane guidance carries two extra byte arrays that this class does not read.
     */
    @Override
    public void showLaneInfo(AMapLaneInfo[] infos, byte[] background, byte[] recommended) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void notifyParallelRoad(int type) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }
}
