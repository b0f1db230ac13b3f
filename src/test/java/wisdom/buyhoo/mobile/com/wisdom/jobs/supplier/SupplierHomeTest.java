/*
 * Robolectric tests that drive the supplier screens against the stub server. In the first test a
 * supplier is logged in through Ui.supplierLoggedIn, and the home screen's figures and first page
 * of 10 restock notices are checked. A load-more then brings the list to 12, and the first notice
 * is opened. Its first goods line goes through the offer screen into a bill, and reopening the
 * notice then shows that line's add button starts nothing. In the second test a supplier with no
 * shop is taken through the bind screen, and the bind result is handed back to the paused and
 * stopped home screen by hand.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.next;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.tap;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.toast;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.type;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.waitToast;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.SupplierMainActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.CustomBindActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GoodsOfferActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GouXInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.ReplenishmentInfoActivity;
import wisdom.server.StubServer;

/** The supplier home (greeting, figures), restock notices 10 a page, a notice's detail, its goods into a bill; binding a first shop. */
@RunWith(RobolectricTestRunner.class)
public class SupplierHomeTest {
    @Before
    public void setUp() {
        // The stub server is stopped before Screen.server() so no server left by an earlier test
        // carries into this one.
        StubServer.stop();
        Screen.server();
    }

    @Test
    public void restockNoticesPagedThenAGoodsIntoABill() throws Exception {
        // Posts a real login to the server and writes the token and other fields into prefs "shop"
        // before the home screen opens, so its requests carry that token.
        Ui.supplierLoggedIn("13900000001");
        SupplierMainActivity home = Screen.open(SupplierMainActivity.class, null);
        // 718.00 is a figure the server returns; waiting for it means the home data has arrived
        // before any text is asserted.
        Screen.waitForText(home, "718.00");
        assertTrue(Screen.texts(home).contains("你好，示例供货商"));
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Polled, since the list is filled from a server answer on another thread; the first page
        // holds 10 notices.
        Screen.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(Screen.texts(home).contains("惠民便利店"));
        assertTrue(Screen.texts(home).contains("未查看"));
        // pullUp calls the layout's load-more listener directly. A count of 12 shows the second
        // page's 2 notices were appended to the first 10, not put in their place.
        Ui.pullUp(home.findViewById(R.id.smartRefreshLayout));
        Screen.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // Scrolled back and idled so row 0 has a bound view holder;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        list.scrollToPosition(0);
        Screen.idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // next checks that the started intent targets ReplenishmentInfoActivity and opens it with
        // that intent, so the notice screen gets its extras.
        ReplenishmentInfoActivity notice = next(home, ReplenishmentInfoActivity.class);
        RecyclerView goods = notice.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> goods.getAdapter().getItemCount() == 2);
        assertTrue(Screen.texts(notice).contains("惠民便利店"));
        assertTrue(Screen.texts(notice).contains("备注：上午送"));
        assertTrue(Screen.texts(notice).contains("订购：60瓶"));
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvItemAdd).performClick();
        GoodsOfferActivity offer = next(notice, GoodsOfferActivity.class);
        Screen.waitForText(offer, "¥1.00"); // the price last quoted to this shop
        assertEquals("加入购销单", ((android.widget.TextView) offer.findViewById(R.id.tvTitle)).getText().toString());
        // The count arrives prefilled with the 60 ordered in the notice ("订购：60瓶").
        assertEquals("60", ((android.widget.TextView) offer.findViewById(R.id.etCount)).getText().toString());
        type(offer, R.id.etPrice, "1.1");
        // The total follows the typed price: 60 × 1.1 = 66.00, with two decimals.
        assertEquals("66.00", ((android.widget.TextView) offer.findViewById(R.id.tvTotal)).getText().toString());
        type(offer, R.id.etSuggestPrice, "2");
        tap(offer, R.id.tvConfirm);
        // Confirming with no production date is refused before any request, so the toast can be
        // read at once.
        assertEquals("请选择生产日期", toast());
        tap(offer, R.id.tvDate);
        // The helper turns the year wheel back one and confirms. The yyyy-MM-dd string it returns
        // must match what the screen writes into tvDate.
        String date = Ui.pickDateYearBack();
        assertEquals(date, ((android.widget.TextView) offer.findViewById(R.id.tvDate)).getText().toString());
        tap(offer, R.id.tvConfirm);
        GouXInfoActivity bill = next(offer, GouXInfoActivity.class);
        assertEquals("加入购销单成功", toast());
        Screen.waitForText(bill, "矿泉水550ml");
        assertTrue(Screen.texts(bill).contains("待提交"));

        // back on the notice the line is taken: its add no longer opens a quote
        ReplenishmentInfoActivity reopened = Screen.open(ReplenishmentInfoActivity.class, new Intent(notice.getIntent()));
        RecyclerView again = reopened.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> again.getAdapter().getItemCount() == 2 && again.findViewHolderForAdapterPosition(0) != null);
        again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvItemAdd).performClick();
        Screen.idle();
        // getNextStartedActivity gives null, so tapping add on a line already in a bill starts no
        // screen.
        assertEquals(null, shadowOf(reopened).getNextStartedActivity());
    }

    @Test
    public void aSupplierWithNoShopBindsOne() throws Exception {
        Ui.supplierLoggedIn("13900000002");
        // Built through ActivityController rather than Screen.open so the test can later pause,
        // stop and restart the home screen around the bind screen.
        ActivityController<SupplierMainActivity> c = Robolectric.buildActivity(SupplierMainActivity.class).setup();
        SupplierMainActivity home = c.get();
        // linBind appears only once the server's answer shows this supplier has no shop.
        Screen.waitFor(() -> home.findViewById(R.id.linBind).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.tvPurchaseAndSale).getVisibility());
        assertTrue(Screen.texts(home).contains("暂未绑定店铺"));
        tap(home, R.id.tvBind);
        // Peeked rather than taken so the intent stays queued for next() and can still be passed
        // to receiveResult later.
        Intent asked = shadowOf(home).peekNextStartedActivity();
        CustomBindActivity bind = next(home, CustomBindActivity.class);
        // The home screen is paused and stopped, as it would be while the bind screen covers it.
        c.pause().stop();
        tap(bind, R.id.tvConfirm);
        // An empty shop ID is refused on the screen itself, so the toast is read with no wait.
        assertEquals("请输入店铺ID", toast());
        type(bind, R.id.etName, "SH9999");
        tap(bind, R.id.tvConfirm);
        // An unknown ID is refused by the server, so the toast comes later and must be waited for.
        waitToast("店铺不存在，请检查店铺ID");
        type(bind, R.id.etName, "SH2005");
        tap(bind, R.id.tvConfirm);
        waitToast("绑定成功");
        assertEquals(6, shadowOf(bind).getResultCode());
        // Robolectric does not deliver the result itself; it is handed to home with code 6 and the
        // bind screen's intent.
        shadowOf(home).receiveResult(asked, 6, shadowOf(bind).getResultIntent());
        c.start().resume();
        Screen.idle();
        // The result shows a dialog once home is resumed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // 绑定成功
        Screen.waitFor(() -> home.findViewById(R.id.tvPurchaseAndSale).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.linBind).getVisibility());
        // tvShopCount reads 1 after the single bind.
        assertEquals("1", ((android.widget.TextView) home.findViewById(R.id.tvShopCount)).getText().toString());
    }
}
