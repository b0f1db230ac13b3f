/*
 * Edits one goods item, either a new one (empty goodsId) or one loaded from the server, and sends
 * it back as form fields, with packs and delivery areas as JSON. initData starts independent
 * requests for categories, units and, when editing, the item itself. Each reply relabels the
 * category, unit and pack rows, so the screen ends up right whatever order the replies arrive in.
 * showPacks rebuilds the pack rows from packList, and readPacks copies typed text back into the
 * beans; it must run before any rebuild or send. Delivery areas are shared with
 * DeliveryAreaActivity through MyApplication.deliveryList, which this screen clears on open and
 * fills from a loaded item.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;
import com.yxl.commonlibrary.http.RequestListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import butterknife.BindView;
import butterknife.OnClick;
import wisdom.buyhoo.mobile.com.wisdom.MyApplication;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodDetialBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsCateData;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.DeliveryAreaActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.DeliveryDistrictData;
import wisdom.buyhoo.mobile.com.wisdom.utils.GlideEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCompressEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.MeSandboxFileEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

/**
 * Adds a goods item (goodsId "") or edits one: name, category (two levels), smallest unit,
 * shelf life, delivery areas (DeliveryAreaActivity, answered in MyApplication.deliveryList) and
 * its packs (specs: unit, how many smallest units it holds, barcode, minimum order, purchase and
 * wholesale price, picture). A pack picture is uploaded when chosen and sent as its address.
 */
