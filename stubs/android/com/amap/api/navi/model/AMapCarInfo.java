// Stand-in for the AMap navigation SDK's AMapCarInfo: the car a drive route is planned for
// (the stand-in plans the same straight route for any car).
package com.amap.api.navi.model;

public class AMapCarInfo {
}
