/*
 * Callback with one method, for reacting when progress is cancelled.
 */
package wisdom.buyhoo.mobile.com.wisdom.netutils;

public interface ProgressCancelListener {
    void onCancelProgress();
}
