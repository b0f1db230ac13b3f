/*
 * Drives the supplier app's goods screens under Robolectric against the stub server, which each
 * test stops and sets up again before logging in. The tests cover a customer's goods tab and
 * binding unbound goods to it, the goods library filtered by category, adding, editing with an
 * uploaded picture, saving for all customers and deleting a goods item, and managing categories,
 * including a drag reorder. Where exact values matter (prices, image URL, category names, row
 * positions), they are read from the adapter's data list through BaseAdapter.getDataList rather
 * than from screen text. Results between screens are handed over with shadow receiveResult.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.confirm;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.next;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.tap;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.tapRow;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.text;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.toast;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.type;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.waitToast;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectorProviders;
import com.yxl.commonlibrary.base.BaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.SupplierGoodsFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.SupplierMainActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GoodsEditActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GoodsKuActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GouXGoodsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.SupplierGoodsCateActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsCateData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsData;
import wisdom.server.StubServer;

/** A customer's goods, the goods library by category, adding, editing (with a picture) and deleting a goods item, categories management, binding unbound goods to a customer. */
@RunWith(RobolectricTestRunner.class)
public class SupplierGoodsTest {
    @Before
    public void setUp() throws Exception {
        StubServer.stop();
        Screen.server();
        Ui.supplierLoggedIn("13900000001");
    }

