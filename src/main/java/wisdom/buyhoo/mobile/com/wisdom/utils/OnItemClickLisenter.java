/*
 * Callback that passes the position of a clicked item.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

public interface OnItemClickLisenter {
    void onItemClick(int position);
}
