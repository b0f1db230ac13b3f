// Stand-in for the AMap navigation SDK's AMapNaviCross: junction picture (the stand-in navigator sends none).
package com.amap.api.navi.model;

public class AMapNaviCross {
}
