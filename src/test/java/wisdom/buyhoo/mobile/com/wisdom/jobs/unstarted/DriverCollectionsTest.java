/*
 * Tests of the driver's collection screens. Before each test the stub server is restarted, a
 * driver logs in and prefs "cord" is set to the run RUN. Most tests open
 * AddMakeCollectionsActivity through collections(), which waits until the run's first order has
 * loaded. Screens reached by a click are opened from the intent the click queued. Results from
 * picker screens are handed back by hand with receiveResult, since Robolectric does not return
 * them. The tests cover the hub's counts and links, payment on an order, amount and code checks,
 * an order's detail and a return order built from the goods picker.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.unstarted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSalesRecordActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.GoodListActivity;
import wisdom.buyhoo.mobile.com.wisdom.driver.AddMakeCollectionsActivity;
import wisdom.buyhoo.mobile.com.wisdom.driver.AddReturnOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.driver.CustomerOrderDetailsActivity;
import wisdom.buyhoo.mobile.com.wisdom.driver.CustomerOrderListActivity;
import wisdom.buyhoo.mobile.com.wisdom.driver.MoreOrdersActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.LogisticsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCompleteActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderReturnActivity;
import wisdom.server.StubServer;

/** The driver's collection screens (driver/*), opened as their host opens them after a driver's login. */
@RunWith(RobolectricTestRunner.class)
public class DriverCollectionsTest {
    /** The run whose first order (惠民便利店, DD202612120007) still owes 72.0. */
    private static final String RUN = "WL202612120001";

    @Before
    public void setUp() throws Exception {
        // Stopped before Screen.server() so no payment, code or return left by an earlier test
        // carries into this one.
        StubServer.stop();
        Screen.server();
        Screen.login("13800000003", "driver123");
        // The collection screens take their run from prefs "cord"; allArrearsWithNoOrderLoaded
        // overwrites it with an empty one.
        Screen.loggedIn(Map.of("cord", RUN));
        Screen.enableClicks();
    }

    /**
     * Works for EditText views too, since EditText extends TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the customer name 惠民便利店 as the sign that the run's first order, and so its arrears
     * and phone, has loaded.
     */
    private static AddMakeCollectionsActivity collections() {
        AddMakeCollectionsActivity a = Screen.open(AddMakeCollectionsActivity.class, null);
        Screen.waitFor(() -> text(a, R.id.makeCollectionsCustomerOrderTv).equals("惠民便利店"));
        return a;
    }

