/*
 * Returns the display height in pixels from the context's resource display metrics.
 */
package com.yxl.commonlibrary.utils;

import android.content.Context;

public class DensityUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
