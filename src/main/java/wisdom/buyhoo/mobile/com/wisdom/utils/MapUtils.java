package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.content.Context;

import wisdom.buyhoo.mobile.com.wisdom.map.MapNavigationUtil;

/**
 * The navigation-app chooser's calls, handed on to MapNavigationUtil. A start latitude of 0 starts
 * from the map app's own position; a null name is sent as "".
 */
public class MapUtils {
    public static boolean isGdMapInstalled(Context context) {
        return MapNavigationUtil.Companion.isInstalled(context, MapNavigationUtil.CONSTANT_GAODE);
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return MapNavigationUtil.Companion.isInstalled(context, MapNavigationUtil.CONSTANT_BAIDU);
    }

    public static boolean isTencentMapInstalled(Context context) {
        return MapNavigationUtil.Companion.isInstalled(context, MapNavigationUtil.CONSTANT_TENCENT);
    }

    public static void openGaoDeNavi(Context context, double sLat, double sLon, String sName, double eLat, double eLon, String eName) {
        MapNavigationUtil.Companion.openGaoDeNavi(context, sLat, sLon, text(sName), eLat, eLon, text(eName));
    }

    public static void openBaiDuNavi(Context context, double sLat, double sLon, String sName, double eLat, double eLon, String eName) {
        MapNavigationUtil.Companion.openBaiduNavi(context, sLat, sLon, text(sName), eLat, eLon, text(eName));
    }

    public static void openTencentMap(Context context, double sLat, double sLon, String sName, double eLat, double eLon, String eName) {
        MapNavigationUtil.Companion.openTencentNavi(context, sLat, sLon, text(sName), eLat, eLon, text(eName));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