    /**
     * Sets the text directly, with no key events, so any checks run only when a button is pressed.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void hubCountsAndLinks() {
        MoreOrdersActivity hub = Screen.open(MoreOrdersActivity.class, null);
        // return_order is used as the sign that the counts have been filled in.
        Screen.waitFor(() -> !text(hub, R.id.return_order).isEmpty());
        // the driver's open runs, completed orders, car-sale bills and returns in the seed
        assertEquals("1", text(hub, R.id.wuliu));
        assertEquals("3", text(hub, R.id.complete));
        assertEquals("4", text(hub, R.id.car_order));
        assertEquals("1", text(hub, R.id.return_order));
        // The two arrays run in parallel: clicking links[i] must start opens[i].
        // getNextStartedActivity consumes each intent, so every loop round sees only its own.
        int[] links = {R.id.moreOrderCloudLogisticsRel, R.id.moreOrderFinishRel, R.id.moreOrderCarPinRel, R.id.moreOrderReturnRel};
        Class<?>[] opens = {LogisticsActivity.class, OrderCompleteActivity.class, CarSalesRecordActivity.class, OrderReturnActivity.class};
        for (int i = 0; i < links.length; i++) {
            hub.findViewById(links[i]).performClick();
            assertEquals(opens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void collectPaymentOnAnOrderOfTheRun() {
        AddMakeCollectionsActivity a = collections();
        // Arrears are shown with one decimal after ￥.
        assertEquals("￥72.0", text(a, R.id.makeCollectionsMoneyTv));
        assertEquals("13900001001", text(a, R.id.makeCollectionsCustomerPhoneTv));

        // another order of the run, picked in the customer-order list
        a.findViewById(R.id.makeCollectionsCustomerOrderIv).performClick();
        // Kept so the list's result can be delivered against this same intent.
        Intent pick = shadowOf(a).getNextStartedActivity();
        CustomerOrderListActivity list = Screen.open(CustomerOrderListActivity.class, pick);
        ListView rows = list.findViewById(R.id.customerOrderLv);
        Screen.waitFor(() -> rows.getAdapter().getCount() == 2);
        // Position 1 is the run's second order; picking it finishes the list with that order as
        // its result.
        rows.performItemClick(null, 1, 1);
        assertTrue(list.isFinishing());
        shadowOf(a).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("阳光小卖部", text(a, R.id.makeCollectionsCustomerOrderTv));
        // The second order owes nothing, so the amount reads ￥0.0.
        assertEquals("￥0.0", text(a, R.id.makeCollectionsMoneyTv));

        // back on the order that owes 72: "全部欠款", code to the customer's phone, confirm
        a = collections();
        a.findViewById(R.id.makeCollectionsMoneyAllEv).performClick();
        // Typing after 全部欠款 replaces the 72.0 it fills in, so 50 is what gets collected.
        type(a, R.id.makeCollectionsMoneyEv, "50");
        a.findViewById(R.id.makeCollectionsVerificationCodeGetTv).performClick();
        // The code goes out through the server, so its toast is waited for.
        Screen.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // smsCode reads the code the stub server issued to the customer's phone.
        type(a, R.id.makeCollectionsVerificationCodeEv, StubServer.smsCode("13900001001"));
        a.findViewById(R.id.baseBottomSaveBtn).performClick();
        AddMakeCollectionsActivity done = a;
        // The screen finishes only after the server accepts the payment.
        Screen.waitFor(done::isFinishing);
        assertEquals("收款成功", ShadowToast.getTextOfLatestToast());

        // the list now shows 60 + 50 paid on that order
        CustomerOrderListActivity again = Screen.open(CustomerOrderListActivity.class, null);
        ListView rows2 = again.findViewById(R.id.customerOrderLv);
        Screen.waitFor(() -> rows2.getAdapter().getCount() == 2);
        // ￥110.0 is the order's paid total after this payment.
        assertTrue(Screen.texts(again).contains("￥110.0"));
    }

    /** With no run in the prefs no order loads: "全部欠款" leaves the amount empty. */
    @Test
    public void allArrearsWithNoOrderLoaded() {
        // An empty run replaces the one set in setUp.
        Screen.loggedIn(Map.of("cord", ""));
        AddMakeCollectionsActivity a = Screen.open(AddMakeCollectionsActivity.class, null);
        // Asserted straight after opening, with no wait.
        assertEquals("物流单不存在", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.makeCollectionsMoneyAllEv).performClick();
        // With no order loaded there are no arrears to copy, so the amount stays empty.
        assertEquals("", text(a, R.id.makeCollectionsMoneyEv));
    }

    /** The amount the driver types, checked before the code is sent (arrears 72.0). */
    @Test
    public void amountChecks() {
        AddMakeCollectionsActivity a = collections();
        // Each pair is an input and its expected toast. With arrears of 72.0, 100 and 99.5 are
        // above them and 0 is not above 0.
        String[][] refused = {{"", "请输入收款金额"}, {"1.2.3", "请输入正确的金额"}, {"100", "收款金额须大于0且不超过欠款金额"},
                {"0", "收款金额须大于0且不超过欠款金额"}, {"99.5", "收款金额须大于0且不超过欠款金额"}};
        for (String[] c : refused) {
            // Reset so the wait below sees this round's toast and not the previous one.
            ShadowToast.reset();
            type(a, R.id.makeCollectionsMoneyEv, c[0]);
            a.findViewById(R.id.makeCollectionsVerificationCodeGetTv).performClick();
            Screen.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // The input is the assertion message, so a failure names the amount that broke.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            if (c[0].equals("1.2.3")) assertEquals("", text(a, R.id.makeCollectionsMoneyEv)); // cleared
        }
        // No code was issued for the phone, so none of the refused amounts reached the server.
        assertEquals(null, StubServer.smsCode("13900001001"));

        // more than two decimals: cut to two, then the code goes out
        type(a, R.id.makeCollectionsMoneyEv, "12.3456");
        a.findViewById(R.id.makeCollectionsVerificationCodeGetTv).performClick();
        // Cut, not rounded: 12.3456 becomes 12.34 where rounding would give 12.35. It is checked
        // before the server answers.
        assertEquals("12.34", text(a, R.id.makeCollectionsMoneyEv));
        Screen.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // a wrong code: the server refuses and the screen stays
        type(a, R.id.makeCollectionsVerificationCodeEv, "000000".equals(StubServer.smsCode("13900001001")) ? "111111" : "000000");
        a.findViewById(R.id.baseBottomSaveBtn).performClick();
        Screen.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.isFinishing());
        // and no code at all
        type(a, R.id.makeCollectionsVerificationCodeEv, "");
        a.findViewById(R.id.baseBottomSaveBtn).performClick();
        // An empty code is refused on the screen, so the toast is read with no wait.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerOrderDetail() {
        CustomerOrderListActivity list = Screen.open(CustomerOrderListActivity.class, null);
        ListView rows = list.findViewById(R.id.customerOrderLv);
        Screen.waitFor(() -> rows.getAdapter().getCount() == 2);
        // getView builds row 0 directly so its detail button can be clicked without laying out the
        // list.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.itemCustomerOrderDetail).performClick();
        CustomerOrderDetailsActivity d = Screen.open(CustomerOrderDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        Screen.waitFor(() -> text(d, R.id.customerOrederDetailsNameTitleTv).equals("惠民便利店"));
        assertEquals("13900001001", text(d, R.id.customerOrederDetailsPhoneTitleTv));
        assertEquals("市南区香港中路20号", text(d, R.id.customerOrederDetailsAddressTitleTv));
        // The order's receivable total, 132.0.
        assertEquals("132.0", text(d, R.id.customerOrederDetailReceivablesTv));
        ListView goods = d.findViewById(R.id.customerOrederDetailsLv);
        assertEquals(2, goods.getAdapter().getCount()); // goods of two depots
        assertTrue(Screen.texts(d).contains("冰红茶500ml"));
    }

