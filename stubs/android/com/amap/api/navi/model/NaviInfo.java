// Stand-in for the AMap navigation SDK's NaviInfo: turn-by-turn progress (the stand-in navigator sends none).
package com.amap.api.navi.model;

public class NaviInfo {
}
