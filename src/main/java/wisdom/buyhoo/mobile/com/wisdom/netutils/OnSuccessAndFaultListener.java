/*
 * Callback that receives either a result string or an error message string.
 */
package wisdom.buyhoo.mobile.com.wisdom.netutils;

public interface OnSuccessAndFaultListener {
    void onSuccess(String result);

    void onFault(String errorMsg);
}