    @Test
    public void returnForTheCustomerWithGoodsFromThePicker() {
        AddMakeCollectionsActivity a = collections();
        // On this screen the cancel button opens the return-order screen for the loaded customer.
        a.findViewById(R.id.baseBottomCancelBtn).performClick();
        AddReturnOrderActivity r = Screen.open(AddReturnOrderActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("惠民便利店", text(r, R.id.addReturnOrderCustomerTitle));

        r.findViewById(R.id.tvAdd).performClick();
        // Kept so the picker's result can be delivered against it.
        Intent pick = shadowOf(r).getNextStartedActivity();
        GoodListActivity goods = Screen.open(GoodListActivity.class, pick);
        RecyclerView rv = goods.findViewById(R.id.rvGoods);
        // getChildAt needs laid-out rows, so the wait covers the adapter, its items and at least
        // one child view.
        Screen.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        // Checking row 0 shows its spec list.
        rv.getChildAt(0).findViewById(R.id.linItemCheck).performClick();
        Screen.idle();
        RecyclerView specs = rv.getChildAt(0).findViewById(R.id.rvItemSpec);
        // The nested spec list is measured and laid out by hand so its first child exists to tap.
        specs.measure(0, 0);
        specs.layout(0, 0, 1000, 1000);
        specs.getChildAt(0).findViewById(R.id.ivItemAdd).performClick();
        // Two taps put a quantity of 2 on the first spec.
        specs.getChildAt(0).findViewById(R.id.ivItemAdd).performClick();
        goods.findViewById(R.id.tvConfirm).performClick();
        // The picker answers with result code 4, which is passed on unchanged.
        assertEquals(4, shadowOf(goods).getResultCode());
        shadowOf(r).receiveResult(pick, 4, shadowOf(goods).getResultIntent());
        ListView lines = r.findViewById(R.id.addReturnOrderGoodsLv);
        assertEquals(1, lines.getAdapter().getCount());

        // StubServer.start() is used to read the store; the row count is taken before saving.
        int before = StubServer.start().store.table("return_order").size();
        type(r, R.id.addReturnOrderRemarksTv, "破损退回");
        r.findViewById(R.id.baseBottomSaveBtn).performClick();
        r.findViewById(R.id.baseBottomSaveBtn).performClick(); // a second tap at once: the guard
        // The second tap is refused at once with a toast while the first save is still pending.
        assertEquals("请勿重复点击", ShadowToast.getTextOfLatestToast());
        Screen.waitFor(r::isFinishing);
        // Only one row is added despite the two taps.
        assertEquals(before + 1, StubServer.start().store.table("return_order").size());
        // the total is the lines' totals (2 x 3.00), not their unit prices
        assertEquals("6.0", wisdom.server.Store.str(StubServer.start().store.table("return_order").get(before), "goods_money"));
    }
}
