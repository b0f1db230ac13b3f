/*
 * Non-cancelable prompt with confirm, cancel and retry buttons that report the tapped button to a
 * callback as code 0, 1 or 2. showDialog returns without doing anything when the activity is null
 * or finishing. Otherwise it stores the message and callback in static fields and builds the
 * dialog, whose constructor reads the message.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class PermissionDialog extends BaseDialog {

    @BindView(R.id.tvDialogContent)
    TextView tvContent;

    private static String content;

    private static MyListener listener;

    public static void showDialog(Activity activity, String content1, MyListener listener1) {
        // Both early returns leave the static content and listener from the previous call
        // unchanged.
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        content = content1;
        listener = listener1;

        PermissionDialog dialog = new PermissionDialog(activity);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    public PermissionDialog(Context context) {
        super(context, R.style.loading_dialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission);
        ButterKnife.bind(this);
        // With setCancelable(false), the back key does not close the dialog, so the three buttons
        // are the way out.
        setCancelable(false);
        tvContent.setText(content);
    }

    @OnClick({R.id.tvDialogConfirm, R.id.tvDialogCancel, R.id.tvDialogAgain})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvDialogConfirm:
                // Each button dismisses only after the callback has run; with no listener, a tap
                // leaves the dialog open.
                if (listener != null) {
                    listener.onClick(0);
                    dismiss();
                }
                break;
            case R.id.tvDialogCancel:
                if (listener != null) {
                    listener.onClick(1);
                    dismiss();
                }
                break;
            case R.id.tvDialogAgain:
                if (listener != null) {
                    listener.onClick(2);
                    dismiss();
                }
                break;
        }
    }

    public interface MyListener {
        /**
         * @param type 0 确认按钮，1 取消按钮，2 重试按钮
         */
        void onClick(int type);
    }
}
