/*
 * Opens app screens and fragments directly with the intents or hosts they expect, then checks
 * their views against the stub server's seeded data and the store rows their saves leave behind.
 * Every test starts from a freshly started server and a logged-in session, so each one can assert
 * fixed seeded values. A test typically opens a screen through Screen, waits for an asynchronous
 * load to show up, drives clicks or text, and then inspects toasts, result intents, started
 * activities or the server's store. The static helpers flatten view trees into text lists, find or
 * tap a view by its text, build extras from key/value pairs and host a bare fragment in an empty
 * activity. Some tests switch the network off and on again through the Runnable that
 * Screen.offline returns, to reach the failure paths.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.unstarted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.AddReturnsSingleActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.PermissionDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.PrivacyAgainAgainDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.PrivacyAgainDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.PrivacyDialog;
import wisdom.buyhoo.mobile.com.wisdom.activity.ArrearsOrderDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.GoodListActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.GoodSearchActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.SetDeliveryActivity;
import wisdom.buyhoo.mobile.com.wisdom.fragment.GoodFragment;
import wisdom.buyhoo.mobile.com.wisdom.fragment.MessageFragment;
import wisdom.buyhoo.mobile.com.wisdom.fragment.TableFragment;
import wisdom.buyhoo.mobile.com.wisdom.fragment.UpdateNewPsdActivity;
import wisdom.buyhoo.mobile.com.wisdom.fragment.WorkFragment;
import wisdom.buyhoo.mobile.com.wisdom.jg.activity.ConditionScreenActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.GoodsFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.fragment.DriverMsgFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.me.InfoUserActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.LoginSupplierActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.CustomRepaymentInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.SupplierInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CludyOrderDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CludyOrderListActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.LogisticsChooseActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.MessageActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.RouDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.SetFaHuoActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.VehicleDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCloudInfoActivity;
import wisdom.server.StubServer;

/** The first commit's screens that nothing starts, opened as their host would, showing the server's data. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {
    @Before
    public void setUp() throws Exception {
        // The server is stopped before it is started again, so changes that one test makes to the
        // store, such as saved hours or new return orders, do not carry into the next test. The
        // login needs that fresh server, which is why it comes second.
        StubServer.stop();
        Screen.server();
        Screen.login("13800000001", "admin123");
        // Clicks are enabled before any test presses a button, because the screens use ButterKnife
        // click bindings that ignore clicks while disabled.
        Screen.enableClicks();
    }

    @After
    public void tearDown() {
        Screen.idle(); // runs ButterKnife's posted re-enable of clicks
    }

    /**
     * Casts the view with this id to a TextView and returns its text; a missing id or a view of
     * another type fails the test with an exception rather than returning a value.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of one row of a list. */
    static List<String> row(Adapter adapter, int i, ViewGroup parent) {
        // Builds the row with a null convertView so the adapter inflates a fresh view, and never
        // reuses a view that is on screen.
        List<String> out = new ArrayList<>();
        collect(adapter.getView(i, null, parent), out);
        return out;
    }

    static void collect(View v, List<String> out) {
        // Collects text depth-first in child order, skipping TextViews whose text is empty; an
        // EditText is also collected because it is a TextView.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        // Recurses into each child, so text nested at any depth in the row ends up in the list.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static Intent with(String... kv) {
        Intent i = new Intent();
        // Reads the arguments as key, value pairs, so with("a", "1", "b", "2") gives two string
        // extras. An odd count runs past the end of the array on the last key.
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        return i;
    }

    @Test
    public void cloudOrderDetail() {
        CludyOrderDetailActivity a = Screen.open(CludyOrderDetailActivity.class, with("order_code", "DD202612170002"));
        Screen.waitForText(a, "名称:好邻居超市");
        assertEquals("电话:13900001002", text(a, R.id.cludy_detail_phone));
        assertEquals("待发货", text(a, R.id.cludy_detail_state));
        assertEquals("合计:13件", text(a, R.id.text_all_num));
        assertEquals("应收款:192.0", text(a, R.id.text_all_price));
        // The depot list's adapter count is checked directly, so the test does not depend on the
        // rows having been laid out.
        assertEquals(2, ((ListView) a.findViewById(R.id.listview_house)).getAdapter().getCount()); // two depots
    }

    @Test
    public void autoShippingSettings() {
        SetFaHuoActivity a = Screen.open(SetFaHuoActivity.class, null);
        EditText hours = a.findViewById(R.id.edit_times);
        // The hours field is filled in asynchronously from the loaded settings, so the test polls
        // instead of reading the field at once.
        Screen.waitFor(() -> hours.getText().toString().equals("2"));
        assertTrue(((CheckBox) a.findViewById(R.id.cb_time)).isChecked());
        ListView cars = a.findViewById(R.id.list_car_name);
        // The row is built a second time only to make the failure message list the texts that were
        // found.
        assertTrue(row(cars.getAdapter(), 0, cars).toString(), row(cars.getAdapter(), 0, cars).contains("王司机"));
        hours.setText("3");
        a.findViewById(R.id.btn_set).performClick();
        Screen.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second instance is opened to show that the value of 3 was stored on the server, not
        // just kept in the first screen's field.
        SetFaHuoActivity again = Screen.open(SetFaHuoActivity.class, null);
        Screen.waitFor(() -> ((EditText) again.findViewById(R.id.edit_times)).getText().toString().equals("3"));

        // the settings can't load: the screen says so, and a save sends the unticked boxes as shown
        Runnable back = Screen.offline();
        SetFaHuoActivity offline = Screen.open(SetFaHuoActivity.class, null);
        Screen.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // The network is restored only after the load failure toast, so the save below reaches the
        // server while the screen still shows the state it had when nothing loaded.
        back.run();
        ((EditText) offline.findViewById(R.id.edit_times)).setText("4");
        offline.findViewById(R.id.btn_set).performClick();
        Screen.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the first auto_send row straight from the stub store, which is where the save
        // ended up.
        com.google.gson.JsonObject saved = StubServer.start().store.table("auto_send").get(0);
        // The by-date status is expected to be 0 because the tick box was never set by a load.
        assertEquals("0", saved.get("auto_send_by_date_status").getAsString());
        assertEquals("4", saved.get("hours_num").getAsString());
    }

    @Test
    public void vehicleStockDetail() {
        VehicleDetailActivity a = Screen.open(VehicleDetailActivity.class,
                with("car_id", "1", "car_code", "鲁B12345", "driver_name", "王司机", "sum_amt", "876", "sum_count", "76"));
        ListView goods = a.findViewById(R.id.listview_goods);
        // Waits until the adapter exists and holds at least one goods row, since the goods arrive
        // after the screen opens.
        Screen.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        assertTrue(text(a, R.id.vehicle_detail_name), text(a, R.id.vehicle_detail_name).contains("鲁B12345"));
        assertTrue(row(goods.getAdapter(), 0, goods).toString(), row(goods.getAdapter(), 0, goods).contains("冰红茶500ml"));
        assertTrue(text(a, R.id.text_goods_count).endsWith("件"));
    }

    @Test
    public void logisticsFilterReturnsItsFields() {
        LogisticsChooseActivity a = Screen.open(LogisticsChooseActivity.class,
                with("name", "惠民便利店", "orderNo", "DD1", "startTime", "2026-12-01", "endTime", "2026-12-17"));
        assertEquals("惠民便利店", text(a, R.id.text_choose_person));
        ((EditText) a.findViewById(R.id.edit_num)).setText("DD202612120007");
        a.findViewById(R.id.btn_ok).performClick();
        // The filter screen answers its caller synchronously on the confirm click, so no wait
        // comes before these checks.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("DD202612120007", r.getStringExtra("orderNo"));
        // The start time was never edited, so it comes back unchanged from the extra it was opened
        // with.
        assertEquals("2026-12-01", r.getStringExtra("startTime"));
    }

    @Test
    public void messageCentreOpensTheDocument() {
        MessageActivity a = Screen.open(MessageActivity.class, null);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.list_message)).getRefreshableView();
        // More than two rows are awaited because position 0 is not treated as a message here; the
        // first message is read and clicked at position 1.
        Screen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        List<String> first = row(list.getAdapter(), 1, list);
        assertTrue(first.toString(), first.toString().contains("惠民便利店提交了新订单DD202612170001"));
        // performItemClick with a null view is enough to run the list's item listener, which
        // starts the detail screen recorded below.
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderCloudInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("DD202612170001", open.getStringExtra("order_code"));
        // Opening the row also has to mark message 1 as read on the server, and that update is
        // asynchronous, so the store is polled.
        Screen.waitFor(() -> "1".equals(wisdom.server.Store.str(StubServer.start().store.one("msg", "id", "1"), "read_msg_status")));
    }

    /** A first load that fails, then a pull up once the network is back. */
    @Test
    public void messageCentreAfterAFailedFirstLoad() {
        Runnable back = Screen.offline();
        MessageActivity a = Screen.open(MessageActivity.class, null);
        com.handmark.pulltorefresh.library.PullToRefreshListView pull = a.findViewById(R.id.list_message);
        // A first load that failed leaves the refresh finished with no adapter set at all, rather
        // than an empty adapter.
        Screen.waitFor(() -> !pull.isRefreshing() && pull.getRefreshableView().getAdapter() == null);
        back.run();
        Screen.pullUp(pull);
        Screen.waitFor(() -> !pull.isRefreshing()); // page 2: nothing more
        // The screen's empty-state view is shown once the later page also brings nothing.
        assertEquals(View.VISIBLE, a.findViewById(R.id.baseNothingRel).getVisibility());
    }

    @Test
    public void runStopsAndAStopsOrders() {
        // The list screen is built through its own ActivityController rather than Screen.open, so
        // it can be paused and resumed later. The class is set on the intent because with() makes
        // an intent with no component.
        org.robolectric.android.controller.ActivityController<CludyOrderListActivity> run = Robolectric.buildActivity(CludyOrderListActivity.class,
                with("logistics_code", "WL202612150001").setClass(Screen.context(), CludyOrderListActivity.class)).setup();
        CludyOrderListActivity host = run.get();
        ListView stops = host.findViewById(R.id.listview_route);
        Screen.waitFor(() -> stops.getAdapter() != null && stops.getAdapter().getCount() == 2);
        assertTrue(row(stops.getAdapter(), 0, stops).contains("好邻居超市"));
        // Clicking the first stop records a started intent, and that intent is then used to open
        // the route detail screen as the host would.
        stops.performItemClick(null, 0, 0);
        RouDetailActivity d = Screen.open(RouDetailActivity.class, shadowOf(host).getNextStartedActivity());
        Screen.waitForText(d, "好邻居超市");
        assertEquals("13900001002", text(d, R.id.route_phone));
        ListView orders = d.findViewById(R.id.list_route_detail);
        // Waits for exactly one order, which is the number seeded for that stop.
        Screen.waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 1);
        assertTrue(row(orders.getAdapter(), 0, orders).toString(), row(orders.getAdapter(), 0, orders).toString().contains("DD202612150005"));

        // the run loses all its stops: the reload on return shows the empty state and no rows
        for (com.google.gson.JsonObject o : StubServer.start().store.table("order"))
            if ("WL202612150001".equals(wisdom.server.Store.str(o, "logistics_code"))) o.addProperty("logistics_code", "");
        run.pause().resume();
        // The empty view is looked up inside the fragment hosted in the route frame, not in the
        // activity's own layout.
        View empty = host.getSupportFragmentManager().findFragmentById(R.id.frameRoute).getView().findViewById(R.id.baseNothingRel);
        Screen.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The stop list keeps its adapter but ends with zero rows after the reload.
        assertEquals(0, stops.getAdapter().getCount());
    }

    /** Taps the view showing this text (a dialog's row), searching every window. */
    static void tap(View root, String text) {
        View v = find(root, text);
        // A missing text fails with a message naming it, rather than a NullPointerException on the
        // click.
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
    }

    static View find(View v, String text) {
        // Matches whole text exactly, and the first match in depth-first order wins, so a longer
        // text that only contains the string does not match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        // Returns null when no TextView in the tree shows the text; the callers decide whether
        // that is a failure.
        return null;
    }

    /** A fragment copy nothing hosts, in a plain activity as a host would add it. */
    static AppCompatActivity host(Fragment f) {
        // A plain AppCompatActivity stands in as host, so the fragment runs with no activity code
        // of its own around it.
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view synchronously, so its views can be
        // queried as soon as this returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Idling runs the work the fragment posted while starting, such as handing off its first
        // requests.
        Screen.idle();
        return a;
    }

    /** The report copy, left before its answers are shown, draws nothing; a menu fault that is no lost login keeps the push alias. */
    @Test
    public void fragmentCopiesAfterTheUserLeavesOrTheNetworkFails() throws Exception {
        TableFragment table = new TableFragment();
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, table).commitNow(); // asks for the reports
        // The fragment is removed straight after it was added, before its report requests can
        // answer.
        a.getSupportFragmentManager().beginTransaction().remove(table).commitNow();
        // Keeps idling the main looper for about two seconds, in 20 ms sleeps, so the late answers
        // are delivered to the removed fragment. The test fails only if handling them throws.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) Screen.idle();

        // The staffer id saved at login under the shop preferences is set as the push alias, which
        // gives the test a known alias to compare against afterwards.
        String staffer = Screen.context().getSharedPreferences("shop", 0).getString("staffer_id", "");
        wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil.setTagAndAlias(staffer, Screen.context());
        // The Runnable that would bring the network back is dropped, since nothing in this test
        // needs the network again.
        Screen.offline();
        host(new WorkFragment());
        // The menu request fails with the network message, not with a lost-login answer.
        Screen.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(staffer, cn.jpush.android.api.JPushInterface.getAlias());
    }

    @Test
    public void returnOrderOlderCopy() {
        AddReturnsSingleActivity a = Screen.open(AddReturnsSingleActivity.class, null);
        Screen.waitFor(() -> text(a, R.id.choose_car).equals("鲁B12345")); // the company's one car, chosen
        // The customer chooser is a dialog fragment, and the idle lets its dialog show before the
        // tap searches it.
        a.findViewById(R.id.text_choose_custome).performClick();
        Screen.idle();
        // The chooser is looked up by the tag it was shown with, and its dialog's decor view is
        // searched because the dialog is drawn in its own window.
        tap(((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("")).getDialog().getWindow().getDecorView(), "惠民便利店");
        assertEquals("惠民便利店", text(a, R.id.text_choose_custome));
        a.findViewById(R.id.btn_add_order).performClick();
        // Saving with a customer chosen but no goods added is refused with a toast and sends
        // nothing.
        assertEquals("未添加退货商品信息", ShadowToast.getTextOfLatestToast());
        // Idling runs the posted click re-enable, so the next button press is not ignored.
        Screen.idle();

        for (int times = 0; times < 2; times++) { // goods are added twice, 2 each time
            a.findViewById(R.id.btn_add_goods).performClick();
            // The add-goods click is recorded as a started intent; the goods picker is opened from
            // that intent so the reply can be matched to it.
            Intent pick = shadowOf(a).getNextStartedActivity();
            GoodListActivity goods = Screen.open(GoodListActivity.class, pick);
            RecyclerView rv = goods.findViewById(R.id.rvGoods);
            // Waits until the goods RecyclerView has laid out at least one row to tap.
            Screen.waitFor(() -> rv.getChildCount() > 0);
            rv.getChildAt(0).findViewById(R.id.linItemCheck).performClick();
            Screen.idle();
            RecyclerView specs = rv.getChildAt(0).findViewById(R.id.rvItemSpec);
            // The nested spec RecyclerView is measured and laid out by hand because RecyclerView
            // creates no child views before a layout pass, so getChildAt(0) would return null.
            specs.measure(0, 0);
            specs.layout(0, 0, 1000, 1000);
            // Each of the two taps on the first spec's add icon raises its quantity by one, giving
            // two of that spec per round.
            specs.getChildAt(0).findViewById(R.id.ivItemAdd).performClick();
            specs.getChildAt(0).findViewById(R.id.ivItemAdd).performClick();
            goods.findViewById(R.id.tvConfirm).performClick();
            // The picker's result intent is handed back to the returns screen through the original
            // request intent, with result code 4, as if the picker had finished.
            shadowOf(a).receiveResult(pick, 4, shadowOf(goods).getResultIntent());
            Screen.idle();
        }
        // The return-order count is taken first so that the new row can be found by index,
        // whatever rows the seed data holds.
        int before = StubServer.start().store.table("return_order").size();
        a.findViewById(R.id.btn_add_order).performClick();
        Screen.waitFor(() -> StubServer.start().store.table("return_order").size() == before + 1);
        assertEquals("惠民便利店", wisdom.server.Store.str(StubServer.start().store.table("return_order").get(before), "com_name"));
        assertEquals("12.0", wisdom.server.Store.str(StubServer.start().store.table("return_order").get(before), "goods_money")); // 2 x 2 x 3.00
        // The order is expected to carry two goods lines after the two rounds.
        assertEquals(2, StubServer.start().store.table("return_order").get(before).getAsJsonArray("goodsDetail").size());
    }

    @Test
    public void returnOrderCarChooserWithNoCarList() {
        // With the server stopped, the car list request made when the screen opens cannot succeed.
        StubServer.stop(); // the car list request fails
        AddReturnsSingleActivity a = Screen.open(AddReturnsSingleActivity.class, null);
        a.findViewById(R.id.choose_car).performClick();
        Screen.idle();
        // The car chooser has no list to show, so the car field stays empty.
        assertEquals("", text(a, R.id.choose_car));
        // The server is restarted before the test ends, even though the next setUp stops and
        // restarts it again.
        Screen.server();
    }

    @Test
    public void goodsSearchOlderCopy() {
        GoodSearchActivity a = Screen.open(GoodSearchActivity.class, with(GoodSearchActivity.CONATANT_GOOD_SEARCH, "冰红茶"));
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.pullTORefreshGoodSearch)).getRefreshableView();
        // As in the message list, position 0 is not read as data; the first goods row is checked
        // at position 1.
        Screen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        assertTrue(row(list.getAdapter(), 1, list).toString(), row(list.getAdapter(), 1, list).contains("冰红茶500ml"));
        ((EditText) a.findViewById(R.id.etGoodSearch)).setText("");
        a.findViewById(R.id.btnGoodSearch).performClick();
        // The empty-search check runs on the click itself, before any request, so the toast can be
        // read at once.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void conditionFilterReturnsItsFields() {
        ConditionScreenActivity a = Screen.open(ConditionScreenActivity.class, with("name", "惠民", "orderNo", "DD1"));
        assertEquals("惠民", text(a, R.id.etName));
        ((EditText) a.findViewById(R.id.etOrderNo)).setText("DD202612120007");
        a.findViewById(R.id.tvConfirm).performClick();
        // This filter screen answers with result code 1 rather than RESULT_OK.
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("DD202612120007", shadowOf(a).getResultIntent().getStringExtra("orderNo"));
    }

    @Test
    public void profileOlderCopy() {
        InfoUserActivity a = Screen.open(InfoUserActivity.class, null);
        // The name field is filled in only after the profile loads, so the test waits for it.
        Screen.waitFor(() -> text(a, R.id.etName).equals("张经理"));
        // The account is shown masked, while the password screen below receives the full number.
        assertEquals("138****0001", text(a, R.id.tvAccount));
        // a refused save keeps the number itself, not the masked one shown, for the password screen
        ((EditText) a.findViewById(R.id.etName)).setText("");
        a.findViewById(R.id.tvRight).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        // Idling between these clicks lets the click re-enable run, so the next press is handled.
        Screen.idle();
        a.findViewById(R.id.tvPwd).performClick();
        assertEquals("13800000001", shadowOf(a).getNextStartedActivity().getStringExtra("phone"));
        Screen.idle();
        ((EditText) a.findViewById(R.id.etName)).setText("张总");
        // The second save, with a non-empty name, goes through, and the staff row in the store
        // shows the new name.
        a.findViewById(R.id.tvRight).performClick();
        Screen.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张总", wisdom.server.Store.str(StubServer.start().store.one("staff", "staffer_id", "1"), "staffer_name"));
    }

    @Test
    public void changePhoneOlderCopy() {
        UpdateNewPsdActivity a = Screen.open(UpdateNewPsdActivity.class, null);
        a.findViewById(R.id.lin_get_code).performClick();
        // Asking for a code with no phone entered is refused locally with a toast, before any
        // request.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        Screen.idle();
        ((EditText) a.findViewById(R.id.edit_new_phone)).setText("13800000009");
        a.findViewById(R.id.lin_get_code).performClick();
        Screen.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        Screen.idle();
        ((EditText) a.findViewById(R.id.edit_new_code)).setText(StubServer.smsCode("13800000009"));
        a.findViewById(R.id.btn_complete).performClick();
        Screen.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Completing the change writes the new number into the staff row of the logged-in staffer.
        assertEquals("13800000009", wisdom.server.Store.str(StubServer.start().store.one("staff", "staffer_id", "1"), "staffer_phone"));
    }

    @Test
    public void emptyScreensOpen() {
        // Only the first screen's texts are checked, for its title; the other two only have to
        // open without throwing.
        assertTrue(Screen.texts(Screen.open(CustomRepaymentInfoActivity.class, null)).contains("还款详情"));
        Screen.open(ArrearsOrderDetailActivity.class, null);
        Screen.open(SetDeliveryActivity.class, null);
    }

    @Test
    public void fragmentCopiesShowTheServersData() {
        AppCompatActivity work = host(new WorkFragment());
        // The work menu's entries depend on the logged-in role, and one of them is awaited.
        Screen.waitFor(() -> Screen.texts(work).contains("物流单")); // the role's menu

        AppCompatActivity msg = host(new MessageFragment());
        Screen.waitFor(() -> Screen.texts(msg).toString().contains("惠民便利店提交了新订单DD202612170001"));

        AppCompatActivity table = host(new TableFragment());
        Screen.waitFor(() -> Screen.texts(table).toString().contains("近七天新增"));

        AppCompatActivity goods = host(new GoodFragment());
        Screen.waitFor(() -> Screen.texts(goods).contains("冰红茶500ml"));

        AppCompatActivity goodsDraft = host(new GoodsFragment());
        RecyclerView cates = goodsDraft.findViewById(R.id.rvCate);
        // The category list is checked by its adapter item count, because this fragment copy shows
        // its categories in a RecyclerView.
        Screen.waitFor(() -> cates.getAdapter() != null && cates.getAdapter().getItemCount() > 0);

        AppCompatActivity driverMsg = host(new DriverMsgFragment());
        Screen.waitFor(() -> Screen.texts(driverMsg).toString().contains("惠民便利店提交了新订单DD202612170001"));
    }

    @Test
    public void dialogCopiesReportTheirButtons() {
        Activity a = Screen.open(CustomRepaymentInfoActivity.class, null);
        List<Integer> heard = new ArrayList<>();
        // Each dialog reports the index of the button that was pressed. The 9 recorded for a
        // privacy-link click acts as a marker, and it does not appear in the expected list because
        // that link is never clicked.
        PrivacyDialog.showDialog(a, new PrivacyDialog.MyListener() {
            public void onClick(int index) { heard.add(index); }
            public void onPrivacyClick() { heard.add(9); }
        });
        // Cancel on the first privacy dialog gives 0, cancel on the second gives 0, confirm on the
        // third gives 1, and the permission dialog's again button gives 2, which is the list
        // asserted at the end.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogCancel).performClick();
        // Idling after each click lets the dialog close and the click re-enable run before the
        // next dialog is shown.
        Screen.idle();
        PrivacyAgainDialog.showDialog(a, heard::add);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogCancel).performClick();
        Screen.idle();
        PrivacyAgainAgainDialog.showDialog(a, heard::add);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogConfirm).performClick();
        Screen.idle();
        PermissionDialog.showDialog(a, "需要定位权限", heard::add);
        // The permission dialog has to show the message it was given.
        assertTrue(null != find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "需要定位权限"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogAgain).performClick();
        Screen.idle();
        assertEquals(List.of(0, 0, 1, 2), heard);
    }

    /** The supplier's profile, after a supplier's login on its login screen. */
    @Test
    public void supplierInfo() {
        LoginSupplierActivity login = Screen.open(LoginSupplierActivity.class, null);
        ((EditText) login.findViewById(R.id.etAccount)).setText("13900000001");
        ((EditText) login.findViewById(R.id.etPwd)).setText("supplier123");
        // Login is pressed only after the privacy control has been tapped and the click re-enable
        // has run.
        login.findViewById(R.id.ivPrivacy).performClick();
        Screen.idle();
        login.findViewById(R.id.tvLogin).performClick();
        // Waits until the login screen finishes, which is taken here as a successful supplier
        // login.
        Screen.waitFor(login::isFinishing);

        SupplierInfoActivity a = Screen.open(SupplierInfoActivity.class, null);
        // The supplier profile is read with no wait, so its fields are expected to be filled from
        // data already held after login.
        assertEquals("示例供货商", text(a, R.id.etName));
        assertEquals("赵供货", text(a, R.id.etContacts));
        assertEquals("13900000001", text(a, R.id.etMobile));
        ((EditText) a.findViewById(R.id.etContacts)).setText("");
        a.findViewById(R.id.tvConfirm).performClick();
        Screen.idle();
        // Clearing the contact and confirming is refused with a toast, and the screen stays open.
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etContacts)).setText("钱供货");
        a.findViewById(R.id.tvConfirm).performClick();
        Screen.waitFor(a::isFinishing);
        // A fresh instance shows the new contact, which shows that the confirmed save was stored
        // and did not just change this screen.
        assertEquals("钱供货", text(Screen.open(SupplierInfoActivity.class, null), R.id.etContacts));
    }
}
