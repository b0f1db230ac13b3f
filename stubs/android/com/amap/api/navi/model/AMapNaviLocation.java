// Stand-in for the AMap navigation SDK's AMapNaviLocation: a navigation position update (the stand-in navigator sends none).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
