/*
 * Generic callback that receives a typed result or an untyped fault object.
 */
package wisdom.buyhoo.mobile.com.wisdom.netutils;

public interface OnSuccessAndFaultListenerT<T> {
    void onSuccess(T result);

    void onFault(Object object);
}
