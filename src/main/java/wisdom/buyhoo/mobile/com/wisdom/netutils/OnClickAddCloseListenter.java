/*
 * Callback for a list item action reporting view, positions, count and amount.
 */
package wisdom.buyhoo.mobile.com.wisdom.netutils;

import android.view.View;

public interface OnClickAddCloseListenter {
    void onItemClick(View view, int position, int upposition, int count, double money);
}
