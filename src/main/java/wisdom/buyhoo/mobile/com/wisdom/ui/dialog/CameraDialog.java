/*
 * Bottom sheet offering camera, album or cancel. showDialog stores the caller's listener in a
 * static field, shows the dialog full width at the bottom, and clears the field on dismiss.
 * onViewClicked reports 0 for camera and 1 for album before closing, while cancel only closes.
 * Because the listener is static, a later showDialog replaces the callback for any dialog still
 * open.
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

public class CameraDialog extends BaseDialog {

    private static MyListener listener;

    public static void showDialog(Context mContext, MyListener listener) {
        CameraDialog.listener = listener;
        CameraDialog dialog = new CameraDialog(mContext);
        dialog.setOnDismissListener(d -> {
            // The field is cleared only if it still holds this call's listener, so dismissing an
            // older dialog cannot wipe a listener set by a newer showDialog.
            if (CameraDialog.listener == listener) {
                CameraDialog.listener = null;
            }
        });
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    @SuppressLint("InflateParams")
    public CameraDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_camera);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvDialogCamera, R.id.tvDialogAlbum, R.id.tvDialogCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDialogCamera:
                // With no listener, the camera and album buttons do nothing and do not close the
                // dialog.
                if (listener != null) {
                    listener.onClick(0);
                    dismiss();
                }
                break;
            case R.id.tvDialogAlbum:
                if (listener != null) {
                    listener.onClick(1);
                    dismiss();
                }
                break;
            case R.id.tvDialogCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_anim);
    }

    public interface MyListener {
        void onClick(int type);
    }
}
