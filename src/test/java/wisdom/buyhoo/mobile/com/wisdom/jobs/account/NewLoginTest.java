/*
 * Drives the newer login flow: entry screen, identity screen, then the login screen in password or
 * SMS-code mode. It also covers the register and supplier branches, the hidden server switch,
 * logout, and a token the server no longer knows. Screens are built one at a time, and each is
 * opened with the intent its caller started. Results are handed back by hand, so the finishing
 * chain can be checked. ZURL's static addresses are changed by one test and restored after every
 * test.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.account.OldLoginTest.type;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.account.OldLoginTest.waitForToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.RegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSalesRecordActivity;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.TestActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginTypeActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.WaitingAuditActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.LoginSupplierActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.RegisterSupplierActivity;
import wisdom.server.StubServer;

/** New login flow, server switch, logout and expired token. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginTest {
    @Before
    public void up() {
        Screen.server();
    }

    @After
    public void down() {
        // BASE_URL and Supplier are static and serverSwitchSetsTheBaseUrlTheAppCalls changes them.
        // Restoring them after each test keeps later tests on the default address, whatever the
        // test order.
        ZURL.BASE_URL = ZURL.CONSTANT_ONLINE_URL_YUN;
        ZURL.Supplier = ZURL.SUPPLIER_RELEASE;
    }

    /**
     * Every click is followed by Screen.idle, so work the click queued has run before the next
     * assert reads toasts or started screens.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screen.idle();
    }

    /** Forgets the screens started before this one, so that the next one read is this screen's. */
    private static void drain(Activity a) {
        // Each call removes one queued intent, so the empty body loops until the queue returns
        // null.
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    /**
     * Returns the class name of the next started screen, or null when nothing was started. A
     * refused login can then be asserted to have opened nothing.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** LoginOrRegister → account type (type) → the staff screen, each opened as its caller opens it. */
    private static Activity[] chain(int choice, int person) {
        // choice picks login or register on the entry screen, and person picks the identity on the
        // type screen. The type screen is opened with the very intent the entry screen started for
        // a result, so it gets the same extras. Both screens are returned so callers can read what
        // the type screen started and feed results back.
        LoginOrRegisterActivity entry = Screen.open(LoginOrRegisterActivity.class, null);
        click(entry, choice);
        Intent typeIntent = shadowOf(entry).getNextStartedActivityForResult().intent;
        LoginTypeActivity type = Screen.open(LoginTypeActivity.class, typeIntent);
        click(type, person);
        return new Activity[]{entry, type};
    }

    private static void login(LoginActivity login, String account, String secret) {
        type(login, R.id.etAccount, account);
        // The secret goes into the code field when the code row is visible, and into the password
        // field otherwise. One helper therefore serves both login modes.
        type(login, login.findViewById(R.id.linCode).getVisibility() == android.view.View.VISIBLE ? R.id.etCode : R.id.etPwd, secret);
        click(login, R.id.tvLogin);
    }

    @Test
    public void staffLoginByPasswordAndByCode() {
        Activity[] c = chain(R.id.tvLogin, R.id.tvStaff);
        LoginOrRegisterActivity entry = (LoginOrRegisterActivity) c[0];
        LoginTypeActivity type = (LoginTypeActivity) c[1];
        assertTrue(Screen.texts(type).contains("选择登录身份"));
        org.robolectric.shadows.ShadowActivity.IntentForResult toLogin = shadowOf(type).getNextStartedActivityForResult();
        // The type screen starts the login for a result with request code 7. The same 7 is then
        // expected as the login's result code and is used when the results are replayed.
        assertEquals(7, toLogin.requestCode);
        LoginActivity login = Screen.open(LoginActivity.class, toLogin.intent);
        drain(login);
        // The privacy box must be ticked first; loginChecksAndServerAnswers shows the refusal when
        // it is not.
        click(login, R.id.ivPrivacy);
        login(login, "13800000001", "admin123");
        Intent main = Screen.next(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(7, shadowOf(login).getResultCode());
        SharedPreferences shop = Screen.context().getSharedPreferences("shop", Context.MODE_PRIVATE);
        // A staff login stores the staffer id and sorting status in the shop preferences, which
        // later screens read.
        assertEquals("1", shop.getString("staffer_id", ""));
        assertEquals(1, shop.getInt("sorting_sys_status", -1));
        // the answer closes the account type and the entry screens
        shadowOf(type).receiveResult(toLogin.intent, 7, shadowOf(login).getResultIntent());
        assertTrue(type.isFinishing());
        // The login's result is handed to the type screen, and then the type screen's result to
        // the entry screen. Each screen finishes on receiving it, so a successful login closes the
        // whole chain.
        shadowOf(entry).receiveResult(new Intent(entry, LoginTypeActivity.class), 7, shadowOf(type).getResultIntent());
        assertTrue(entry.isFinishing());

        // by code, a driver: to the driver home
        LoginActivity byCode = Screen.open(LoginActivity.class, null);
        drain(byCode);
        click(byCode, R.id.ivPrivacy);
        // tvType switches to code login. The page then offers the switch back to account and
        // password, and the text check detects that.
        click(byCode, R.id.tvType);
        assertTrue(Screen.texts(byCode).contains("账密登录"));
        type(byCode, R.id.etAccount, "13800000003");
        click(byCode, R.id.tvCode);
        waitForToast("验证码已发送");
        // The login waits until the code button shows a seconds countdown, so the send has
        // completed before the issued code is used.
        Screen.waitFor(() -> Screen.texts(byCode).stream().anyMatch(t -> t.matches("\\d+s")));
        login(byCode, "13800000003", StubServer.smsCode("13800000003"));
        // A driver logging in by code goes to the driver home, not to MainActivity.
        assertEquals("wisdom.buyhoo.mobile.com.wisdom.ui.delivery.DriverMainActivity", Screen.next(byCode).getComponent().getClassName());
    }

    @Test
    public void loginChecksAndServerAnswers() {
        LoginActivity login = Screen.open(LoginActivity.class, null);
        login(login, "13800000001", "admin123");
        // The privacy check runs first: with the box unticked, even valid credentials are refused.
        assertEquals("请您同意用户条款", ShadowToast.getTextOfLatestToast());
        click(login, R.id.ivPrivacy);
        login(login, "13800000001", "");
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // A seven-digit number fails the phone check locally, before any server call.
        login(login, "1380000", "admin123");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        login(login, "13800000001", "wrong99");
        waitForToast("账号或密码错误");
        assertNull(next(login));

        // Account 13800000005 is answered with the audit screen and type "update", as in
        // OldLoginTest.
        login(login, "13800000005", "audit123");
        Intent audit = Screen.next(login);
        assertEquals(WaitingAuditActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("update", audit.getStringExtra("type"));

        click(login, R.id.tvType);
        login(login, "13800000001", "");
        assertEquals("手机号或验证码不能为空", ShadowToast.getTextOfLatestToast());
        // With the account cleared, the code request is refused locally.
        type(login, R.id.etAccount, "");
        click(login, R.id.tvCode);
        assertEquals("请输入注册手机号", ShadowToast.getTextOfLatestToast());
        // No code was issued in this test, so the server refuses this one and the screen stays
        // open.
        login(login, "13800000001", "000000");
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerAndSupplierChoicesOpenTheirScreens() {
        Activity[] c = chain(R.id.tvRegister, R.id.tvStaff);
        // The register choice changes the type screen's title. The staff choice made inside chain
        // has already started RegisterActivity.
        assertTrue(Screen.texts(c[1]).contains("选择注册身份"));
        assertEquals(RegisterActivity.class.getName(), next(c[1]));
        // Choosing supplier on the same type screen starts supplier registration instead. The last
        // assert runs chain again from a fresh entry screen for supplier login.
        click(c[1], R.id.tvSupplier);
        assertEquals(RegisterSupplierActivity.class.getName(), next(c[1]));
        assertEquals(LoginSupplierActivity.class.getName(), next(chain(R.id.tvLogin, R.id.tvSupplier)[1]));
    }

    @Test
    public void serverSwitchSetsTheBaseUrlTheAppCalls() {
        LoginOrRegisterActivity entry = Screen.open(LoginOrRegisterActivity.class, null);
        // The switch button is hidden, but performClick still fires its listener, which is how the
        // test reaches TestActivity.
        assertEquals(android.view.View.GONE, entry.findViewById(R.id.butUrl).getVisibility());
        click(entry, R.id.butUrl);
        TestActivity test = Screen.open(TestActivity.class, shadowOf(entry).getNextStartedActivity());
        type(test, R.id.etUrl, "127.0.0.1:9");
        click(test, R.id.tvCustom);
        assertEquals("请输入以http://或https://开头的地址", ShadowToast.getTextOfLatestToast());
        type(test, R.id.etUrl, "http://127.0.0.1:9");
        click(test, R.id.tvCustom);
        assertEquals("已切换", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.texts(test).contains("当前地址：http://127.0.0.1:9/\n供货商地址：" + ZURL.SUPPLIER_RELEASE));

        // the login now calls the chosen address, where nothing answers
        LoginActivity login = Screen.open(LoginActivity.class, null);
        click(login, R.id.ivPrivacy);
        login(login, "13800000001", "admin123");
        // Nothing answers on that port, so the wait accepts any toast other than success. The
        // exact failure text is not pinned.
        Screen.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals("登录成功"));
        assertNull(next(login));

        // After switching back online, the same login screen succeeds. This shows the base address
        // is read when each request is made, not when the screen opens.
        click(test, R.id.tvOnline);
        assertEquals(ZURL.CONSTANT_ONLINE_URL_YUN, ZURL.BASE_URL);
        login(login, "13800000001", "admin123");
        assertEquals(MainActivity.class.getName(), Screen.next(login).getComponent().getClassName());

        // The test choice changes both the base and supplier addresses. A newly opened entry
        // screen labels the switch button with the environment's name.
        click(test, R.id.tvTest);
        assertEquals(ZURL.CONSTANT_ONLINE_URL_TEST, ZURL.BASE_URL);
        assertEquals(ZURL.SUPPLIER_DEBUG, ZURL.Supplier);
        entry = Screen.open(LoginOrRegisterActivity.class, null);
        assertEquals("测试环境", ((android.widget.Button) entry.findViewById(R.id.butUrl)).getText().toString());
    }

    @Test
    public void logoutFromMeGoesToLoginOrRegister() throws Exception {
        Screen.login("13800000001", "admin123");
        MainActivity main = Screen.open(MainActivity.class, null);
        click(main, R.id.butMe);
        // Logout asks for confirmation in a dialog. Confirming opens the entry screen, shows a
        // toast, finishes the main screen and empties the shop preferences.
        click(main, R.id.tvLoginOut);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_tips_dialog_confirm).performClick();
        Intent entry = Screen.next(main);
        assertEquals(LoginOrRegisterActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertTrue(Screen.context().getSharedPreferences("shop", Context.MODE_PRIVATE).getAll().isEmpty());
        // Opening the entry screen from that exact intent checks that it can start from it.
        Screen.open(LoginOrRegisterActivity.class, entry);
    }

    @Test
    public void expiredTokenGoesToLoginOrRegister() throws Exception {
        Screen.login("13800000001", "admin123");
        StubServer.stop();
        Screen.server(); // a new server: the token is no longer known
        // Opening the records screen is enough: its request carries a token the fresh server
        // rejects, and the app routes to the entry screen without any click.
        CarSalesRecordActivity records = Screen.open(CarSalesRecordActivity.class, null);
        Intent entry = Screen.next(records);
        assertEquals(LoginOrRegisterActivity.class.getName(), entry.getComponent().getClassName());
    }
}
