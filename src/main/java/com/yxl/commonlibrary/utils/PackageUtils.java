package com.yxl.commonlibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed version of this app: versionCode and versionName.
 */
public class PackageUtils {
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getPackageCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The version name (e.g. "1.0.0"); the about screen shows it after a "V".
     */
    public static String getPackageName(Context context) {
        PackageInfo info = info(context);
        return info == null ? "" : info.versionName;
    }
}
