// Stand-in for okhttplib's HttpInfo: one request (url, type, headers, form params, delay) and,
// once sent by OkHttpUtil, its answer: the body, or the failure, as text; getRetDetail(Class)
// parses the body with Gson.
package com.okhttplib;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpInfo {
    /** Request type: a POST of the params as a form; any other type is a GET with them as query. */
    public static final int POST = 1;
    public static final int GET = 2;

    final String url;
    final int requestType;
    final Map<String, String> heads;
    final Map<String, String> params;
    final long delayMs;
    int retCode;
    String retDetail;

    private HttpInfo(Builder b) {
        url = b.url;
        requestType = b.requestType;
        heads = b.heads;
        params = b.params;
        delayMs = b.delayMs;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    /** HTTP status of the answer, or 0 when none came. */
    public int getRetCode() {
        return retCode;
    }

    public String getRetDetail() {
        return retDetail;
    }

    public <T> T getRetDetail(Class<T> type) {
        return new Gson().fromJson(retDetail, type);
    }

    public static class Builder {
        private String url;
        private int requestType = GET;
        private final Map<String, String> heads = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();
        private long delayMs;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder addHead(String name, String value) {
            heads.put(name, value);
            return this;
        }

        public Builder addParam(String name, String value) {
            params.put(name, value);
            return this;
        }

        public Builder setDelayExec(long delay, TimeUnit unit) {
            delayMs = unit.toMillis(delay);
            return this;
        }

        public HttpInfo build() {
            return new HttpInfo(this);
        }
    }
}
