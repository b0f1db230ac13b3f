/*
 * Wraps the shared LoadingDialog for callers that only hold a plain Dialog. createLoadingDialog
 * builds and shows it in one call, and closeDialog is the matching close.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.app.Dialog;
import android.content.Context;

import com.yxl.commonlibrary.LoadingDialog;

/**
 * The older screens' loading dialog: createLoadingDialog shows it, closeDialog closes it.
 */
public class WeiboDialogUtils {
    public static Dialog createLoadingDialog(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        // Shown before it is returned, so the caller only keeps the handle for closeDialog. Back
        // can cancel it; a tap outside cannot.
        dialog.showDialog();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // A null handle or a dialog that is already closed is skipped, so calling this twice is
        // harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
