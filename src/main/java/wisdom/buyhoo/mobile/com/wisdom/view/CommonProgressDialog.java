package wisdom.buyhoo.mobile.com.wisdom.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The download progress dialog: a horizontal bar counting 0 to 100.
 */
public class CommonProgressDialog extends ProgressDialog {
    public CommonProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
        setMessage("正在下载");
        setCancelable(false);
    }
}
