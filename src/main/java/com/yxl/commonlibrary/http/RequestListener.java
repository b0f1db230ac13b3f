package com.yxl.commonlibrary.http;

/**
 * Result of one RXHttpUtil request, delivered on the main thread.
 */
public abstract class RequestListener<T> {
    public abstract void success(T t);

    /**
     * The server's msg when status is not 1, or the reason the request failed.
     */
    public void onError(String msg) {
    }
}
