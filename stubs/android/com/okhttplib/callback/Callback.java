// Stand-in for okhttplib's Callback: the result of an OkHttpUtil.doAsync request, on the main thread.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

import java.io.IOException;

public interface Callback {
    void onSuccess(HttpInfo info) throws IOException;

    void onFailure(HttpInfo info) throws IOException;
}
