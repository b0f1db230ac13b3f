/*
 * Robolectric tests of the Messages tab against the local server: the list's contents and order,
 * the unread marker, the screen each message type opens, and paging. msgTab logs in through
 * Work.home, switches to the tab and waits for rows. list forces a measure and layout of the
 * RecyclerView so that its rows exist as child views. contents and row read those children. tap
 * checks the intent a row starts, both its target class and one string extra, then opens that
 * screen and waits for a given text.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleListDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleOrderDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CludyOrderListActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.ListOfReturnDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.RequisitionDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.UpdateCustomDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.jobs.goods.GoodsTest;
import wisdom.buyhoo.mobile.com.wisdom.jobs.orders.Work;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCloudInfoActivity;
import wisdom.server.StubServer;

/** Messages tab: list, mark read, the document of each type. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {
    @Before
    public void setUp() throws Exception {
        StubServer.stop();
        Screen.server();
        Screen.enableClicks();
    }

    static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // A RecyclerView only creates views for rows that fit after layout. Measuring 1080 wide
        // and up to 30000 tall lets every loaded row be bound, so the child count covers the whole
        // list, for example all 10 rows of a full page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    static List<String> contents(Activity a) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = list(a);
        // Reads the content text of each laid-out row in order; with the tall layout above, that
        // is every loaded row.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvItemContent)).getText().toString());
        return out;
    }

    static MainActivity msgTab() throws Exception {
        MainActivity main = (MainActivity) Work.home("13800000001", "admin123");
        main.findViewById(R.id.butMsg).performClick();
        // A non-empty list shows that the first page has loaded and been laid out.
        Screen.waitFor(() -> !contents(main).isEmpty());
        return main;
    }

    static View row(Activity a, int i) {
        return list(a).getChildAt(i);
    }

    /** Taps row i; returns the screen it opens, once it shows the text. */
    static Activity tap(MainActivity main, int i, Class<? extends Activity> type, String extra, String value, String shows) {
        // The idle after the click lets the row's handler start its activity.
        // getNextStartedActivity removes that start, so each call sees only the start made by its
        // own tap.
        row(main, i).performClick();
        Screen.idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(extra));
        Activity doc = Screen.open(type, next);
        Screen.waitForText(doc, shows);
        return doc;
    }

    @Test
    public void messagesTabListsMyMessagesAndATapMarksItReadAndOpensItsOrder() throws Exception {
        MainActivity main = msgTab();
        // Seven messages are expected in this order, one for each type named in the tab's labels
        // checked next.
        assertEquals(List.of("惠民便利店提交了新订单DD202612170001", "王司机为鑫源批发部开具车销单", "新增客户惠民便利店", "调拨单DB202612160001待处理",
                "鑫源批发部提交了退货单", "提货单TH202612160001已提交", "物流单WL202612150001已发车"), contents(main));
        assertTrue(Screen.texts(main).containsAll(List.of("消息", "云商订单", "车销开单", "客户", "调拨单", "退货单", "车销提货单", "物流单")));
        // A visible vItemRead marks an unread row.
        assertEquals(View.VISIBLE, row(main, 0).findViewById(R.id.vItemRead).getVisibility());
        Activity order = tap(main, 0, OrderCloudInfoActivity.class, "order_code", "DD202612170001", "名称：惠民便利店");
        assertTrue(Screen.texts(order).containsAll(List.of("云商订单详情", "冰红茶500ml", "应收款：123.00")));
        // After the document opens, row 0's marker must vanish and message 1's stored
        // read_msg_status must be "1". StubServer.start().store reaches the running server's data.
        Screen.waitFor(() -> row(main, 0).findViewById(R.id.vItemRead).getVisibility() == View.GONE);
        assertEquals("1", StubServer.start().store.one("msg", "id", "1").get("read_msg_status").getAsString());
        // the others stay unread
        assertEquals(View.VISIBLE, row(main, 1).findViewById(R.id.vItemRead).getVisibility());
        assertEquals("0", StubServer.start().store.one("msg", "id", "2").get("read_msg_status").getAsString());
    }

    @Test
    public void eachMessageTypeOpensItsDocument() throws Exception {
        MainActivity main = msgTab();
        // 2 car-sale bill: its source_code (bill 3), not the message's id 2
        tap(main, 1, CarSaleListDetailActivity.class, "id", "3", "矿泉水550ml");
        // Rows 2 to 6 follow the list order checked in the first test. Each call also waits for
        // text from the opened document, showing that its detail request was answered.
        tap(main, 2, UpdateCustomDetailActivity.class, "customer_id", "1", "刘老板");
        tap(main, 3, RequisitionDetailActivity.class, "alloration_id", "1", "补城北库存");
        tap(main, 4, ListOfReturnDetailActivity.class, "returnOrderId", "1", "包装破损");
        tap(main, 5, CarSaleOrderDetailActivity.class, "cartake_id", "1", "早班提货");
        tap(main, 6, CludyOrderListActivity.class, "logistics_code", "WL202612150001", "好邻居超市");
    }

    @Test
    public void loadMoreAppendsTheNextPageAndStopsAtTheEnd() throws Exception {
        // Five more unread messages for staffer "1" are added before login, making 12 in all: a
        // full first page of 10 and a second page of 2.
        for (int i = 0; i < 5; i++) {
            com.google.gson.JsonObject m = new com.google.gson.JsonObject();
            m.addProperty("id", 100 + i);
            m.addProperty("company_code", "C1001");
            m.addProperty("staffer_id", "1");
            m.addProperty("sysmsg_type", "3");
            m.addProperty("source_code", "1");
            m.addProperty("read_msg_status", "0");
            m.addProperty("sysmsg_content", "客户消息" + i);
            m.addProperty("create_date", "2026-01-01 08:00:00");
            StubServer.start().store.insert("msg", m);
        }
        MainActivity main = msgTab();
        assertEquals(10, contents(main).size());
        GoodsTest.loadMore(main);
        Screen.waitFor(() -> contents(main).size() == 12);
        // The last message added ends up last, at index 11.
        assertEquals("客户消息4", contents(main).get(11));
        GoodsTest.loadMore(main);
        // A load-more at the end must add nothing. There is no change to wait for, so the test
        // sleeps half a second and idles before checking that the count is still 12.
        Thread.sleep(500);
        Screen.idle();
        assertEquals(12, contents(main).size());
    }
}
