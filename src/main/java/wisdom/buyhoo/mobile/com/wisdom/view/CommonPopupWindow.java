package wisdom.buyhoo.mobile.com.wisdom.view;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Popup window that closes on a touch outside it.
 */
public class CommonPopupWindow extends PopupWindow {

    public CommonPopupWindow(Context context) {
        super(context);
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
