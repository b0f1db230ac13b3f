/*
 * Walks the supplier account screens against the stub server. It covers entry through the
 * login-or-register and account-type screens, password and SMS-code login with their input checks,
 * three-step registration with a picture code and an address from the place search screen, and
 * resetting a forgotten password. Checks the screen makes on its own are read with toast() right
 * after the tap, while answers that need the server are awaited with waitToast(). No code is typed
 * from a constant: StubServer.smsCode and graphicCode read back the ones the server issued.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.next;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.tap;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.toast;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.type;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.waitToast;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.PoiActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginTypeActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.ForgetSupplierActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.LoginSupplierActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.RegisterSupplierActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.SupplierMainActivity;
import wisdom.server.StubServer;

/** Supplier login by password and by SMS code, registration in three steps, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SupplierAccountTest {
    @Before
    public void setUp() {
        StubServer.stop();
        Screen.server();
    }

    /** Login-or-register, account type (login or register), then the supplier's screen. */
    private static <T extends android.app.Activity> T supplierScreen(int button, Class<T> type) {
        // The button picks tvLogin or tvRegister on the first screen. next() is given the class
        // each tap should start and returns that screen, typed as that class.
        LoginOrRegisterActivity start = Screen.open(LoginOrRegisterActivity.class, null);
        tap(start, button);
        LoginTypeActivity kind = next(start, LoginTypeActivity.class);
        tap(kind, R.id.tvSupplier);
        return next(kind, type);
    }

    @Test
    public void loginByPasswordReachesTheSupplierHome() {
        LoginSupplierActivity login = supplierScreen(R.id.tvLogin, LoginSupplierActivity.class);
        type(login, R.id.etAccount, "13900000001");
        type(login, R.id.etPwd, "supplier123");
        tap(login, R.id.tvLogin);
        // With correct credentials but the terms box ivPrivacy unticked, the first tap is refused
        // with a toast.
        assertEquals("请您同意用户条款", toast());
        tap(login, R.id.ivPrivacy);
        tap(login, R.id.tvLogin);
        SupplierMainActivity home = next(login, SupplierMainActivity.class);
        // A successful login sets result code 7 on the login screen as it finishes.
        assertEquals(7, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        Screen.waitForText(home, "你好，示例供货商");
        Screen.waitForText(home, "718.00"); // unpaid: the bills awaiting receipt, payment or confirmation
        assertTrue(Screen.texts(home).contains("3")); // bound shops
    }

    @Test
    public void loginChecksAndCodeLogin() {
        LoginSupplierActivity login = Screen.open(LoginSupplierActivity.class, null);
        tap(login, R.id.ivPrivacy);
        tap(login, R.id.tvLogin);
        // The checks come in this order: empty fields, then the phone format (the seven-digit
        // 1390000 fails), and only then the server, whose wrong-password answer arrives later.
        assertEquals("账号或密码不能为空", toast());
        type(login, R.id.etAccount, "1390000");
        type(login, R.id.etPwd, "supplier123");
        tap(login, R.id.tvLogin);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.etAccount, "13900000001");
        type(login, R.id.etPwd, "wrong");
        tap(login, R.id.tvLogin);
        waitToast("账号或密码错误");

        // tvType switches to code login: linCode shows, linPwd is gone, and an empty code gets its
        // own toast.
        tap(login, R.id.tvType);
        assertEquals(View.VISIBLE, login.findViewById(R.id.linCode).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.linPwd).getVisibility());
        tap(login, R.id.tvLogin);
        assertEquals("手机号或验证码不能为空", toast());
        // Each tvCode tap checks the phone. An empty one is refused at once, an unregistered
        // number is refused by the server, and the seeded supplier number gets a code.
        type(login, R.id.etAccount, "");
        tap(login, R.id.tvCode);
        assertEquals("请输入注册手机号", toast());
        type(login, R.id.etAccount, "13900000009");
        tap(login, R.id.tvCode);
        waitToast("该手机号未注册");
        type(login, R.id.etAccount, "13900000001");
        tap(login, R.id.tvCode);
        waitToast("验证码已发送");
        // smsCode reads the code the stub server issued for this number, so the test types the one
        // that was really sent.
        type(login, R.id.etCode, StubServer.smsCode("13900000001"));
        tap(login, R.id.tvLogin);
        next(login, SupplierMainActivity.class);
        // After a code login, the supplier's nickname is stored in the shop preferences.
        assertEquals("示例供货商", Screen.context().getSharedPreferences("shop", 0).getString("nickName", ""));
    }

    @Test
    public void registerInThreeStepsThenLogIn() {
        RegisterSupplierActivity reg = supplierScreen(R.id.tvRegister, RegisterSupplierActivity.class);
        // Waits for the uuid field, which graphicCode later takes as its key, to be set before any
        // step that needs it.
        Screen.waitFor(() -> ReflectionHelpers.getField(reg, "uuid") != null);
        String phone = "13900000077";
        tap(reg, R.id.tvNext);
        // As on the login screen, step one does not go on until the terms box is ticked.
        assertEquals("请您同意用户条款", toast());
        tap(reg, R.id.ivPrivacy);
        type(reg, R.id.etAccount, phone);
        tap(reg, R.id.tvCode);
        // Asking for an SMS code needs the picture code first, and a wrong one, xxxx, is rejected
        // by the server.
        assertEquals("请输入图形码", toast());
        type(reg, R.id.etBarcode, "xxxx");
        tap(reg, R.id.tvCode);
        waitToast("图形验证码错误");
        String before = ReflectionHelpers.getField(reg, "uuid");
        tap(reg, R.id.ivBarcode); // a new picture: a code is good once
        // Waits for a new uuid before reading the picture code, or graphicCode would answer for
        // the old picture, whose code is already used.
        Screen.waitFor(() -> !before.equals(ReflectionHelpers.getField(reg, "uuid")));
        type(reg, R.id.etBarcode, StubServer.graphicCode(ReflectionHelpers.getField(reg, "uuid")));
        tap(reg, R.id.tvCode);
        waitToast("验证码已发送");
        tap(reg, R.id.tvNext);
        // tvNext without the SMS code is refused at once. With it, step two appears once lin1
        // becomes visible.
        assertEquals("请输入验证码", toast());
        type(reg, R.id.etCode, StubServer.smsCode(phone));
        tap(reg, R.id.tvNext);
        Screen.waitFor(() -> reg.findViewById(R.id.lin1).getVisibility() == View.VISIBLE);

        // Step two checks in order: passwords match, then supplier name, then contact phone. The
        // contact name is filled in along with the supplier name, so the phone is the next check
        // to fail.
        type(reg, R.id.etPwd, "pass123");
        type(reg, R.id.etPwd1, "pass124");
        tap(reg, R.id.tvNext);
        assertEquals("两次输入密码不一致", toast());
        type(reg, R.id.etPwd1, "pass123");
        tap(reg, R.id.tvNext);
        assertEquals("请输入供货商名称", toast());
        type(reg, R.id.etSupplier, "测试供货商");
        type(reg, R.id.etContactsName, "孙联系");
        tap(reg, R.id.tvNext);
        assertEquals("请输入联系人手机号", toast());
        type(reg, R.id.etContactsMobile, "13911112222");
        tap(reg, R.id.tvAddress);
        PoiActivity poi = next(reg, PoiActivity.class);
        type(poi, R.id.etKeyword, "泉城广场");
        tap(poi, R.id.tvSearch);
        // The keyword search should return exactly one place, and clicking position 0 sets the
        // place screen's result.
        Screen.waitFor(() -> ((android.widget.ListView) poi.findViewById(R.id.listView)).getCount() == 1);
        android.widget.ListView places = poi.findViewById(R.id.listView);
        places.performItemClick(null, 0, 0);
        // Robolectric does not pass one activity's result to another, so the place screen's result
        // code and intent are fed to the registration screen by hand; its address field then shows
        // the picked place.
        shadowOf(reg).receiveResult(new Intent(reg, PoiActivity.class), shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        assertEquals("泺源大街泉城广场", ((android.widget.TextView) reg.findViewById(R.id.tvAddress)).getText().toString());
        tap(reg, R.id.tvNext);
        // Step three shows a summary with the name and the account. tvNext now reads 立即登录 and
        // leads to the login screen with result code 7.
        Screen.waitForText(reg, "名称：测试供货商");
        assertTrue(Screen.texts(reg).contains("账号：" + phone));
        assertTrue(Screen.texts(reg).contains("立即登录"));

        tap(reg, R.id.tvNext); // 立即登录
        assertEquals(7, shadowOf(reg).getResultCode());
        LoginSupplierActivity login = next(reg, LoginSupplierActivity.class);
        type(login, R.id.etAccount, phone);
        type(login, R.id.etPwd, "pass123");
        tap(login, R.id.ivPrivacy);
        tap(login, R.id.tvLogin);
        SupplierMainActivity home = next(login, SupplierMainActivity.class);
        Screen.waitForText(home, "你好，测试供货商");
        Screen.waitFor(() -> home.findViewById(R.id.linBind).getVisibility() == View.VISIBLE); // no shop yet: bind one
    }

    @Test
    public void forgottenPasswordInTwoSteps() {
        LoginSupplierActivity login = Screen.open(LoginSupplierActivity.class, null);
        tap(login, R.id.tvPwd);
        ForgetSupplierActivity forget = next(login, ForgetSupplierActivity.class);
        tap(forget, R.id.tvConfirm);
        // The forgotten-password screen checks the phone and then the code, each refused with a
        // toast straight after the tap, with no wait for the server.
        assertEquals("请输入登录手机号", toast());
        type(forget, R.id.etAccount, "13900000002");
        tap(forget, R.id.tvConfirm);
        assertEquals("请输入验证码", toast());
        tap(forget, R.id.tvCode);
        waitToast("验证码已发送");
        // Types a code that is sure to differ from the issued one: 111111 if the issued code is
        // 000000, otherwise 000000, so the server's wrong-code answer is certain.
        type(forget, R.id.etCode, "000000".equals(StubServer.smsCode("13900000002")) ? "111111" : "000000");
        tap(forget, R.id.tvConfirm);
        waitToast("验证码错误");
        type(forget, R.id.etCode, StubServer.smsCode("13900000002"));
        tap(forget, R.id.tvConfirm);
        // Step two replaces the phone form: linPwd shows and linAccount is gone.
        Screen.waitFor(() -> forget.findViewById(R.id.linPwd).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, forget.findViewById(R.id.linAccount).getVisibility());
        type(forget, R.id.etPwd, "newpass1");
        tap(forget, R.id.tvConfirm);
        assertEquals("请再次输入密码", toast());
        type(forget, R.id.etPwd1, "newpass2");
        tap(forget, R.id.tvConfirm);
        assertEquals("两次输入密码不一致", toast());
        type(forget, R.id.etPwd1, "newpass1");
        tap(forget, R.id.tvConfirm);
        waitToast("密码重置成功");
        // The login screen opened at the start is reused below to try the old and new passwords.
        assertTrue(forget.isFinishing());

        type(login, R.id.etAccount, "13900000002");
        type(login, R.id.etPwd, "supplier123");
        tap(login, R.id.ivPrivacy);
        tap(login, R.id.tvLogin);
        // The server now refuses the old password and accepts the new one; a non-empty token in
        // the shop preferences marks the login.
        waitToast("账号或密码错误");
        type(login, R.id.etPwd, "newpass1");
        tap(login, R.id.tvLogin);
        next(login, SupplierMainActivity.class);
        assertFalse(Screen.context().getSharedPreferences("shop", 0).getString("token", "").isEmpty());
    }
}
