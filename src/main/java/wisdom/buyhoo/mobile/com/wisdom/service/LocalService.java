package wisdom.buyhoo.mobile.com.wisdom.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

/**
 * Keep-alive service of the app process. It binds its partner, RemoteService (another process),
 * and starts it again when that process dies; RemoteService does the same for this one.
 */
public class LocalService extends Service {
    private boolean bound;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            startService(new Intent(LocalService.this, partner()));
            bound = bindService(new Intent(LocalService.this, partner()), connection, Context.BIND_IMPORTANT);
        }
    };

    /**
     * The service in the other process that this one keeps alive.
     */
    protected Class<? extends Service> partner() {
        return RemoteService.class;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!bound) {
            bound = bindService(new Intent(this, partner()), connection, Context.BIND_IMPORTANT);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }
}
