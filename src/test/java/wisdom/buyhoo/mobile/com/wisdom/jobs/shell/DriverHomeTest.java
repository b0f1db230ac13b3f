/*
 * Drives a driver's login through the launcher into DriverMainActivity, then checks that role's
 * work menu, one menu tap and the three bottom tabs. up() prepares the stub server, the driver
 * session and the "count" preference before each test. shown() names the one fragment in
 * fragment_container that is not hidden, and fails if there are none or several.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.MeFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.DriverMainActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.DeliveryActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.fragment.DriverHomeFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.msg.MsgFragment;

/** The driver home, reached from the launcher with a driver's login: the role's menu, messages and me tabs. */
@RunWith(RobolectricTestRunner.class)
public class DriverHomeTest {
    @Before
    public void up() throws Exception {
        Screen.server();
        Screen.login("13800000003", "driver123");
        // The same "count" preference is set before the launcher opens in the shared order helper
        // Work.home.
        Screen.context().getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
    }

    private static Class<?> shown(DriverMainActivity home) {
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f.getId() == R.id.fragment_container && !f.isHidden()) visible.add(f.getClass());
        assertEquals(1, visible.size());
        return visible.get(0);
    }

    @Test
    public void driverMenuMessagesAndMe() throws Exception {
        // Screen.launch() opens the launcher, and Screen.next takes the intent it started; the
        // driver home is opened with that intent.
        DriverMainActivity home = Screen.open(DriverMainActivity.class, Screen.next(Screen.launch()));
        assertEquals(DriverHomeFragment.class, shown(home));
        Screen.waitForText(home, "周转筐");
        // Seeing one title does not mean every menu row is bound, so a layout pass runs before all
        // the texts are read.
        WorkMenuTest.layout(home);
        List<String> texts = Screen.texts(home);
        assertTrue(texts.containsAll(List.of("要货", "配送", "配送客户", "物流单", "完单", "自送订单")));
        // Car-sale billing and restocking, which the admin menu has, must be absent for a driver.
        assertFalse(texts.contains("车销开单"));
        assertFalse(texts.contains("补货"));

        WorkMenuTest.tap(home, "配送");
        assertEquals(DeliveryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // lin1, lin2 and lin0 switch to messages, me and back to home. Each click is followed by
        // idle() so the fragment change has run before shown() checks it.
        home.findViewById(R.id.lin1).performClick();
        Screen.idle();
        assertEquals(MsgFragment.class, shown(home));
        home.findViewById(R.id.lin2).performClick();
        Screen.idle();
        assertEquals(MeFragment.class, shown(home));
        Screen.waitForText(home, "王司机");
        home.findViewById(R.id.lin0).performClick();
        Screen.idle();
        assertEquals(DriverHomeFragment.class, shown(home));
    }
}
