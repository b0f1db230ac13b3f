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

    /** Waits until the screen shows the part and not the other. */
    public static void waitShows(Activity a, String part, String not) {
        waitShows(a, part);
        Screen.waitFor(() -> shows(a).contains(part) && !shows(a).contains(not));
    }

    /**
     * Opens the list's filter screen (CarSaleChooseActivity) by the button, types the order no., picks the staffer and
     * the days when given (null: as they are), confirms and hands the result back to the list.
     */
    public static void carSaleFilter(Activity list, int button, String no, String staffer, java.time.LocalDate from, java.time.LocalDate to) {
        wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu.click(list, button);
        Activity f = wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu.follow(list);
        ((TextView) f.findViewById(R.id.etNo)).setText(no);
        if (staffer != null) {
            Screen.waitFor(() -> {
                wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu.click(f, R.id.tvTrader);
                return wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu.dialogTexts().contains(staffer);
            });
            wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu.tapInDialog(staffer);
        }
        if (from != null) {
            wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu.click(f, R.id.tvStartTime);
            pickRange(from, to);
        }
        wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu.click(f, R.id.tvConfirm);
        wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu.deliverResult(f, list);
    }

    /** In the open start/end date dialog, turns the wheels to the first day, then (end tab) to the last, and confirms. */
    public static void pickRange(java.time.LocalDate from, java.time.LocalDate to) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        turn(d, from);
        d.findViewById(R.id.linDialogDateEnd).performClick();
        Screen.idle();
        turn(d, to);
        d.findViewById(R.id.tvDialogConfirm).performClick();
        Screen.idle();
    }

    private static void turn(android.app.Dialog d, java.time.LocalDate day) {
        ViewGroup wheels = d.findViewById(R.id.wheelLayout);
        int[] to = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            android.widget.NumberPicker p = (android.widget.NumberPicker) wheels.getChildAt(i);
            int old = p.getValue();
            p.setValue(to[i]);
            shadowOf(p).getOnValueChangeListener().onValueChange(p, old, to[i]);
        }
    }
}
