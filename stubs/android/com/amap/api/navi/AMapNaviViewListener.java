// Stand-in for the AMap navigation SDK's navigation-view listener: the user left navigation
// (a tap on the stand-in AMapNaviView).
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviCancel();
}
