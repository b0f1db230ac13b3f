package com.yxl.commonlibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * One toast for the app: a new message replaces the one on screen. Empty messages are not shown.
 */
public class ToastUtils {
    private static ToastUtils instance;
    private Context context;
    private Toast toast;

    public static synchronized ToastUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtils();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void showMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
