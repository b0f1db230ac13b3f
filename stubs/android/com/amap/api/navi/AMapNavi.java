// Stand-in for the AMap navigation SDK's navigator (one per application). A drive route runs
// straight from the start through the waypoints to the end (start = the device fix that
// Android's LocationManager holds when none is given); results and onStartNavi are sent to the
// listeners on the main looper. No voice or guidance is produced.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    /** Failure code sent when the route has no start or no end. */
    public static final int ERROR_NO_POINTS = 2;

    private static AMapNavi instance;
    private static int nextRouteId = 12;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int selectedRouteId = -1;
    private AMapCarInfo carInfo;

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AMapNavi(app);
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            main.post(listener::onInitNaviSuccess);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Bit set of the preferences; -1 when they contradict (avoid and prefer highways). */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (avoidHighway && prioritiseHighway) {
            return -1;
        }
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /**
     * The car is only stored; route calculation ignores it, whereas the SDK takes the vehicle into
     * account when it plans a drive route.
     */
    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    /** Route from the device's current fix. */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        List<NaviLatLng> from = new ArrayList<>();
        Location fix = null;
        try {
            fix = AMapLocationClient.lastKnownFix(context);
        } catch (SecurityException ignored) {
        }
        if (fix != null) {
            from.add(new NaviLatLng(fix.getLatitude(), fix.getLongitude()));
        }
        return calculateDriveRoute(from, to, wayPoints, strategy);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        final List<AMapNaviListener> targets = new ArrayList<>(listeners);
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            main.post(() -> {
                for (AMapNaviListener l : targets) {
                    l.onCalculateRouteFailure(ERROR_NO_POINTS);
                    l.onCalculateRouteFailure(new AMapCalcRouteResult(ERROR_NO_POINTS, new int[0]));
                }
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from.get(0));
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.add(to.get(to.size() - 1));
        final int id = nextRouteId++;
        paths.clear();
        paths.put(id, new AMapNaviPath(points, strategy));
        selectedRouteId = id;
        main.post(() -> {
            for (AMapNaviListener l : targets) {
                l.onCalculateRouteSuccess(new int[]{id});
                l.onCalculateRouteSuccess(new AMapCalcRouteResult(0, new int[]{id}));
            }
        });
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public boolean selectRouteId(int routeId) {
        if (!paths.containsKey(routeId)) {
            return false;
        }
        selectedRouteId = routeId;
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return paths.get(selectedRouteId);
    }

    /** Starts navigation on the selected route; false when there is none. */
    public boolean startNavi(final int naviType) {
        if (getNaviPath() == null) {
            return false;
        }
        final List<AMapNaviListener> targets = new ArrayList<>(listeners);
        main.post(() -> {
            for (AMapNaviListener l : targets) {
                l.onStartNavi(naviType);
            }
        });
        return true;
    }
}
