/*
 * Edits the restock record of one goods item within one restock purchase. initViews reads the
 * title, purchaseId and goodsId extras and wires the shop and image lists; initData loads the
 * detail; setUI fills the header, shop rows and editable fields from it; and postRestocking_edit
 * sends the edited fields back with the same two ids. Photos are picked from the gallery and each
 * is uploaded on its own. The returned addresses are kept in imgList, which is sent as one
 * comma-joined string when saving.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.base.BaseData;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import butterknife.BindView;
import butterknife.OnClick;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.ImgBigActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter.RestockingGoodsImgAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter.RestockingShopAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingInfoData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;
import wisdom.buyhoo.mobile.com.wisdom.utils.GlideEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCompressEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.MeSandboxFileEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

/**
 * 补货 (editable): the same detail as RestockingOrderGoodsActivity, with the actual quantity, the
 * prices and up to 3 photos to fill in. Saving posts EventData("restocking_edit") so the lists
 * reload.
 */
public class RestockingGoodsActivity extends BaseActivity2 {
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
    @BindView(R.id.etReal_count)
    EditText etReal_count;
    @BindView(R.id.ivReal_count_clear)
    ImageView ivReal_count_clear;
    @BindView(R.id.etTotal_price)
    EditText etTotal_price;
    @BindView(R.id.ivTotal_price_clear)
    ImageView ivTotal_price_clear;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.tvLast_price)
    TextView tvLast_price;
    @BindView(R.id.ivPriceClear)
    ImageView ivPriceClear;
    @BindView(R.id.etSuggest_price)
    EditText etSuggest_price;
    @BindView(R.id.ivSuggest_price_clear)
    ImageView ivSuggest_price_clear;
    @BindView(R.id.rvImg)
    RecyclerView rvImg;

    /**
     * Both are read from the Intent extras in initViews and sent with both the detail request and
     * the save.
     */
    private String purchaseId, goodsId;
    private RestockingShopAdapter shopAdapter;
    private RestockingGoodsImgAdapter imgAdapter;
    /**
     * Shops that ordered this goods item; it is cleared and refilled on each setUI, and the shop
     * section is hidden while it is empty.
     */
    private final List<RestockingInfoData.DataBean.ShopListBean> shopList = new ArrayList<>();
    /**
     * Picture addresses in the order their uploads answered; uploads add to it only while it holds
     * fewer than 3, and its size also marks the position of the add slot in the grid.
     */
    private final ArrayList<String> imgList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_restocking_goods;
    }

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

    @OnClick({R.id.ivBack, R.id.tvConfirm, R.id.ivReal_count_clear, R.id.ivTotal_price_clear, R.id.ivPriceClear,
            R.id.ivSuggest_price_clear})
    public void onViewClicked(View view) {
        // The clear buttons only empty their field; nothing is saved until tvConfirm runs
        // postRestocking_edit.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvConfirm:
                postRestocking_edit();
                break;
            case R.id.ivReal_count_clear:
                etReal_count.setText("");
                break;
            case R.id.ivTotal_price_clear:
                etTotal_price.setText("");
                break;
            case R.id.ivPriceClear:
                etPrice.setText("");
                break;
            case R.id.ivSuggest_price_clear:
                etSuggest_price.setText("");
                break;
        }
    }

    private void setAdapter() {
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        shopAdapter = new RestockingShopAdapter(this);
        rvShop.setAdapter(shopAdapter);
        // A click on any shop row goes on to callPhone only when permission group 4 is already
        // granted; otherwise it asks with request code 1, and onRequestPermissionsResult handles
        // the answer.
        shopAdapter.setOnItemClickListener((view, position) -> {
            if (PermissionUtils.checkPermissionsGroup(this, 4)) {
                callPhone(mobile);
            } else {
                PermissionUtils.requestPermissions(this, 1, 4);
            }
        });

        // Three images per grid row.
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new RestockingGoodsImgAdapter(this);
        rvImg.setAdapter(imgAdapter);
        imgAdapter.setListener(new RestockingGoodsImgAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The slot after the last image is the "add image" button.
                if (position == imgList.size()) {
                    pickPhoto();
                } else {
                    // Passes the whole list and the tapped index to ImgBigActivity.
                    startActivity(new Intent(TAG, ImgBigActivity.class)
                            .putExtra("img", (Serializable) imgList)
                            .putExtra("index", position));
                }
            }

            @Override
            public void onDelClick(View view, int position) {
                // The bound check skips the add slot, whose position equals the list size and has
                // nothing to remove.
                if (position < imgList.size()) {
                    imgList.remove(position);
                    imgAdapter.setDataList(imgList);
                }
            }
        });
    }

    /**
     * An empty or null number only shows a message; otherwise the call starts after the user
     * confirms in the dialog, using ACTION_CALL, which needs the call permission granted.
     */
    public void callPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            showMessage("没有电话");
            return;
        }
        IAlertDialog.showDialog(this, "拨打电话", "确认拨打电话：" + phoneNum, "确认", (dialog, which) ->
                startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phoneNum))));
    }

    /**
     * 从相册选择照片 (3 at most in all)
     */
    private void pickPhoto() {
        // Example: with 1 picture already held, the picker allows 2 more; each picked file is then
        // uploaded on its own, and each success appends one address.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(3 - imgList.size())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null result adds nothing, and cancelling does nothing either.
                        if (result == null) return;
                        for (LocalMedia media : result) {
                            postUploadFile(new File(media.getAvailablePath()));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 上传图片: the answer is the stored picture's url.
     */
    private void postUploadFile(File file) {
        // Each upload shows and hides the progress dialog itself, so picking 3 photos starts 3
        // requests that each hide the dialog when they answer.
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        RXHttpUtil.requestByPostUploadFile(this, ZURL.getUploadFile(), map, file, String.class, new RequestListener<String>() {
            @Override
            public void success(String url) {
                hideDialog();
                // Empty answers, and answers arriving once 3 addresses are held, are dropped, so
                // late uploads cannot push the list past 3.
                if (!TextUtils.isEmpty(url) && imgList.size() < 3) {
                    imgList.add(url);
                    imgAdapter.setDataList(imgList);
                }
            }

            // A failed upload only reports the message; imgList stays as it was.
            @Override
            public void onError(String msg) {
                super.onError(msg);
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * 补货详情
     */
    private void getRestocking_goods() {
        // Request parameters go in a TreeMap, so they are held in key order.
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("purchaseId", purchaseId);
        map.put("goodsId", goodsId);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getRestockingGoods(), map, new RequestListener<String>() {
            @Override
            public void success(String s) {
                Log.e(tag, "补货详情 = " + s);
                hideDialog();
                // The raw text is parsed with Gson; only status 1 with a data object fills the
                // screen, and anything else leaves the screen unchanged.
                RestockingInfoData data = new Gson().fromJson(s, RestockingInfoData.class);
                if (data.getStatus() == 1 && data.getData() != null) {
                    setUI(data.getData());
                }
            }

            // A failed request hides the dialog without showing a message.
            @Override
            public void onError(String msg) {
                super.onError(msg);
                hideDialog();
            }
        });
    }

    /**
     * Fills the screen from one detail; the same unit string is appended to the three figures and
     * handed to the shop adapter, so all quantities read in that unit.
     */
    private void setUI(RestockingInfoData.DataBean data) {
        String unit = data.getGoodsUnit();
        Glide.with(this).load(StringUtils.handledImgUrl(data.getGoodsImg()))
                .apply(new RequestOptions().error(R.mipmap.ic_default_img)).into(ivImg);
        tvName.setText(data.getGoodsName());
        // Each figure is formatted by DFUtils.getNum2, and the line break puts its label on a line
        // above the number.
        tvCount.setText("订购：\n" + DFUtils.getNum2(data.getGoodsCount()) + unit);
        tvKucun.setText("库存：\n" + DFUtils.getNum2(data.getGoodsStock()) + unit);
        tvAdvicePurchase.setText("需补货：\n" + DFUtils.getNum2(data.getAdvicePurchase()) + unit);

        shopList.clear();
        if (data.getShopList() != null) {
            shopList.addAll(data.getShopList());
        }
        linShop.setVisibility(shopList.isEmpty() ? View.GONE : View.VISIBLE);
        shopAdapter.setUnit(unit);
        shopAdapter.setDataList(shopList);

        // The editable fields are prefilled from the detail, so a save without edits sends back
        // their formatted text.
        etReal_count.setText(DFUtils.getNum2(data.getActualPurchase()));
        etTotal_price.setText(DFUtils.getNum2(data.getPurchaseTotalPrice()));
        etPrice.setText(DFUtils.getNum2(data.getPurchaseUnitPrice()));
        // The last price is shown read-only with a currency sign, taken from preAdviceUnitPrice.
        tvLast_price.setText("¥" + DFUtils.getNum2(data.getPreAdviceUnitPrice()));
        etSuggest_price.setText(DFUtils.getNum2(data.getAdviceUnitPrice()));

        // Replaces any images held before with the server's list.
        imgList.clear();
        if (data.getPurchaseImgList() != null) {
            imgList.addAll(data.getPurchaseImgList());
        }
        imgAdapter.setDataList(imgList);
    }

    /**
     * 保存补货
     */
    private void postRestocking_edit() {
        String count = etReal_count.getText().toString().trim();
        // Only the actual quantity is required; the price fields may be sent empty.
        if (TextUtils.isEmpty(count)) {
            showMessage("请输入实际采购数量");
            return;
        }
        hideSoftInput(this);
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("purchaseId", purchaseId);
        map.put("goodsId", goodsId);
        map.put("actualPurchase", count);
        map.put("purchaseTotalPrice", etTotal_price.getText().toString().trim());
        map.put("purchaseUnitPrice", etPrice.getText().toString().trim());
        map.put("adviceUnitPrice", etSuggest_price.getText().toString().trim());
        // Example: addresses a and b are sent as "a,b", and an empty list sends an empty string.
        map.put("purchaseImg", TextUtils.join(",", imgList));
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getRestockingGoodsEdit(), map, new RequestListener<String>() {
            @Override
            public void success(String s) {
                Log.e(tag, "保存补货 = " + s);
                hideDialog();
                // Parsed as BaseData; its message is shown on success and failure alike, and only
                // status 1 posts the event and closes the screen.
                BaseData data = new Gson().fromJson(s, BaseData.class);
                showMessage(data.getMsg());
                if (data.getStatus() == 1) {
                    EventBusManager.getInstance().getGlobaEventBus().post(new EventData("restocking_edit"));
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                hideDialog();
                showMessage(msg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the one the shop row click passes to
        // PermissionUtils.requestPermissions; only the first grant result is checked.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(mobile);
            } else {
                showMessage("需要拨打电话权限");
            }
        }
        // The super call runs after this handling, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