    @Test
    public void aCustomersGoodsThenBindUnboundGoods() {
        SupplierMainActivity main = Screen.open(SupplierMainActivity.class, null);
        // tv1 shows the goods page. Its fragment is found in the fragment manager to reach its two
        // lists.
        tap(main, R.id.tv1);
        android.view.View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SupplierGoodsFragment).findFirst().get().getView();
        RecyclerView shops = tab.findViewById(R.id.rvCate), goods = tab.findViewById(R.id.recyclerView);
        // Both adapters can be null before the first load, so they are checked before counting:
        // four shops, and four goods for the first shop.
        Screen.waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 4
                && goods.getAdapter() != null && goods.getAdapter().getItemCount() == 4); // 惠民便利店, chosen first
        assertTrue(Screen.texts(main).contains("惠民便利店"));
        assertTrue(Screen.texts(main).contains("矿泉水550ml"));

        // Opens the library picker listing goods not yet bound to the chosen shop.
        tab.findViewById(R.id.tvAdd).performClick(); // goods not yet bound to this shop
        Intent asked = shadowOf(main).peekNextStartedActivity();
        GoodsKuActivity pick = next(main, GoodsKuActivity.class);
        RecyclerView unbound = pick.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> unbound.getAdapter().getItemCount() == 4);
        // Confirming with nothing checked gives a toast and keeps the picker open.
        tap(pick, R.id.tvConfirm);
        assertEquals("请选择商品", toast());
        tapRow(unbound, 0, R.id.ivItemCheck);
        tap(pick, R.id.tvConfirm);
        // The picker sets code 6 only after the server answers, hence the wait. Relaying its
        // result to the main screen grows the shop's goods from 4 to 5.
        Screen.waitFor(() -> shadowOf(pick).getResultCode() == 6);
        shadowOf(main).receiveResult(asked, 6, shadowOf(pick).getResultIntent());
        Screen.waitFor(() -> goods.getAdapter().getItemCount() == 5);
    }

    @Test
    public void theLibraryByCategoryAndANewGoodsItem() {
        GoodsKuActivity ku = Screen.open(GoodsKuActivity.class, null);
        RecyclerView kinds = ku.findViewById(R.id.rvCate), goods = ku.findViewById(R.id.recyclerView);
        // Before any category is picked, the library lists 8 goods. Category row 3 narrows them to
        // 2.
        Screen.waitFor(() -> kinds.getAdapter().getItemCount() == 4 && goods.getAdapter().getItemCount() == 8);
        tapRow(kinds, 3, 0); // 粮油
        Screen.waitFor(() -> goods.getAdapter().getItemCount() == 2);
        assertTrue(Screen.texts(ku).contains("花生油5L"));

        tap(ku, R.id.ivAdd);
        GoodsEditActivity edit = next(ku, GoodsEditActivity.class);
        // Checks seen here run in order: name, then category, then shelf life, where "0" is
        // refused.
        tap(edit, R.id.tvConfirm);
        assertEquals("请输入商品名称", toast());
        type(edit, R.id.etName, "酱油500ml");
        type(edit, R.id.etBarcode, "6901000000097");
        type(edit, R.id.etUnit, "瓶");
        tap(edit, R.id.tvConfirm);
        assertEquals("请选择商品分类", toast());
        tap(edit, R.id.tvCate);
        Intent asked = shadowOf(edit).peekNextStartedActivity();
        SupplierGoodsCateActivity cate = next(edit, SupplierGoodsCateActivity.class);
        RecyclerView cates = cate.findViewById(R.id.recyclerView);
        // The category screen lists 3 categories while the library's list has 4 rows. The rest of
        // the file shows that library index = category index + 1.
        Screen.waitFor(() -> cates.getAdapter() != null && cates.getAdapter().getItemCount() == 3);
        tapRow(cates, 2, 0);
        // Tapping a category finishes that screen with the choice, and relaying it fills tvCate.
        shadowOf(edit).receiveResult(asked, shadowOf(cate).getResultCode(), shadowOf(cate).getResultIntent());
        assertEquals("粮油", text(edit, R.id.tvCate));
        type(edit, R.id.etInPrice, "5");
        type(edit, R.id.etSalePrice, "8");
        type(edit, R.id.etTime, "0");
        tap(edit, R.id.tvConfirm);
        assertEquals("请输入保质日期", toast());
        type(edit, R.id.etTime, "365");
        tap(edit, R.id.tvConfirm);
        waitToast("添加成功");
        assertTrue(edit.isFinishing());
        // The library still has the category chosen above selected, so its list grows from 2 to 3.
        Screen.waitFor(() -> goods.getAdapter().getItemCount() == 3);
        assertTrue(Screen.texts(ku).contains("酱油500ml"));
    }

    @Test
    public void editAGoodsItemWithANewPicture() throws Exception {
        GoodsKuActivity ku = Screen.open(GoodsKuActivity.class, null);
        RecyclerView goods = ku.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> goods.getAdapter().getItemCount() == 8);
        // position() searches adapter data, so no scrolling is needed to find the row.
        tapRow(goods, position(goods, "矿泉水550ml"), 0);
        GoodsEditActivity edit = next(ku, GoodsEditActivity.class);
        assertEquals("编辑商品", text(edit, R.id.tvTitle));
        assertEquals("饮料", text(edit, R.id.tvCate));
        assertEquals("365", text(edit, R.id.etTime));
        type(edit, R.id.etName, "矿泉水500ml");
        type(edit, R.id.etSalePrice, "2.5");

        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit, R.id.ivImg);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogAlbum).performClick();
        Screen.idle();
        File photo = File.createTempFile("goods", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia m = new LocalMedia();
        m.setPath(photo.getAbsolutePath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(m)));
        // The upload runs asynchronously. The private img field is polled by reflection until set,
        // then expected to be an http URL ending in the temp file's name.
        Screen.waitFor(() -> ReflectionHelpers.getField(edit, "img") != null); // the server's URL of the upload
        String url = ReflectionHelpers.getField(edit, "img");
        assertTrue(url, url.startsWith("http://") && url.endsWith(photo.getName()));

        // Saving finishes the edit screen. The library shows the new name and not the old one, and
        // the saved data carries the new price and the uploaded URL.
        tap(edit, R.id.tvConfirm);
        waitToast("保存成功");
        assertTrue(edit.isFinishing());
        Screen.waitForText(ku, "矿泉水500ml");
        assertFalse(Screen.texts(ku).contains("矿泉水550ml"));
        GoodsData saved = (GoodsData) ((BaseAdapter<?>) goods.getAdapter()).getDataList().get(position(goods, "矿泉水500ml"));
        assertEquals(2.5, saved.getGoodsSalePrice(), 0);
        assertEquals(url, saved.getGoodsImageUrl());
    }

    @Test
    public void saveForAllCustomersGivesEveryBoundShopTheItemAtItsPrices() {
        GoodsKuActivity ku = Screen.open(GoodsKuActivity.class, null);
        RecyclerView goods = ku.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> goods.getAdapter().getItemCount() == 8);
        tapRow(goods, position(goods, "花生油5L"), 0); // bound to SH2003 only
        GoodsEditActivity edit = next(ku, GoodsEditActivity.class);
        type(edit, R.id.etSalePrice, "88");
        // tvConfirmAll saves for every bound shop, so the item, though bound to one shop, then
        // appears in all three shops' goods lists at price 88.
        tap(edit, R.id.tvConfirmAll);
        waitToast("保存成功");
        for (String shop : new String[]{"SH2001", "SH2002", "SH2003"}) {
            // The goods screen is opened per shop with both "name" and "unique" set to the shop
            // id.
            GouXGoodsActivity mine = Screen.open(GouXGoodsActivity.class, new Intent().putExtra("name", shop).putExtra("unique", shop));
            RecyclerView list = mine.findViewById(R.id.recyclerView);
            Screen.waitFor(() -> list.getAdapter().getItemCount() > 0);
            GoodsData g = (GoodsData) ((BaseAdapter<?>) list.getAdapter()).getDataList().get(position(list, "花生油5L"));
            assertEquals(shop, 88, g.getGoodsSalePrice(), 0);
        }
    }

    @Test
    public void deleteAGoodsItemAfterItsConfirm() {
        GoodsKuActivity ku = Screen.open(GoodsKuActivity.class, null);
        RecyclerView goods = ku.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> goods.getAdapter().getItemCount() == 8);
        tapRow(goods, position(goods, "橙汁1L"), 0);
        GoodsEditActivity edit = next(ku, GoodsEditActivity.class);
        // tvRight on the edit screen is the delete action.
        assertEquals("删除", text(edit, R.id.tvRight));
        tap(edit, R.id.tvRight);
        confirm();
        waitToast("删除成功");
        assertTrue(edit.isFinishing());
        // Deleting after the confirm drops the library from 8 to 7.
        Screen.waitFor(() -> goods.getAdapter().getItemCount() == 7);
        assertFalse(Screen.texts(ku).contains("橙汁1L"));
    }

    @Test
    public void categoriesAddRenameSortDeleteAndTheirRefusals() {
        GoodsKuActivity ku = Screen.open(GoodsKuActivity.class, null);
        RecyclerView kinds = ku.findViewById(R.id.rvCate);
        Screen.waitFor(() -> kinds.getAdapter().getItemCount() == 4);
        // tvRight on the library opens category management.
        tap(ku, R.id.tvRight);
        SupplierGoodsCateActivity cate = next(ku, SupplierGoodsCateActivity.class);
        RecyclerView rows = cate.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> rows.getAdapter().getItemCount() == 3);

        tap(cate, R.id.tvAdd);
        // With null, the name stays empty and the confirm is refused with a toast.
        dialogConfirm(null);
        assertEquals("请输入分类名称", toast());
        dialogConfirm("调味品");
        waitToast("添加成功");
        // The new category comes last in both lists: index 3 among the categories and index 4 in
        // the library.
        Screen.waitFor(() -> rows.getAdapter().getItemCount() == 4 && kinds.getAdapter().getItemCount() == 5);
        assertEquals("调味品", kindAt(kinds, 4)); // the library holds it too

        tapRow(rows, 3, R.id.ivItemEdit);
        assertEquals("调味品", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etDialogName)).getText().toString());
        dialogConfirm("调料");
        waitToast("修改成功");
        // The rename shows in the category list at once. The library catches up later, hence the
        // wait.
        assertEquals("调料", kindAt(rows, 3));
        Screen.waitFor(() -> "调料".equals(kindAt(kinds, 4)));

        // A category that still has goods cannot be deleted, so the count stays 4.
        tapRow(rows, 0, R.id.ivItemDel); // 饮料 still has goods
        confirm();
        waitToast("分类“饮料”下还有商品，不能删除");
        assertEquals(4, rows.getAdapter().getItemCount());

        // a long-press drag of 调料 to the top, released: the order goes to the server
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(rows.getItemDecorationAt(0), "mCallback");
        RecyclerView.ViewHolder moved = rows.findViewHolderForAdapterPosition(3);
        drag.onMove(rows, moved, rows.findViewHolderForAdapterPosition(0));
        drag.clearView(rows, moved);
        Screen.waitFor(() -> "调料".equals(kindAt(kinds, 1)) && "粮油".equals(kindAt(kinds, 4)));

        // opened again: the server's order; delete 调料 from its edit dialog
        cate.finish();
        tap(ku, R.id.tvRight);
        SupplierGoodsCateActivity again = next(ku, SupplierGoodsCateActivity.class);
        RecyclerView rows2 = again.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> rows2.getAdapter().getItemCount() == 4);
        assertEquals("调料", kindAt(rows2, 0));
        tapRow(rows2, 0, R.id.ivItemEdit);
        // Deleting from the edit dialog needs tvDialogDel and then a confirm. The category list
        // returns to 3 rows and the library to 4.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogDel).performClick();
        Screen.idle();
        confirm();
        waitToast("删除成功");
        Screen.waitFor(() -> rows2.getAdapter().getItemCount() == 3 && kinds.getAdapter().getItemCount() == 4);
        assertEquals("饮料", kindAt(rows2, 0));
    }

    /** Types the name (if any) into the open category dialog and confirms it. */
    private static void dialogConfirm(String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        // With null, the field keeps what it holds and only the confirm is clicked.
        if (name != null) ((TextView) d.findViewById(R.id.etDialogName)).setText(name);
        d.findViewById(R.id.tvDialogConfirm).performClick();
        Screen.idle();
    }

    private static String kindAt(RecyclerView list, int i) {
        // Casts adapter data to GoodsCateData, so it only works on lists whose data are
        // categories.
        return ((GoodsCateData) ((BaseAdapter<?>) list.getAdapter()).getDataList().get(i)).getGoodsKindName();
    }

    private static int position(RecyclerView list, String goodsName) {
        // Matches getGoodsName in adapter data and returns the first match. Unlike the bill test's
        // position(), it needs no rows laid out.
        List<?> all = ((BaseAdapter<?>) list.getAdapter()).getDataList();
        for (int i = 0; i < all.size(); i++) if (goodsName.equals(((GoodsData) all.get(i)).getGoodsName())) return i;
        throw new AssertionError(goodsName + " not listed");
    }
}
