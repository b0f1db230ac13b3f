package com.yxl.commonlibrary.http;

import java.util.List;

/**
 * Result of one RXHttpUtil list request, delivered on the main thread.
 */
public abstract class RequestListListener<T> {
    public abstract void onResult(List<T> list);

    public void onError(String msg) {
    }
}
