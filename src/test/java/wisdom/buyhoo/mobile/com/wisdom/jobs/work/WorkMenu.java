package wisdom.buyhoo.mobile.com.wisdom.jobs.work;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.login.SplashActivity;

/** The way into a work module as a user goes: logged in, the launcher routes home, a tap on the menu entry. */
public final class WorkMenu {
    private WorkMenu() {
    }

    /** Logs in, opens the launcher (privacy agreed before), follows it home and waits for the menu. */
    public static Activity home(String phone, String password) throws Exception {
        Screen.server();
        Screen.login(phone, password);
        Screen.context().getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screen.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Screen.open(classOf(next), next);
        return home;
    }

    /** Taps the menu entry with this title (once the server's menu shows) and opens the screen it starts. */
    public static Activity open(Activity home, String title) {
        Screen.waitForText(home, title);
        View entry = clickable(find(home.getWindow().getDecorView(), title));
        entry.performClick();
        Screen.idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("menu entry " + title + " opened nothing", next);
        return Screen.open(classOf(next), next);
    }

    /** Follows the next screen an activity started (null if none). */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : Screen.open(classOf(next), next);
    }

    @SuppressWarnings("unchecked")
    static Class<Activity> classOf(Intent i) {
        try {
            return (Class<Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible text view showing exactly this text, or null. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the view showing this text (or its nearest ancestor that reacts to taps). */
    public static void tap(Activity a, String text) {
        TextView t = find(a.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on screen", t);
        clickable(t).performClick();
        Screen.idle();
    }

    private static View clickable(View v) {
        View at = v;
        while (at != null && !at.hasOnClickListeners()) at = at.getParent() instanceof View ? (View) at.getParent() : null;
        return at == null ? v : at;
    }
}
