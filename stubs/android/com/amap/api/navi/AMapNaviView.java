// Stand-in for the AMap navigation SDK's AMapNaviView: a plain FrameLayout (no map or guidance
// is drawn). A tap on it is the user leaving navigation: the listener's onNaviCancel.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        super(context);
        init();
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onNaviCancel();
            }
        });
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        listener = null;
    }
}
