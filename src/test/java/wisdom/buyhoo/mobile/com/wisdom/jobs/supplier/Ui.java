package wisdom.buyhoo.mobile.com.wisdom.jobs.supplier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.Screen;

/** What the supplier tests do on a screen: type, tap, read a toast, follow to the next screen. */
final class Ui {
    private Ui() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Screen.idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast to read text (answers come from the server on other threads). */
    static void waitToast(String text) {
        Screen.waitFor(() -> text.equals(toast()));
    }

    /** Waits for the screen to start another one, and opens it as the program does. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Screen.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(i.getComponent().getClassName()))
            throw new AssertionError("opened " + i.getComponent().getClassName() + ", not " + type.getName());
        return Screen.open(type, i);
    }

    /** Prefs "shop" as the supplier login writes them, with a token the server stand-in gives the supplier. */
    static void supplierLoggedIn(String phone) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL.getSupplierLogin()).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"userName\":\"" + phone + "\",\"type\":1,\"password\":\"supplier123\"}").getBytes("UTF-8"));
        com.google.gson.JsonObject d = com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data");
        Map<String, String> shop = new HashMap<>();
        for (String k : new String[]{"token", "nickName", "mobile", "supplierUnique"}) shop.put(k, d.get(k).getAsString());
        Screen.loggedIn(shop);
    }
}
