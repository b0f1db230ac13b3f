/*
 * Tests the Me tab of both home screens. For the driver it checks the profile and the order counts
 * and received amounts of four periods. It also checks changing the head image through the picture
 * chooser, and the admin's about, guide, debts, version and clear-cache entries. Helpers read
 * TextViews, tap period tabs, follow a tapped entry to the activity it starts, and feed a picture
 * back through the chooser's result callback. The upload is checked on the server by headImage,
 * which downloads the stored file and compares its bytes with the picture handed in.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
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

/** The Me tab: profile, order figures of four periods, clear cache, about, guide, version, debts. */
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
        // The profile and figures load later, and the driver has bills today, so a count still at
        // 0 means the figures have not arrived yet.
        Screen.waitFor(() -> text(main, R.id.tvName).equals("王司机") && !text(main, R.id.tvCount).equals("0"));
        return main;
    }

    /** Taps period tab i (今日 昨日 七日 月). */
    static void period(Activity a, int i) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.segmentTabLayout)).getChildAt(0)).getChildAt(i).performClick();
        // Idle lets the figures of the tapped period load before the caller reads them.
        Screen.idle();
    }

    static Activity follow(Activity from, int id) {
        // Idling first keeps earlier work from starting an activity that would be taken instead of
        // the one this tap starts.
        Screen.idle();
        from.findViewById(id).performClick();
        Screen.idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // The class named in the started intent is loaded and opened as an Activity. A class
            // that cannot be found fails the test as an AssertionError that carries the cause.
            return Screen.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the picture chooser of screen a (the head image tapped, the album chosen) and hands back a picture. */
    static byte[] pickAvatar(Activity a) throws Exception {
        // Camera and media permissions are granted before the tap so the chooser can open without
        // asking for them.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Screen.idle();
        a.findViewById(R.id.ivHead).performClick();
        Screen.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogAlbum).performClick();
        return handPicture(a, "avatar.jpg");
    }

    /** The picker screen a opened (it shows nothing under Robolectric) hands back a picture written to the cache. */
    public static byte[] handPicture(Activity a, String name) throws Exception {
        assertTrue(Screen.next(a).getComponent().getClassName().startsWith("com.luck.picture"));
        File photo = new File(Screen.context().getCacheDir(), name);
        // The JPEG start marker FF D8, three filler bytes, then the end marker FF D9. The same
        // bytes are returned so they can be compared with the server's copy.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        LocalMedia m = new LocalMedia();
        m.setPath(photo.getAbsolutePath());
        m.setMimeType("image/jpeg");
        // Calls the result listener that the app registered in the chooser's selector config, as
        // the chooser would after a pick, with a one-item mutable list.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(m)));
        return bytes;
    }

    /** What Glide was last asked to load into the view. */
    public static String shown(ImageView v) {
        try {
            // Glide keeps its request in the view's tag under glide_custom_view_target_tag. The
            // request's private field model holds what it was asked to load and is read by
            // reflection.
            Object request = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The staff member's head image on the server: its address under the app's host, and the file kept there. */
    static String headImage(String stafferId, byte[] expected) throws Exception {
        // Looks up the head_img path stored on the staff row and joins it to the app's host.
        String url = "http://yun.vendor.example/" + StubServer.start().store.one("staff", "staffer_id", stafferId).get("head_img").getAsString();
        // Downloads the file and requires its bytes to equal the picture handed to the chooser.
        assertArrayEquals(expected, new URL(url).openStream().readAllBytes());
        return url;
    }

    @Test
    public void meTabShowsProfileAndTheOrderFiguresOfEachPeriod() throws Exception {
        DriverMainActivity main = driverMe();
        assertTrue(Screen.texts(main).containsAll(List.of("示例商贸有限公司", "王司机", "司机", "今日", "昨日", "七日", "月")));
        // seeded bills of the driver: today 60 + 50, yesterday 96, 3 days ago 35 (amounts received)
        assertEquals("2", text(main, R.id.tvCount));
        // Today has two bills: 60 + 50 = 110.00.
        assertEquals("110.00", text(main, R.id.tvMoney));
        period(main, 1);
        assertEquals("1", text(main, R.id.tvCount));
        // Yesterday has the one bill of 96.
        assertEquals("96.00", text(main, R.id.tvMoney));
        period(main, 2);
        assertEquals("4", text(main, R.id.tvCount));
        // Seven days take in all four bills: 60 + 50 + 96 + 35 = 241.00.
        assertEquals("241.00", text(main, R.id.tvMoney));
        period(main, 3);
        int day = LocalDate.now().getDayOfMonth();
        // The month counts yesterday's bill only when today is past the 1st, and the bill from
        // three days ago only when today is past the 3rd. On the 2nd, for example, the count is 2
        // + 1 + 0 = 3.
        assertEquals(String.valueOf(2 + (day > 1 ? 1 : 0) + (day > 3 ? 1 : 0)), text(main, R.id.tvCount));
        period(main, 0);
        // Going back to the first tab shows today's figures again.
        assertEquals("2", text(main, R.id.tvCount));
    }

    @Test
    public void changeTheAvatarFromMe() throws Exception {
        MainActivity main = ProfileTest.meTab();
        byte[] picture = pickAvatar(main);
        // The toast means the upload has finished, so the server row can be checked.
        Screen.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = headImage("1", picture);
        // Me shown again reads the profile: the server's picture
        main.findViewById(R.id.butWork).performClick();
        Screen.idle();
        // Switching to Work and back to Me makes the tab read the profile again, which now carries
        // the uploaded picture's address.
        main.findViewById(R.id.butMe).performClick();
        Screen.waitFor(() -> url.equals(shown(main.findViewById(R.id.ivHead))));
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
        assertTrue(Screen.texts(about).contains("Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " 示例商城 All Rights Reserved"));
        Activity privacy = follow(about, R.id.tvPrivacy);
        assertTrue(Screen.texts(privacy).contains("隐私政策"));

        Activity guide = follow(main, R.id.tvGuide);
        assertTrue(guide instanceof WebActivity);
        assertTrue(Screen.texts(guide).contains("新手指引"));
        // The guide is a WebActivity whose page address comes in the content_url extra.
        assertEquals("http://yun.vendor.example/purchase-app/html/guide.html", guide.getIntent().getStringExtra("content_url"));

        Activity debts = follow(main, R.id.tvDebt);
        assertTrue(debts instanceof ArrearsActivity);
        // The debts load from the server, so the test waits for the amount before checking the
        // title.
        Screen.waitForText(debts, "258.00");
        assertTrue(Screen.texts(debts).contains("欠款查询"));

        // version: the server has a newer one, its dialog shows
        Dialog before = ShadowDialog.getLatestDialog();
        Screen.idle();
        main.findViewById(R.id.tvVersion).performClick();
        // Earlier steps may have left a dialog, so the latest one was kept in before. The check
        // waits for a different dialog, because the version check answers later.
        Screen.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.0.0", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) update.findViewById(R.id.tv_msg)).getText().toString().contains("优化配送流程"));
        // Dismissed so the clear-cache step below finds its own dialog as the latest one.
        update.dismiss();

        // clear cache: asks, then empties the cache
        File junk = new File(main.getCacheDir(), "junk.txt");
        // A file placed in the cache directory shows whether the clean removes files.
        java.nio.file.Files.writeString(junk.toPath(), "x");
        Screen.idle();
        main.findViewById(R.id.tvCache).performClick();
        // The confirm dialog is shown right on the tap, before anything is removed.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认清理缓存？", ((TextView) ask.findViewById(R.id.tv_tips_dialog_tips)).getText().toString());
        ask.findViewById(R.id.tv_tips_dialog_confirm).performClick();
        Screen.idle();
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertTrue(!junk.exists());
    }
}
