/*
 * Tells listeners about network changes. registerNetworkStateReceiver registers one receiver for
 * connectivity broadcasts. Each broadcast reads the active network and passes every listener a
 * connected flag and a NetInfo.
 */
package wisdom.buyhoo.mobile.com.wisdom.base.networkstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity changes (registered once, on the application context) and tells each
 * added listener whether the device is online and on which network.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * The application context last registered on. It lets repeated calls skip registering again.
     */
    private static Context registeredTo;
    /**
     * Static, so every receiver instance calls the same listeners.
     */
    private static final List<NetworkStateListener> listeners = new ArrayList<>();

    public static void registerNetworkStateReceiver(Context context) {
        Context app = context.getApplicationContext();
        // Comparing application contexts means calls from different activities still register only
        // once.
        if (registeredTo != app) {
            registeredTo = app;
            app.registerReceiver(new NetworkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void addNetworkStateListener(NetworkStateListener listener) {
        // Null listeners and listeners already in the list are ignored, so each one is called once
        // per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // When offline, or when no ConnectivityManager is found, listeners get TYPE_NONE with the
        // name "NONE".
        NetInfo netInfo = connected ? new NetInfo(info.getType(), info.getTypeName()) : new NetInfo(NetInfo.TYPE_NONE, "NONE");
        // The loop runs over a copy, so a listener that adds another listener during the call does
        // not break it.
        for (NetworkStateListener listener : new ArrayList<>(listeners)) {
            listener.onNetworkState(connected, netInfo);
        }
    }
}
