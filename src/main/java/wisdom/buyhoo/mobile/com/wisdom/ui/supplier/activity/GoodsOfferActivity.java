/*
 * Shows one goods item for quoting: the user enters quantity, unit price, suggested sale price and
 * production date, then either posts the values to the server or hands them back to the caller.
 * initViews reads the launch extras and fills the screen through setUI from whichever goods object
 * was passed. It then attaches watchers that keep count, inPrice and total in step with the two
 * edit fields. setUI also requests the last quoted price for the barcode. The confirm click
 * validates the shared fields and branches on type: a POST that adds to a purchase-sale order, a
 * POST that submits a quote, or setResult with the values.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.HashMap;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.DateDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.GoodsSpecsDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GouXInfoData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;

/**
 * 货品报价
 */
public class GoodsOfferActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvName)
    TextView tvName;
    /*条形码*/
    @BindView(R.id.tvBarcode)
    TextView tvBarCode;
    /*拟订数量(配送数量)*/
    @BindView(R.id.tvCount)
    TextView tvCount;
    /**
     * Quantity input; its watcher writes the parsed value into count and recomputes total.
     */
    @BindView(R.id.etCount)
    EditText etCount;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    /*商品单价*/
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.tvUnitInPrice)
    TextView tvUnitInPrice;
    /*总价*/
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    /*上次报价*/
    @BindView(R.id.tvLastPrice)
    TextView tvLastPrice;
    /*生产日期*/
    @BindView(R.id.tvDate)
    TextView tvDate;
    /*同步价格（1-是，0-否）*/
    private int isSyn;
    @BindView(R.id.ivSyn)
    ImageView ivSyn;
    /*建议售价*/
    @BindView(R.id.etSuggestPrice)
    EditText etSalePrice;
    @BindView(R.id.tvUnitSalePrice)
    TextView tvUnitSalePrice;
    /*点击更改：弹出规格弹窗*/
    @BindView(R.id.tvChange)
    TextView tvChange;
    private String customUnique;//客户标识
    private String unit;//商品单位
    private int type;//1.加入购销单 2.货品报价 其他.返回结果
    /**
     * Assembled goods object from the "data" extra; when present, setUI uses it instead of
     * goodsData and pre-fills only the quantity.
     */
    private GoodsData data;
    /**
     * Goods detail from the "goodsData" extra; setUI uses it only when data is null, and then
     * pre-fills quantity, price, sale price and date.
     */
    private GouXInfoData.BillDetailListBean goodsData;
    private int goodsId;//商品id
    /**
     * count, inPrice and total are shared by the two watchers, setUI and the confirm checks; the
     * watchers keep total equal to count * inPrice.
     */
    private double count;//采购数量
    private double inPrice;//采购价格 单位元
    private double total;//总价 单位元
    private double salePrice;//建议售价
    private String date;//生产日期
    private String replenishmentId;//补货单Id（加入购销单需要此参数）
    /**
     * Read from the launch extra and used only in the result Intent of the default branch; it is 0
     * when the extra is absent.
     */
    private int billDetailId;//购销单商品编号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_offer;
    }

    /**
     * Falls back to 0 on malformed text, so "1.2.3" gives 0, which the confirm checks then treat
     * like an empty field; callers pass only trimmed, non-empty text.
     */
    private static double parseNumber(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void initViews() {
        // The extras are read before setUI because setUI sends customUnique with the last-price
        // request and chooses its source from data or goodsData.
        type = getIntent().getIntExtra("type", 0);
        replenishmentId = getIntent().getStringExtra("replenishmentId");
        data = (GoodsData) getIntent().getSerializableExtra("data");//组装后的商品对象
        customUnique = getIntent().getStringExtra("unique");//客户标识
        goodsData = (GouXInfoData.BillDetailListBean) getIntent().getSerializableExtra("goodsData");//购销信息商品详情
        billDetailId = getIntent().getIntExtra("billDetailId", 0);//购销单商品编号
        // Any type other than 2 shows the add-to-order title, including the result-only mode used
        // when the extra is missing.
        if (type == 2) {
            tvTitle.setText("货品报价");
        } else {
            tvTitle.setText("加入购销单");
        }
        // setUI runs before the watchers are attached, so its setText calls on etCount and etPrice
        // do not trigger recalculation; setUI therefore sets count, inPrice and total itself.
        setUI();
        //数量变化监听
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied or unreadable field sets count to 0, and total is recalculated.
                String str = s.toString().trim();
                GoodsOfferActivity.this.count = TextUtils.isEmpty(str) ? 0 : parseNumber(str);
                // Example: count 3 and inPrice 2.5 give total 7.5; with either field blank the
                // product is 0, and tvTotal is cleared instead of showing zero.
                total = GoodsOfferActivity.this.count * inPrice;
                if (total == 0) {
                    tvTotal.setText("");
                } else {
                    tvTotal.setText(DFUtils.getNum2(total));
                }
            }
        });
        //单价变化监听
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied or unreadable field sets inPrice to 0, and total is recalculated.
                String str = s.toString().trim();
                GoodsOfferActivity.this.inPrice = TextUtils.isEmpty(str) ? 0 : parseNumber(str);
                // Uses the count last written by the quantity watcher or setUI, so editing either
                // field alone keeps the total current.
                total = GoodsOfferActivity.this.count * inPrice;
                if (total == 0) {
                    tvTotal.setText("");
                } else {
                    tvTotal.setText(DFUtils.getNum2(total));
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.ivSyn, R.id.tvChange, R.id.tvConfirm, R.id.tvDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回
                onBackPressed();
                break;
            case R.id.ivSyn://同步
                // isSyn starts at 0 and toggles between 0 and 1 with a matching icon; the value is
                // sent as syncPrice or returned in the result.
                if (isSyn == 0) {
                    isSyn = 1;
                    ivSyn.setImageResource(R.mipmap.ic_chosen003);
                } else {
                    isSyn = 0;
                    ivSyn.setImageResource(R.mipmap.ic_chosen004);
                }
                break;
            case R.id.tvChange://更改
                GoodsSpecsDialog.showDialog(this, () -> {
                });
                break;
            case R.id.tvConfirm://确定
                // Checks run in order and stop at the first failure: quantity, unit price,
                // suggested price (blank or parsed to 0), then date; only an exact zero is
                // rejected by the numeric checks.
                if (count == 0) {
                    showMessage("请输入配送数量");
                    return;
                }
                if (inPrice == 0) {
                    showMessage("请输入货品单价");
                    return;
                }
                if (TextUtils.isEmpty(etSalePrice.getText().toString().trim())) {
                    showMessage("请输入建议售价");
                    return;
                } else {
                    // salePrice has no watcher, so it is read from its field only at confirm time.
                    salePrice = parseNumber(etSalePrice.getText().toString().trim());
                }
                if (salePrice == 0) {
                    showMessage("请输入建议售价");
                    return;
                }
                if (TextUtils.isEmpty(date)) {
                    showMessage("请选择生产日期");
                    return;
                }
                // Types 1 and 2 post to the server; any other value, including 0 when the extra is
                // missing, returns the entered values to the caller with result code 6 and closes
                // the screen.
                switch (type) {
                    case 1://加入购销单
                        postOrderAdd();
                        break;
                    case 2://货品报价
                        postOrderEdit();
                        break;
                    default:
                        setResult(6, new Intent().putExtra("goodsId", goodsId)
                                .putExtra("count", count)
                                .putExtra("inPrice", inPrice)
                                .putExtra("total", total)
                                .putExtra("salePrice", salePrice)
                                .putExtra("date", date)
                                .putExtra("isSyn", isSyn)
                                .putExtra("billDetailId", billDetailId));
                        finish();
                        break;
                }
                break;
            case R.id.tvDate://选择日期
                // The lambda parameter shadows the field, so this.date is needed to store the
                // picked date; the current date is passed to the dialog.
                DateDialog.showDialog(this, date, date -> {
                    this.date = date;
                    tvDate.setText(date);
                });
                break;
        }
    }

    private void setUI() {
        // data wins when both objects are passed; if neither is passed, nothing is filled and
        // goodsId stays 0.
        if (data != null) {//根据组装后的商品对象显示界面
            goodsId = data.getId();
            unit = data.getGoodsUnit();
            Glide.with(this)
                    .load(StringUtils.handledImgUrl(data.getGoodsImageUrl()))
                    .apply(new RequestOptions().error(R.mipmap.ic_default_img))
                    .into(ivImg);
            tvName.setText(data.getGoodsName());
            tvBarCode.setText(data.getGoodsBarcode());
            count = data.getGoodsCount();//配送数量
            // tvCount is shown only for a positive ordered amount; otherwise the quantity field
            // starts empty.
            if (count > 0) {
                tvCount.setVisibility(View.VISIBLE);
                etCount.setText(DFUtils.getNum4(count));
            } else {
                tvCount.setVisibility(View.GONE);
                etCount.setText("");
            }
            // Without a unit, the labels fall back to the bare amount and a plain yuan suffix, so
            // no trailing slash appears.
            if (TextUtils.isEmpty(unit)) {//单位为空
                tvCount.setText("订购：" + DFUtils.getNum4(count));
                tvUnit.setText("");
                tvUnitInPrice.setText("元");
                tvUnitSalePrice.setText("元");
            } else {
                tvCount.setText("订购：" + DFUtils.getNum4(count) + unit);
                tvUnit.setText(unit);
                tvUnitInPrice.setText("元/" + unit);
                tvUnitSalePrice.setText("元/" + unit);
            }
            getGoodsLastPrice(data.getGoodsBarcode());
        } else if (goodsData != null) {//根据购销信息商品详情显示界面
            goodsId = goodsData.getId();
            unit = goodsData.getGoodsUnit();
            Glide.with(this)
                    .load(StringUtils.handledImgUrl(goodsData.getGoodsImageUrl()))
                    .apply(new RequestOptions().error(R.mipmap.ic_default_img))
                    .into(ivImg);
            tvName.setText(goodsData.getGoodsName());
            tvBarCode.setText(goodsData.getGoodsBarcode());
            count = goodsData.getGoodsPurchaseCount();//配送数量
            if (count > 0) {
                tvCount.setVisibility(View.VISIBLE);
                etCount.setText(DFUtils.getNum4(count));
            } else {
                tvCount.setVisibility(View.GONE);
                etCount.setText("");
            }
            if (TextUtils.isEmpty(unit)) {//单位为空
                tvCount.setText("订购：" + DFUtils.getNum4(count));
                tvUnit.setText("");
                tvUnitInPrice.setText("元");
                tvUnitSalePrice.setText("元");
            } else {
                tvCount.setText("订购：" + DFUtils.getNum4(count) + unit);
                tvUnit.setText(unit);
                tvUnitInPrice.setText("元/" + unit);
                tvUnitSalePrice.setText("元/" + unit);
            }
            // Only this branch pre-fills price, sale price and date; in the data branch they start
            // at 0 or null and must be entered before confirm passes.
            inPrice = goodsData.getGoodsPurchasePrice();//进货单价
            if (inPrice == 0) {
                etPrice.setText("");
            } else {
                etPrice.setText(DFUtils.getNum4(inPrice));
            }
            // Computed here because the watchers are not attached yet; for example, a count of 4
            // and a price of 1.5 show a total of 6.
            total = count * inPrice;//总计
            if (total == 0) {
                tvTotal.setText("");
            } else {
                tvTotal.setText(DFUtils.getNum2(total));
            }
            salePrice = goodsData.getGoodsSalePrice();//建议售价
            if (salePrice == 0) {
                etSalePrice.setText("");
            } else {
                etSalePrice.setText(DFUtils.getNum4(salePrice));
            }
            // A null or empty produce date here still leaves the confirm check demanding a pick
            // from the date dialog.
            date = goodsData.getGoodsProduceDate();//生产日期
            tvDate.setText(date);
            getGoodsLastPrice(goodsData.getGoodsBarcode());
        }
    }

    /*获取某个商品的最后报价*/
    private void getGoodsLastPrice(String goodsBarcode) {
        // Queries the last quote for this customer and barcode; the response body is parsed as a
        // number and shown after a yuan sign, and only a success callback is supplied.
        Map<String, Object> map = new HashMap<>();
        map.put("customerUnique", customUnique);
        map.put("goodsBarcode", goodsBarcode);
        RXHttpUtil.requestByGetAsResponse(this, ZURL.getSupplierGoodsLastPrice(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String info) {
                double money = Double.parseDouble(info);
                tvLastPrice.setText("\u00a5" + DFUtils.getNum2(money));
            }
        });
    }

    /*加入购销单*/
    private void postOrderAdd() {
        // The progress dialog is hidden in both callbacks so it never stays up after the request
        // ends either way.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("customerUnique", customUnique);
        // replenishmentId is sent as orderId and goodsId as orderDetailId, together with the quote
        // fields shared with postOrderEdit.
        map.put("orderId", replenishmentId);
        map.put("orderDetailId", goodsId);
        map.put("goodsPurchaseCount", count);
        map.put("goodsPurchasePrice", inPrice);
        map.put("subtotalMoney", total);
        map.put("goodsSalePrice", salePrice);
        map.put("goodsProduceDate", date);
        map.put("syncPrice", isSyn);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierGouXOrderTo(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String sCode) {//购销单详情id
                hideDialog();
                showMessage("加入购销单成功");
                // Posts supplier_goux_list on the global event bus so listening screens can
                // refresh, then opens the order details with the id returned in the response and
                // closes this screen.
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goux_list"));
                startActivity(new Intent(TAG, GouXInfoActivity.class)
                        .putExtra("id", sCode));
                finish();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /*货品报价*/
    private void postOrderEdit() {
        // Sends the same quote fields as postOrderAdd, but keyed by goodsId with no order id and
        // to the quote endpoint; on success it refreshes and navigates the same way, without a
        // success toast.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("customerUnique", customUnique);
        map.put("goodsId", goodsId);
        map.put("goodsPurchaseCount", count);
        map.put("goodsPurchasePrice", inPrice);
        map.put("subtotalMoney", total);
        map.put("goodsSalePrice", salePrice);
        map.put("goodsProduceDate", date);
        map.put("syncPrice", isSyn);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierGouXAdd(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String sCode) {//购销单详情id
                hideDialog();
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goux_list"));
                startActivity(new Intent(TAG, GouXInfoActivity.class)
                        .putExtra("id", sCode));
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
