// Stand-in for CheckVersionLib v2's CustomDownloadFailedListener: the app's own "download failed"
// dialog (buttons versionchecklib_failed_dialog_retry / _cancel are wired when present).
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomDownloadFailedListener {
    Dialog getCustomDownloadFailed(Context context, UIData versionBundle);
}
