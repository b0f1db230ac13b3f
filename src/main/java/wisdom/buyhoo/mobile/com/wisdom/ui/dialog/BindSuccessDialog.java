/*
 * Centered confirmation dialog whose only button closes it; showDialog builds it full width and
 * shows it, and ButterKnife routes the button's click to onViewClicked.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class BindSuccessDialog extends BaseDialog {

    public static void showDialog(Context mContext) {
        BindSuccessDialog dialog = new BindSuccessDialog(mContext);
        // The layout is set before show, so the window spans the screen width and its height
        // follows the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @SuppressLint("InflateParams")
    public BindSuccessDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bind_success);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tvDialogConfirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvDialogConfirm)
            dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The gravity is set on every show, so the dialog always sits centered.
        getWindow().setGravity(Gravity.CENTER);
    }
}
