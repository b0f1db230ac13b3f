package wisdom.buyhoo.mobile.com.wisdom.netutils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Observer of one HttpMethods call. An answer with status 1 (or without a status) goes to
 * onSuccess as the raw body; an answer with another status (1003/1004 = token invalid, ...) goes to
 * onFault as the raw body. A failed call goes to onFault as {"status":..,"msg":..}, so that every
 * fault text parses as the envelope the callers read.
 */
public class OnSuccessAndFaultSub extends DisposableObserver<ResponseBody> {
    private final OnSuccessAndFaultListener listener;

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(ResponseBody body) {
        String result;
        try {
            result = body.string();
        } catch (IOException e) {
            onError(e);
            return;
        }
        JsonElement status = null;
        try {
            JsonElement json = JsonParser.parseString(result);
            if (json.isJsonObject()) {
                status = json.getAsJsonObject().get("status");
            }
        } catch (RuntimeException ignored) {
        }
        if (status == null || !status.isJsonPrimitive() || "1".equals(status.getAsString())) {
            listener.onSuccess(result);
        } else {
            listener.onFault(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        JsonObject fault = new JsonObject();
        if (e instanceof HttpException) {
            fault.addProperty("status", ((HttpException) e).code());
            fault.addProperty("msg", "服务器错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof IOException) {
            fault.addProperty("status", 0);
            fault.addProperty("msg", "网络连接失败，请检查网络");
        } else {
            fault.addProperty("status", 0);
            fault.addProperty("msg", String.valueOf(e.getMessage()));
        }
        listener.onFault(fault.toString());
    }

    @Override
    public void onComplete() {
    }
}
