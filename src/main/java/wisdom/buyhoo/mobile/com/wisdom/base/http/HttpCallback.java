package wisdom.buyhoo.mobile.com.wisdom.base.http;

import java.io.IOException;

/**
 * Receives a request's result as an HttpEntity, on either the success or the failure path.
 */
public interface HttpCallback {

    void onSuccess(HttpEntity e) throws IOException;

    void onFailure(HttpEntity e) throws IOException;
}
