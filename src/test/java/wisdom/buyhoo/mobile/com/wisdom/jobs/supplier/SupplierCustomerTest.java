/*
 * Drives the supplier app's customer screens under Robolectric against the stub server, which each
 * test stops and sets up again before logging in. The tests cover searching the customer list,
 * refusing unbound rows, a customer's detail with four tabs and what each tab's rows open, binding
 * a shop by scanning its id, narrowing repayments by date, and the call button's permission flow.
 * Helpers select a detail tab and return its list, read one text view from every row by scrolling
 * each into view, and turn the date dialog's wheels while firing their change listener by hand.
 * The scanner is driven through RemoteView.scan, and results between screens are handed over with
 * shadow receiveResult.
 */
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

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.ScanCodeActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.SupplierMainActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.CustomBindActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.CustomInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.CustomManageActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GouXGoodsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GouXInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.ReplenishmentInfoActivity;
import wisdom.server.StubServer;

/** Customers with search, a customer's detail with its four tabs and a new bill; binding a shop by scan. */
@RunWith(RobolectricTestRunner.class)
public class SupplierCustomerTest {
    @Before
    public void setUp() throws Exception {
        StubServer.stop();
        Screen.server();
        Ui.supplierLoggedIn("13900000001");
        // RemoteView's static waiting state is cleared along with the server, so a scan in one
        // test does not affect the next.
        RemoteView.clearWaiting();
    }

