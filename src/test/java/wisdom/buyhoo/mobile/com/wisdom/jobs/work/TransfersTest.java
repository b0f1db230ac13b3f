/*
 * Covers two flows over transfers. One lists them, narrows them by the status popup and the filter
 * screen, and opens a detail. The other creates a transfer on CarSaleAddActivity, checks the
 * stored record in the stub server, and then submits once offline. Screens started for a result
 * are opened by hand from the started intent. Their result is handed back with receiveResult,
 * since the test moves it between activities itself. The list starts with the two seeded
 * transfers, DB202612160001 and DB202612140002, and the create test expects a third.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleAddActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.GoodListActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.RequisitionChooseActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.RequisitionDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.RequisitionActivity;
import wisdom.server.StubServer;

/** Transfers from the work menu: list, status popup, filter, create, detail. */
@RunWith(RobolectricTestRunner.class)
public class TransfersTest {
    /**
     * Restarting the server per test resets the list to its two seeded transfers, which the count
     * of 3 in createTransfer relies on.
     */
    @Before
    public void reseed() {
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void listFilterAndDetailFromTheWorkMenu() throws Exception {
        Activity list = WorkMenu.open(WorkMenu.home("13800000001", "admin123"), "要货");
        assertTrue(list instanceof RequisitionActivity);
        Screen.waitForText(list, "单据编号:DB202612160001");
        assertTrue(Screen.texts(list).contains("单据编号:DB202612140002"));
        assertTrue(Screen.texts(list).contains("待审核"));
        // The expected time is built from today's date, so the check follows the seed's relative
        // dates; on failure the message prints every text on screen.
        assertTrue(Screen.texts(list).toString(), Screen.texts(list).contains(java.time.LocalDate.now().minusDays(1) + " 09:00:00"));

        // status popup: reviewed only, then all again
        WorkMenu.click(list, R.id.linStatus);
        // Picking reviewed hides DB202612160001, the one still awaiting review, and keeps
        // DB202612140002.
        WorkMenu.pickInPopup("已审核");
        Screen.waitFor(() -> !Screen.texts(list).contains("单据编号:DB202612160001"));
        assertTrue(Screen.texts(list).contains("单据编号:DB202612140002"));
        WorkMenu.click(list, R.id.linStatus);
        // Going back to all statuses must bring the hidden transfer back before the filter step
        // starts from the full list.
        WorkMenu.pickInPopup("全部状态");
        Screen.waitForText(list, "单据编号:DB202612160001");

        // filter screen: order number
        WorkMenu.click(list, R.id.tvScreen);
        // The started intent is taken off the queue here and kept, because receiveResult below
        // needs it as the request.
        Intent toFilter = shadowOf(list).getNextStartedActivity();
        Activity filter = Screen.open(RequisitionChooseActivity.class, toFilter);
        ((EditText) filter.findViewById(R.id.etNo)).setText("DB202612140002");
        WorkMenu.click(filter, R.id.tvConfirm);
        // The filter screen's result is passed back by hand. Without this, the list never learns
        // the order number and keeps both rows.
        shadowOf(list).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Screen.waitFor(() -> !Screen.texts(list).contains("单据编号:DB202612160001"));
        assertTrue(Screen.texts(list).contains("单据编号:DB202612140002"));
        assertTrue(Screen.texts(list).contains("已审核"));

        // a row opens its detail
        WorkMenu.tap(list, "单据编号:DB202612140002");
        // follow opens the detail from the intent the tapped row started.
        Activity detail = WorkMenu.follow(list);
        assertTrue(detail instanceof RequisitionDetailActivity);
        // The out depot 总仓, the in depot 城北分仓 and the person 李业务 are checked as whole texts. The
        // goods line is matched by substring, since 花生油5L is only part of its text.
        Screen.waitForText(detail, "城北分仓");
        List<String> t = Screen.texts(detail);
        assertTrue(t.toString(), t.contains("总仓") && t.contains("李业务"));
        Screen.waitFor(() -> Screen.texts(detail).stream().anyMatch(s -> s.contains("花生油5L")));
    }

    /** Create: goods before a depot and the same depot twice are refused; goods come from the out depot's stock. */
    @Test
    public void createTransfer() throws Exception {
        // Opens the transfer module through another package's helper, which goes straight to
        // RequisitionActivity.
        Activity list = wisdom.buyhoo.mobile.com.wisdom.jobs.orders.Work.module("13800000001", "admin123", "要货", RequisitionActivity.class);
        WorkMenu.click(list, R.id.ivRight);
        Activity add = WorkMenu.follow(list);
        assertTrue(add instanceof CarSaleAddActivity);
        assertTrue(Screen.texts(add).contains("新增调拨单"));

        WorkMenu.click(add, R.id.btn_add_goods);
        // Goods cannot be added before an out depot is chosen; the button only shows a toast.
        assertEquals("请先选择调出仓库", ShadowToast.getTextOfLatestToast());

        WorkMenu.click(add, R.id.text_choose_ku);
        // The idle lets the depot picker show, and the wait lets its depot list fill from the
        // server.
        Screen.idle();
        Screen.waitFor(() -> WorkMenu.dialogTexts().contains("城北分仓"));
        WorkMenu.tapInDialog("总仓");
        WorkMenu.click(add, R.id.text_choose_ru);
        Screen.idle();
        WorkMenu.tapInDialog("总仓");
        // Choosing 总仓 as both out and in depot is refused, so the in depot is picked again below.
        assertEquals("调出调入仓库不能相同", ShadowToast.getTextOfLatestToast());
        WorkMenu.click(add, R.id.text_choose_ru);
        Screen.idle();
        WorkMenu.tapInDialog("城北分仓");
        WorkMenu.click(add, R.id.text_choose_person);
        Screen.idle();
        Screen.waitFor(() -> WorkMenu.dialogTexts().contains("王司机"));
        WorkMenu.tapInDialog("王司机");
        List<String> t = Screen.texts(add);
        assertTrue(t.toString(), t.contains("总仓") && t.contains("城北分仓") && t.contains("王司机"));

        // goods from the out depot's stock
        WorkMenu.click(add, R.id.btn_add_goods);
        Intent toGoods = shadowOf(add).getNextStartedActivity();
        // The goods picker receives the chosen out depot's id, "1" for 总仓, so it lists that
        // depot's stock.
        assertEquals("1", toGoods.getStringExtra("depot_id"));
        Activity goods = Screen.open(GoodListActivity.class, toGoods);
        androidx.recyclerview.widget.RecyclerView rv = goods.findViewById(R.id.rvGoods);
        Screen.waitFor(() -> rv.getChildCount() > 0);
        // Checking the first row is what brings up its add button; the wait covers the redraw
        // before that button is tapped.
        rv.getChildAt(0).findViewById(R.id.linItemCheck).performClick();
        Screen.idle();
        Screen.waitFor(() -> rv.getChildAt(0).findViewById(R.id.ivItemAdd) != null && rv.getChildAt(0).findViewById(R.id.ivItemAdd).isShown());
        rv.getChildAt(0).findViewById(R.id.ivItemAdd).performClick();
        Screen.idle();
        // The checked row and these two taps end in a total count of 2, as the stored record shows
        // below.
        rv.getChildAt(0).findViewById(R.id.ivItemAdd).performClick();
        Screen.idle();
        WorkMenu.click(goods, R.id.tvConfirm);
        // The picked goods reach the add screen only through this handed-back result.
        shadowOf(add).receiveResult(toGoods, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        Screen.idle();
        ((EditText) add.findViewById(R.id.edit_message)).setText("补城北");
        WorkMenu.click(add, R.id.btn_add_order);
        WorkMenu.waitForToast("成功");
        // A successful submit closes the add screen.
        Screen.waitFor(add::isFinishing);

        // the new transfer heads the list when it opens again
        Activity again = Screen.open(RequisitionActivity.class, null);
        androidx.recyclerview.widget.RecyclerView rows = again.findViewById(R.id.recyclerView);
        // Three rows: the two seeded transfers plus the new one.
        Screen.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The saved transfer is found in the server's alloration records by its remark, 补城北, set
        // above.
        com.google.gson.JsonObject made = StubServer.start().store.one("alloration", "alloration_remarks", "补城北");
        assertEquals("城北分仓", made.get("depot_in_name").getAsString());
        assertEquals(2, made.get("sum_count").getAsInt());

        // offline, the submit closes its loading dialog and says so
        WorkMenu.click(again, R.id.ivRight);
        // A second add screen is opened from the reopened list for the offline case.
        Activity offline = WorkMenu.follow(again);
        WorkMenu.click(offline, R.id.text_choose_ku);
        Screen.waitFor(() -> WorkMenu.dialogTexts().contains("城北分仓"));
        WorkMenu.tapInDialog("总仓");
        WorkMenu.click(offline, R.id.text_choose_ru);
        WorkMenu.tapInDialog("城北分仓");
        // Instead of opening the picker again, the earlier picker's result is handed over under
        // the old intent, so this screen has goods to submit.
        shadowOf(offline).receiveResult(toGoods, 4, shadowOf(goods).getResultIntent());
        Screen.offline();
        WorkMenu.click(offline, R.id.btn_add_order);
        WorkMenu.waitForToast("网络异常");
        // After the network failure, the latest dialog, the submit's loading dialog, must be
        // dismissed.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
