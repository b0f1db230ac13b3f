// Stand-in for the AMap navigation SDK's AMapCalcRouteResult: outcome of a route calculation
// (error code 0 and the new route ids, or a failure code).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int errorCode;
    private final int[] routeIds;

    public AMapCalcRouteResult(int errorCode, int[] routeIds) {
        this.errorCode = errorCode;
        this.routeIds = routeIds;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int[] getRouteid() {
        return routeIds;
    }
}
