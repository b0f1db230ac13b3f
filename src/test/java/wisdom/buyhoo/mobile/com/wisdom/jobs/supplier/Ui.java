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

    /** Taps the confirm button of the open two-button dialog. */
    static void confirm() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(wisdom.buyhoo.mobile.com.wisdom.R.id.tv_tips_dialog_confirm).performClick();
        Screen.idle();
    }

    /** The text of a view. */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view of a list row, once the row is laid out. */
    static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position, int viewId) {
        Screen.waitFor(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        Screen.idle();
    }

    /** A pull up at the end of a list: the refresh layout hands it to its load-more listener. */
    static void pullUp(com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener l = org.robolectric.util.ReflectionHelpers.getField(layout, "mLoadMoreListener");
        l.onLoadMore(layout);
        Screen.idle();
    }

    /** In the open date dialog, turns the year wheel one year back (as a user scrolls) and confirms; answers the date chosen. */
    static String pickDateYearBack() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.ViewGroup wheels = d.findViewById(wisdom.buyhoo.mobile.com.wisdom.R.id.wheelLayout);
        android.widget.NumberPicker y = (android.widget.NumberPicker) wheels.getChildAt(0);
        int old = y.getValue();
        y.setValue(old - 1);
        shadowOf(y).getOnValueChangeListener().onValueChange(y, old, old - 1);
        android.widget.NumberPicker m = (android.widget.NumberPicker) wheels.getChildAt(1), day = (android.widget.NumberPicker) wheels.getChildAt(2);
        String date = String.format("%d-%02d-%02d", y.getValue(), m.getValue(), day.getValue());
        d.findViewById(wisdom.buyhoo.mobile.com.wisdom.R.id.tvDialogConfirm).performClick();
        Screen.idle();
        return date;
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
