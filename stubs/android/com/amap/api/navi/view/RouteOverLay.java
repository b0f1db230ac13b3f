// Stand-in for the AMap navigation SDK's RouteOverLay: a calculated route drawn on a map, as a
// Polyline of the route's points (nothing is rendered); zoomToSpan centres the camera on it.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap map;
    private final Polyline line;
    private boolean trafficLine;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng p : path.getCoordList()) {
            points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        this.line = new Polyline(points);
    }

    public Polyline getPolyline() {
        return line;
    }

    /**
     * The flag is only stored and changes nothing, whereas the SDK's overlay colours the route by
     * traffic state when it is on.
     */
    public void setTrafficLine(boolean show) {
        trafficLine = show;
    }

    public void zoomToSpan(int padding) {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng p : line.getPoints()) {
            bounds.include(p);
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
    }

    public void setTransparency(float transparency) {
        line.setTransparency(transparency);
    }

    public void setZindex(int zIndex) {
        line.setZIndex(zIndex);
    }

    public void removeFromMap() {
        line.remove();
    }
}
