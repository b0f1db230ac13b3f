package wisdom.buyhoo.mobile.com.wisdom.service;

import android.app.Service;

/**
 * Keep-alive service in its own process (":remote" in the manifest). It binds LocalService and
 * starts it again when the app process dies; LocalService does the same for this one.
 */
public class RemoteService extends LocalService {
    @Override
    protected Class<? extends Service> partner() {
        return LocalService.class;
    }
}
