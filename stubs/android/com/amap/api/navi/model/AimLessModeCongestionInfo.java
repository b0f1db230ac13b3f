// Stand-in for the AMap navigation SDK's AimLessModeCongestionInfo: congestion in cruise mode (the stand-in navigator sends none).
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
