/*
 * Shows one goods line of a restocking order. initViews reads the title, purchaseId and goodsId
 * extras and wires both lists, and initData posts token, purchaseId and goodsId to the
 * restocking-goods endpoint. setUI then fills the counts, prices, shop rows and purchase photos
 * from the parsed reply. shopList and imgList are this activity's own backing lists, refilled on
 * each reply; imgList is also what the photo viewer receives. Tapping a shop row dials the phone
 * field, asking for the permission first and retrying from onRequestPermissionsResult once it is
 * granted.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.ImgBigActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter.RestockingOrderGoodsImgAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter.RestockingShopAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingInfoData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

/**
 * 补货详情
 */
public class RestockingOrderGoodsActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvKucun)
    TextView tvKucun;
    @BindView(R.id.tvAdvicePurchase)
    TextView tvAdvicePurchase;
    @BindView(R.id.linShop)
    LinearLayout linShop;
    @BindView(R.id.rvShop)
    RecyclerView rvShop;
    @BindView(R.id.tvReal_count)
    TextView tvReal_count;
    @BindView(R.id.ivReal_count_arrow)
    ImageView ivReal_count_arrow;
    @BindView(R.id.tvTotal_price)
    TextView tvTotal_price;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvLast_price)
    TextView tvLast_price;
    @BindView(R.id.tvSuggest_price)
    TextView tvSuggest_price;
    @BindView(R.id.linImg)
    LinearLayout linImg;
    @BindView(R.id.rvImg)
    RecyclerView rvImg;


    /**
     * Both ids come from the launching Intent and are sent unchanged as request parameters; a
     * missing extra leaves them null.
     */
    private String purchaseId;
    private String goodsId;
    private RestockingOrderGoodsImgAdapter imgAdapter;
    private RestockingShopAdapter shopAdapter;

    /**
     * Cleared and refilled in setUI rather than replaced, so the same list objects are reused
     * across replies; the photo click reads imgList at tap time and so sees the latest reply's
     * paths.
     */
    private List<RestockingInfoData.DataBean.ShopListBean> shopList = new ArrayList<>();
    private List<String> imgList = new ArrayList<>();

    /**
     * Dialled by every shop-row tap and again after the permission grant; the tapped row's
     * position is not used to choose the number.
     */
    private String phone = "400-000-0000";

    @Override
    public void initViews() {
        tvTitle.setText(getIntent().getStringExtra("title"));

        purchaseId = getIntent().getStringExtra("purchaseId");
        goodsId = getIntent().getStringExtra("goodsId");

        setAdapter();
    }


    @Override
    public void initData() {
        getRestocking_goods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_restocking_order_goods;
    }


    /**
     * setUI calls shopAdapter and imgAdapter, so this must have run before a reply arrives;
     * initViews calls it before initData starts the request.
     */
    private void setAdapter() {
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        shopAdapter = new RestockingShopAdapter(this);
        rvShop.setAdapter(shopAdapter);
        // 4 = phone permission group
        shopAdapter.setOnItemClickListener((view, position) -> {
            // If the group is already granted the confirm dialog opens at once; otherwise request
            // code 1 is used, which onRequestPermissionsResult matches to retry the call.
            if (PermissionUtils.checkPermissionsGroup(RestockingOrderGoodsActivity.this, 4)) {
                callPhone(phone);
            } else {
                PermissionUtils.requestPermissions(RestockingOrderGoodsActivity.this, 1, 4);
            }
        });


        // Three photos per row; a tap passes the whole imgList as a Serializable extra plus the
        // tapped index, so the viewer can start at that photo. The cast holds because imgList is
        // an ArrayList.
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new RestockingOrderGoodsImgAdapter(this);
        rvImg.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener((view, position) ->
                startActivity(
                        new Intent(RestockingOrderGoodsActivity.this, ImgBigActivity.class)
                                .putExtra("img", ((Serializable) imgList))
                                .putExtra("index", position)));

    }


    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * 拨打电话（直接拨打）
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        // A null or empty number only shows a message and never opens the dialog.
        if (TextUtils.isEmpty(phoneNum)) {
            showMessage("没有电话");
            return;
        }
        // ACTION_CALL places the call directly and needs the call-phone permission, so it is
        // reached only after the user confirms in this dialog.
        IAlertDialog.showDialog(this,"拨打电话","确认拨打电话："+phoneNum,"确认",(dialog, which) ->{
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        });

    }

    /**
     * 补货详情
     */
    private void getRestocking_goods() {
        // The loading dialog is hidden on both success and onError, so neither path leaves it
        // spinning.
        showDialog();
        // TreeMap keeps the parameters sorted by key before RXHttpUtil sends them as the form
        // body.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("purchaseId", purchaseId);
        map.put("goodsId", goodsId);
        // The helper hands back the raw response string, which is parsed here with Gson.
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getRestockingGoods(), map, new RequestListener<String>() {
            @Override
            public void success(String success) {
                Log.e(tag, "补货详情 = " + success);
                hideDialog();
                RestockingInfoData data = new Gson().fromJson(success, RestockingInfoData.class);
                // Only status 1 with a non-null data object updates the screen; any other status
                // leaves the views as laid out, with no message.
                if (data.getStatus() == 1) {
                    if (data.getData() == null) return;
                    setUI(data.getData());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                Log.e(tag, "补货详情 error = " + error);
                hideDialog();
            }
        });
    }

    /**
     * num is the ordered quantity and real_num the actual purchase. These quantities, stock and
     * the advised quantity are formatted by DFUtils.getNum2, and the labelled ones get the unit
     * appended.
     */
    private void setUI(RestockingInfoData.DataBean data) {
        double num = data.getGoodsCount();//订货
        double real_num = data.getActualPurchase();//实际
        String unit = data.getGoodsUnit();

        Glide.with(this)
                .load(StringUtils.handledImgUrl(data.getGoodsImg()))
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_default_img))
                .into(ivImg);
        tvName.setText(data.getGoodsName());
        tvCount.setText("订购：\n" + DFUtils.getNum2(num) + unit);
        tvKucun.setText("库存：\n" + DFUtils.getNum2(data.getGoodsStock()) + unit);
        tvAdvicePurchase.setText("需补货：\n" + DFUtils.getNum2(data.getAdvicePurchase()) + unit);

        // A null or empty shop list hides the whole shop section; otherwise the adapter gets the
        // list and the unit for its rows.
        if (data.getShopList() != null) {
            shopList.clear();
            shopList.addAll(data.getShopList());
            if (shopList.size() > 0) {
                linShop.setVisibility(View.VISIBLE);
                shopAdapter.setDataList(shopList);
                shopAdapter.setUnit(unit);
            } else {
                linShop.setVisibility(View.GONE);
            }
        } else {
            linShop.setVisibility(View.GONE);
        }


        tvReal_count.setText(DFUtils.getNum2(real_num));
        // The arrow compares actual with ordered. For example, ordered 10 and actual 12 shows
        // ic_arrow004, actual 8 shows ic_arrow005, and actual 10 hides it.
        if (real_num > num) {
            ivReal_count_arrow.setVisibility(View.VISIBLE);
            ivReal_count_arrow.setImageResource(R.mipmap.ic_arrow004);
        } else if (real_num < num) {
            ivReal_count_arrow.setVisibility(View.VISIBLE);
            ivReal_count_arrow.setImageResource(R.mipmap.ic_arrow005);
        } else {
            ivReal_count_arrow.setVisibility(View.GONE);
        }

        tvTotal_price.setText(DFUtils.getNum2(data.getPurchaseTotalPrice()));
        tvPrice.setText(DFUtils.getNum2(data.getPurchaseUnitPrice()));
        // Of the four price fields, only the previous advised price gets a ¥ prefix here.
        tvLast_price.setText("¥" + DFUtils.getNum2(data.getPreAdviceUnitPrice()));
        tvSuggest_price.setText(DFUtils.getNum2(data.getAdviceUnitPrice()));

        // The purchase photos follow the same null-or-empty rule as the shop section.
        if (data.getPurchaseImgList() != null) {
            imgList.clear();
            imgList.addAll(data.getPurchaseImgList());
            if (imgList.size() > 0) {
                linImg.setVisibility(View.VISIBLE);
                imgAdapter.setDataList(imgList);
            } else {
                linImg.setVisibility(View.GONE);
            }
        } else {
            linImg.setVisibility(View.GONE);
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults, as when the request is cancelled, counts as denied and
                // shows the permission message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(phone);
                } else {
                    showMessage("需要拨打电话权限");
                }
                break;
        }
        // Codes other than 1 go straight to the base class, and code 1 also reaches it after being
        // handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
