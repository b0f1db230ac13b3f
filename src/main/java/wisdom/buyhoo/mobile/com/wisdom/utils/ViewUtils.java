package wisdom.buyhoo.mobile.com.wisdom.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    /**
     * A measure spec for a popup's content from the popup's width or height: WRAP_CONTENT measures
     * freely, a size measures exactly.
     */
    public static int makeDropDownMeasureSpec(int size) {
        int mode = size == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }
}
