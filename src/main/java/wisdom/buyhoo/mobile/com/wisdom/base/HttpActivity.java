package wisdom.buyhoo.mobile.com.wisdom.base;

import androidx.appcompat.app.AppCompatActivity;

import com.yxl.commonlibrary.LoadingDialog;

import wisdom.buyhoo.mobile.com.wisdom.base.networkstate.NetInfo;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;

/**
 * Base of the screens that make their own requests: a shared loading dialog, and a notice when
 * the network goes away. Subclasses set their content and bind views themselves.
 */
public class HttpActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;

    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this)
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        }
        return loadingDialog;
    }

    public void onNetworkState(boolean isNetworkConnected, NetInfo netInfo) {
        if (!isNetworkConnected) {
            ToastUtil.show(this, "网络连接已断开，请检查网络");
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.hideDialog();
        }
        super.onDestroy();
    }
}
