package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.content.Context;

import wisdom.buyhoo.mobile.com.wisdom.map.MapNavigationUtil;

/**
 * The navigation-app chooser's calls, handed on to MapNavigationUtil. Each point comes as longitude,
 * latitude, as the callers pass it. A start latitude of 0 starts from the map app's own position; a
 * null name is sent as "".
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

    public static void openGaoDeNavi(Context context, double sLon, double sLat, String sName, double eLon, double eLat, String eName) {
        MapNavigationUtil.Companion.openGaoDeNavi(context, sLat, sLon, text(sName), eLat, eLon, text(eName));
    }

    public static void openBaiDuNavi(Context context, double sLon, double sLat, String sName, double eLon, double eLat, String eName) {
        MapNavigationUtil.Companion.openBaiduNavi(context, sLat, sLon, text(sName), eLat, eLon, text(eName));
    }

    public static void openTencentMap(Context context, double sLon, double sLat, String sName, double eLon, double eLat, String eName) {
        MapNavigationUtil.Companion.openTencentNavi(context, sLat, sLon, text(sName), eLat, eLon, text(eName));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
