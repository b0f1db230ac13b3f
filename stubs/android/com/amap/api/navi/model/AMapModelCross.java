// Stand-in for the AMap navigation SDK's AMapModelCross: 3D junction picture (the stand-in navigator sends none).
package com.amap.api.navi.model;

public class AMapModelCross {
}
