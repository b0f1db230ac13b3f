// Stand-in for the AMap navigation SDK's AMapLaneInfo: lane guidance data (the stand-in navigator sends none).
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
