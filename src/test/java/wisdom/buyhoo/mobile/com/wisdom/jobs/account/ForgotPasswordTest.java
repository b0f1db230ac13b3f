/*
 * Covers the reset-password screen reached from the old login. One test runs a full SMS-code
 * reset, then uses the same login form to show that only the new password is accepted. The other
 * test walks the screen's input checks one by one. Before each test the stub server is stopped and
 * started again, so every test begins against a newly started server. Typing, submitting and toast
 * waiting reuse the static helpers of OldLoginTest.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.account.OldLoginTest.submit;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.account.OldLoginTest.type;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.account.OldLoginTest.waitForToast;

import android.content.Context;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.login.ForgotPasswordActivity;
import wisdom.buyhoo.mobile.com.wisdom.login.LoginActivity;
import wisdom.server.StubServer;

/** The forgotten password, reset by SMS code from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    @Before
    public void up() {
        StubServer.stop();
        Screen.server();
        // A stored count of 1 sends the launcher straight to routing by the stored login, skipping
        // the first-start prompt and guide, as SplashTest checks. fromLauncher depends on this.
        Screen.context().getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
    }

    /**
     * Types all four fields, including empty strings, so each call overwrites whatever the
     * previous call left in a field. It then presses confirm.
     */
    private static void fill(ForgotPasswordActivity f, String phone, String code, String pwd, String again) {
        type(f, R.id.etMobile, phone);
        type(f, R.id.etCode, code);
        type(f, R.id.etPwd, pwd);
        type(f, R.id.etPwdAgain, again);
        f.findViewById(R.id.tvConfirm).performClick();
        Screen.idle();
    }

    @Test
    public void resetBySmsCodeThenOnlyTheNewPasswordLogsIn() throws Exception {
        LoginActivity login = OldLoginTest.fromLauncher();
        login.findViewById(R.id.forget_password).performClick();
        ForgotPasswordActivity forgot = Screen.open(ForgotPasswordActivity.class, Screen.next(login));
        assertTrue(Screen.texts(forgot).contains("忘记密码"));

        type(forgot, R.id.etMobile, "13800000002");
        forgot.findViewById(R.id.tvCode).performClick();
        waitForToast("验证码已发送");
        // Once a code is sent, the code button shows a countdown made of digits and the seconds
        // character in place of its label.
        assertTrue(((TextView) forgot.findViewById(R.id.tvCode)).getText().toString().matches("\\d+秒"));

        // The issued code is read back from the stub server, so the reset uses exactly the code
        // sent to this number.
        String code = StubServer.smsCode("13800000002");
        fill(forgot, "13800000002", code, "newpass1", "newpass1");
        waitForToast("密码重置成功");
        assertTrue(forgot.isFinishing());

        // The same login screen now refuses the old password and accepts the new one.
        submit(login, "13800000002", "sales123", true);
        waitForToast("账号或密码错误");
        submit(login, "13800000002", "newpass1", true);
        assertEquals(MainActivity.class.getName(), Screen.next(login).getComponent().getClassName());
    }

    @Test
    public void eachCheckRefusesItsBadInput() {
        // The screen is opened directly with an empty phone extra and no number typed, so the code
        // request fails the phone check.
        ForgotPasswordActivity forgot = Screen.open(ForgotPasswordActivity.class, new android.content.Intent().putExtra("phone", ""));
        forgot.findViewById(R.id.tvCode).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        Screen.idle();
        // Each call fixes the previous bad field and breaks only the next one: an empty code, then
        // a three-character password, then two passwords that differ. Each toast therefore names a
        // single check.
        fill(forgot, "13800000002", "", "newpass1", "newpass1");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        fill(forgot, "13800000002", "123456", "abc", "abc");
        assertEquals("请输入6位以上的新密码", ShadowToast.getTextOfLatestToast());
        fill(forgot, "13800000002", "123456", "newpass1", "newpass2");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Every local check passes here, so the made-up code reaches the server, which refuses it,
        // and the screen stays open.
        fill(forgot, "13800000002", "123456", "newpass1", "newpass1");
        waitForToast("验证码错误");
        assertFalse(forgot.isFinishing());
    }
}
