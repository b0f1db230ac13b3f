// Stand-in for the AMap navigation SDK's AMapServiceAreaInfo: a service area ahead (the stand-in navigator sends none).
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
