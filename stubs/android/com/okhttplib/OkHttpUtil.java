// Stand-in for okhttplib's OkHttpUtil, on OkHttp 3: doAsync sends an HttpInfo after its delay
// and calls back on the main thread (onSuccess for a 2xx answer, else onFailure). A callback
// whose tag is an Activity that has been destroyed meanwhile is dropped.
package com.okhttplib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtil {
    /**
     * This is a plain OkHttpClient with default settings. The library's client instead takes the
     * timeouts, cache and interceptors set through its init builder.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ScheduledExecutorService DELAYS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "okhttplib-delay");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Object tag;

    private OkHttpUtil(Object tag) {
        this.tag = tag;
    }

    public static OkHttpUtil getDefault(Object requestTag) {
        return new OkHttpUtil(requestTag);
    }

    public void doAsync(final HttpInfo info, final Callback callback) {
        final Request request;
        try {
            request = toRequest(info);
        } catch (IllegalArgumentException e) {
            finish(info, callback, 0, "bad url: " + info.url);
            return;
        }
        DELAYS.schedule(() -> CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(info, callback, 0, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    finish(info, callback, r.code(), r.body() == null ? "" : r.body().string());
                }
            }
        }), info.delayMs, TimeUnit.MILLISECONDS);
    }

    private static Request toRequest(HttpInfo info) {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> head : info.heads.entrySet()) {
            builder.header(head.getKey(), head.getValue());
        }
        if (info.requestType == HttpInfo.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : info.params.entrySet()) {
                form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
            return builder.url(info.url).post(form.build()).build();
        }
        HttpUrl url = HttpUrl.get(info.url);
        HttpUrl.Builder query = url.newBuilder();
        for (Map.Entry<String, String> p : info.params.entrySet()) {
            query.addQueryParameter(p.getKey(), p.getValue());
        }
        return builder.url(query.build()).get().build();
    }

    private void finish(final HttpInfo info, final Callback callback, int code, String detail) {
        info.retCode = code;
        info.retDetail = detail;
        MAIN.post(() -> {
            if (tag instanceof Activity && ((Activity) tag).isDestroyed()) {
                return;
            }
            try {
                if (code >= 200 && code < 300) {
                    callback.onSuccess(info);
                } else {
                    callback.onFailure(info);
                }
            } catch (IOException e) {
                Log.e("OkHttpUtil", "callback failed for " + info.url, e);
            }
        });
    }
}
