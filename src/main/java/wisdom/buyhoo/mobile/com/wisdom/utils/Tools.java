package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.yxl.commonlibrary.utils.PackageUtils;

/**
 * Window helpers of the older screens.
 */
public class Tools {
    private static long lastClickTime = -10_000;

    public static int getVersion(Context context) {
        return PackageUtils.getPackageCode(context);
    }

    /**
     * Draws the screen under a transparent status bar and pads the title bar by the bar's height.
     */
    public static void setToolBar(Activity activity, LinearLayout toolBar, WindowManager windowManager) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        toolBar.setPadding(toolBar.getPaddingLeft(), toolBar.getPaddingTop() + height,
                toolBar.getPaddingRight(), toolBar.getPaddingBottom());
    }

    /**
     * Pads the bottom bar by the height of an on-screen navigation bar, when the display has one.
     */
    public static void setNavigationBar(Activity activity, LinearLayout bottomBar, WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        DisplayMetrics real = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        windowManager.getDefaultDisplay().getRealMetrics(real);
        int navHeight = real.heightPixels - metrics.heightPixels;
        if (navHeight > 0) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            bottomBar.setPadding(bottomBar.getPaddingLeft(), bottomBar.getPaddingTop(),
                    bottomBar.getPaddingRight(), bottomBar.getPaddingBottom() + navHeight);
        }
    }

    public static void hideNavigationBar(Activity activity, View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * true when the click may go ahead: more than 1 s since the last allowed click.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
