// Stand-in for the AMap navigation SDK's AMapNaviRouteNotifyData: a route notice during navigation (the stand-in navigator sends none).
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
