/*
 * Tests the older login screens, one by password and one by SMS code, and also hosts the static
 * helpers the other account tests import. Each test opens the login the way the launcher routes to
 * it, fills it through submit, and checks the toast, the next started screen and what was stored
 * in the shop preferences. The stub server answers by phone number: 13800000001 logs in as ADMIN,
 * 13800000003 as a driver, 13800000004 and 13800000005 reach the audit screen with different
 * types, and 13800000002 logs in by code as SALESMAN.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.login.DriverGuideActivity;
import wisdom.buyhoo.mobile.com.wisdom.login.LoginActivity;
import wisdom.buyhoo.mobile.com.wisdom.login.LoginPhoneActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.DriverMainActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.WaitingAuditActivity;
import wisdom.server.StubServer;

/** The old logins (login/LoginActivity by password, login/LoginPhoneActivity by SMS code). */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {
    @Before
    public void up() {
        Screen.server();
        Screen.context().getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
    }

    /** The login screen as the launcher routes to it when no one is logged in. */
    static LoginActivity fromLauncher() throws Exception {
        // With count at 1 and no stored login, the screen the launcher starts is this login
        // screen, as SplashTest's routing test shows.
        return Screen.open(LoginActivity.class, Screen.next(Screen.launch()));
    }

    /**
     * Sets the text directly; an EditText's text watchers still see the change.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Serves both old screens because the password and SMS screens share the ids for phone,
     * secret, agree box and login button. agree is always set explicitly, so the box's state never
     * carries over from an earlier call.
     */
    static void submit(Activity a, String phone, String secret, boolean agree) {
        type(a, R.id.edit_phone_num, phone);
        type(a, R.id.edit_login_password, secret);
        ((CheckBox) a.findViewById(R.id.check_isagree)).setChecked(agree);
        a.findViewById(R.id.btn_login).performClick();
        Screen.idle();
    }

    static void waitForToast(String text) {
        // Polls until the latest toast matches. This is needed where the toast follows a server
        // reply rather than a local check, which is asserted at once.
        Screen.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void staffLogsInByPasswordToTheMainScreen() throws Exception {
        LoginActivity login = fromLauncher();
        submit(login, "13800000001", "admin123", true);
        Intent main = Screen.next(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The staffer id is passed to MainActivity as an extra as well as being stored.
        assertEquals("1", main.getStringExtra("staffer_id"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        SharedPreferences shop = Screen.context().getSharedPreferences("shop", Context.MODE_PRIVATE);
        assertEquals("ADMIN", shop.getString("role_code", ""));
        assertEquals("C1001", shop.getString("company_code", ""));
        assertEquals("login", shop.getString("riderCode", ""));
        // Only a non-empty token is checked, since its value comes from the server.
        assertFalse(shop.getString("token", "").isEmpty());
    }

    @Test
    public void driverGetsTheGuideOnceThenTheDriverHome() throws Exception {
        LoginActivity login = fromLauncher();
        submit(login, "13800000003", "driver123", true);
        // The first driver login routes through the guide, and skipping it opens the driver home.
        Intent guide = Screen.next(login);
        assertEquals(DriverGuideActivity.class.getName(), guide.getComponent().getClassName());
        DriverGuideActivity g = Screen.open(DriverGuideActivity.class, guide);
        assertTrue(Screen.texts(g).contains("配送：查看今日配送任务，按店铺开始、完成配送"));
        g.findViewById(R.id.tvSkip).performClick();
        assertEquals(DriverMainActivity.class.getName(), Screen.next(g).getComponent().getClassName());

        // A second login on a fresh screen goes straight to the driver home, so the guide is not
        // shown again.
        LoginActivity again = Screen.open(LoginActivity.class, null);
        submit(again, "13800000003", "driver123", true);
        assertEquals(DriverMainActivity.class.getName(), Screen.next(again).getComponent().getClassName());
    }

    @Test
    public void badInputIsRefusedWithItsMessage() throws Exception {
        LoginActivity login = fromLauncher();
        // An empty number and a seven-digit number give the same message. The agreement check
        // comes only after phone and password pass.
        submit(login, "", "admin123", true);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        submit(login, "1380000", "admin123", true);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        submit(login, "13800000001", "", true);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        submit(login, "13800000001", "admin123", false);
        assertEquals("请先阅读协议", ShadowToast.getTextOfLatestToast());
        // None of the local refusals started a screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        submit(login, "13800000001", "wrong99", true);
        waitForToast("账号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void companyUnderAuditOpensTheAuditScreen() throws Exception {
        LoginActivity login = fromLauncher();
        submit(login, "13800000004", "audit123", true);
        Intent audit = Screen.next(login);
        assertEquals(WaitingAuditActivity.class.getName(), audit.getComponent().getClassName());
        // The audit screen receives the phone and a type: "select" for 13800000004, and "update"
        // for 13800000005 below.
        assertEquals("13800000004", audit.getStringExtra("phone"));
        assertEquals("select", audit.getStringExtra("type"));

        submit(login, "13800000005", "audit123", true);
        audit = Screen.next(login);
        assertEquals("update", audit.getStringExtra("type"));
    }

    @Test
    public void smsCodeLogin() throws Exception {
        // Location permission is granted before the SMS screen is reached.
        shadowOf((android.app.Application) Screen.context()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity login = fromLauncher();
        login.findViewById(R.id.text_phone_login).performClick();
        LoginPhoneActivity phone = Screen.open(LoginPhoneActivity.class, Screen.next(login));

        type(phone, R.id.edit_phone_num, "1380000");
        phone.findViewById(R.id.text_code_name).performClick();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());

        type(phone, R.id.edit_phone_num, "13800000002");
        Screen.idle();
        phone.findViewById(R.id.text_code_name).performClick();
        waitForToast("验证码已发送");
        TextView codeLink = phone.findViewById(R.id.text_code_name);
        assertTrue(codeLink.getText().toString().matches("\\d+秒"));
        // While counting down, the code link is not clickable, so no second request can be sent.
        assertFalse(codeLink.isClickable());
        String code = StubServer.smsCode("13800000002");

        // Chooses a wrong code that cannot equal the issued one, whichever it is.
        submit(phone, "13800000002", code.equals("000000") ? "111111" : "000000", true);
        waitForToast("验证码错误");
        assertNull(shadowOf(phone).getNextStartedActivity());

        submit(phone, "13800000002", code, true);
        Intent main = Screen.next(phone);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The code login stores the SALESMAN role in the shop preferences.
        assertEquals("SALESMAN", Screen.context().getSharedPreferences("shop", Context.MODE_PRIVATE).getString("role_code", ""));
    }
}
