/*
 * Checks that the shelf toggle and the delete action of a goods row work on the goods tab and in
 * the search results, and that changes made in the search show up on the goods tab. The static
 * helpers find a row by its position among the RecyclerView's children, read its shelf label, and
 * go through the delete confirmation dialog. They rely on GoodsTest.names, which lays out the list
 * so the row views exist. The last test adds twelve biscuits to the two seeded ones. It checks
 * that once a second page has loaded, a shelf change or a delete lists the search from its first
 * page again.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.goods.GoodSearchActivity;
import wisdom.server.StubServer;

/** Shelf on/off and delete, from the goods list and from the search. */
@RunWith(RobolectricTestRunner.class)
public class GoodsShelfTest {
    @Before
    public void setUp() throws Exception {
        StubServer.stop();
        Screen.server();
        Screen.enableClicks();
    }

    /**
     * GoodsTest.names is called here only for its side effect of measuring and laying out the
     * RecyclerView; without that layout getChildAt could find no row. Position i counts laid-out
     * children, and these follow the list's top-to-bottom order.
     */
    static View row(Activity a, int i) {
        GoodsTest.names(a);
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(i);
    }

    /**
     * The text of row i's shelf toggle. It flips between 上架 and 下架 once the server has answered a
     * tap.
     */
    static String shelf(Activity a, int i) {
        return ((TextView) row(a, i).findViewById(R.id.tvGoodListShelf)).getText().toString();
    }

    /** Taps delete on a row and answers the confirm dialog. */
    static void delete(Activity a, int i, boolean confirm) {
        row(a, i).findViewById(R.id.tvGoodListDel).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("您确定要删除该商品吗?", ((TextView) d.findViewById(R.id.tvPopAlertDialogMessage)).getText().toString());
        // The dialog must be showing before a button is tapped, and it must be gone after either
        // button; a cancel that left it open fails the check below.
        d.findViewById(confirm ? R.id.btnPopAlertDialogDeterm : R.id.btnPopAlertDialogCanel).performClick();
        assertTrue(!d.isShowing());
    }

    @Test
    public void shelfOffOnAndDeleteFromTheList() throws Exception {
        MainActivity main = GoodsTest.goodsTab();
        assertEquals("上架", shelf(main, 0));
        row(main, 0).findViewById(R.id.linGoodListShelf).performClick();
        Screen.waitFor(() -> shelf(main, 0).equals("下架"));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        row(main, 0).findViewById(R.id.linGoodListShelf).performClick();
        Screen.waitFor(() -> shelf(main, 0).equals("上架"));
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());

        // Cancelling must change nothing. After Screen.idle has run the pending work, the list
        // still holds all three rows.
        delete(main, 1, false);
        Screen.idle();
        assertEquals(3, GoodsTest.names(main).size());
        // Confirming removes row 1, 矿泉水550ml, which leaves the first and third drinks in their
        // order.
        delete(main, 1, true);
        Screen.waitFor(() -> GoodsTest.names(main).size() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("冰红茶500ml", "青岛啤酒330ml"), GoodsTest.names(main));
    }

    @Test
    public void shelfAndDeleteFromTheSearch() throws Exception {
        MainActivity main = GoodsTest.goodsTab();
        main.findViewById(R.id.tvSearch).performClick();
        Intent toSearch = shadowOf(main).getNextStartedActivity();
        GoodSearchActivity search = Screen.open(GoodSearchActivity.class, toSearch);
        ((EditText) search.findViewById(R.id.etSearch)).setText("饼干");
        ((EditText) search.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.waitFor(() -> GoodsTest.names(search).size() == 2);
        assertEquals(List.of("苏打饼干400g", "夹心饼干200g"), GoodsTest.names(search));
        // Row 1 is 夹心饼干200g and is taken off the shelf, while row 0, 苏打饼干400g, is deleted below.
        // The goods tab should later show one biscuit labelled 下架.
        assertEquals("上架", shelf(search, 1));
        row(search, 1).findViewById(R.id.linGoodListShelf).performClick();
        Screen.waitFor(() -> shelf(search, 1).equals("下架"));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());

        delete(search, 0, true);
        Screen.waitFor(() -> GoodsTest.names(search).size() == 1);
        assertEquals(List.of("夹心饼干200g"), GoodsTest.names(search));
        // the goods tab shows both changes
        GoodsTest.tapCategory(main, 2);
        // Category index 2 holds the biscuits, and tapping it reloads that category from the
        // server, so the list reflects both the delete and the shelf change.
        Screen.waitFor(() -> GoodsTest.names(main).equals(List.of("夹心饼干200g")));
        assertEquals("下架", shelf(main, 0));
    }

    /** After a second page has loaded, a shelf change or a delete lists the search again from its first page. */
    @Test
    public void shelfAndDeleteAfterLoadMore() throws Exception {
        // Twelve extra goods with 饼干 in the name are stored before any screen opens. Together with
        // the two seeded biscuits the search matches fourteen, which is more than one page of ten.
        for (int i = 1; i <= 12; i++) {
            com.google.gson.JsonObject g = new com.google.gson.JsonObject();
            g.addProperty("goods_id", 100 + i);
            g.addProperty("company_code", "C1001");
            g.addProperty("goods_name", "饼干" + i);
            g.addProperty("goods_ground", "Y");
            StubServer.start().store.insert("goods", g);
        }
        // The home is opened with the orders helper instead of goodsTab, and the goods tab is then
        // tapped by hand.
        MainActivity main = (MainActivity) wisdom.buyhoo.mobile.com.wisdom.jobs.orders.Work.home("13800000001", "admin123");
        main.findViewById(R.id.butGoods).performClick();
        Screen.waitFor(() -> !GoodsTest.names(main).isEmpty());
        main.findViewById(R.id.tvSearch).performClick();
        GoodSearchActivity search = Screen.open(GoodSearchActivity.class, shadowOf(main).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.etSearch)).setText("饼干");
        ((EditText) search.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first page gives ten rows, and loadMore brings the remaining four: 10 + 4 = 14.
        Screen.waitFor(() -> GoodsTest.names(search).size() == 10);
        GoodsTest.loadMore(search);
        Screen.waitFor(() -> GoodsTest.names(search).size() == 14);
        row(search, 0).findViewById(R.id.linGoodListShelf).performClick();
        Screen.waitFor(() -> shelf(search, 0).equals("下架"));
        // The shelf change made the list request page one again, so it holds ten rows instead of
        // fourteen.
        assertEquals(10, GoodsTest.names(search).size());
        String first = GoodsTest.names(search).get(0);
        delete(search, 0, true);
        Screen.waitFor(() -> !GoodsTest.names(search).contains(first));
        // Thirteen goods now match, and once more only the first page of ten is shown.
        assertEquals(10, GoodsTest.names(search).size());
    }
}
