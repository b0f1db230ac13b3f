// Stand-in for the hmy PopWindow library, on android.widget.PopupWindow: a popup of the caller's
// content view, shown as a drop-down under the anchor (PopDown, the one style the app uses); the
// control view plays one animation on show and the other on dismiss.
package com.hmy.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

public class PopWindow {
    /**
     * Only PopDown exists here, while the library's style enum also has PopUp and PopAlert.
     * setStyle is stored, but show always opens a drop-down under the anchor.
     */
    public enum PopWindowStyle { PopDown }

    private final PopupWindow popup;

    private PopWindow(final Builder b) {
        popup = new PopupWindow(b.content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> animate(b, b.dismissAnim));
    }

    private static void animate(Builder b, int animRes) {
        if (b.controlView != null && animRes != 0) {
            Animation animation = AnimationUtils.loadAnimation(b.activity, animRes);
            animation.setFillAfter(b.fillAfter);
            b.controlView.startAnimation(animation);
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final Activity activity;
        private PopWindowStyle style = PopWindowStyle.PopDown;
        private View content;
        private View controlView;
        private int showAnim, dismissAnim;
        private boolean fillAfter;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(PopWindowStyle style) {
            this.style = style;
            return this;
        }

        public Builder addContentView(View content) {
            this.content = content;
            return this;
        }

        public Builder setControlViewAnim(View view, int showAnim, int dismissAnim, boolean fillAfter) {
            this.controlView = view;
            this.showAnim = showAnim;
            this.dismissAnim = dismissAnim;
            this.fillAfter = fillAfter;
            return this;
        }

        public PopWindow show(View anchor) {
            PopWindow window = new PopWindow(this);
            window.popup.showAsDropDown(anchor);
            animate(this, showAnim);
            return window;
        }
    }
}
