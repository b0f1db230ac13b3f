/*
 * Reports whether the device currently has a usable network, through the system connectivity
 * service.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * 检测网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // 获取手机所有连接管理对象
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }

        // 获取网络连接管理的对象
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False both when no network is active and when the active network reports itself
        // unavailable.
        return info != null && info.isAvailable();
    }
}
