// Stand-in for the AMap navigation SDK's AMapNaviCameraInfo: a road camera on the route (the stand-in navigator sends none).
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
