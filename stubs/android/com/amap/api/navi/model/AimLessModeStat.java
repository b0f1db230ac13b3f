// Stand-in for the AMap navigation SDK's AimLessModeStat: cruise-mode statistics (the stand-in navigator sends none).
package com.amap.api.navi.model;

public class AimLessModeStat {
}
