// Stand-in for the AMap SDK's LatLngBounds: the box around the points given to its builder
// (southwest/northeast stay null when none was given).
package com.amap.api.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private double south = 90, west = 180, north = -90, east = -180;
        private boolean any;

        public Builder include(LatLng p) {
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
            any = true;
            return this;
        }

        public LatLngBounds build() {
            return any ? new LatLngBounds(new LatLng(south, west), new LatLng(north, east))
                    : new LatLngBounds(null, null);
        }
    }
}
