package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.content.Context;

import com.yxl.commonlibrary.utils.ToastUtils;

/**
 * The older screens' toast; shown through the app's one toast.
 */
public class ToastUtil {
    public static void show(Context context, String message) {
        ToastUtils.getInstance(context).showMessage(message);
    }
}
