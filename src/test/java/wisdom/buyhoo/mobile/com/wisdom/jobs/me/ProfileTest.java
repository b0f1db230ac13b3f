/*
 * Robolectric tests that drive profile editing from the Me tab against the server that
 * Screen.server brings up: renaming, changing the avatar, and rebinding the phone number. Each
 * test logs in and opens the Me tab with meTab, then opens the edit screen with editProfile.
 * Robolectric only records activities started for a result, so each test builds the next screen
 * from the recorded intent with Screen.open. It passes the edit screen's result back to
 * MainActivity by hand with receiveResult. The phone test ends by posting the login form over HTTP
 * to check which number the server now accepts.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.me.activity.InfoUserActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.me.activity.UpdateNewPsdActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.me.activity.UpdatePhoneNumActivity;
import wisdom.server.StubServer;

/** Edit my name, change my phone. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void setUp() throws Exception {
        // Stopping before Screen.server() gives every test a restarted server, which matters
        // because the phone test changes which number can log in.
        StubServer.stop();
        Screen.server();
        Screen.enableClicks();
    }

    /** A tap a frame after the last one (the screens ignore double taps). */
    static void tap(Activity a, int id) {
        // The first idle lets pending work pass so this click does not land inside the screens'
        // double-tap window. The second idle runs what the click posted, so callers can check
        // toasts or started intents straight after.
        Screen.idle();
        a.findViewById(id).performClick();
        Screen.idle();
    }

    /**
     * Only sets the field's text, with no click or idle, so a later tap is what makes the screen
     * read it.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Logs in, then builds MainActivity with setup() (create, start, resume) and switches to the
     * Me tab. It returns only once the logged-in user's name has loaded into tvName.
     */
    static MainActivity meTab() throws Exception {
        Screen.login("13800000001", "admin123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Screen.context(), MainActivity.class)).setup().get();
        main.findViewById(R.id.butMe).performClick();
        Screen.waitFor(() -> MeTest.text(main, R.id.tvName).equals("张经理"));
        return main;
    }

    /**
     * Opens the edit screen from the Me tab and returns it once its name field is filled in.
     * peekNextStartedActivityForResult reads the recorded start without removing it, so a caller
     * can later take the same entry with getNextStartedActivityForResult for receiveResult.
     */
    static InfoUserActivity editProfile(MainActivity main) {
        tap(main, R.id.tvEdit);
        ShadowActivity.IntentForResult next = shadowOf(main).peekNextStartedActivityForResult();
        InfoUserActivity info = Screen.open(InfoUserActivity.class, next.intent);
        // Waiting until the name field holds the current name means text typed later is not
        // written over by the screen filling the field.
        Screen.waitFor(() -> ((EditText) info.findViewById(R.id.etName)).getText().toString().equals("张经理"));
        return info;
    }

    @Test
    public void editMyNameAndMeShowsIt() throws Exception {
        MainActivity main = meTab();
        InfoUserActivity info = editProfile(main);
        // The phone number is shown masked, keeping its first three and last four digits.
        assertTrue(Screen.texts(info).containsAll(List.of("个人资料", "138****0001")));
        // an empty name is refused
        type(info, R.id.etName, "");
        tap(info, R.id.tvRight);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(!info.isFinishing());

        type(info, R.id.etName, "张总");
        tap(info, R.id.tvRight);
        Screen.waitFor(info::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edit screen finishes with result code 6. Handing that code and its result intent to
        // main below is what must make the Me tab show the new name.
        assertEquals(6, shadowOf(info).getResultCode());
        // This takes, and removes, the start entry that editProfile only peeked at.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(started, 6, shadowOf(info).getResultIntent());
        Screen.waitFor(() -> MeTest.text(main, R.id.tvName).equals("张总"));
    }

    @Test
    public void editMyAvatarAndMeShowsIt() throws Exception {
        MainActivity main = meTab();
        InfoUserActivity info = editProfile(main);
        // The recorded start is taken now and used for receiveResult once the edit screen has
        // finished.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        byte[] picture = MeTest.pickAvatar(info);
        tap(info, R.id.tvRight);
        Screen.waitFor(info::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // MeTest.headImage gives the URL the server holds after the upload; the Me tab's head view
        // must come to show this same URL.
        String url = MeTest.headImage("1", picture);
        shadowOf(main).receiveResult(asked, 6, shadowOf(info).getResultIntent());
        Screen.waitFor(() -> url.equals(MeTest.shown(main.findViewById(R.id.ivHead))));

        // the next edit shows it, and a submit with no new picture keeps it
        InfoUserActivity again = editProfile(main);
        // The reopened edit screen shows the saved avatar.
        assertEquals(url, MeTest.shown(again.findViewById(R.id.ivHead)));
        type(again, R.id.etName, "张总");
        tap(again, R.id.tvRight);
        Screen.waitFor(again::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After a save that changes only the name, the same lookup still returns the same URL, so
        // the picture was not replaced.
        assertEquals(url, MeTest.headImage("1", picture));
    }

    /**
     * Posts the login form straight to the server's login path and returns the raw response body.
     * The values are joined without URL encoding, so they must not contain '&' or '='.
     * HttpURLConnection.getInputStream throws on an HTTP error status, so a rejected login must
     * come back as a normal body for the checks below to work.
     */
    static String login(String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://yun.vendor.example/purchase-app/system/login.do").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("staffer_login=" + phone + "&staffer_password=" + password).getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void changeMyPhoneByTheCodesOfTheOldAndTheNewNumber() throws Exception {
        MainActivity main = meTab();
        InfoUserActivity info = editProfile(main);
        tap(info, R.id.tvMobile);
        // Tapping the phone row starts the old-number screen for a result, carrying the current
        // phone in the staffer_phone extra.
        Intent toOld = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("13800000001", toOld.getStringExtra("staffer_phone"));
        UpdatePhoneNumActivity old = Screen.open(UpdatePhoneNumActivity.class, toOld);
        assertTrue(Screen.texts(old).containsAll(List.of("换绑手机号", "13800000001")));
        tap(old, R.id.tvConfirm);
        // Confirming before any code is typed only raises a toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(old, R.id.tvCode);
        Screen.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The typed code is sure to differ from the one the server sent: if the sent code is
        // "000000" it types "111111", otherwise it types "000000".
        type(old, R.id.etCode, "000000".equals(StubServer.smsCode("13800000001")) ? "111111" : "000000");
        tap(old, R.id.tvConfirm);
        Screen.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // StubServer.smsCode reads the code the server recorded for that number.
        type(old, R.id.etCode, StubServer.smsCode("13800000001"));
        tap(old, R.id.tvConfirm);
        Screen.waitFor(old::isFinishing);
        // Once the old number is verified, the screen finishes and starts the new-number screen
        // with a plain start, not for a result.
        Intent toNew = shadowOf(old).getNextStartedActivity();

        UpdateNewPsdActivity fresh = Screen.open(UpdateNewPsdActivity.class, toNew);
        tap(fresh, R.id.tvCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A seven-digit number is rejected as malformed before any code is requested.
        type(fresh, R.id.etMobile, "1380000");
        tap(fresh, R.id.tvCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(fresh, R.id.etMobile, "13800000009");
        tap(fresh, R.id.tvConfirm);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(fresh, R.id.tvCode);
        Screen.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(fresh, R.id.etCode, StubServer.smsCode("13800000009"));
        tap(fresh, R.id.tvConfirm);
        Screen.waitFor(fresh::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // the next login: the new number works, the old one no longer
        assertTrue(login("13800000009", "admin123"), login("13800000009", "admin123").contains("\"staffer_name\":\"张经理\""));
        assertTrue(login("13800000009", "admin123").startsWith("{\"status\":1,"));
        // The old number must no longer get a status of 1.
        assertTrue(!login("13800000001", "admin123").startsWith("{\"status\":1,"));
    }
}
