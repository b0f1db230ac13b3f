/*
 * Drives the goods search screen through Robolectric against StubServer. A keyword is typed and
 * submitted with the IME search action, and the matching goods are listed. Submitted keywords come
 * back as a history grid the next time the screen opens, a blank keyword is refused, and a code
 * handed over by the scan screen is searched at once. Each test reaches the search from the goods
 * tab of MainActivity, opened by GoodsTest.goodsTab, and reads the shown rows with
 * GoodsTest.names.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.ScanCodeActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.goods.GoodSearchActivity;
import wisdom.server.StubServer;

/** Search with history, scan to find goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {
    @Before
    public void setUp() throws Exception {
        StubServer.stop();
        Screen.server();
        Screen.enableClicks();
        RemoteView.clearWaiting();
    }

    /**
     * Taps the search bar and builds the activity the home asked to start, so the search screen
     * gets the same intent the app would give it.
     */
    static GoodSearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.tvSearch).performClick();
        return Screen.open(GoodSearchActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Sets the text, then fires IME_ACTION_SEARCH the way the keyboard's search key would.
     */
    static void search(GoodSearchActivity s, String keyword) {
        ((EditText) s.findViewById(R.id.etSearch)).setText(keyword);
        ((EditText) s.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchByKeywordKeepsHistoryAndAHistoryItemSearchesAgain() throws Exception {
        MainActivity main = GoodsTest.goodsTab();
        GoodSearchActivity first = openSearch(main);
        // no history yet
        assertEquals(View.GONE, first.findViewById(R.id.linHistory).getVisibility());
        // Two keywords are submitted so the history later holds two entries. Waiting on each
        // result keeps the second search from starting before the first one's list has arrived.
        search(first, "饼干");
        Screen.waitFor(() -> GoodsTest.names(first).size() == 2);
        search(first, "啤酒");
        Screen.waitFor(() -> GoodsTest.names(first).equals(List.of("青岛啤酒330ml")));
        first.finish();

        // A new search screen after the first has finished, so the history it shows has to come
        // from what the earlier screen stored, not from that screen's views.
        GoodSearchActivity again = openSearch(main);
        assertEquals(View.VISIBLE, again.findViewById(R.id.linHistory).getVisibility());
        GridView history = again.findViewById(R.id.gridView);
        assertEquals(2, history.getAdapter().getCount());
        assertTrue(Screen.texts(again).containsAll(List.of("饼干", "啤酒")));
        // This test does not fix the order of the two keywords in the grid, so the position of 饼干
        // is looked up before it is tapped. The same value serves as both position and id for
        // performItemClick.
        int biscuits = "饼干".equals(history.getAdapter().getItem(0)) ? 0 : 1;
        history.performItemClick(null, biscuits, biscuits);
        Screen.waitFor(() -> GoodsTest.names(again).size() == 2);
        assertEquals(List.of("苏打饼干400g", "夹心饼干200g"), GoodsTest.names(again));
        // Tapping a history item also fills the search box with that keyword.
        assertEquals("饼干", ((EditText) again.findViewById(R.id.etSearch)).getText().toString());
    }

    @Test
    public void emptyOrBlankKeywordIsRefused() throws Exception {
        MainActivity main = GoodsTest.goodsTab();
        GoodSearchActivity s = openSearch(main);
        // Only spaces are entered, and the screen must treat that as no text. The toast appears,
        // and since this test has made no earlier search, the history section stays hidden.
        search(s, "   ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, s.findViewById(R.id.linEmpty).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.linHistory).getVisibility());
    }

    @Test
    public void scannedCodeOpensTheSearchWithIt() throws Exception {
        MainActivity main = GoodsTest.goodsTab();
        main.findViewById(R.id.ivScan).performClick();
        Intent toScan = shadowOf(main).getNextStartedActivity();
        ScanCodeActivity scan = Screen.open(ScanCodeActivity.class, toScan);
        // Hands the scanner view a code as if the camera had read it. The scan screen then
        // finishes and starts the search, passing the code as an extra.
        RemoteView.scan("6901234500035");
        Screen.waitFor(scan::isFinishing);
        Intent toSearch = shadowOf(scan).getNextStartedActivity();
        // The code travels under the extra key GoodSearchActivity.CONATANT_GOOD_SEARCH. Opening
        // the search with that intent is enough to list the one matching beer, with no typing.
        assertEquals("6901234500035", toSearch.getStringExtra(GoodSearchActivity.CONATANT_GOOD_SEARCH));
        GoodSearchActivity s = Screen.open(GoodSearchActivity.class, toSearch);
        Screen.waitFor(() -> GoodsTest.names(s).size() == 1);
        assertEquals(List.of("青岛啤酒330ml"), GoodsTest.names(s));
    }
}
