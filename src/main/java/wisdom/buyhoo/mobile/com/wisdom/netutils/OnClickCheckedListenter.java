/*
 * Callback reporting a list item's view, its checked state and its position.
 */
package wisdom.buyhoo.mobile.com.wisdom.netutils;

import android.view.View;

public interface OnClickCheckedListenter {
    void onItemClick(View view, Boolean isChecked, int position);
}
