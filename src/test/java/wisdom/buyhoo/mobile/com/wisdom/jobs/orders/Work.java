package wisdom.buyhoo.mobile.com.wisdom.jobs.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.login.SplashActivity;

/** The user's way into a work module: logged in, the launcher routes to the home screen, a tap on the menu entry. */
public final class Work {
    private Work() {
    }

    /** Logs in, opens the launcher and the home it starts, taps the menu entry titled so; returns the screen it opens. */
    public static <T extends Activity> T module(String phone, String password, String title, Class<T> screen) throws Exception {
        return Screen.open(screen, tap(home(phone, password), title));
    }

    /** Logs in and opens the launcher; returns the home screen it starts. */
    public static Activity home(String phone, String password) throws Exception {
        Screen.server();
        Screen.login(phone, password);
        Screen.context().getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
        Activity splash = Screen.open(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        Screen.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return Screen.open(Activity.class.getClassLoader().loadClass(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
    }

    /** Taps the home's menu entry titled so; returns the intent it starts. */
    public static Intent tap(Activity home, String title) {
        View[] found = new View[1];
        Screen.waitFor(() -> (found[0] = shown(home, title)) != null);
        View entry = found[0];
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        entry.performClick();
        Screen.idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        if (started == null) throw new AssertionError("menu entry " + title + " opened nothing");
        return started;
    }

    /** The menu entry's title, the menu scrolled group by group until it shows. */
    private static View shown(Activity home, String title) {
        RecyclerView menu = home.findViewById(R.id.rvWork);
        int n = menu == null || menu.getAdapter() == null ? 0 : menu.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            menu.scrollToPosition(i);
            Screen.idle();
            menu.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(menu.getHeight(), View.MeasureSpec.EXACTLY));
            menu.layout(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom());
            View v = find(menu, title);
            if (v != null) return v;
        }
        return null;
    }

    /** Waits until some text on the screen contains the part; on a timeout the failure lists what the screen shows. */
    public static void waitShows(Activity a, String part) {
        try {
            Screen.waitFor(() -> String.join("|", Screen.texts(a)).contains(part));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + part + "\" on " + a.getClass().getSimpleName() + ": " + Screen.texts(a));
        }
    }

    /** The screen's texts joined by "|". */
    public static String shows(Activity a) {
        return String.join("|", Screen.texts(a));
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
