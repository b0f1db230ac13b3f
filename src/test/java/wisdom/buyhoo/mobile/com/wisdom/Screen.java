package wisdom.buyhoo.mobile.com.wisdom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import wisdom.server.StubServer;

/** Test harness: the server stand-in up, a screen opened as its caller opens it, its texts and a picture of it. */
public final class Screen {
    private Screen() {
    }

    public static StubServer server() {
        enableClicks();
        forgetSubscribers();
        return StubServer.start();
    }

    /** Screens of earlier tests stay registered on the app's EventBus (nothing destroys them): a new bus per test. */
    private static void forgetSubscribers() {
        try {
            java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Writes prefs "shop" as a login does (the login screens' own keys). */
    public static void loggedIn(Map<String, String> shop) {
        SharedPreferences.Editor e = context().getSharedPreferences("shop", Context.MODE_PRIVATE).edit();
        shop.forEach(e::putString);
        e.commit();
    }

    /**
     * Logs in on the server stand-in and writes prefs "shop" with the keys the login screens write, for tests that
     * open a screen the way the program opens it after a login. Returns the login's data.
     */
    public static JsonObject login(String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://yun.vendor.example/purchase-app/system/login.do").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("staffer_login=" + phone + "&staffer_password=" + password).getBytes(StandardCharsets.UTF_8));
        JsonObject data = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        Map<String, String> shop = new HashMap<>();
        for (String key : new String[]{"role_id", "staffer_name", "company_code", "staffer_id", "car_id", "token", "role_code"}) {
            shop.put(key, data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : "");
        }
        shop.put("riderCode", "login");
        loggedIn(shop);
        return data;
    }

    /** Opens the manifest's MAIN/LAUNCHER activity as the launcher does. */
    public static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        String name = context().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return open(Class.forName(name).asSubclass(Activity.class), main);
    }

    /** The next activity the screen started, waiting for it (HTTP answers arrive on other threads). */
    public static Intent next(Activity activity) {
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return got[0];
    }

    /** Stops the server stand-in, as a lost network; the returned action starts it again with the sessions of who was logged in. */
    public static Runnable offline() {
        List<JsonObject> sessions = new ArrayList<>(StubServer.start().store.table("session"));
        StubServer.stop();
        return () -> sessions.forEach(s -> server().store.insert("session", s));
    }

    /** Pulls a pull-to-refresh view up from its end and lets go. */
    public static void pullUp(View view) {
        view.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 1000, 0));
        view.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 0, 0, 0));
        view.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    /**
     * ButterKnife's click listener ignores taps until a re-enable it posts has run; a test that ends right after a
     * tap leaves that post unrun, and the next test's taps would all be ignored. Idling the looper runs it.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
            // PictureSelector drops a tap within 600 ms of its last one, by a clock each test starts anew
            java.lang.reflect.Field picker = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            picker.setAccessible(true);
            picker.setLong(null, android.os.SystemClock.elapsedRealtime() - 1000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent == null ? new Intent(context(), type) : intent.setClass(context(), type));
        T activity = c.setup().get();
        idle();
        return activity;
    }

    /** Runs what the main looper holds. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        enableClicks();
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on other threads), or fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting on the screen");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the screen shows the text. */
    public static void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity).contains(text));
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Saves a picture of the screen (needs @GraphicsMode(NATIVE) on the test). */
    public static File png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
