// Stand-in for the AMap navigation SDK's AMapNaviTrafficFacilityInfo: a traffic facility ahead (the stand-in navigator sends none).
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
