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

    /** Taps a view by id (idling after, so a debounced button takes taps again). */
    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        Screen.idle();
    }

    /** Picks the row with this text in the list of the latest popup window (the status popups). */
    public static void pickInPopup(String text) {
        android.widget.PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        android.widget.ListView lv = findList(p.getContentView());
        for (int i = 0; i < lv.getCount(); i++)
            if (text.equals(String.valueOf(lv.getItemAtPosition(i)))) {
                lv.performItemClick(null, i, i);
                Screen.idle();
                return;
            }
        throw new AssertionError("no " + text + " in the popup");
    }

    private static android.widget.ListView findList(View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /** Taps the item with this text in the latest dialog (bottom pickers, confirms). */
    public static void tapInDialog(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        TextView t = find(d.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", t);
        clickable(t).performClick();
        Screen.idle();
    }

    /** The texts of the latest dialog. */
    public static java.util.List<String> dialogTexts() {
        java.util.List<String> out = new java.util.ArrayList<>();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Waits until the latest toast reads this text. */
    public static void waitForToast(String text) {
        Screen.waitFor(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** Hands the result an activity set when it finished to the screen that started it. */
    public static void deliverResult(Activity from, Activity to) {
        org.robolectric.shadows.ShadowActivity s = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), s.getResultCode(), s.getResultIntent());
        Screen.idle();
    }

    private static View clickable(View v) {
        View at = v;
        while (at != null && !at.hasOnClickListeners()) at = at.getParent() instanceof View ? (View) at.getParent() : null;
        return at == null ? v : at;
    }
}
