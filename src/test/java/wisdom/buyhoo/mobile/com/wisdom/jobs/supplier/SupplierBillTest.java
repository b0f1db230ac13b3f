/*
 * Drives the supplier app's purchase-sale bill screens under Robolectric against the stub server,
 * which each test stops and sets up again before logging in. Small helpers open a bill by id, read
 * which action buttons it shows, find the list on the pager's current status page, and find a row
 * by its on-screen name. The tests walk the seven status tabs and build a new bill through the
 * customer, goods and offer screens. They also take a draft through editing, evidence upload,
 * submit, void, restore and delete, and confirm payment on a paid bill while an unpaid one is
 * refused. Results between screens are handed over with shadow receiveResult, using the result
 * code 6 that the offer and pick screens set.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.confirm;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.next;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.tap;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.tapRow;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.text;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.toast;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.type;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.waitToast;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.SupplierMainActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.SupplierOrderFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.fragment.GouXFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.CustomManageActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GoodsOfferActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GouXGoodsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GouXInfoActivity;
import wisdom.server.StubServer;

/** Purchase-sale bills in seven status tabs, a bill made by quoting a goods item, and each state's workflow. */
@RunWith(RobolectricTestRunner.class)
public class SupplierBillTest {
    @Before
    public void setUp() throws Exception {
        // The server is stopped before Screen.server() and the login, so a test does not run
        // against data that an earlier test changed.
        StubServer.stop();
        Screen.server();
        Ui.supplierLoggedIn("13900000001");
    }

    /**
     * Blocks until tvNo is filled or the activity is finishing. The finishing branch lets a caller
     * open an id that no longer exists and see the screen close, as the end of the draft test
     * does, instead of waiting forever on an empty number.
     */
    private static GouXInfoActivity bill(String id) {
        GouXInfoActivity b = Screen.open(GouXInfoActivity.class, new Intent().putExtra("id", id));
        Screen.waitFor(() -> !text(b, R.id.tvNo).isEmpty() || b.isFinishing());
        return b;
    }

