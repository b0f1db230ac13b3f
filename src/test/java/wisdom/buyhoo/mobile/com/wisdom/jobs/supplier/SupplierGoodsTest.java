package wisdom.buyhoo.mobile.com.wisdom.jobs.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.next;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.tap;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.tapRow;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.text;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.toast;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.type;
import static wisdom.buyhoo.mobile.com.wisdom.jobs.supplier.Ui.waitToast;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.SupplierGoodsFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.SupplierMainActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GoodsEditActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GoodsKuActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.SupplierGoodsCateActivity;
import wisdom.server.StubServer;

/** J43: a customer's goods, the goods library by category, adding a goods item, binding unbound goods to a customer. */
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
        tap(main, R.id.tv1);
        android.view.View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SupplierGoodsFragment).findFirst().get().getView();
        RecyclerView shops = tab.findViewById(R.id.rvCate), goods = tab.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 4
                && goods.getAdapter() != null && goods.getAdapter().getItemCount() == 4); // 惠民便利店, chosen first
        assertTrue(Screen.texts(main).contains("惠民便利店"));
        assertTrue(Screen.texts(main).contains("矿泉水550ml"));

        tab.findViewById(R.id.tvAdd).performClick(); // goods not yet bound to this shop
        Intent asked = shadowOf(main).peekNextStartedActivity();
        GoodsKuActivity pick = next(main, GoodsKuActivity.class);
        RecyclerView unbound = pick.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> unbound.getAdapter().getItemCount() == 4);
        tap(pick, R.id.tvConfirm);
        assertEquals("请选择商品", toast());
        tapRow(unbound, 0, R.id.ivItemCheck);
        tap(pick, R.id.tvConfirm);
        Screen.waitFor(() -> shadowOf(pick).getResultCode() == 6);
        shadowOf(main).receiveResult(asked, 6, shadowOf(pick).getResultIntent());
        Screen.waitFor(() -> goods.getAdapter().getItemCount() == 5);
    }

    @Test
    public void theLibraryByCategoryAndANewGoodsItem() {
        GoodsKuActivity ku = Screen.open(GoodsKuActivity.class, null);
        RecyclerView kinds = ku.findViewById(R.id.rvCate), goods = ku.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> kinds.getAdapter().getItemCount() == 4 && goods.getAdapter().getItemCount() == 8);
        tapRow(kinds, 3, 0); // 粮油
        Screen.waitFor(() -> goods.getAdapter().getItemCount() == 2);
        assertTrue(Screen.texts(ku).contains("花生油5L"));

        tap(ku, R.id.ivAdd);
        GoodsEditActivity edit = next(ku, GoodsEditActivity.class);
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
        Screen.waitFor(() -> cates.getAdapter() != null && cates.getAdapter().getItemCount() == 3);
        tapRow(cates, 2, 0);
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
        Screen.waitFor(() -> goods.getAdapter().getItemCount() == 3);
        assertTrue(Screen.texts(ku).contains("酱油500ml"));
    }
}
