/*
 * Builds a dialog with the given style around a ready-made view, then centres its window at the
 * requested size.
 */
package wisdom.buyhoo.mobile.com.wisdom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A centred dialog showing the given view. width and height are pixels, or WRAP_CONTENT /
 * MATCH_PARENT; 0 wraps the content.
 */
public class CircularBeadDialog_center extends Dialog {
    public CircularBeadDialog_center(Context context, int width, int height, View layout, int style) {
        super(context, style);
        // The content is set before the window attributes are read, so the size applies to the
        // window that holds this view.
        setContentView(layout);
        Window window = getWindow();
        // Without a window the dialog keeps the size and position its style gives.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // For example, width 600 and height 0 give a window 600 pixels wide and as tall as its
            // content.
            params.width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
            params.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
            window.setAttributes(params);
        }
    }
}