public class GoodAddEditActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvCate)
    TextView tvCate;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.etQuality)
    EditText etQuality;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.linPack)
    LinearLayout linPack;

    /**
     * Empty for a new item; whether it is empty decides the title, whether the item is loaded, and
     * whether save posts to add or edit.
     */
    private String goodsId;
    /**
     * Set only from the loaded item and sent back on save.
     */
    private String goodsType;
    /**
     * Chosen by the user or loaded from the item. An empty cateTwoId means a first-level category
     * with no second level, and save rejects an empty cateOneId or smallUnitId.
     */
    private String cateOneId = "", cateTwoId = "", smallUnitId = "";
    private final List<GoodsCateData> cateList = new ArrayList<>();
    private final List<UnitData> unitList = new ArrayList<>();
    /**
     * One bean per pack row, in the same order as the children of linPack; readPacks and the
     * delete buttons rely on that match.
     */
    private final List<GoodDetialBean.DataBean.PackListBean> packList = new ArrayList<>();

    /**
     * One unit of the company's unit list.
     */
    public static class UnitData {
        private String goodsunit_id;
        private String goodsunit_name;
    }

    public static void toGoodAddEditActivity(AppCompatActivity activity, String goodsId) {
        activity.startActivity(new Intent(activity, GoodAddEditActivity.class).putExtra("goodsId", goodsId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_add_edit;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        goodsId = getIntent().getStringExtra("goodsId");
        // A missing extra is treated like an empty id, so the screen opens in add mode.
        if (goodsId == null) {
            goodsId = "";
        }
        tvTitle.setText(TextUtils.isEmpty(goodsId) ? "添加商品" : "编辑商品");
        // Clears areas left in the shared list by an earlier visit, so the screen starts with none
        // until an item's areas load.
        MyApplication.deliveryList.clear();
        if (TextUtils.isEmpty(goodsId)) {
            // A new item starts with one empty pack row; an edited item gets its rows when its
            // details arrive.
            packList.add(new GoodDetialBean.DataBean.PackListBean());
            showPacks();
        }
    }

    @Override
    public void initData() {
        getCate();
        getUnit();
        if (!TextUtils.isEmpty(goodsId)) {
            getInfo();
        }
    }

    @OnClick({R.id.ivBack, R.id.tvCate, R.id.tvUnit, R.id.tvArea, R.id.tvAddPack, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvCate:
                chooseCate();
                break;
            case R.id.tvUnit:
                chooseUnit(unit -> {
                    smallUnitId = unit.goodsunit_id;
                    tvUnit.setText(unit.goodsunit_name);
                });
                break;
            case R.id.tvArea:
                startActivityForResult(new Intent(this, DeliveryAreaActivity.class).putExtra("goodsId", goodsId), 4);
                break;
            case R.id.tvAddPack:
                // Typed values are saved into the beans first, because showPacks redraws every row
                // from them.
                readPacks();
                packList.add(new GoodDetialBean.DataBean.PackListBean());
                showPacks();
                break;
            case R.id.tvSave:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply with result code 4 relabels the field; the chosen areas are read from
        // MyApplication.deliveryList, not from the returned intent.
        if (requestCode == 4 && resultCode == 4) {
            showArea();
        }
    }

    private void showArea() {
        // Three chosen areas show "已选择3个区域"; none leaves the field empty.
        tvArea.setText(MyApplication.deliveryList.isEmpty() ? "" : "已选择" + MyApplication.deliveryList.size() + "个区域");
    }

    /* ---------- choices ---------- */

    private interface OnUnit {
        void onUnit(UnitData unit);
    }

    /**
     * Lists unit names in unitList order, so the tapped index maps straight back to the same
     * UnitData. With no units loaded yet, it only shows a message. The callback decides where the
     * unit goes: the item's smallest unit or one pack's unit.
     */
    private void chooseUnit(OnUnit onUnit) {
        if (unitList.isEmpty()) {
            showMessage("暂无单位");
            return;
        }
        String[] names = new String[unitList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = unitList.get(i).goodsunit_name;
        }
        new AlertDialog.Builder(this).setTitle("选择单位")
                .setItems(names, (dialog, which) -> onUnit.onUnit(unitList.get(which))).show();
    }

    /**
     * A two-step picker: a first-level category with no second-level list is set at once;
     * otherwise a second dialog picks one of its children.
     */
    private void chooseCate() {
        if (cateList.isEmpty()) {
            showMessage("暂无分类");
            return;
        }
        String[] names = new String[cateList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cateList.get(i).getGoodsclass_name();
        }
        new AlertDialog.Builder(this).setTitle("选择一级分类").setItems(names, (dialog, which) -> {
            GoodsCateData one = cateList.get(which);
            List<GoodsCateData.TwoGoodClassBean> twos = one.getTwoGoodClass();
            if (twos == null || twos.isEmpty()) {
                setCate(one, null);
                return;
            }
            String[] twoNames = new String[twos.size()];
            for (int i = 0; i < twoNames.length; i++) {
                twoNames[i] = twos.get(i).getGoodsclass_name();
            }
            new AlertDialog.Builder(this).setTitle("选择二级分类")
                    .setItems(twoNames, (d, w) -> setCate(one, twos.get(w))).show();
        }).show();
    }

    private void setCate(GoodsCateData one, GoodsCateData.TwoGoodClassBean two) {
        cateOneId = String.valueOf(one.getGoodsclass_id());
        // Clears the second-level id when only the first level was chosen, so a child from an
        // earlier choice is not kept.
        cateTwoId = two == null ? "" : String.valueOf(two.getGoodsclass_id());
        tvCate.setText(one.getGoodsclass_name() + (two == null ? "" : " / " + two.getGoodsclass_name()));
    }

    /**
     * Returns "" for an id not in unitList, including an empty one, so labels stay blank until the
     * units arrive.
     */
    private String unitName(String unitId) {
        for (UnitData unit : unitList) {
            if (unit.goodsunit_id != null && unit.goodsunit_id.equals(unitId)) {
                return unit.goodsunit_name;
            }
        }
        return "";
    }

    /**
     * Rebuilds the category label from the stored ids. It does nothing until both the category
     * list and the ids are present, which is why both getCate and getInfo call it. If the saved
     * second-level id is not among the children, only the first level is shown, and setCate clears
     * cateTwoId.
     */
    private void showCateName() {
        for (GoodsCateData one : cateList) {
            if (String.valueOf(one.getGoodsclass_id()).equals(cateOneId)) {
                GoodsCateData.TwoGoodClassBean found = null;
                if (one.getTwoGoodClass() != null) {
                    for (GoodsCateData.TwoGoodClassBean two : one.getTwoGoodClass()) {
                        if (String.valueOf(two.getGoodsclass_id()).equals(cateTwoId)) {
                            found = two;
                        }
                    }
                }
                setCate(one, found);
            }
        }
    }

    /* ---------- packs ---------- */

    /**
     * One row per pack. Typed values are kept in the beans by readPacks before the rows are drawn
     * again.
     */
    private void showPacks() {
        linPack.removeAllViews();
        for (int i = 0; i < packList.size(); i++) {
            GoodDetialBean.DataBean.PackListBean pack = packList.get(i);
            View row = LayoutInflater.from(this).inflate(R.layout.item_good_pack, linPack, false);
            ((EditText) row.findViewById(R.id.etPackProportion)).setText(pack.getProportion_num());
            ((EditText) row.findViewById(R.id.etPackBarcode)).setText(pack.getGoods_barcode());
            ((EditText) row.findViewById(R.id.etPackStartOrder)).setText(pack.getStart_order());
            ((EditText) row.findViewById(R.id.etPackSupplyPrice)).setText(pack.getSupply_price());
            ((EditText) row.findViewById(R.id.etPackWholesalePrice)).setText(pack.getWholesale_price());
            TextView tvPackUnit = row.findViewById(R.id.tvPackUnit);
            // Labels come from unitList, so rows drawn before the units arrive show no unit until
            // getUnit redraws them.
            tvPackUnit.setText(unitName(pack.getUnit_id()));
            tvPackUnit.setOnClickListener(v -> chooseUnit(unit -> {
                pack.setUnit_id(unit.goodsunit_id);
                tvPackUnit.setText(unit.goodsunit_name);
            }));
            ImageView ivPackImg = row.findViewById(R.id.ivPackImg);
            if (!TextUtils.isEmpty(pack.getGoods_img())) {
                Glide.with(this).load(StringUtils.handledImgUrl(pack.getGoods_img())).error(R.mipmap.ic_default_img).into(ivPackImg);
            }
            // Each row's listeners capture that row's own bean, so a unit or picture choice goes
            // straight into that pack.
            ivPackImg.setOnClickListener(v -> choosePicture(pack, ivPackImg));
            // The captured index stays valid because every removal redraws all rows with fresh
            // indexes.
            int index = i;
            row.findViewById(R.id.tvPackDel).setOnClickListener(v -> {
                if (packList.size() < 2) {
                    showMessage("至少保留一个规格");
                    return;
                }
                // Typed text is saved before removing, because the removal puts beans and rows out
                // of step until showPacks redraws.
                readPacks();
                packList.remove(index);
                showPacks();
            });
            linPack.addView(row);
        }
    }

    private void readPacks() {
        // Copies each row's fields into the bean at the same position. The double bound covers the
        // time before rows are drawn, when linPack has fewer children than packList. Unit and
        // picture are not read here because their listeners already write into the bean.
        for (int i = 0; i < packList.size() && i < linPack.getChildCount(); i++) {
            View row = linPack.getChildAt(i);
            GoodDetialBean.DataBean.PackListBean pack = packList.get(i);
            pack.setProportion_num(text(row, R.id.etPackProportion));
            pack.setGoods_barcode(text(row, R.id.etPackBarcode));
            pack.setStart_order(text(row, R.id.etPackStartOrder));
            pack.setSupply_price(text(row, R.id.etPackSupplyPrice));
            pack.setWholesale_price(text(row, R.id.etPackWholesalePrice));
        }
    }

    /**
     * Text is trimmed, so a field of only spaces counts as empty in save's checks.
     */
    private static String text(View row, int id) {
        return ((EditText) row.findViewById(id)).getText().toString().trim();
    }

    private void choosePicture(GoodDetialBean.DataBean.PackListBean pack, ImageView imageView) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only one picture can be picked, so the first result is the choice; it
                        // shows at once from the local path while the upload runs.
                        String path = result.get(0).getAvailablePath();
                        Glide.with(GoodAddEditActivity.this).load(path).into(imageView);
                        upload(pack, new File(path));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void upload(GoodDetialBean.DataBean.PackListBean pack, File file) {
        showDialog();
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        RXHttpUtil.requestByPostUploadFile(this, ZURL.getUploadFile(), params, file, String.class, new RequestListener<String>() {
            @Override
            public void success(String url) {
                hideDialog();
                // The pack keeps the address the server returns, and save sends it in packList; if
                // the upload fails, the pack keeps its earlier address.
                pack.setGoods_img(url);
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /* ---------- requests ---------- */

    private void getCate() {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getGoodsCate(), params, GoodsCateData.class, new RequestListListener<GoodsCateData>() {
            @Override
            public void onResult(List<GoodsCateData> list) {
                cateList.clear();
                cateList.addAll(list);
                // The item's ids may have arrived first, so the label is rebuilt now that the
                // names are known.
                showCateName();
            }
        });
    }

    private void getUnit() {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        params.put("company_code", getCompany_code());
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getGoodsUnit(), params, UnitData.class, new RequestListListener<UnitData>() {
            @Override
            public void onResult(List<UnitData> list) {
                unitList.clear();
                unitList.addAll(list);
                // Relabels the smallest unit and redraws the pack rows with unit names, saving
                // typed text first; either this reply or getInfo may come first.
                tvUnit.setText(unitName(smallUnitId));
                readPacks();
                showPacks();
            }
        });
    }

    private void getInfo() {
        showDialog();
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        params.put("goods_id", goodsId);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getGoodsInfo(), params, GoodDetialBean.DataBean.class, new RequestListener<GoodDetialBean.DataBean>() {
            @Override
            public void success(GoodDetialBean.DataBean data) {
                hideDialog();
                etName.setText(data.getGoods_name());
                etQuality.setText(data.getQuality_period());
                goodsType = data.getGoods_type();
                // Null ids become "", since the save checks and label lookups test for empty
                // strings.
                cateOneId = data.getGoodsclass_parentid() == null ? "" : data.getGoodsclass_parentid();
                cateTwoId = data.getGoodsclass_id() == null ? "" : data.getGoodsclass_id();
                showCateName();
                smallUnitId = data.getSmallunit_id() == null ? "" : data.getSmallunit_id();
                tvUnit.setText(unitName(smallUnitId));
                packList.clear();
                if (data.getPackList() != null) {
                    packList.addAll(data.getPackList());
                }
                // An item with no packs still gets one empty row to fill in.
                if (packList.isEmpty()) {
                    packList.add(new GoodDetialBean.DataBean.PackListBean());
                }
                showPacks();
                // The saved areas come back with area_code / delivery_price; DeliveryAreaActivity
                // reads areaCode / deliveryPrice.
                MyApplication.deliveryList.clear();
                if (data.getAreaList() != null) {
                    for (DeliveryDistrictData area : data.getAreaList()) {
                        // A price that does not parse, such as an empty string, becomes 0; "12.5"
                        // becomes 12.5.
                        double price = 0;
                        try {
                            price = Double.parseDouble(area.getDelivery_price());
                        } catch (Exception ignored) {
                        }
                        MyApplication.deliveryList.add(new DeliveryDistrictData(area.getArea_code(), area.getArea_dict_content(), price));
                    }
                }
                showArea();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    private void save() {
        // Picks up the latest typed pack values before checking them.
        readPacks();
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMessage("请输入商品名称");
            return;
        }
        if (TextUtils.isEmpty(cateOneId)) {
            showMessage("请选择商品分类");
            return;
        }
        if (TextUtils.isEmpty(smallUnitId)) {
            showMessage("请选择最小单位");
            return;
        }
        // Every pack needs a unit, a count and both prices; barcode, minimum order and picture may
        // be blank.
        for (GoodDetialBean.DataBean.PackListBean pack : packList) {
            if (TextUtils.isEmpty(pack.getUnit_id()) || TextUtils.isEmpty(pack.getProportion_num())
                    || TextUtils.isEmpty(pack.getSupply_price()) || TextUtils.isEmpty(pack.getWholesale_price())) {
                showMessage("请完善规格的单位、换算数量和价格");
                return;
            }
        }
        List<GoodDetialBean.DataBean.AreaListBean> areas = new ArrayList<>();
        // Turns the shared area list back into the item's area beans with the price as text: 12.5
        // is sent as "12.5", and 0 as "0.0".
        for (DeliveryDistrictData area : MyApplication.deliveryList) {
            areas.add(new GoodDetialBean.DataBean.AreaListBean(goodsId, area.getAreaCode(),
                    String.valueOf(area.getDeliveryPrice()), getCompany_code(), area.getAreaName()));
        }
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        params.put("company_code", getCompany_code());
        // goods_id is sent only when editing.
        if (!TextUtils.isEmpty(goodsId)) {
            params.put("goods_id", goodsId);
        }
        params.put("goods_name", name);
        params.put("goodsclass_parentid", cateOneId);
        params.put("goodsclass_id", cateTwoId);
        params.put("smallunit_id", smallUnitId);
        params.put("quality_period", etQuality.getText().toString().trim());
        params.put("goods_type", goodsType);
        // Packs and areas are sent as JSON text inside form fields.
        params.put("packList", new Gson().toJson(packList));
        params.put("areaList", new Gson().toJson(areas));
        showDialog();
        RXHttpUtil.requestByFormPostAsResponse(this, TextUtils.isEmpty(goodsId) ? ZURL.getGoodsAdd() : ZURL.getGoodsEdit(),
                params, String.class, new RequestListener<String>() {
                    @Override
                    public void success(String result) {
                        hideDialog();
                        // The server's reply text is shown as the success message, and RESULT_OK
                        // is set before this screen closes.
                        showMessage(result);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        hideDialog();
                        showMessage(msg);
                    }
                });
    }
}
