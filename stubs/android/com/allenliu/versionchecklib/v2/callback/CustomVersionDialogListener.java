// Stand-in for CheckVersionLib v2's CustomVersionDialogListener: the app's own version dialog
// (its buttons versionchecklib_version_dialog_commit / _cancel are wired by DownloadBuilder).
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
