/*
 * Drives adding and editing a goods item through GoodAddEditActivity and DeliveryAreaActivity,
 * with the server restarted through Screen.server before each test. Small helpers type into
 * fields, open a server-backed chooser and pick an item, lay out a RecyclerView to reach its rows,
 * and tap save with idles around the tap. The main test fills name, category, unit, quality and
 * one pack with its picture, and chooses one district with a fee. It saves and checks what
 * StubServer's store holds, including the uploaded picture bytes, then edits the item and renames
 * it. The second test checks the order of refusals when required fields are empty.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.goods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.MainActivity;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.GoodAddEditActivity;
import wisdom.buyhoo.mobile.com.wisdom.jobs.me.MeTest;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.DeliveryAreaActivity;
import wisdom.server.StubServer;

/** Add and edit a goods item, with its pack's picture and its delivery areas. */
@RunWith(RobolectricTestRunner.class)
public class GoodAddEditTest {
    @Before
    public void setUp() throws Exception {
        // Before every test the server is stopped and started again through Screen.server, and
        // Screen.enableClicks is called.
        StubServer.stop();
        Screen.server();
        Screen.enableClicks();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps a chooser (once its list has come from the server) and picks item. */
    static void pick(Activity a, int id, int item) {
        // The dialog showing before the tap is remembered, so an older dialog cannot satisfy the
        // wait.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // The tap is repeated until a new dialog is showing, because the chooser's list comes from
        // the server and may not be ready at the first tap.
        Screen.waitFor(() -> {
            a.findViewById(id).performClick();
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing();
        });
        choose(item);
    }

    /** Picks item in the list dialog on screen. */
    static void choose(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        Screen.idle();
    }

    /** Lays out a list and gives its row i. */
    static View row(RecyclerView rv, int i) {
        // Measuring at exactly 1080 wide and at most 20000 high, then laying out, makes the list
        // create its rows, so getChildAt can find row i.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getChildAt(i);
    }

    /** Taps save (a tap a frame after the last one: the screen ignores double taps). */
    static void save(Activity a) {
        // Idling before the tap lets the previous tap's frame pass; idling after it lets the
        // save's response arrive.
        Screen.idle();
        a.findViewById(R.id.tvSave).performClick();
        Screen.idle();
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.tvItemName)).getText().toString();
    }

    @Test
    public void addAGoodsItemWithItsAreasThenEditIt() throws Exception {
        MainActivity main = GoodsTest.goodsTab();
        main.findViewById(R.id.tvAdd).performClick();
        GoodAddEditActivity add = Screen.open(GoodAddEditActivity.class, shadowOf(main).getNextStartedActivity());
        Screen.waitFor(() -> Screen.texts(add).contains("添加商品"));
        type(add.getWindow().getDecorView(), R.id.etName, "绿茶500ml");
        // The category takes two picks: item 0 of the first list, then item 0 of the second, which
        // together give 酒水饮料 / 饮料.
        pick(add, R.id.tvCate, 0);
        choose(0);
        assertEquals("酒水饮料 / 饮料", ((TextView) add.findViewById(R.id.tvCate)).getText().toString());
        pick(add, R.id.tvUnit, 0);
        assertEquals("瓶", ((TextView) add.findViewById(R.id.tvUnit)).getText().toString());
        type(add.getWindow().getDecorView(), R.id.etQuality, "180");
        // The first child of linPack is the one pack row filled in below.
        ViewGroup pack = (ViewGroup) ((ViewGroup) add.findViewById(R.id.linPack)).getChildAt(0);
        pack.findViewById(R.id.tvPackUnit).performClick();
        choose(0);
        type(pack, R.id.etPackProportion, "1");
        type(pack, R.id.etPackBarcode, "6901234500097");
        type(pack, R.id.etPackStartOrder, "1");
        type(pack, R.id.etPackSupplyPrice, "2.50");
        type(pack, R.id.etPackWholesalePrice, "3.50");
        // the pack's picture, from the album: uploaded at once
        pack.findViewById(R.id.ivPackImg).performClick();
        // The picture bytes handed to the album are kept so the upload can be compared with them
        // after saving.
        byte[] picture = MeTest.handPicture(add, "pack.jpg");
        // Waiting for the latest dialog to close marks the upload as finished.
        Screen.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // delivery areas: 山东省 > 青岛市 > 市南区, 5 yuan
        add.findViewById(R.id.tvArea).performClick();
        // The areas screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult.
        Intent toAreas = shadowOf(add).getNextStartedActivityForResult().intent;
        DeliveryAreaActivity areas = Screen.open(DeliveryAreaActivity.class, toAreas);
        RecyclerView rvArea = areas.findViewById(R.id.rvArea);
        // Two provinces are listed, and each name carries its count of chosen areas in brackets, 0
        // before any choice.
        Screen.waitFor(() -> rvArea.getAdapter().getItemCount() == 2);
        assertEquals("山东省(0)", name(row(rvArea, 0)));
        row(rvArea, 0).findViewById(R.id.linItem).performClick();
        Screen.idle();
        // Opening 山东省 fills a nested city list inside the same row, while opening 青岛市 fills the
        // separate district list.
        RecyclerView cities = row(rvArea, 0).findViewById(R.id.rvItem);
        assertEquals("青岛市(0)", name(row(cities, 0)));
        row(cities, 0).findViewById(R.id.linItem).performClick();
        Screen.idle();
        RecyclerView districts = areas.findViewById(R.id.rvDistrict);
        assertEquals("市南区", name(row(districts, 0)));
        row(districts, 0).findViewById(R.id.ivItemImg).performClick();
        // a lone "." as the price is refused
        ((EditText) areas.findViewById(R.id.etPrice)).setText(".");
        ((EditText) areas.findViewById(R.id.etPrice)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入正确的配送费", ShadowToast.getTextOfLatestToast());
        ((EditText) areas.findViewById(R.id.etPrice)).setText("5");
        ((EditText) areas.findViewById(R.id.etPrice)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screen.idle();
        // After 市南区 is ticked with a fee of 5, the province's count reads 1.
        assertEquals("山东省(1)", name(row(rvArea, 0)));
        areas.findViewById(R.id.tvConfirm).performClick();
        assertTrue(areas.isFinishing());
        // Confirm finishes with result 4; the test hands back an empty Intent, and the add screen
        // then reads 已选择1个区域.
        assertEquals(4, shadowOf(areas).getResultCode());
        shadowOf(add).receiveResult(toAreas, 4, new Intent());
        assertEquals("已选择1个区域", ((TextView) add.findViewById(R.id.tvArea)).getText().toString());

        save(add);
        Screen.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = StubServer.start().store.one("goods", "goods_name", "绿茶500ml");
        // The saved item's first area must carry area_code 370202.
        assertEquals("370202", saved.getAsJsonArray("areaList").get(0).getAsJsonObject().get("area_code").getAsString());
        String img = saved.getAsJsonArray("packList").get(0).getAsJsonObject().get("goods_img").getAsString();
        // The picture is fetched again by its stored goods_img path and must match the handed-in
        // bytes exactly.
        assertArrayEquals(picture, new URL("http://yun.vendor.example/" + img).openStream().readAllBytes());
        // back on the list (it reloads on resume): the new item is in its category
        GoodsTest.backToHome();
        Screen.waitFor(() -> GoodsTest.names(main).contains("绿茶500ml"));

        // edit it: its data come back, the name changes
        int at = GoodsTest.names(main).indexOf("绿茶500ml");
        // The list row shows the picture by the same stored path, under a different host than the
        // upload one.
        assertEquals("https://file.vendor.example/" + img, MeTest.shown(GoodsShelfTest.row(main, at).findViewById(R.id.ivGoodList)));
        GoodsShelfTest.row(main, at).findViewById(R.id.tvGoodListEdit).performClick();
        GoodAddEditActivity edit = Screen.open(GoodAddEditActivity.class, shadowOf(main).getNextStartedActivity());
        Screen.waitFor(() -> ((TextView) edit.findViewById(R.id.etName)).getText().toString().equals("绿茶500ml"));
        assertTrue(Screen.texts(edit).containsAll(List.of("编辑商品", "酒水饮料 / 饮料", "瓶", "180", "6901234500097", "已选择1个区域")));
        assertEquals("https://file.vendor.example/" + img, MeTest.shown(edit.findViewById(R.id.ivPackImg)));
        // every area unticked and confirmed is refused: backing out keeps the item's area
        edit.findViewById(R.id.tvArea).performClick();
        DeliveryAreaActivity none = Screen.open(DeliveryAreaActivity.class, shadowOf(edit).getNextStartedActivityForResult().intent);
        Screen.waitFor(() -> name(row(none.findViewById(R.id.rvArea), 0)).equals("山东省(1)"));
        // Two taps on linAll and then confirm leave no area chosen, which is refused. The areas
        // screen's result is never passed back, so the item keeps its one area.
        for (int id : new int[]{R.id.linAll, R.id.linAll, R.id.tvConfirm}) {
            none.findViewById(id).performClick();
            Screen.idle();
        }
        assertEquals("请选择配送区域", ShadowToast.getTextOfLatestToast());
        type(edit.getWindow().getDecorView(), R.id.etName, "绿茶550ml");
        save(edit);
        Screen.waitFor(edit::isFinishing);
        GoodsTest.backToHome();
        Screen.waitFor(() -> GoodsTest.names(main).contains("绿茶550ml"));
        assertTrue(!GoodsTest.names(main).contains("绿茶500ml"));
        // After the rename the stored item still holds exactly one area.
        assertEquals(1, StubServer.start().store.one("goods", "goods_name", "绿茶550ml").getAsJsonArray("areaList").size());
    }

    @Test
    public void aRequiredFieldLeftEmptyIsRefused() throws Exception {
        Screen.login("13800000001", "admin123");
        GoodAddEditActivity add = Screen.open(GoodAddEditActivity.class, new Intent().putExtra("goodsId", ""));
        // Each save with a required field missing is refused with its own toast, in this order:
        // name, category, minimum unit, then the pack's unit, proportion and prices.
        save(add);
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        type(add.getWindow().getDecorView(), R.id.etName, "绿茶500ml");
        save(add);
        assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());
        // Index 2 of the first category list, then item 0 of the second, completes the category.
        pick(add, R.id.tvCate, 2);
        choose(0);
        save(add);
        assertEquals("请选择最小单位", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.tvUnit, 2);
        save(add);
        assertEquals("请完善规格的单位、换算数量和价格", ShadowToast.getTextOfLatestToast());
        // the areas screen: confirming with nothing chosen stays open
        DeliveryAreaActivity areas = Screen.open(DeliveryAreaActivity.class, new Intent().putExtra("goodsId", ""));
        Screen.waitFor(() -> ((RecyclerView) areas.findViewById(R.id.rvArea)).getAdapter().getItemCount() == 2);
        areas.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请选择配送区域", ShadowToast.getTextOfLatestToast());
        // Confirming with nothing chosen shows the toast and leaves the screen open.
        assertTrue(!areas.isFinishing());
    }
}
