package wisdom.buyhoo.mobile.com.wisdom.jobs.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.login.SplashActivity;

/** The user's way into a work module: logged in, the launcher routes to the home screen, a tap on the menu entry. */
public final class Work {
    private Work() {
    }

    /** Logs in, opens the launcher and the home it starts, taps the menu entry titled so; returns the screen it opens. */
    public static <T extends Activity> T module(String phone, String password, String title, Class<T> screen) throws Exception {
        Screen.server();
        Screen.login(phone, password);
        Screen.context().getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
        Activity splash = Screen.open(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        Screen.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity home = Screen.open(Activity.class.getClassLoader().loadClass(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        Screen.waitForText(home, title);
        View entry = find(home.getWindow().getDecorView(), title);
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        entry.performClick();
        Screen.idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        if (started == null) throw new AssertionError("menu entry " + title + " opened nothing");
        return Screen.open(screen, started);
    }

    /** The visible view showing exactly this text. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }
}
