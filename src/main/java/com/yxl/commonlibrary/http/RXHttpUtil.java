/*
 * Every public method builds an OkHttp Request and hands it to send with two callbacks: a Body
 * that turns the raw reply into a Runnable, and a Failure for transport, HTTP and parse errors.
 * send enqueues the call on the single shared client, runs the Body on OkHttp's worker thread so
 * JSON work stays off the main thread, and passes the resulting Runnable to deliver. The status is
 * also read on its own, so that 1003 or 1004 reaches BaseApplication.onTokenInvalid after the
 * caller's callback, whichever reply form was used.
 */
package com.yxl.commonlibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.yxl.commonlibrary.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP on OkHttp for the whole app. Replies are read as the envelope {status, msg, data}:
 * status 1 hands data (parsed to the class, or a list of it) to success/onResult, any other status
 * hands msg to onError. For a String result success gets data as text, or msg when there is no
 * data. The Original/String forms hand over the raw body. The params go as form fields (form
 * posts), the query string (GET), a JSON body (body posts) or multipart parts (uploads). The
 * session token of the "shop" preferences goes along as header "token".
 * Callbacks run on the main thread and are dropped once the owner is destroyed.
 */
public class RXHttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Created on first use by client() and then shared by every call, so all requests use one
     * connection pool and dispatcher.
     */
    private static OkHttpClient client;

    /** Parses a reply body (off the main thread) into the callback to run on the main thread. */
    private interface Body {
        /**
         * Runs on OkHttp's thread; a RuntimeException thrown here becomes a parse-failure error in
         * send.
         */
        Runnable parse(String body);
    }

    /**
     * Gets only the messages send writes itself; a server msg for a status other than 1 reaches
     * the listener through the Runnable that data or list return.
     */
    private interface Failure {
        void onError(String msg);
    }

    /**
     * Synchronized so two first requests on different threads cannot build two clients; timeouts
     * are 15 s to connect and 30 s for each read or write.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /* ---------- form posts ---------- */

    public static <T> void requestByFormPostAsResponse(LifecycleOwner owner, String url, Map<String, Object> params,
                                                       Class<T> clazz, RequestListener<T> listener) {
        send(owner, post(url, form(params)), body -> data(body, clazz, listener), listener::onError);
    }

    public static <T> void requestByFormPostAsResponse2(LifecycleOwner owner, String url, Map<String, Object> params,
                                                        Class<T> clazz, RequestListener<T> listener) {
        // Behaves exactly like requestByFormPostAsResponse, which it only forwards to.
        requestByFormPostAsResponse(owner, url, params, clazz, listener);
    }

    public static <T> void requestByFormPostAsResponseList(LifecycleOwner owner, String url, Map<String, Object> params,
                                                           Class<T> clazz, RequestListListener<T> listener) {
        send(owner, post(url, form(params)), body -> list(body, clazz, listener), listener::onError);
    }

    public static void requestByFormPostAsOriginalResponse(LifecycleOwner owner, String url, Map<String, Object> params,
                                                           RequestListener<String> listener) {
        // The raw body goes to success with no envelope check, so a reply with any status still
        // counts as success.
        send(owner, post(url, form(params)), body -> () -> listener.success(body), listener::onError);
    }

    /* ---------- JSON body posts ---------- */

    public static <T> void requestByBodyPostAsResponse(LifecycleOwner owner, String url, Map<String, Object> params,
                                                       Class<T> clazz, RequestListener<T> listener) {
        // The whole map becomes one JSON object through Gson; a null map is sent as the text null.
        RequestBody body = RequestBody.create(JSON, GSON.toJson(params));
        send(owner, post(url, body), b -> data(b, clazz, listener), listener::onError);
    }

    /* ---------- GET ---------- */

    public static <T> void requestByGetAsResponse(LifecycleOwner owner, String url, Map<String, Object> params,
                                                  Class<T> clazz, RequestListener<T> listener) {
        send(owner, get(url, params), body -> data(body, clazz, listener), listener::onError);
    }

    public static <T> void requestByGetAsResponseList(LifecycleOwner owner, String url, Map<String, Object> params,
                                                      Class<T> clazz, RequestListListener<T> listener) {
        send(owner, get(url, params), body -> list(body, clazz, listener), listener::onError);
    }

    public static void requestByGetAsResponseString(LifecycleOwner owner, String url, Map<String, Object> params,
                                                    RequestListener<String> listener) {
        send(owner, get(url, params), body -> () -> listener.success(body), listener::onError);
    }

    /* ---------- multipart uploads ---------- */

    public static <T> void requestByPostUploadFile(LifecycleOwner owner, String url, Map<String, Object> params, File file,
                                                   Class<T> clazz, RequestListener<T> listener) {
        requestByPostUploadFile2(owner, url, params, file, "file", clazz, listener);
    }

    public static <T> void requestByPostUploadFile2(LifecycleOwner owner, String url, Map<String, Object> params, File file,
                                                    String name, Class<T> clazz, RequestListener<T> listener) {
        MultipartBody.Builder builder = multipart(params);
        if (file != null && file.isFile()) { // a file not on the device (e.g. a server path) is not sent
            addFile(builder, name, file);
        }
        // MultipartBody.Builder.build needs at least one part, so with no params and no usable
        // file it throws here on the caller's thread.
        send(owner, post(url, builder.build()), body -> data(body, clazz, listener), listener::onError);
    }

    public static <T> void requestByPostUploadFileList(LifecycleOwner owner, String url, List<File> files,
                                                       Class<T> clazz, RequestListListener<T> listener) {
        MultipartBody.Builder builder = multipart(null);
        // All files share the part name "file"; each is read from disk when OkHttp writes the
        // request, so it must still exist until the call is sent.
        for (File file : files) {
            addFile(builder, "file", file);
        }
        send(owner, post(url, builder.build()), body -> list(body, clazz, listener), listener::onError);
    }

    /* ---------- building ---------- */

    private static RequestBody form(Map<String, Object> params) {
        // Null values are left out and the others are sent through String.valueOf, so 2 becomes
        // "2" and true becomes "true"; fields go in the map's iteration order.
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    builder.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return builder.build();
    }

    private static MultipartBody.Builder multipart(Map<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    builder.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return builder;
    }

    private static void addFile(MultipartBody.Builder builder, String name, File file) {
        // The content type is guessed from the name, so "photo.jpg" gives image/jpeg; a name it
        // cannot place is sent as application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        builder.addFormDataPart(name, file.getName(), RequestBody.create(mediaType, file));
    }

    private static Request post(String url, RequestBody body) {
        return builder().url(url).post(body).build();
    }

    private static Request get(String url, Map<String, Object> params) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, on the caller's
        // thread and before any callback. Added parameters follow any query already in the URL,
        // percent-encoded by addQueryParameter.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return builder().url(urlBuilder.build()).get().build();
    }

    private static Request.Builder builder() {
        Request.Builder builder = new Request.Builder();
        // Null until BaseApplication.onCreate has run, and then no token header is sent; the token
        // is read afresh for each request, so a new login applies to the next call.
        BaseApplication app = BaseApplication.getInstance();
        if (app != null) {
            String token = app.getSharedPreferences("shop", Context.MODE_PRIVATE).getString("token", "");
            if (!TextUtils.isEmpty(token)) {
                builder.header("token", token);
            }
        }
        return builder;
    }

    /* ---------- reading the envelope ---------- */

    private static JsonObject envelope(String body) {
        // A body that is not a JSON object, such as an HTML error page or an array, throws a
        // RuntimeException, which send turns into a parse failure.
        return new JsonParser().parse(body).getAsJsonObject();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        // Primitives give their text, so 5 gives "5"; objects and arrays give their JSON text; a
        // missing or JSON-null key gives null.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean ok(JsonObject o) {
        JsonElement e = o.get("status");
        // Accepts 1 or "1"; 1.0 reads as "1.0" and fails, as does a missing status.
        return e != null && e.isJsonPrimitive() && "1".equals(e.getAsString());
    }

    @SuppressWarnings("unchecked")
    private static <T> Runnable data(String body, Class<T> clazz, RequestListener<T> listener) {
        JsonObject o = envelope(body);
        String msg = text(o, "msg");
        JsonElement data = o.get("data");
        boolean empty = data == null || data.isJsonNull();
        // Example: {"status":1,"msg":"ok"} with no data gives onError("ok") for a bean class, but
        // success("ok") when clazz is String.
        if (!ok(o) || (empty && clazz != String.class)) {
            return () -> listener.onError(msg);
        }
        // For String, data "abc" gives "abc" and data {"id":2} gives its JSON text; for any other
        // class Gson maps data onto clazz here, off the main thread.
        T result = clazz == String.class ? (T) (empty ? msg : text(o, "data")) : GSON.fromJson(data, clazz);
        return () -> listener.success(result);
    }

    private static <T> Runnable list(String body, Class<T> clazz, RequestListListener<T> listener) {
        JsonObject o = envelope(body);
        if (!ok(o)) {
            String msg = text(o, "msg");
            return () -> listener.onError(msg);
        }
        JsonElement data = o.get("data");
        // A missing or null data yields an empty list, so onResult never gets null; data that is
        // not an array makes Gson throw, which send reports as a parse failure.
        List<T> list = data == null || data.isJsonNull() ? new ArrayList<>()
                : GSON.fromJson(data, TypeToken.getParameterized(List.class, clazz).getType());
        return () -> listener.onResult(list);
    }

    /* ---------- sending ---------- */

    /** An answer reaches its owner while it lives; a fragment's, while it has its view (a pager may take it away). */
    private static boolean alive(LifecycleOwner owner) {
        // Checked on the main thread when the answer arrives, not when the request is sent.
        return owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED
                && !(owner instanceof Fragment && ((Fragment) owner).getView() == null);
    }

    private static void send(LifecycleOwner owner, Request request, Body onBody, Failure onError) {
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers a failed connection, a timeout and a cancelled call; the listener gets a
                // fixed network-error message.
                deliver(() -> onError.onError("网络异常，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, and this happens before the status
                // check, so the response is closed on every path.
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // A non-2xx code ends here with its number in the message, so 500 puts (500)
                    // at the end; the body is not parsed.
                    deliver(() -> onError.onError("请求失败(" + response.code() + ")"));
                    return;
                }
                Runnable result;
                try {
                    result = onBody.parse(body);
                } catch (RuntimeException e) {
                    result = () -> onError.onError("数据解析失败");
                }
                int status;
                try {
                    // Read apart from the Body so the token check also works for the raw forms and
                    // after a parse failure; "1003" as a string also converts, and a missing
                    // status or a non-JSON body throws and counts as 0.
                    status = envelope(body).get("status").getAsInt();
                } catch (RuntimeException e) {
                    status = 0;
                }
                // result is assigned in both try and catch, so it is not effectively final; this
                // copy lets the lambda below capture it.
                Runnable answer = result;
                int invalid = status == 1003 || status == 1004 ? status : 0;
                // A token the server no longer takes: after the caller has its answer, the app asks for a new login
                deliver(invalid == 0 ? answer : () -> {
                    answer.run();
                    // Like the answer, this runs only while alive(owner) holds, since both sit
                    // inside one posted Runnable.
                    BaseApplication.getInstance().onTokenInvalid(owner, invalid);
                });
            }

            private void deliver(Runnable r) {
                MAIN.post(() -> {
                    if (alive(owner)) {
                        r.run();
                    }
                });
            }
        });
    }
}
