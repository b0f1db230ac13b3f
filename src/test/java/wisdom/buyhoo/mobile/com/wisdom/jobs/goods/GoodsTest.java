/*
 * Covers the goods tab of MainActivity: the category list, the sub-category popup, the price,
 * sales and stock sort tabs, the "more" filter on shelf and audit state, and paging by ten. It
 * also provides the helpers the other goods and search tests use. names reads what the
 * RecyclerView shows after forcing a layout. goodsTab and goodsTabFromLauncher bring the app to
 * the goods tab. loadMore runs the refresh layout's load-more listener, and tapCategory and
 * morePopup drive the filters. goodsTab keeps its ActivityController in the static field home,
 * which backToHome moves through its lifecycle, so backToHome only works after goodsTab has run.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.login.LoginActivity;
import wisdom.buyhoo.mobile.com.wisdom.login.SplashActivity;
import wisdom.server.StubServer;

/** Goods tab: categories, sub-categories, sort, "more" filter, paging. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    @Before
    public void setUp() throws Exception {
        StubServer.stop();
        Screen.server();
        Screen.enableClicks();
    }

    /** Names of the goods rows the list shows. */
    static List<String> names(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // A list that is not visible yields an empty result, so an empty list means either no data
        // or the empty view shown in its place.
        if (rv.getVisibility() != View.VISIBLE) return out;
        // Measures at an exact width of 1080 and lets the height grow up to 20000, then lays out
        // at the measured height. RecyclerView only creates children for rows that fit, so the
        // tall limit lets a whole page of rows become children that can be read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // Each child is one row, and its goods-name TextView is read in child order, which is the
        // top-to-bottom order.
        for (int i = 0; i < rv.getChildCount(); i++)
            out.add(((android.widget.TextView) rv.getChildAt(i).findViewById(R.id.tvGoodListGoodName)).getText().toString());
        return out;
    }

    /** The user opens the app, logs in with phone and password, and taps the goods tab. */
    static MainActivity goodsTabFromLauncher() {
        Context ctx = Screen.context();
        // Writes 1 under the key count in the count preferences before the splash opens. The test
        // then expects the splash to go on to LoginActivity.
        ctx.getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
        SplashActivity splash = Screen.open(SplashActivity.class, null);
        // The splash starts the next screen later, so the test waits until an intent appears
        // before taking it.
        Screen.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Screen.open(LoginActivity.class, toLogin);
        ((EditText) login.findViewById(R.id.edit_phone_num)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_login_password)).setText("admin123");
        ((android.widget.CheckBox) login.findViewById(R.id.check_isagree)).setChecked(true);
        // The agreement box was checked above before this tap, and the test expects the login to
        // start MainActivity.
        login.findViewById(R.id.btn_login).performClick();
        Screen.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        MainActivity main = Screen.open(MainActivity.class, toMain);
        main.findViewById(R.id.butGoods).performClick();
        // The goods come from the server, so the helper returns only once at least one row is
        // shown.
        Screen.waitFor(() -> !names(main).isEmpty());
        return main;
    }

    /** Logged in as the admin (prefs as the login writes them), the app's home opened and the goods tab tapped. */
    static MainActivity goodsTab() throws Exception {
        // Writes the admin's login preferences directly, skipping the splash and login screens
        // that goodsTabFromLauncher walks through.
        Screen.login("13800000001", "admin123");
        // The controller is kept in home so that backToHome can later move this same activity
        // through its lifecycle.
        home = org.robolectric.Robolectric.buildActivity(MainActivity.class, new Intent(Screen.context(), MainActivity.class)).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.butGoods).performClick();
        Screen.waitFor(() -> !names(main).isEmpty());
        return main;
    }

    static org.robolectric.android.controller.ActivityController<MainActivity> home;

    /** The home comes back to the front (a screen it opened has closed). */
    static void backToHome() {
        // Runs the lifecycle calls an activity gets when it returns from behind another screen,
        // onRestart included. The idle that follows lets any work the home starts on resume run.
        home.pause().stop().restart().start().resume();
        Screen.idle();
    }

    /** Pulls the list up: the load-more listener the screen gave its refresh layout runs. */
    public static void loadMore(Activity a) throws Exception {
        com.scwang.smart.refresh.layout.SmartRefreshLayout srl = a.findViewById(R.id.smartRefreshLayout);
        // The listener is private to SmartRefreshLayout. It is read by reflection from the field
        // mLoadMoreListener and called directly instead of simulating a drag. If the library
        // renames that field, getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field f = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) f.get(srl)).onLoadMore(srl);
        // Idle runs the queued work, but the page's response may still arrive later, so callers
        // wait on the list size.
        Screen.idle();
    }

    static void tapCategory(Activity a, int i) {
        // Index i is a child position in rvCate, so that list must already be laid out and hold at
        // least i + 1 categories.
        RecyclerView cate = a.findViewById(R.id.rvCate);
        cate.getChildAt(i).performClick();
    }

    static void morePopup(Activity a, int... radios) {
        // Each call opens the popup again, checks the given radio buttons by id in order, and
        // confirms, which starts a new filtered request.
        a.findViewById(R.id.tvMore).performClick();
        View pop = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        for (int id : radios) ((android.widget.RadioButton) pop.findViewById(id)).setChecked(true);
        pop.findViewById(R.id.btnPopGoodScreenDetermine).performClick();
    }

    @Test
    public void goodsTabListsTheCompanysGoodsByCategory() throws Exception {
        MainActivity main = goodsTabFromLauncher();
        List<String> texts = Screen.texts(main);
        // texts.toString() is the failure message, so a missing category prints everything the
        // screen shows.
        assertTrue(texts.toString(), texts.containsAll(List.of("酒水饮料", "粮油调味", "休闲食品")));
        // the first category is chosen: its goods
        assertEquals(List.of("冰红茶500ml", "矿泉水550ml", "青岛啤酒330ml"), names(main));
        // left category: 粮油调味
        tapCategory(main, 1);
        // Waits on a name from the new category, because the old list stays shown until the
        // response arrives.
        Screen.waitFor(() -> names(main).contains("花生油5L"));
        assertEquals(List.of("花生油5L", "生抽酱油500ml", "陈醋420ml"), names(main));
        // sub-category 调味品
        main.findViewById(R.id.tvCate).performClick();
        PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        ListView subs = pop.getContentView().findViewById(R.id.commodity_listview_lei);
        // The sub-category popup of 粮油调味 lists two entries. Choosing position 1 narrows the list
        // to that sub-category's two goods.
        assertEquals(2, subs.getAdapter().getCount());
        subs.performItemClick(null, 1, 1);
        Screen.waitFor(() -> names(main).size() == 2);
        assertEquals(List.of("生抽酱油500ml", "陈醋420ml"), names(main));
    }

    @Test
    public void sortTabsShareOneDirectionThatFlipsOnEachTap() throws Exception {
        MainActivity main = goodsTab();
        // price 3.00 / 24.00 / 58.00: first tap is DESC
        main.findViewById(R.id.linPrice).performClick();
        Screen.waitFor(() -> names(main).get(0).equals("青岛啤酒330ml"));
        assertEquals(List.of("青岛啤酒330ml", "矿泉水550ml", "冰红茶500ml"), names(main));
        // month sales 120 / 86 / 64: the shared flag now gives ASC
        main.findViewById(R.id.linSale).performClick();
        // Sales ascending gives the same order as price descending did, so the wait checks the
        // first and the last row.
        Screen.waitFor(() -> names(main).get(0).equals("青岛啤酒330ml") && names(main).get(2).equals("冰红茶500ml"));
        assertEquals(List.of("青岛啤酒330ml", "矿泉水550ml", "冰红茶500ml"), names(main));
        // stock 300 / 150 / 80: DESC again
        main.findViewById(R.id.linStock).performClick();
        Screen.waitFor(() -> names(main).get(0).equals("冰红茶500ml"));
        assertEquals(List.of("冰红茶500ml", "矿泉水550ml", "青岛啤酒330ml"), names(main));
        // the same tab again: ASC
        main.findViewById(R.id.linStock).performClick();
        // A second tap on the same tab flips the shared direction back to ascending, which puts
        // the lowest stock first.
        Screen.waitFor(() -> names(main).get(0).equals("青岛啤酒330ml"));
    }

    @Test
    public void subCategoryNeedsACategoryAndMoreFilterNarrowsByShelfAndAudit() throws Exception {
        Screen.login("13800000001", "admin123");
        // a company without categories: the sub-category button only hints
        StubServer.start().store.table("goods_class").clear();
        MainActivity bare = Screen.open(MainActivity.class, null);
        bare.findViewById(R.id.butGoods).performClick();
        Screen.idle();
        bare.findViewById(R.id.tvCate).performClick();
        assertEquals("请先选择左侧分类！", ShadowToast.getTextOfLatestToast());
        // Restarting the server is what this test relies on to bring the categories back for
        // goodsTab below.
        StubServer.stop();
        Screen.server();

        MainActivity main = goodsTab();
        tapCategory(main, 1);
        Screen.waitFor(() -> names(main).size() == 3 && names(main).contains("花生油5L"));
        // Shelf-down alone leaves two of the three goods of category 1.
        morePopup(main, R.id.rbPopGoodShelfDown);
        Screen.waitFor(() -> names(main).size() == 2);
        assertEquals(List.of("花生油5L", "陈醋420ml"), names(main));
        // Adding audit-reject narrows those two goods to one.
        morePopup(main, R.id.rbPopGoodExamineReject, R.id.rbPopGoodShelfDown);
        Screen.waitFor(() -> names(main).size() == 1);
        assertEquals(List.of("陈醋420ml"), names(main));
        // unreviewed and on shelf: none in this category, the empty view shows
        morePopup(main, R.id.rbPopGoodExamineNo, R.id.rbPopGoodShelfDown);
        Screen.waitFor(() -> main.findViewById(R.id.linEmpty).getVisibility() == View.VISIBLE);
        assertTrue(names(main).isEmpty());
    }

    @Test
    public void loadMoreAddsTheNextTenUntilTheEnd() throws Exception {
        // 12 more biscuits: category 休闲食品 holds 14
        for (int i = 1; i <= 12; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("goods_id", 100 + i);
            g.addProperty("company_code", "C1001");
            g.addProperty("goods_name", "饼干" + i);
            // These ids put the new goods in the same category as the seeded biscuits, the one
            // that tapCategory(main, 2) selects.
            g.addProperty("goodsclass_parentid", 3);
            g.addProperty("goodsclass_id", 31);
            g.addProperty("goods_ground", "Y");
            StubServer.start().store.insert("goods", g);
        }
        MainActivity main = goodsTab();
        tapCategory(main, 2);
        Screen.waitFor(() -> names(main).contains("饼干1"));
        // A page holds ten rows, so 14 goods give 10 on the first page and 4 on the second.
        assertEquals(10, names(main).size());
        loadMore(main);
        Screen.waitFor(() -> names(main).size() == 14);
        loadMore(main);
        // Nothing is left after fourteen, so there is no new row to wait for. The fixed sleep and
        // the idle give a late response time to land before the count is checked.
        Thread.sleep(500);
        Screen.idle();
        assertEquals(14, names(main).size());
        assertEquals("饼干12", names(main).get(13));
    }
}
