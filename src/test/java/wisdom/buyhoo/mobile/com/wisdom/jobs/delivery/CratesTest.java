/*
 * Drives the crate-recovery screens end to end under Robolectric, with StubServer restarted before
 * each test so both tests start from the same seeded data. The first test enters through the work
 * menu and checks each refusal toast in the order the screen raises them. It then picks a shop
 * through the picker's activity result, adds crates in a dialog and submits, and walks from the
 * records list through a search into one record. The second test opens the crate screen with a
 * shop already in its intent and checks the submitted count in StubServer's store.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity.BasketActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity.BasketRecordActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity.BasketRecordInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity.BasketRecordSearchActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity.BasketShopActivity;
import wisdom.server.StubServer;

/** Crate recovery from the work menu: shop, crates by type and count, submit; the records, a search, a record. */
@RunWith(RobolectricTestRunner.class)
public class CratesTest {
    @Before
    public void reseed() {
        // Stopping before starting means each test runs against a freshly started StubServer
        // rather than data left behind by an earlier test.
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void recoverCratesFromAShopThenReadTheRecord() throws Exception {
        Activity basket = WorkMenu.open(WorkMenu.home("13800000001", "admin123"), "周转筐");
        assertTrue(basket instanceof BasketActivity);
        WorkMenu.click(basket, R.id.tvAdd);
        // With no shop chosen, adding and submitting are both refused with the same toast, so the
        // shop check comes before anything else.
        assertEquals("请选择店铺", ShadowToast.getTextOfLatestToast());
        WorkMenu.click(basket, R.id.tvConfirm);
        assertEquals("请选择店铺", ShadowToast.getTextOfLatestToast());

        // the shop picker answers with result 4
        WorkMenu.click(basket, R.id.tvShop);
        // The picker is not launched for real: its intent is read from the shadow and opened by
        // hand, and its result code and intent are fed back through receiveResult.
        Intent toShop = shadowOf(basket).getNextStartedActivity();
        Activity shops = Screen.open(BasketShopActivity.class, toShop);
        Screen.waitForText(shops, "惠民便利店");
        WorkMenu.tap(shops, "惠民便利店");
        shadowOf(basket).receiveResult(toShop, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        Screen.idle();
        assertTrue(Screen.texts(basket).contains("惠民便利店"));
        WorkMenu.click(basket, R.id.tvConfirm);
        // A shop alone is not enough: submitting with no crates added gives the next refusal in
        // line.
        assertEquals("请添加筐", ShadowToast.getTextOfLatestToast());

        // the add dialog: no type, then a count above the type's maximum is cut to it
        WorkMenu.click(basket, R.id.tvAdd);
        Dialog add = ShadowDialog.getLatestDialog();
        RecyclerView types = add.findViewById(R.id.rvDialogType);
        // The dialog's type list loads asynchronously, so the test waits until both the adapter
        // and the laid-out rows count two before tapping a type.
        Screen.waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2 && types.getChildCount() == 2);
        add.findViewById(R.id.tvDialogConfirm).performClick();
        Screen.idle();
        assertEquals("请选择筐类型", ShadowToast.getTextOfLatestToast());
        WorkMenu.tapInDialog("大号周转筐");
        add.findViewById(R.id.tvDialogConfirm).performClick();
        Screen.idle();
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        EditText count = add.findViewById(R.id.etDialogCount);
        count.setText("25");
        // Typing 25 is answered at once by a toast naming the maximum of 20, and the field is
        // rewritten to 20, so the limit is applied as the text changes, not on confirm.
        assertEquals("最多可退20个筐", ShadowToast.getTextOfLatestToast());
        assertEquals("20", count.getText().toString());
        // An 11-digit count, beyond the int range, still leaves 20 in the field.
        count.setText("99999999999");
        assertEquals("20", count.getText().toString());
        count.setText("4");
        add.findViewById(R.id.tvDialogConfirm).performClick();
        Screen.idle();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // After 4 crates of the large type are added, the screen's total reads ¥120.00.
        assertTrue(Screen.texts(basket).contains("¥120.00"));

        WorkMenu.click(basket, R.id.tvConfirm);
        WorkMenu.waitForToast("提交成功");

        // the records: the new one first, awaiting review
        WorkMenu.click(basket, R.id.tvRight);
        Activity records = WorkMenu.follow(basket);
        assertTrue(records instanceof BasketRecordActivity);
        // The list must show a record marked 待审核 next to an earlier seeded record already marked
        // 已退款.
        Screen.waitForText(records, "待审核");
        assertTrue(Screen.texts(records).contains("已退款"));

        WorkMenu.click(records, R.id.ivRight);
        Activity search = WorkMenu.follow(records);
        assertTrue(search instanceof BasketRecordSearchActivity);
        EditText et = search.findViewById(R.id.etSearch);
        et.setText("惠民");
        // The query is sent by replaying the keyboard's search action on the field.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.waitForText(search, "已退款");
        WorkMenu.tap(search, "待审核");
        Activity info = WorkMenu.follow(search);
        assertTrue(info instanceof BasketRecordInfoActivity);
        // The record's detail shows the same ¥120.00 total and pending status as the recovery
        // submitted above.
        Screen.waitForText(info, "¥120.00");
        assertTrue(Screen.texts(info).contains("待审核"));
    }

    /** Opened from a shop of a run (BusinessActivity / LogisticsInfoActivity): the shop is set already. */
    @Test
    public void comingFromAShopSetsIt() throws Exception {
        Screen.login("13800000003", "driver123");
        // The extras unique and name carry the shop in, so the screen shows its name without going
        // through the picker.
        Activity basket = Screen.open(BasketActivity.class, new Intent().putExtra("unique", "KH4").putExtra("name", "阳光小卖部"));
        assertTrue(Screen.texts(basket).contains("阳光小卖部"));
        WorkMenu.click(basket, R.id.tvConfirm);
        assertEquals("请添加筐", ShadowToast.getTextOfLatestToast());
        WorkMenu.click(basket, R.id.tvAdd);
        Dialog add = ShadowDialog.getLatestDialog();
        RecyclerView types = add.findViewById(R.id.rvDialogType);
        Screen.waitFor(() -> types.getChildCount() == 2);
        WorkMenu.tapInDialog("小号周转筐");
        ((EditText) add.findViewById(R.id.etDialogCount)).setText("3");
        add.findViewById(R.id.tvDialogConfirm).performClick();
        Screen.idle();
        WorkMenu.click(basket, R.id.tvConfirm);
        WorkMenu.waitForToast("提交成功");
        // The store reached through StubServer.start() must hold a bucket_record for shop KH4
        // whose bucketAmountTotal is 3, the count typed in the dialog.
        assertEquals(3, StubServer.start().store.one("bucket_record", "shopUnique", "KH4").get("bucketAmountTotal").getAsInt());
    }
}
