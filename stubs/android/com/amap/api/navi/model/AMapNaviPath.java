// Stand-in for the AMap navigation SDK's AMapNaviPath: a calculated route. The stand-in's route
// runs straight from point to point; its length is the sum of great-circle distances.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private static final double EARTH_RADIUS_M = 6371008.8;

    private final List<NaviLatLng> coords;
    private final int strategy;

    public AMapNaviPath(List<NaviLatLng> coords, int strategy) {
        this.coords = new ArrayList<>(coords);
        this.strategy = strategy;
    }

    public List<NaviLatLng> getCoordList() {
        return coords;
    }

    public int getStrategy() {
        return strategy;
    }

    /** Route length in metres. */
    public int getAllLength() {
        double metres = 0;
        for (int i = 1; i < coords.size(); i++) {
            metres += distance(coords.get(i - 1), coords.get(i));
        }
        return (int) Math.round(metres);
    }

    public AMapRestrictionInfo getRestrictionInfo() {
        return new AMapRestrictionInfo("");
    }

    static double distance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
