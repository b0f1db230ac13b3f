/*
 * Walks the restock flow: the day's list of goods to restock, a goods search, the per-goods screen
 * with the shops that ordered it, a refused save and then an accepted one, and a reopen that shows
 * the saved count. The per-goods screen is opened by hand from the list's started intent. The same
 * intent is used for the second opening, so both openings concern the same goods.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity.RestockingActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity.RestockingGoodsActivity;
import wisdom.server.StubServer;

/** Restocking from the work menu: the day's restock needs, one goods item's restock saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class RestockingTest {
    @Before
    public void reseed() {
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void restockOneGoodsAndSeeItAgain() throws Exception {
        Activity list = WorkMenu.open(WorkMenu.home("13800000001", "admin123"), "补货");
        assertTrue(list instanceof RestockingActivity);
        Screen.waitForText(list, "冰红茶500ml");

        // goods search
        WorkMenu.click(list, R.id.ivSearch);
        // The search screen is started by the list's ivSearch and opened from that intent.
        Activity search = WorkMenu.follow(list);
        EditText et = search.findViewById(R.id.etSearch);
        et.setText("酱油");
        et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Screen.waitForText(search, "生抽酱油500ml");
        // The search for 酱油 keeps only matching goods, so the list's 冰红茶500ml row is not among the
        // results.
        assertTrue(!Screen.texts(search).contains("冰红茶500ml"));

        // The tap goes to the list, not the search screen, since the list still holds its rows.
        WorkMenu.tap(list, "冰红茶500ml");
        // getNextStartedActivity removes the intent from the list's queue, so it is kept in
        // toGoods for the reopen at the end.
        Intent toGoods = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        Activity goods = Screen.open(RestockingGoodsActivity.class, toGoods);
        // tvName stays empty until the goods details arrive, so reading the shops before this wait
        // would find none.
        Screen.waitFor(() -> ((TextView) goods.findViewById(R.id.tvName)).getText().length() > 0);
        // the shops that ordered it, with their counts
        assertTrue(Screen.texts(goods).contains("惠民便利店"));
        ((EditText) goods.findViewById(R.id.etReal_count)).setText("");
        // With the real count cleared, confirm is refused with a toast, and nothing is saved.
        WorkMenu.click(goods, R.id.tvConfirm);
        assertEquals("请输入实际采购数量", ShadowToast.getTextOfLatestToast());
        ((EditText) goods.findViewById(R.id.etReal_count)).setText("18");
        ((EditText) goods.findViewById(R.id.etTotal_price)).setText("39.6");
        ((EditText) goods.findViewById(R.id.etPrice)).setText("2.2");
        // The three fields agree: 18 items at 2.2 make 39.6.
        WorkMenu.click(goods, R.id.tvConfirm);
        WorkMenu.waitForToast("保存成功");
        // A successful save closes the screen, so waiting for isFinishing confirms the save went
        // through.
        Screen.waitFor(goods::isFinishing);
        Screen.idle();

        Activity again = Screen.open(RestockingGoodsActivity.class, toGoods);
        Screen.waitFor(() -> ((EditText) again.findViewById(R.id.etReal_count)).getText().length() > 0);
        // The saved 18 comes back in two-decimal form, 18.00, which shows the value was loaded
        // rather than left over from the first opening.
        assertEquals("18.00", ((EditText) again.findViewById(R.id.etReal_count)).getText().toString());
    }
}
