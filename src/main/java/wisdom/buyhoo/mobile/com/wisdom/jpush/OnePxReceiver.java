package wisdom.buyhoo.mobile.com.wisdom.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import wisdom.buyhoo.mobile.com.wisdom.service.LocalService;
import wisdom.buyhoo.mobile.com.wisdom.service.RemoteService;

/**
 * Screen on/off receiver (registered at runtime by MainActivity): each switch of the screen
 * starts the keep-alive services again, so push messages keep arriving while the phone sleeps.
 */
public class OnePxReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
            context.startService(new Intent(context, LocalService.class));
            context.startService(new Intent(context, RemoteService.class));
        }
    }
}
