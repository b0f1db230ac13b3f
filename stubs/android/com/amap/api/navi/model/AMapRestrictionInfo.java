// Stand-in for the AMap navigation SDK's AMapRestrictionInfo: a traffic restriction on a route
// (the stand-in's straight routes have none: empty title).
package com.amap.api.navi.model;

public class AMapRestrictionInfo {
    private final String restrictionTitle;

    public AMapRestrictionInfo(String restrictionTitle) {
        this.restrictionTitle = restrictionTitle;
    }

    public String getRestrictionTitle() {
        return restrictionTitle;
    }
}
