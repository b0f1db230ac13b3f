package wisdom.buyhoo.mobile.com.wisdom.Interface;

import android.view.View;

/**
 * A tap on a row of a nested list: the outer row and the inner row.
 */
public interface OnItemChildClickListener {
    void onItemClick(View view, int groupPosition, int childPosition);
}
