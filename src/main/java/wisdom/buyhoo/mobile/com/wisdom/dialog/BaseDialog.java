package wisdom.buyhoo.mobile.com.wisdom.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog showing the given layout in the given style (the update-check dialogs).
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int style, int layout) {
        super(context, style);
        setContentView(layout);
    }
}
