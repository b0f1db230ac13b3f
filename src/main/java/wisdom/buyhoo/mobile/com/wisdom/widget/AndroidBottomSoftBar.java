/*
 * Keeps a view's content clear of the on-screen navigation bar by padding its bottom with that
 * bar's height. assistActivity attaches a global-layout listener to the view. On each layout pass,
 * resetLayoutByUsableHeight reapplies the padding only when the display height has changed, using
 * getHasVirtualKey to measure the bar.
 */
package wisdom.buyhoo.mobile.com.wisdom.widget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class AndroidBottomSoftBar {

    /**
     * 被观察View
     */
    private View mViewObserved;
    /**
     * 上一次记录的屏幕高度
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    /**
     * The registered listener holds this instance, so callers of assistActivity need not keep a
     * reference.
     */
    private AndroidBottomSoftBar(View viewObserved, final Activity activity) {
        this.mViewObserved = viewObserved;
        mViewObserved.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        resetLayoutByUsableHeight(activity);
                    }
                });
        frameLayoutParams = mViewObserved.getLayoutParams();
    }

    /**
     * 这个方法在需要的地方插入就OK了
     *
     * @param activity
     */
    public static void assistActivity(View content, Activity activity) {
        new AndroidBottomSoftBar(content, activity);
    }


    private void resetLayoutByUsableHeight(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // usableHeightPrevious starts at 0, so the first layout always applies padding. Later
        // passes skip the work unless the height changed, which keeps requestLayout from
        // reapplying padding on every pass it triggers.
        if (height != usableHeightPrevious) {
            // Left, top and right padding are set to 0 here, replacing any padding the view had.
            mViewObserved.setPadding(0, 0, 0, getHasVirtualKey(activity));
            mViewObserved.requestLayout();
            usableHeightPrevious = height;
        }
    }

    /**
     * 真实屏幕高度与可用高度之差，即虚拟按键栏的高度
     */
    public static int getHasVirtualKey(Activity activity) {
        Display d = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            // getRealMetrics is reached by reflection; any exception returns 0, which leaves no
            // bottom padding.
            Class<?> displayClass = Class.forName("android.view.Display");
            Method method = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(d, realDisplayMetrics);
            //得到硬件像素值
            realHeight = realDisplayMetrics.heightPixels;

        } catch (Exception e) {

            e.printStackTrace();
            return 0;
        }
        // Real height minus usable height, e.g. 2340 - 2208 = 132 px of padding; the result is 0
        // when no bar takes space.
        return realHeight - activity.getWindowManager().getDefaultDisplay().getHeight();
    }
}
