/*
 * Builds the loading dialog's view in code and exposes it only through Builder, whose settings are
 * applied after construction. The constructor lays out a spinner above the message on a rounded
 * panel themed by R.style.loading_dialog. showDialog and hideDialog wrap show and dismiss, so
 * repeated or late calls do nothing.
 */
package com.yxl.commonlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import wisdom.buyhoo.mobile.com.wisdom.R;

/**
 * A spinner with a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    private final Context owner;

    private LoadingDialog(Context context, String message) {
        super(context, R.style.loading_dialog);
        owner = context;
        // Sizes are given in dp and turned into pixels: at density 2.0, pad is 40 px, the corner
        // radius is 16 px and the text's top gap pad / 2 is 20 px.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(0, pad / 2, 0, 0);
        tv.setText(message);
        layout.addView(tv);
        setContentView(layout);
    }

    public void showDialog() {
        // Showing a dialog on the window of a finishing activity can throw a BadTokenException, so
        // the call is dropped; a non-Activity context skips this check.
        if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults are an empty message, cancellable by the back key and by a touch outside.
         */
        private String message = "";
        private boolean cancelable = true, cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context, message);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