    /** The action buttons the bill shows, by label. */
    private static List<String> actions(GouXInfoActivity b) {
        // Buttons are checked in this fixed order and only shown ones are kept, so the list order
        // is what the tests compare. For example, a draft yields tvCancel, tvConfirm and tvAdd,
        // giving "作废", "提交", "添加商品".
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.tvCancel, R.id.tvDel, R.id.tvRevoke, R.id.tvLook, R.id.tvReplace, R.id.tvConfirm, R.id.tvAdd})
            if (b.findViewById(id).isShown()) out.add(text(b, id));
        return out;
    }

    @Test
    public void billsInSevenStatusTabs() {
        // tv2 switches the main screen to the page holding the status tabs and pager.
        SupplierMainActivity main = Screen.open(SupplierMainActivity.class, null);
        tap(main, R.id.tv2);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(7, tabs.getTabCount());
        ViewPager pager = main.findViewById(R.id.viewPager);
        // counts and shown are indexed by tab. Tab 0 must list 7 bills, which equals the sum
        // 1+1+1+1+2+1 of tabs 1 to 6. shown[i] is a bill number that must be on screen while tab i
        // is selected.
        int[] counts = {7, 1, 1, 1, 1, 2, 1};
        String[] shown = {"GX202612150006", "GX202612150006", "GX202612120005", "GX202612090004", "GX202612060003", "GX202612020002", "GX202612030007"};
        for (int i = 0; i < 7; i++) {
            tabs.getTabAt(i).select();
            Screen.idle();
            // Copied into an effectively final local so the lambda below can read the loop index.
            int tab = i;
            // Page loads are asynchronous, so this polls until the current page's adapter holds
            // the expected count. currentList can be null until the page's fragment has a view.
            Screen.waitFor(() -> {
                RecyclerView l = currentList(main, pager);
                return l != null && l.getAdapter().getItemCount() == counts[tab];
            });
            assertTrue(tabs.getTabAt(i).getText() + " shows " + shown[i], Screen.texts(main).contains(shown[i]));
        }
    }

    /** The list of the pager's current page. */
    private static RecyclerView currentList(SupplierMainActivity main, ViewPager pager) {
        // A GouXFragment page matches when its "status" argument equals the pager index minus one,
        // so tab 0 maps to status -1 and tab 3 to status 2. Returns null while no such fragment
        // has a view yet, and callers treat that as not ready.
        for (androidx.fragment.app.Fragment order : main.getSupportFragmentManager().getFragments())
            if (order instanceof SupplierOrderFragment)
                for (androidx.fragment.app.Fragment f : order.getChildFragmentManager().getFragments())
                    if (f instanceof GouXFragment && f.getArguments().getInt("status") == pager.getCurrentItem() - 1 && f.getView() != null)
                        return f.getView().findViewById(R.id.recyclerView);
        return null;
    }

    @Test
    public void aBillMadeByQuotingAGoodsItem() {
        SupplierMainActivity main = Screen.open(SupplierMainActivity.class, null);
        // The tap is made only once the purchase-and-sale button is shown on the main screen.
        Screen.waitFor(() -> main.findViewById(R.id.tvPurchaseAndSale).isShown());
        tap(main, R.id.tvPurchaseAndSale);
        CustomManageActivity customers = next(main, CustomManageActivity.class);
        assertEquals("请选择客户", text(customers, R.id.tvTitle));
        RecyclerView shops = customers.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> shops.getAdapter().getItemCount() == 3); // bound shops only
        tapRow(shops, 1, 0); // 佳佳超市
        GouXGoodsActivity goods = next(customers, GouXGoodsActivity.class);
        // Picking a customer finishes the customer list, so going back from the goods screen does
        // not return to it.
        assertTrue(customers.isFinishing());
        RecyclerView grid = goods.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertTrue(Screen.texts(goods).contains("佳佳超市"));
        assertTrue(Screen.texts(goods).contains("可乐330ml"));
        tapRow(grid, 0, 0);
        GoodsOfferActivity offer = next(goods, GoodsOfferActivity.class);
        assertEquals("货品报价", text(offer, R.id.tvTitle));
        String name = text(offer, R.id.tvName);
        // The offer's checks run in a fixed order, one toast per tap: count (empty or "0"), then
        // unit price, then suggested price (empty or "0"), then production date.
        tap(offer, R.id.tvConfirm);
        assertEquals("请输入配送数量", toast());
        type(offer, R.id.etCount, "0");
        tap(offer, R.id.tvConfirm);
        assertEquals("请输入配送数量", toast());
        type(offer, R.id.etCount, "12");
        tap(offer, R.id.tvConfirm);
        assertEquals("请输入货品单价", toast());
        type(offer, R.id.etPrice, "2.5");
        // The total is count times unit price, shown with two decimals: 12 × 2.5 = 30.00.
        assertEquals("30.00", text(offer, R.id.tvTotal));
        tap(offer, R.id.tvConfirm);
        assertEquals("请输入建议售价", toast());
        type(offer, R.id.etSuggestPrice, "0");
        tap(offer, R.id.tvConfirm);
        assertEquals("请输入建议售价", toast());
        type(offer, R.id.etSuggestPrice, "4");
        tap(offer, R.id.tvConfirm);
        assertEquals("请选择生产日期", toast());
        tap(offer, R.id.tvDate); // the wheel shows today: confirmed as it is
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogConfirm).performClick();
        Screen.idle();
        assertEquals(java.time.LocalDate.now().toString(), text(offer, R.id.tvDate));
        tap(offer, R.id.ivSyn);
        tap(offer, R.id.tvConfirm);
        // Confirming the offer for a new bill opens the bill detail. The bill is a draft whose
        // total equals the offer's 30.00, and it offers only the three draft actions.
        GouXInfoActivity bill = next(offer, GouXInfoActivity.class);
        Screen.waitForText(bill, name);
        assertEquals("待提交", text(bill, R.id.tvStatusOrder));
        assertEquals("佳佳超市", text(bill, R.id.tvCustomName));
        assertEquals("30.00", text(bill, R.id.tvTotal));
        assertEquals(List.of("作废", "提交", "添加商品"), actions(bill));
    }

    @Test
    public void aDraftBillEditedWithEvidenceSubmittedVoidedRestoredDeleted() throws Exception {
        GouXInfoActivity b = bill("6");
        // Bill 6 starts as a draft totalling 230.00. Each step below is checked against the change
        // it makes to that total.
        assertEquals("待提交", text(b, R.id.tvStatusOrder));
        assertEquals("230.00", text(b, R.id.tvTotal));
        // add a line through the shop's goods; one already in the bill is refused
        tap(b, R.id.tvAdd);
        // The intent is peeked before next() takes it, so the offer's result can later be
        // delivered to this exact request.
        Intent asked = shadowOf(b).peekNextStartedActivity();
        GouXGoodsActivity pick = next(b, GouXGoodsActivity.class);
        RecyclerView grid = pick.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> grid.getAdapter().getItemCount() == 4);
        tapRow(grid, position(grid, "大米5kg"), 0);
        // A goods item already in the bill is refused with a toast and opens no offer screen.
        assertEquals("该商品已经在购销单中，请勿重复添加", toast());
        tapRow(grid, position(grid, "橙汁1L"), 0);
        GoodsOfferActivity offer = next(pick, GoodsOfferActivity.class);
        type(offer, R.id.etCount, "5");
        type(offer, R.id.etPrice, "6");
        type(offer, R.id.etSuggestPrice, "9.9");
        tap(offer, R.id.tvDate);
        Ui.pickDateYearBack();
        tap(offer, R.id.tvConfirm);
        // The offer finishes with code 6. The pick screen relays it and finishes, and its own
        // result is then delivered to the bill.
        assertEquals(6, shadowOf(offer).getResultCode());
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, 6, shadowOf(offer).getResultIntent());
        assertTrue(pick.isFinishing());
        shadowOf(b).receiveResult(asked, 6, shadowOf(pick).getResultIntent());
        // The new line adds 5 × 6 = 30, taking 230.00 to 260.00 and the bill to two kinds of
        // goods.
        Screen.waitFor(() -> "260.00".equals(text(b, R.id.tvTotal)));
        assertEquals("2类", text(b, R.id.tvTypeCount));

        // edit the rice line's price
        RecyclerView lines = b.findViewById(R.id.rvGoods);
        tapRow(lines, position(lines, "大米5kg"), 0);
        Intent editAsked = shadowOf(b).peekNextStartedActivity();
        GoodsOfferActivity edit = next(b, GoodsOfferActivity.class);
        // The edit screen is preloaded with the line's price. Lowering it by 1 takes the total
        // from 260.00 to 250.00, so the rice line's quantity is 10.
        assertEquals("23", text(edit, R.id.etPrice));
        type(edit, R.id.etPrice, "22");
        tap(edit, R.id.tvConfirm);
        shadowOf(b).receiveResult(editAsked, 6, shadowOf(edit).getResultIntent());
        Screen.waitFor(() -> "250.00".equals(text(b, R.id.tvTotal)));

        // delete the orange juice line
        tapRow(lines, position(lines, "橙汁1L"), R.id.ivItemDel);
        confirm();
        waitToast("删除成功");
        Screen.waitFor(() -> "220.00".equals(text(b, R.id.tvTotal)));

        // an evidence picture from the album, uploaded
        shadowOf(b.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView imgs = b.findViewById(R.id.rvImg);
        tapRow(imgs, 0, R.id.ivItemImg);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogAlbum).performClick();
        Screen.idle();
        // A tiny temp file that begins like a PNG signature is enough for the upload path.
        File photo = File.createTempFile("evidence", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia m = new LocalMedia();
        m.setPath(photo.getAbsolutePath());
        // Instead of driving the picker's UI, the selector's result callback is called directly
        // with one LocalMedia, as the album would after a choice.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(m)));
        Screen.waitFor(() -> imgs.getAdapter().getItemCount() == 2);

        // submit: the shop now sees it, awaiting receipt
        type(b, R.id.etRemarks, "尽快送");
        // Submitting asks for confirmation and finishes the screen, so the bill is reopened to
        // read its new state.
        tap(b, R.id.tvConfirm);
        confirm();
        waitToast("提交成功");
        assertTrue(b.isFinishing());
        GouXInfoActivity sent = bill("6");
        assertEquals("待收货", text(sent, R.id.tvStatusOrder));
        assertEquals("尽快送", text(sent, R.id.etRemarks));
        // After submission the draft's submit action becomes "重新提交", while void and add stay.
        assertEquals(List.of("作废", "重新提交", "添加商品"), actions(sent));
        assertEquals(2, ((RecyclerView) sent.findViewById(R.id.rvImg)).getAdapter().getItemCount()); // the picture and the add tile

        // void, then restore to where it was
        tap(sent, R.id.tvCancel);
        confirm();
        waitToast("作废成功");
        GouXInfoActivity voided = bill("6");
        assertEquals("已作废", text(voided, R.id.tvStatusOrder));
        assertEquals(List.of("删除", "恢复"), actions(voided));
        tap(voided, R.id.tvRevoke);
        confirm();
        waitToast("撤销成功");
        Screen.waitFor(() -> "待收货".equals(text(voided, R.id.tvStatusOrder)));

        // void again and delete: the bill is gone
        tap(voided, R.id.tvCancel);
        confirm();
        waitToast("作废成功");
        // After the second void the bill is reopened, so the delete button of the voided state is
        // on screen.
        GouXInfoActivity again = bill("6");
        tap(again, R.id.tvDel);
        confirm();
        waitToast("删除成功");
        // Deleting finishes the screen. Reopening id 6 then closes at once with a toast, through
        // bill()'s finishing branch.
        assertTrue(again.isFinishing());
        GouXInfoActivity gone = bill("6");
        assertTrue(gone.isFinishing());
        assertEquals("购销单不存在", toast());
    }

    /**
     * Each position is scrolled into view with idles before and after, so its holder is laid out,
     * then its tvItemName text is compared. Positions with no holder are skipped. This matches on
     * on-screen text, not adapter data, and throws AssertionError naming the goods if nothing
     * matches.
     */
    private static int position(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            Screen.idle();
            list.scrollToPosition(i);
            Screen.idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && name.equals(((android.widget.TextView) h.itemView.findViewById(R.id.tvItemName)).getText().toString())) return i;
        }
        throw new AssertionError(name + " not in the list");
    }

    @Test
    public void aPaidBillShowsItsVoucherAndIsConfirmed() {
        GouXInfoActivity b = bill("3");
        // Bill 3, awaiting confirmation, shows only the voucher action plus the payer section.
        assertEquals("待确认", text(b, R.id.tvStatusOrder));
        assertEquals(List.of("查看凭证"), actions(b));
        assertEquals(View.VISIBLE, b.findViewById(R.id.linImgPay).getVisibility());
        assertEquals("刘店长", text(b, R.id.tvPayUser));
        tap(b, R.id.tvLook);
        android.app.Dialog voucher = ShadowDialog.getLatestDialog();
        assertEquals("144.00", ((android.widget.TextView) voucher.findViewById(R.id.tvDialogMoney)).getText().toString());
        assertEquals("银行转账，请查收", ((android.widget.TextView) voucher.findViewById(R.id.tvDialogRemarks)).getText().toString());
        // Confirming the voucher records the payment. The bill becomes finished and paid, loses
        // every action and gets a confirm time.
        voucher.findViewById(R.id.tvDialogConfirm).performClick();
        waitToast("确认收款成功");
        Screen.waitFor(() -> "已完成".equals(text(b, R.id.tvStatusOrder)));
        assertEquals("已付款", text(b, R.id.tvStatusPay));
        assertEquals(List.of(), actions(b));
        assertFalse(text(b, R.id.tvPayConfirmTime).isEmpty());

        assertEquals(List.of(), actions(bill("1"))); // a finished bill has no actions

        // a bill the shop has not paid (the home's 待付款 tab, no voucher): confirming it is refused
        SupplierMainActivity main = Screen.open(SupplierMainActivity.class, null);
        tap(main, R.id.tv2);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        Screen.idle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        Screen.waitFor(() -> currentList(main, pager) != null && currentList(main, pager).getAdapter().getItemCount() == 1);
        tapRow(currentList(main, pager), 0, 0);
        GouXInfoActivity unpaid = next(main, GouXInfoActivity.class);
        Screen.waitFor(() -> "GX202612090004".equals(text(unpaid, R.id.tvNo)));
        tap(unpaid, R.id.tvLook);
        // On a bill without payment the voucher dialog still opens, but confirming it is refused
        // with a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogConfirm).performClick();
        waitToast("该购销单暂无付款信息");
        // Reading bill 4 straight from the stub store shows that its status stayed 2, so the
        // refusal changed nothing on the server.
        assertEquals(2, StubServer.start().store.one("supplier_bill", "id", "4").get("status").getAsInt());
    }
}
