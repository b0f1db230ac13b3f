package com.yxl.commonlibrary.utils;

import android.content.Context;

/**
 * Reads the session values that login stores in the "shop" preferences.
 */
public class SPUtils {
    public static String getString(Context context, String key) {
        return context.getSharedPreferences("shop", Context.MODE_PRIVATE).getString(key, "");
    }
}
