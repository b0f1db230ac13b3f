package wisdom.buyhoo.mobile.com.wisdom.jobs.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.next;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.tap;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.tapRow;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.text;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.toast;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.waitToast;

import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.ScanCodeActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.SupplierMainActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.CustomBindActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.CustomInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.CustomManageActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GouXGoodsActivity;
import wisdom.server.StubServer;

/** J45: customers with search, a customer's detail with its four tabs and a new bill; binding a shop by scan. */
@RunWith(RobolectricTestRunner.class)
public class SupplierCustomerTest {
    @Before
    public void setUp() throws Exception {
        StubServer.stop();
        Screen.server();
        Ui.supplierLoggedIn("13900000001");
        RemoteView.clearWaiting();
    }

    @Test
    public void customersSearchedThenADetailWithFourTabs() {
        SupplierMainActivity main = Screen.open(SupplierMainActivity.class, null);
        tap(main, R.id.tvPaymentRecord);
        CustomManageActivity list = next(main, CustomManageActivity.class);
        assertEquals("客户管理", text(list, R.id.tvTitle));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        Ui.type(list, R.id.etSearch, "佳佳");
        ((android.widget.EditText) list.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(Screen.texts(list).contains("佳佳超市"));
        tap(list, R.id.ivClear);
        Screen.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        tapRow(rows, 3, 0); // 万家福百货, not bound
        assertEquals("该供货商未绑定", toast());
        tapRow(rows, 0, 0);
        CustomInfoActivity info = next(list, CustomInfoActivity.class);
        Screen.waitFor(() -> !text(info, R.id.tvShopName).isEmpty());
        String shop = text(info, R.id.tvShopName);
        TabLayout tabs = info.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("购销订单", tabs.getTabAt(0).getText().toString());
        assertEquals("还款记录", tabs.getTabAt(3).getText().toString());
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            Screen.idle();
        }
        tap(info, R.id.tvPurchaseAndSale);
        GouXGoodsActivity newBill = next(info, GouXGoodsActivity.class);
        assertTrue(Screen.texts(newBill).contains(shop));
    }

    @Test
    public void aShopBoundByScanningItsId() {
        CustomManageActivity list = Screen.open(CustomManageActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        tap(list, R.id.tvAdd);
        CustomBindActivity bind = next(list, CustomBindActivity.class);
        tap(bind, R.id.ivScan);
        android.content.Intent asked = shadowOf(bind).peekNextStartedActivity();
        ScanCodeActivity scan = next(bind, ScanCodeActivity.class);
        RemoteView.scan("SH2005");
        Screen.waitFor(() -> scan.isFinishing());
        shadowOf(bind).receiveResult(asked, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("SH2005", text(bind, R.id.etName));
        tap(bind, R.id.tvConfirm);
        waitToast("绑定成功");
        CustomManageActivity again = Screen.open(CustomManageActivity.class, null);
        RecyclerView after = again.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> after.getAdapter().getItemCount() == 5);
    }
}
