/*
 * Opens WaitingAuditActivity with a phone and a mode, then waits for the company name the server
 * returns. It drives the screen by typing, clicking and idling. It checks toasts, started
 * activities, finishing and the server's stored company row.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.account.OldLoginTest.type;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.account.OldLoginTest.waitForToast;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.PoiActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.WaitingAuditActivity;
import wisdom.server.StubServer;

/** The company audit screen, as the login opens it on status 5 ("select") and 6 ("update"). */
@RunWith(RobolectricTestRunner.class)
public class AuditTest {
    @Before
    public void up() {
        // Stops any server an earlier test left running before starting a fresh one.
        StubServer.stop();
        Screen.server();
    }

    private static WaitingAuditActivity open(String phone, String type) {
        WaitingAuditActivity audit = Screen.open(WaitingAuditActivity.class, new Intent().putExtra("phone", phone).putExtra("type", type));
        // Phone 13800000005 loads the sent-back company; any other phone waits for the other
        // company's name.
        Screen.waitForText(audit, "13800000005".equals(phone) ? "退回商贸" : "待审核商贸");
        return audit;
    }

    private static void click(Activity a, int id) {
        // Idling afterwards runs what the click posted, including the click re-enable.
        a.findViewById(id).performClick();
        Screen.idle();
    }

    @Test
    public void sentBackCompanyIsResubmittedWithChanges() {
        WaitingAuditActivity audit = open("13800000005", "update");
        assertTrue(Screen.texts(audit).contains("孙退回"));
        assertTrue(Screen.texts(audit).contains("南大街2号"));
        assertTrue(Screen.texts(audit).contains("营业执照不清晰，请重新上传"));

        type(audit, R.id.etCompany, "退回商贸（已改）");
        click(audit, R.id.tvAddress);
        // The address row must start PoiActivity. The result below plays the picked place back
        // into the screen.
        Intent pick = shadowOf(audit).getNextStartedActivity();
        assertEquals(PoiActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(audit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("ProvinceName", "山东省").putExtra("CityName", "济南市")
                .putExtra("AdName", "历下区").putExtra("detail_location", "泺源大街泉城广场").putExtra("company_latitude", "36.66119").putExtra("company_longitude", "117.02154"));
        assertTrue(Screen.texts(audit).contains("泺源大街泉城广场"));
        click(audit, R.id.tvConfirm);
        waitForToast("提交成功");
        assertTrue(audit.isFinishing());

        // Reads the company row back from the running server to prove the resubmission reached it.
        JsonObject c = StubServer.start().store.one("company", "company_code", "C1003");
        assertEquals("退回商贸（已改）", c.get("company_name").getAsString());
        assertEquals("济南市", c.get("city").getAsString());
        assertEquals("5", c.get("status").getAsString());
    }

    @Test
    public void underAuditIsReadOnly() {
        WaitingAuditActivity audit = open("13800000004", "select");
        // In select mode the name field takes no focus, and each of the three rows answers only
        // with the under-audit toast.
        assertFalse(audit.findViewById(R.id.etCompany).isFocusable());
        for (int id : new int[]{R.id.tvImg, R.id.tvAddress, R.id.tvConfirm}) {
            // Cleared per tap, so each assertion sees that tap's toast.
            ShadowToast.reset();
            click(audit, id);
            assertEquals("审核中", ShadowToast.getTextOfLatestToast());
        }
        // None of the three taps may open another screen or close this one.
        assertEquals(null, shadowOf(audit).getNextStartedActivity());
        assertFalse(audit.isFinishing());
    }

    @Test
    public void resubmitChecksItsFields() {
        WaitingAuditActivity audit = open("13800000005", "update");
        // A lone space must count as no name and be rejected first.
        type(audit, R.id.etCompany, " ");
        click(audit, R.id.tvConfirm);
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        type(audit, R.id.etCompany, "退回商贸");
        // With a valid name, the check moves on to the emptied contact.
        type(audit, R.id.etContacts, "");
        click(audit, R.id.tvConfirm);
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        // Failed checks keep the screen open.
        assertFalse(audit.isFinishing());
    }
}
