/*
 * Base for the app's dialogs: subclasses pass a window style to the constructor and get a reusable
 * loading spinner, a toast helper, and readers for the token, managerUnique and staffPosition
 * strings kept in the "shop" preferences. The dialog also acts as its own LifecycleOwner by
 * handing out its LifecycleRegistry, and subclasses use the tag field in their log lines.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.yxl.commonlibrary.LoadingDialog;
import com.yxl.commonlibrary.utils.ToastUtils;

public class BaseDialog extends Dialog implements LifecycleObserver, LifecycleOwner {

    /**
     * Stays null until the first showDialog creates it, and is reused after that.
     */
    private LoadingDialog dialog;
    public String tag = BaseDialog.class.getSimpleName();

    public BaseDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /* Lifecycle 实现部分 */
    // 管理 observer 及 状态的类
    protected LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void showDialog() {
        // Built lazily, so a dialog that never loads anything creates no spinner; back press and
        // outside taps may cancel it.
        if (dialog == null)
            dialog = new LoadingDialog.Builder(getContext())
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        dialog.showDialog();
    }

    public void hideDialog() {
        // Before the first showDialog there is nothing to hide, so the call does nothing.
        if (dialog != null)
            dialog.hideDialog();
    }

    public void showMessage(String message) {
        ToastUtils.getInstance(getContext()).showMessage(message);
    }

    public String getToken() {
        // A key that was never stored reads as an empty string rather than null; the two getters
        // below behave the same.
        return getContext().getSharedPreferences("shop", Context.MODE_PRIVATE).getString("token", "");
    }

    public String getManager_unique() {
        return getContext().getSharedPreferences("shop", Context.MODE_PRIVATE).getString("managerUnique", "");
    }

    public String getStaffPosition() {
        return getContext().getSharedPreferences("shop", Context.MODE_PRIVATE).getString("staffPosition", "");
    }
}
