/*
 * Opens MainActivity as the admin and checks its four bottom tabs, the services, screen-off
 * receiver and push alias it sets up, the double-back exit, and the update dialog across repeated
 * openings. openMain() supplies the staffer_id extra, and shown() finds the one unhidden fragment
 * in frameLayout. updateDialog() and waitForUpdateAnswer() let a test tell "no dialog yet" apart
 * from "no dialog at all". The update test edits the stub server's app_version row between
 * openings, so its steps only hold in the order written.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.service.LocalService;
import wisdom.buyhoo.mobile.com.wisdom.service.RemoteService;
import wisdom.buyhoo.mobile.com.wisdom.ui.MeFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.goods.GoodsFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.msg.MsgFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.WorkFragment;
import wisdom.server.StubServer;

/** The main screen: tabs, update check, push, services and receiver, back twice. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void up() throws Exception {
        StubServer.stop();
        Screen.server();
        Screen.login("13800000001", "admin123");
    }

    static MainActivity openMain() {
        // The push alias asserted later equals this staffer_id value.
        return Screen.open(MainActivity.class, new Intent().putExtra("staffer_id", "1"));
    }

    private static Class<?> shown(MainActivity main) {
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getId() == R.id.frameLayout && !f.isHidden()) visible.add(f.getClass());
        // Failing on zero or several visible fragments means each tab check also proves the
        // previous tab's fragment is no longer visible.
        assertEquals(1, visible.size());
        return visible.get(0);
    }

    /** The update dialog on screen, or null. */
    private static Dialog updateDialog() {
        // Only a dialog that is still showing and has a tv_title view counts, so other dialogs and
        // dismissed ones on the shadow list are ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tv_title) != null) return d;
        return null;
    }

    /**
     * Polls the private mUpdateVersionModel field by reflection until it is set. Asserting "no
     * dialog" before that point would pass even if a dialog came later. If the field is renamed,
     * the lookup turns into an AssertionError.
     */
    private static void waitForUpdateAnswer(MainActivity main) {
        Screen.waitFor(() -> {
            try {
                java.lang.reflect.Field f = MainActivity.class.getDeclaredField("mUpdateVersionModel");
                f.setAccessible(true);
                return f.get(main) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void tabsSwitchAndPushServicesAndReceiverStart() {
        MainActivity main = openMain();
        assertEquals(WorkFragment.class, shown(main));
        Screen.waitForText(main, "要货");

        main.findViewById(R.id.butGoods).performClick();
        Screen.idle();
        assertEquals(GoodsFragment.class, shown(main));
        main.findViewById(R.id.butMsg).performClick();
        Screen.idle();
        assertEquals(MsgFragment.class, shown(main));
        main.findViewById(R.id.butMe).performClick();
        Screen.idle();
        assertEquals(MeFragment.class, shown(main));
        Screen.waitForText(main, "张经理");
        main.findViewById(R.id.butWork).performClick();
        Screen.idle();
        assertEquals(WorkFragment.class, shown(main));

        // Each getNextStartedService call takes one entry off the application's queue, so the loop
        // drains it; the services are matched by name, not by order.
        List<String> services = new ArrayList<>();
        Intent s;
        while ((s = shadowOf(main.getApplication()).getNextStartedService()) != null) services.add(s.getComponent().getClassName());
        assertTrue(services.contains(LocalService.class.getName()));
        assertTrue(services.contains(RemoteService.class.getName()));
        // The screen-off receiver is recognised by its filter's ACTION_SCREEN_OFF action and by
        // the simple class name OnePxReceiver.
        assertTrue(shadowOf(main.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF) && w.getBroadcastReceiver().getClass().getSimpleName().equals("OnePxReceiver")));
        assertEquals("1", JPushInterface.getAlias());

        // back twice exits
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first press only shows the hint toast and leaves the activity running; the second,
        // sent straight after, finishes it.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateCheckOffersANewerVersionOncePerDayAndNoneForTheSame() {
        MainActivity main = openMain();
        // The first opening shows the seeded newer version 2.0.0 with its two-line notes; it is
        // cancelled, and the screen is finished before the next opening.
        Screen.waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("发现新版本 2.0.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1. 修复已知问题\n2. 优化配送流程", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
        Screen.idle();
        main.finish();

        // an optional update is offered at most once a day
        ShadowDialog.reset();
        MainActivity again = openMain();
        // The dialogs recorded earlier were cleared, so a null here means this opening offered
        // nothing after its answer arrived.
        waitForUpdateAnswer(again);
        assertNull(updateDialog());
        again.finish();

        // the server reports the installed version: nothing is offered
        JsonObject v = StubServer.start().store.table("app_version").get(0);
        v.addProperty("code", 1);
        v.addProperty("update_install", 1);
        ShadowDialog.reset();
        MainActivity same = openMain();
        waitForUpdateAnswer(same);
        assertNull(updateDialog());

        // a newer forced update is offered even within the day
        v.addProperty("code", 2);
        ShadowDialog.reset();
        MainActivity forced = openMain();
        // This opening waits for the dialog itself rather than for the answer, since a dialog is
        // expected.
        Screen.waitFor(() -> updateDialog() != null);
    }
}