    @Test
    public void customersSearchedThenADetailWithFourTabs() {
        SupplierMainActivity main = Screen.open(SupplierMainActivity.class, null);
        // tvPaymentRecord opens the customer list, checked by its title.
        tap(main, R.id.tvPaymentRecord);
        CustomManageActivity list = next(main, CustomManageActivity.class);
        assertEquals("客户管理", text(list, R.id.tvTitle));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        Ui.type(list, R.id.etSearch, "佳佳");
        ((android.widget.EditText) list.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(Screen.texts(list).contains("佳佳超市"));
        // Clearing the search reloads all four customers.
        tap(list, R.id.ivClear);
        Screen.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        // An unbound row only shows a toast and opens nothing. A bound row opens the detail.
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
        // Each tab is selected once so every page loads; the per-tab contents are checked in other
        // tests.
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            Screen.idle();
        }
        // Starting a bill from the detail opens the goods screen already labelled with this
        // customer's shop name.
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
        // Peeked before next() so the scanner's result can be delivered to the bind screen's own
        // request.
        android.content.Intent asked = shadowOf(bind).peekNextStartedActivity();
        ScanCodeActivity scan = next(bind, ScanCodeActivity.class);
        RemoteView.scan("SH2005");
        Screen.waitFor(() -> scan.isFinishing());
        // The scanner's code and intent are relayed unchanged, which fills etName with the scanned
        // id.
        shadowOf(bind).receiveResult(asked, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("SH2005", text(bind, R.id.etName));
        tap(bind, R.id.tvConfirm);
        waitToast("绑定成功");
        CustomManageActivity again = Screen.open(CustomManageActivity.class, null);
        RecyclerView after = again.findViewById(R.id.recyclerView);
        // After binding, the customer list grows from 4 to 5.
        Screen.waitFor(() -> after.getAdapter().getItemCount() == 5);
    }

    @Test
    public void theCustomersTabsShowItsOwnBillsGoodsRestocksAndRepayments() {
        // The detail is opened directly by the shop's "unique" extra, skipping the list.
        CustomInfoActivity info = Screen.open(CustomInfoActivity.class, new Intent().putExtra("unique", "SH2001"));
        Screen.waitFor(() -> "惠民便利店".equals(text(info, R.id.tvShopName)));
        // The owed total of 144.00 equals the one voucher's amount, and
        // aBillRowsVoucherConfirmedClearsWhatTheCustomerOwes shows confirming it brings this to
        // 0.00.
        assertEquals("144.00", text(info, R.id.tvTotal));
        // Tab indexes: 0 lists bills, 1 goods, 2 restock notices, 3 repayments. Each list's row
        // order is compared exactly.
        RecyclerView bills = tab(info, 0);
        assertEquals(List.of("GX202612150006", "GX202612060003", "GX202611050001"), column(bills, R.id.tvItemNo));
        assertEquals(List.of("矿泉水550ml", "橙汁1L", "薯片70g", "大米5kg"), column(tab(info, 1), R.id.tvItemName));
        RecyclerView restocks = tab(info, 2);
        Screen.waitFor(() -> restocks.getAdapter().getItemCount() == 5); // notices 1, 4, 7, 9 and 12 of the shop
        assertEquals(List.of("刘店长 2026-12-10 20:00:00", "刘店长 2026-11-08 15:00:00"), column(tab(info, 3), R.id.tvItemUser));
        // A restock row opens its notice detail, which names the shop.
        tapRow(restocks, 0, 0);
        assertTrue(Screen.texts(next(info, ReplenishmentInfoActivity.class)).contains("惠民便利店"));
        tapRow(bills, 0, 0);
        GouXInfoActivity bill = next(info, GouXInfoActivity.class);
        Screen.waitFor(() -> "GX202612150006".equals(text(bill, R.id.tvNo)));
    }

    @Test
    public void aGoodsLastBillOpensThatBill() {
        CustomInfoActivity info = Screen.open(CustomInfoActivity.class, new Intent().putExtra("unique", "SH2001"));
        Screen.waitFor(() -> !text(info, R.id.tvShopName).isEmpty());
        RecyclerView goods = tab(info, 1);
        // Called only to wait until the goods tab has rows and to scroll them into being; the
        // returned texts are not used.
        column(goods, R.id.tvItemName);
        // Tapping tvItemLast opens the goods item's last bill rather than the goods item itself.
        tapRow(goods, 1, R.id.tvItemLast); // 橙汁1L, last billed in GX202612060003
        GouXInfoActivity bill = next(info, GouXInfoActivity.class);
        Screen.waitFor(() -> "GX202612060003".equals(text(bill, R.id.tvNo)));
    }

    @Test
    public void aBillRowsVoucherConfirmedClearsWhatTheCustomerOwes() {
        CustomInfoActivity info = Screen.open(CustomInfoActivity.class, new Intent().putExtra("unique", "SH2001"));
        Screen.waitFor(() -> "144.00".equals(text(info, R.id.tvTotal)));
        RecyclerView bills = tab(info, 0);
        // The wait lets row 0's holder exist before its payment section is read.
        Screen.waitFor(() -> bills.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linItemPayment).getVisibility()); // draft: no voucher
        // Row 1's payment view opens the voucher dialog in place, without opening the bill.
        tapRow(bills, 1, R.id.tvItemPayment); // 待确认, paid by bank transfer
        Screen.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMoney) != null);
        android.app.Dialog voucher = ShadowDialog.getLatestDialog();
        assertEquals("144.00", ((TextView) voucher.findViewById(R.id.tvDialogMoney)).getText().toString());
        assertEquals("银行转账，请查收", ((TextView) voucher.findViewById(R.id.tvDialogRemarks)).getText().toString());
        voucher.findViewById(R.id.tvDialogConfirm).performClick();
        waitToast("确认收款成功");
        // The voucher's 144.00 is the whole amount owed, so confirming it brings the total to
        // 0.00.
        Screen.waitFor(() -> "0.00".equals(text(info, R.id.tvTotal)));
    }

    @Test
    public void repaymentsNarrowedToTheDatesChosen() {
        CustomInfoActivity info = Screen.open(CustomInfoActivity.class, new Intent().putExtra("unique", "SH2001"));
        Screen.waitFor(() -> !text(info, R.id.tvShopName).isEmpty());
        RecyclerView pays = tab(info, 3);
        Screen.waitFor(() -> pays.getAdapter().getItemCount() == 2);
        // One dialog sets both ends. Clicking linDialogDateEnd switches the wheels to the end date
        // before they are turned again.
        info.findViewById(R.id.tvStartTime).performClick();
        Screen.idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        turn(d, 2026, 12, 1); // from 2026-12-01 ...
        d.findViewById(R.id.linDialogDateEnd).performClick();
        Screen.idle();
        turn(d, 2026, 12, 31); // ... to the wheels' last day: the end of 2026-12, or today
        d.findViewById(R.id.tvDialogConfirm).performClick();
        Screen.idle();
        // Only the start date is compared here. After the filter, one of the two repayments
        // remains.
        assertEquals("2026-12-01", text(info, R.id.tvStartTime));
        Screen.waitFor(() -> pays.getAdapter().getItemCount() == 1);
        assertEquals(List.of("刘店长 2026-12-10 20:00:00"), column(pays, R.id.tvItemUser));
        // A repayment row opens the bill it paid.
        tapRow(pays, 0, 0);
        GouXInfoActivity bill = next(info, GouXInfoActivity.class);
        Screen.waitFor(() -> "GX202612060003".equals(text(bill, R.id.tvNo)));
    }

    @Test
    public void theCallButtonAsksForThePermissionThenCallsTheShop() {
        CustomManageActivity list = Screen.open(CustomManageActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        tapRow(rows, 0, R.id.ivItemKefu);
        // With no permission yet, tapping the call icon requests CALL_PHONE and nothing else.
        String[] asked = shadowOf(list).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(Manifest.permission.CALL_PHONE), List.of(asked));
        // The denial is delivered by calling onRequestPermissionsResult directly with request code
        // 1, and it gives a toast instead of a call.
        list.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("需要拨打电话权限", toast());
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapRow(rows, 0, R.id.ivItemKefu);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认拨打电话：0532-80000001", ((TextView) ask.findViewById(R.id.tv_tips_dialog_tips)).getText().toString());
        // With the permission granted, the confirm dialog shows the number, and confirming starts
        // ACTION_CALL with a matching tel: URI.
        Ui.confirm();
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0532-80000001", call.getDataString());
    }

    /** Shows tab i of the customer's detail and answers its list. */
    private static RecyclerView tab(CustomInfoActivity info, int i) {
        ((TabLayout) info.findViewById(R.id.tabLayout)).getTabAt(i).select();
        // Idling after selection lets the pager create the page. getItem(i) must then return a
        // fragment with a view, or getView() is null and this throws.
        Screen.idle();
        androidx.viewpager.widget.ViewPager pager = info.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerView);
    }

    /** The text of a view in each row of a list, once the list has rows. */
    private static List<String> column(RecyclerView rows, int id) {
        // Waiting for at least one row keeps an unloaded list from yielding an empty result.
        Screen.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            int p = i;
            // Off-screen rows have no holder, so each position is scrolled to inside the wait,
            // retrying until its holder is bound.
            Screen.waitFor(() -> {
                rows.scrollToPosition(p);
                return rows.findViewHolderForAdapterPosition(p) != null;
            });
            out.add(((TextView) rows.findViewHolderForAdapterPosition(p).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Turns the date dialog's wheels (year, month, day; 0 leaves a wheel) as a user scrolls them. */
    private static void turn(android.app.Dialog d, int... ymd) {
        // ymd[0], ymd[1] and ymd[2] go to the first three children of wheelLayout, so fewer than
        // three values throws. NumberPicker.setValue does not notify its OnValueChangeListener, so
        // the listener is called by hand with the old and new values, as a scroll would.
        android.view.ViewGroup wheels = d.findViewById(R.id.wheelLayout);
        for (int w = 0; w < 3; w++) {
            if (ymd[w] == 0) continue;
            NumberPicker np = (NumberPicker) wheels.getChildAt(w);
            int old = np.getValue();
            np.setValue(ymd[w]);
            shadowOf(np).getOnValueChangeListener().onValueChange(np, old, ymd[w]);
        }
    }
}
