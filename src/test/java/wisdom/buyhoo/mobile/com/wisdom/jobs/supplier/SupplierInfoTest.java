/*
 * Logs a supplier in through the real login screen, then opens the info screen and checks its
 * fields against the supplier the stub server holds. An empty contact name is refused with a
 * toast. An accepted edit finishes the screen, and a fresh info screen then shows the new name and
 * contact.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.next;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.tap;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.text;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.toast;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.type;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.LoginSupplierActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.SupplierMainActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.SupplierInfoActivity;
import wisdom.server.StubServer;

/** The supplier's data as the server holds it, after a login; an edit saved there. */
@RunWith(RobolectricTestRunner.class)
public class SupplierInfoTest {
    @Before
    public void setUp() {
        // Stopped first so no server state from an earlier test carries into this one.
        StubServer.stop();
        Screen.server();
    }

    @Test
    public void theSuppliersDataAsTheServerHoldsIt() {
        LoginSupplierActivity login = Screen.open(LoginSupplierActivity.class, null);
        type(login, R.id.etAccount, "13900000001");
        type(login, R.id.etPwd, "supplier123");
        tap(login, R.id.ivPrivacy);
        tap(login, R.id.tvLogin);
        // Waits for the main screen as proof the login went through; the opened screen itself is
        // not used.
        next(login, SupplierMainActivity.class);
        SupplierInfoActivity info = Screen.open(SupplierInfoActivity.class, null);
        assertEquals("示例供货商", text(info, R.id.etName));
        assertEquals("赵供货", text(info, R.id.etContacts));
        assertEquals("13900000001", text(info, R.id.etMobile));
        assertEquals("山东省青岛市李沧区京口路5号", text(info, R.id.tvAddress));
        type(info, R.id.etContacts, "");
        tap(info, R.id.tvConfirm);
        // The save is refused on the screen, so no request is made and the toast is read at once.
        assertEquals("请输入联系人姓名", toast());
        type(info, R.id.etContacts, "赵新");
        type(info, R.id.etName, "示例供货商二店");
        tap(info, R.id.tvConfirm);
        // The screen finishing marks the save as accepted.
        Screen.waitFor(info::isFinishing);
        // A new screen reads the supplier again, so the changed name and contact show the edit was
        // stored.
        SupplierInfoActivity again = Screen.open(SupplierInfoActivity.class, null);
        assertEquals("示例供货商二店", text(again, R.id.etName));
        assertEquals("赵新", text(again, R.id.etContacts));
        assertTrue(Screen.texts(again).contains("供货商信息"));
    }
}
