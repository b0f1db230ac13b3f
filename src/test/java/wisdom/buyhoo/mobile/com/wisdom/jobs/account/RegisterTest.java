/*
 * Walks company registration from the old login screen. The first step checks the phone, the
 * picture code and the SMS code; the second step collects the password, names, the address from
 * the picker and a licence photo. The happy path then logs the new company in, and the stub server
 * answers with the audit screen. The other test feeds one bad input at a time and checks the toast
 * each refusal shows. The stub server is restarted before each test, so the number registered here
 * is unknown again next time.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.account.OldLoginTest.submit;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.account.OldLoginTest.type;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.account.OldLoginTest.waitForToast;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.RegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.login.LoginActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.PoiActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.WaitingAuditActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.CodeUtils;
import wisdom.server.StubServer;

/** Company registration (root RegisterActivity), from the old login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * A number the server has not registered. 13800000001 is used below to reach the
     * already-registered refusal.
     */
    private static final String PHONE = "13700000009";

    @Before
    public void up() {
        StubServer.stop();
        Screen.server();
        Screen.context().getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
        // Camera and storage permissions are granted so the licence photo path runs with them in
        // place.
        shadowOf((android.app.Application) Screen.context()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens registration the way a user does: launcher, login screen, then the register link.
     */
    private static RegisterActivity open() throws Exception {
        LoginActivity login = OldLoginTest.fromLauncher();
        login.findViewById(R.id.text_register).performClick();
        return Screen.open(RegisterActivity.class, Screen.next(login));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screen.idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerACompanyThenItsLoginOpensTheAuditScreen() throws Exception {
        RegisterActivity reg = open();
        type(reg, R.id.edit_register_phone, PHONE);
        click(reg, R.id.btn_code);
        waitForToast("验证码已发送");
        // The picture code is taken from CodeUtils.code. eachCheckRefusesItsBadInput shows that an
        // upper-cased copy is accepted too.
        type(reg, R.id.edit_picture_ma, CodeUtils.code);
        type(reg, R.id.edit_code, StubServer.smsCode(PHONE));
        ((CheckBox) reg.findViewById(R.id.check_isagree)).setChecked(true);
        click(reg, R.id.btn_next);
        // The second-step panel appears only after the server accepts the first step, hence the
        // wait.
        Screen.waitFor(() -> reg.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);

        type(reg, R.id.edit_all_password, "abc12345");
        type(reg, R.id.edit_all_agin_password, "abc12345");
        type(reg, R.id.edit_company_name, "新注册商贸");
        type(reg, R.id.edit_person, "赵老板");

        // the address from the address picker
        click(reg, R.id.text_choose_where);
        Intent pick = Screen.next(reg);
        // The picker is opened with the intent the register screen started. Its result and result
        // code are replayed into the register screen, which then shows the chosen address.
        PoiActivity poi = Screen.open(PoiActivity.class, pick);
        type(poi, R.id.etKeyword, "泉城");
        click(poi, R.id.tvSearch);
        ListView list = poi.findViewById(R.id.listView);
        // Waits for the search results, then picks the first row.
        Screen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        shadowOf(reg).receiveResult(pick, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        assertTrue(Screen.texts(reg).contains("泺源大街泉城广场"));

        // the licence photo, picked from the gallery
        click(reg, R.id.image_picture);
        Screen.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialogChoiceDetermineBtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogChoiceDetermineBtn).performClick();
        // Confirming the choice dialog opens the picture selector library's screen. The pick is
        // then delivered by calling the library's result listener directly, with a file in the
        // cache dir.
        assertTrue(Screen.next(reg).getComponent().getClassName().startsWith("com.luck.picture"));
        File photo = new File(Screen.context().getCacheDir(), "licence.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        // the photo can no longer be read: the upload fails, its dialog closes and the screen says so
        Files.delete(photo.toPath());
        click(reg, R.id.btn_message_next);
        waitForToast("网络异常");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // The file is written back so the next upload attempt can read it.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});

        click(reg, R.id.btn_message_next);
        // Success shows a panel with the company name and phone. The wait is needed because it
        // follows the upload reply.
        Screen.waitFor(() -> reg.findViewById(R.id.lin_success).getVisibility() == View.VISIBLE);
        assertEquals("注册成功", toast());
        assertTrue(Screen.texts(reg).contains("新注册商贸"));
        assertTrue(Screen.texts(reg).contains(PHONE));

        // the new company logs in: the server keeps it under audit
        click(reg, R.id.btn_login);
        LoginActivity login = Screen.open(LoginActivity.class, Screen.next(reg));
        // The password set in step two logs in, and the audit screen opens with type "select".
        submit(login, PHONE, "abc12345", true);
        Intent audit = Screen.next(login);
        assertEquals(WaitingAuditActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("select", audit.getStringExtra("type"));
    }

    @Test
    public void eachCheckRefusesItsBadInput() throws Exception {
        RegisterActivity reg = open();
        // The phone checks run in order: empty, too short, then the server's already-registered
        // answer.
        click(reg, R.id.btn_code);
        assertEquals("手机号不能为空", toast());
        type(reg, R.id.edit_register_phone, "1370000");
        click(reg, R.id.btn_code);
        assertEquals("请输入完整的手机号", toast());
        type(reg, R.id.edit_register_phone, "13800000001");
        click(reg, R.id.btn_code);
        waitForToast("该手机号已注册");

        type(reg, R.id.edit_register_phone, PHONE);
        // A wrong picture code fails locally. The upper-cased correct code passes on to the
        // SMS-code check.
        type(reg, R.id.edit_picture_ma, CodeUtils.code + "x");
        click(reg, R.id.btn_next);
        assertEquals("图形码输入有误", toast());
        type(reg, R.id.edit_picture_ma, CodeUtils.code.toUpperCase());
        click(reg, R.id.btn_next);
        assertEquals("验证码不能为空", toast());
        type(reg, R.id.edit_code, "123456");
        click(reg, R.id.btn_next);
        assertEquals("请先阅读协议", toast());
        ((CheckBox) reg.findViewById(R.id.check_isagree)).setChecked(true);
        click(reg, R.id.btn_next);
        // The local checks pass, the server refuses 123456, and the second-step panel stays
        // hidden.
        waitForToast("验证码错误");
        assertEquals(View.GONE, reg.findViewById(R.id.lin_all).getVisibility());

        // Each row is password, repeat, company, contact and the expected toast. Each row fixes
        // the previous fault and adds the next, so the checks run in the listed order. Digits
        // alone fail the letters-and-digits rule.
        String[][] cases = {
                {"abc12", "abc12", "企业", "人", "密码不能小于6位数"},
                {"123456", "123456", "企业", "人", "密码须由字母和数字组成"},
                {"abc123", "abc124", "企业", "人", "两次输入的密码不一致"},
                {"abc123", "abc123", "", "人", "企业名称不能为空"},
                {"abc123", "abc123", "企业", "", "联系人不能为空"},
                {"abc123", "abc123", "企业", "人", "请选择地区"}};
        for (String[] c : cases) {
            type(reg, R.id.edit_all_password, c[0]);
            type(reg, R.id.edit_all_agin_password, c[1]);
            type(reg, R.id.edit_company_name, c[2]);
            type(reg, R.id.edit_person, c[3]);
            // The second-step panel is still hidden, but performClick fires the listener
            // regardless.
            click(reg, R.id.btn_message_next);
            assertEquals(c[4], toast());
        }
        // A place result built with the extras the picker returns, so the area check passes
        // without opening the picker.
        Intent place = new Intent().putExtra("ProvinceName", "山东省").putExtra("CityName", "济南市").putExtra("AdName", "历下区")
                .putExtra("detail_location", "泺源大街泉城广场").putExtra("company_latitude", "36.66").putExtra("company_longitude", "117.02");
        click(reg, R.id.text_choose_where);
        shadowOf(reg).receiveResult(Screen.next(reg), Activity.RESULT_OK, place);
        click(reg, R.id.btn_message_next);
        // With no photo chosen, the final check asks for the licence.
        assertEquals("请上传营业执照", toast());
    }
}
