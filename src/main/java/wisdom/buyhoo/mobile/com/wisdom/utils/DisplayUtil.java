/*
 * Rescales the density of both the application's and the activity's display metrics so that the
 * screen width always equals 360 dp.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: sets the density so that the screen is 360 dp wide on every device.
 */
public class DisplayUtil {
    public static void setCustomDensity(Activity activity, Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // For a 1080 px wide screen, density becomes 3.0, so 360 dp fill the width and densityDpi
        // becomes 480.
        float density = appMetrics.widthPixels / 360f;
        // Keeps the user's font scale: with a ratio of 1.15, scaledDensity becomes 3.45.
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        int densityDpi = (int) (160 * density);
        for (DisplayMetrics metrics : new DisplayMetrics[]{appMetrics, activity.getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = densityDpi;
        }
    }
}
