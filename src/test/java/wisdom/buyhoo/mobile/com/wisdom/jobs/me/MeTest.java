package wisdom.buyhoo.mobile.com.wisdom.jobs.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.WebActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.DriverMainActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.me.activity.AboutUsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.ArrearsActivity;
import wisdom.server.StubServer;

/** J19 the Me tab: profile, order figures of four periods, clear cache, about, guide, version, debts. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    @Before
    public void setUp() throws Exception {
        StubServer.stop();
        Screen.server();
        Screen.enableClicks();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The driver (the one with car-sale bills) logged in: his home, the Me tab tapped. */
    static DriverMainActivity driverMe() throws Exception {
        Screen.login("13800000003", "driver123");
        DriverMainActivity main = Robolectric.buildActivity(DriverMainActivity.class, new Intent(Screen.context(), DriverMainActivity.class)).setup().get();
        main.findViewById(R.id.lin2).performClick();
        Screen.waitFor(() -> text(main, R.id.tvName).equals("王司机") && !text(main, R.id.tvCount).equals("0"));
        return main;
    }

    /** Taps period tab i (今日 昨日 七日 月). */
    static void period(Activity a, int i) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.segmentTabLayout)).getChildAt(0)).getChildAt(i).performClick();
        Screen.idle();
    }

    static Activity follow(Activity from, int id) {
        Screen.idle();
        from.findViewById(id).performClick();
        Screen.idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Screen.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void meTabShowsProfileAndTheOrderFiguresOfEachPeriod() throws Exception {
        DriverMainActivity main = driverMe();
        assertTrue(Screen.texts(main).containsAll(List.of("示例商贸有限公司", "王司机", "司机", "今日", "昨日", "七日", "月")));
        // seeded bills of the driver: today 60 + 50, yesterday 96, 3 days ago 35 (amounts received)
        assertEquals("2", text(main, R.id.tvCount));
        assertEquals("110.00", text(main, R.id.tvMoney));
        period(main, 1);
        assertEquals("1", text(main, R.id.tvCount));
        assertEquals("96.00", text(main, R.id.tvMoney));
        period(main, 2);
        assertEquals("4", text(main, R.id.tvCount));
        assertEquals("241.00", text(main, R.id.tvMoney));
        period(main, 3);
        int day = LocalDate.now().getDayOfMonth();
        assertEquals(String.valueOf(2 + (day > 1 ? 1 : 0) + (day > 3 ? 1 : 0)), text(main, R.id.tvCount));
        period(main, 0);
        assertEquals("2", text(main, R.id.tvCount));
    }

    @Test
    public void aboutGuideDebtsVersionAndClearCache() throws Exception {
        Screen.login("13800000001", "admin123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Screen.context(), MainActivity.class)).setup().get();
        main.findViewById(R.id.butMe).performClick();
        Screen.waitFor(() -> text(main, R.id.tvName).equals("张经理"));
        // the staff member with no car-sale bills: zero
        Screen.waitFor(() -> text(main, R.id.tvMoney).equals("0.00"));
        assertEquals("0", text(main, R.id.tvCount));

        Activity about = follow(main, R.id.tvAbout);
        assertTrue(Screen.texts(about).containsAll(List.of("关于我们", "V1.0", "隐私政策")));
        assertTrue(Screen.texts(about).contains("Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " 金圈云商 All Rights Reserved"));
        Activity privacy = follow(about, R.id.tvPrivacy);
        assertTrue(Screen.texts(privacy).contains("隐私政策"));

        Activity guide = follow(main, R.id.tvGuide);
        assertTrue(guide instanceof WebActivity);
        assertTrue(Screen.texts(guide).contains("新手指引"));
        assertEquals("http://yun.vendor.example/purchase-app/html/guide.html", guide.getIntent().getStringExtra("content_url"));

        Activity debts = follow(main, R.id.tvDebt);
        assertTrue(debts instanceof ArrearsActivity);
        Screen.waitForText(debts, "258.00");
        assertTrue(Screen.texts(debts).contains("欠款查询"));

        // version: the server has a newer one, its dialog shows
        Dialog before = ShadowDialog.getLatestDialog();
        Screen.idle();
        main.findViewById(R.id.tvVersion).performClick();
        Screen.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.0.0", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) update.findViewById(R.id.tv_msg)).getText().toString().contains("优化配送流程"));
        update.dismiss();

        // clear cache: asks, then empties the cache
        File junk = new File(main.getCacheDir(), "junk.txt");
        java.nio.file.Files.writeString(junk.toPath(), "x");
        Screen.idle();
        main.findViewById(R.id.tvCache).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认清理缓存？", ((TextView) ask.findViewById(R.id.tv_tips_dialog_tips)).getText().toString());
        ask.findViewById(R.id.tv_tips_dialog_confirm).performClick();
        Screen.idle();
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertTrue(!junk.exists());
    }
}
