/*
 * Shows one customer's share of a logistics order in one of two modes chosen by the "type" extra:
 * 1 checks goods against the order, and any other value shows delivery details. onResume and
 * pull-to-refresh call getVerify_info, which posts to a mode-specific URL and passes the parsed
 * data to setUI. setUI fills the header and goods list and sets the fields that click handlers
 * read later: phone, address, lat, lng, deliveryStatus and collectName. The operate button moves
 * deliveryStatus forward through postDelivery, the confirm-all button posts postVerify_all and
 * then reloads, and tapping a goods row opens BusinessGoodsActivity for that goods id.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yxl.commonlibrary.base.BaseActivity;
import com.yxl.commonlibrary.base.BaseData;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter.BusinessAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity.BasketActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.LogisticsBusinessListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;
import wisdom.buyhoo.mobile.com.wisdom.utils.MapUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

/**
 * 司机端  订单详情/订单核单
 */
public class BusinessActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvKefu)
    TextView tvKefu;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPos)
    TextView tvPos;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    @BindView(R.id.linOperate)
    LinearLayout linOperate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.linBasket)
    LinearLayout linBasket;
    @BindView(R.id.linType0)
    LinearLayout linType0;
    @BindView(R.id.linType1)
    LinearLayout linType1;

    private BusinessAdapter mAdapter;
    private List<LogisticsBusinessListData.DataBean.GoodsListBean> dataList = new ArrayList<>();
    /**
     * logisticsCode and customerCode come from the intent; phone and address are filled by setUI
     * after each load.
     */
    private String logisticsCode, customerCode, phone, address;
    //type 1 订单核单  其他 订单详情
    //deliveryStatus 配送状态 0-待配送，1-配送中，2-已完成
    private int type, deliveryStatus;
    /**
     * Both stay 0 until setUI runs in detail mode; the navigation click treats 0 as having no
     * location.
     */
    private double lat, lng;
    /**
     * Kept so it can be passed to BasketActivity as the "name" extra.
     */
    private String collectName;

    @Override
    public void initViews() {
        // A missing extra gives 0, which selects detail mode.
        type = getIntent().getIntExtra("type", 0);
        logisticsCode = getIntent().getStringExtra("logisticsCode");
        customerCode = getIntent().getStringExtra("customerCode");
        // These visibilities are only the starting state; setUI sets tvKefu and tvStatus again,
        // and isAll decides linType1 after every load.
        if (type == 1) {
            tvTitle.setText("订单核单");
            tvStatus.setVisibility(View.GONE);
            tvKefu.setVisibility(View.VISIBLE);
            linBasket.setVisibility(View.GONE);
            linType0.setVisibility(View.GONE);
            linType1.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("订单详情");
            tvStatus.setVisibility(View.VISIBLE);
            tvKefu.setVisibility(View.GONE);
            linBasket.setVisibility(View.VISIBLE);
            linType0.setVisibility(View.VISIBLE);
            linType1.setVisibility(View.GONE);
        }
        setAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the foreground, which includes the first display
        // after initViews.
        getVerify_info();
    }

    @OnClick({R.id.ivBack, R.id.linNav, R.id.linOperate, R.id.linKefu, R.id.tvKefu, R.id.linScan,
            R.id.linAll, R.id.linBasket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            //导航
            case R.id.linNav:
                // Needs a non-empty address and both coordinates nonzero; in check mode setUI
                // never sets these, so this branch always shows the no-address message there.
                if (!TextUtils.isEmpty(address) && lat != 0 && lng != 0) {
                    showDialogMap(lat, lng, address);
                } else {
                    showMessage("暂无地址");
                }
                break;
            //客服
            case R.id.linKefu:
            case R.id.tvKefu:
                // On denial, the request uses code 1, which onRequestPermissionsResult matches so
                // it can call callPhone once the permission is granted.
                if (PermissionUtils.checkPermissionsGroup(BusinessActivity.this, 4)) {
                    callPhone();
                } else {
                    PermissionUtils.requestPermissions(BusinessActivity.this, 1, 4);
                }
                break;
            //操作
            case R.id.linOperate:
                // deliveryStatus comes from setUI or from the last successful postDelivery: 0
                // posts status 1, 1 posts status 2, and 2 or any other value does nothing.
                switch (deliveryStatus) {
                    case 0://开始配送
                        postDelivery(customerCode, 1);
                        break;
                    case 1://已送达
                        postDelivery(customerCode, 2);
                        break;
                    case 2:
                        break;
                }
                break;
            //扫码
            case R.id.linScan:
                goToActivity(ScanVouchingActivity.class);
                break;
            case R.id.linAll:
                // postVerify_all runs only when the confirm button of the dialog is pressed.
                IAlertDialog.showDialog(this, "全部核单", "是否确认全部商品均已足数且没有损坏？", "确认核单", (di, i) -> postVerify_all());
                break;
            case R.id.linBasket:
                startActivity(new Intent(this, BasketActivity.class).putExtra("unique", customerCode).putExtra("name", collectName));
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BusinessAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setType(type);

        // Pull-to-refresh reuses the same load; load-more is turned off because each load replaces
        // the whole list.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> getVerify_info());
        smartRefreshLayout.setEnableLoadMore(false);
        // position is looked up in dataList, the same list object that setUI hands to the adapter,
        // so rows and ids line up.
        mAdapter.setOnItemClickListener((view, position) -> {
            startActivity(new Intent(BusinessActivity.this, BusinessGoodsActivity.class)
                    .putExtra("type", type)
                    .putExtra("logisticsCode", logisticsCode)
                    .putExtra("customerCode", customerCode)
                    .putExtra("goodsId", dataList.get(position).getGoodsId()));
        });
    }

    public void callPhone() {
        // phone is null or empty until the first load has succeeded.
        if (TextUtils.isEmpty(phone)) {
            showMessage("没有电话");
            return;
        }
        // ACTION_CALL places the call directly and needs the call permission, which onViewClicked
        // checks before this method is reached.
        IAlertDialog.showDialog(BusinessActivity.this, "拨打电话", "确认拨打电话：" + phone, "确认", (di, i) ->
                startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phone))));
    }

    /**
     * Opens a bottom-sheet dialog with three map apps; each choice passes lng before lat to
     * MapUtils, and the dialog is dismissed whether or not that app is installed.
     */
    public void showDialogMap(final double lat, final double lng, final String adr) {
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom);
        final View view = View.inflate(this, R.layout.dialog_map, null);
        dialog.setContentView(view);
        TextView text_map_gd = (TextView) view.findViewById(R.id.tvDialogMap0);
        TextView text_map_bd = (TextView) view.findViewById(R.id.tvDialogMap1);
        TextView text_map_tx = (TextView) view.findViewById(R.id.tvDialogMap2);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        text_map_gd.setOnClickListener(v1 -> {
            //跳转高德地图导航
            if (MapUtils.isGdMapInstalled(BusinessActivity.this)) {
                MapUtils.openGaoDeNavi(BusinessActivity.this, 0, 0, null, lng, lat, adr);
            } else {
                showMessage("尚未安装高德地图");
            }
            dialog.dismiss();
        });
        text_map_bd.setOnClickListener(v1 -> {
            if (MapUtils.isBaiduMapInstalled(BusinessActivity.this)) {
                MapUtils.openBaiDuNavi(BusinessActivity.this, 0, 0, null, lng, lat, adr);
            } else {
                showMessage("尚未安装百度地图");
            }
            dialog.dismiss();
        });
        text_map_tx.setOnClickListener(v1 -> {
            if (MapUtils.isTencentMapInstalled(BusinessActivity.this)) {
                MapUtils.openTencentMap(BusinessActivity.this, 0, 0, null, lng, lat, adr);
            } else {
                showMessage("尚未安装腾讯地图");
            }
            dialog.dismiss();
        });
    }

    /**
     * 获取核单详情
     */
    private void getVerify_info() {
        // Check mode uses the verify-info URL and sends token and customerCode; detail mode uses
        // the shop URL and also sends logisticsCode. Both callbacks hide the progress dialog and
        // end the refresh animation.
        showDialog();
        String url;
        SortedMap<String, Object> params = new TreeMap<>();
        if (type == 1) {
            url = ZURL.getDeliveryVerifyInfo();
        } else {
            url = ZURL.getDeliveryShop();
            params.put("logisticsCode", logisticsCode);
        }
        params.put("token", getToken());
        params.put("customerCode", customerCode);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, url, params, new RequestListener<String>() {
            @Override
            public void success(String data) {
                Log.e(tag, "订单核单-详情 = " + data);
                hideDialog();
                smartRefreshLayout.finishRefresh();
                LogisticsBusinessListData bean = new Gson().fromJson(data, LogisticsBusinessListData.class);
                // Any status other than 1 leaves the screen as it was after the previous load.
                if (bean.getStatus() == 1) {
                    if (bean.getData() == null) {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                    setUI(bean.getData());
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                Log.e(tag, "订单核单-详情 error = " + message);
                hideDialog();
                smartRefreshLayout.finishRefresh();
                // Only the list is swapped for the empty view; the header keeps the values from
                // the last successful load.
                recyclerView.setVisibility(View.GONE);
                linEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 全部核单
     */
    private void postVerify_all() {
        // Posts token and customerCode; on status 1 it reloads, so isAll can hide the confirm-all
        // button once every item is finished.
        showDialog();
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        params.put("customerCode", customerCode);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getDeliveryVerifyAll(), params, new RequestListener<String>() {
            @Override
            public void success(String data) {
                Log.e(tag, "订单核单-全部核单 = " + data);
                hideDialog();
                BaseData bean = new Gson().fromJson(data, BaseData.class);
                // The server message is shown whatever the status.
                showMessage(bean.getMsg());
                if (bean.getStatus() == 1) {
                    getVerify_info();
                }

            }

            @Override
            public void onError(String message) {
                super.onError(message);
                Log.e(tag, "订单核单-全部核单 error = " + message);
                hideDialog();
            }
        });
    }

    /**
     * 物流单-开始/结束配送
     *
     * @param customerCode
     * @param status       1 配送中 2完成
     */
    private void postDelivery(String customerCode, int status) {
        // Also sends logisticsCode along with the customerCode argument, so the change applies to
        // this customer within this logistics order.
        showDialog();
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        params.put("logisticsCode", logisticsCode);
        params.put("customerCode", customerCode);
        params.put("status", status);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getDelivery(), params, new RequestListener<String>() {
            @Override
            public void success(String data) {
                Log.e(tag, "物流单-开始/结束配送 =" + data);
                hideDialog();
                BaseData bean = new Gson().fromJson(data, BaseData.class);
                showMessage(bean.getMsg());
                // On success the header views are patched here and deliveryStatus takes the posted
                // status; it is read again in setUI on the next load.
                if (bean.getStatus() == 1) {
                    deliveryStatus = status;
                    // Posts an EventData tagged "state" on the global event bus, so its
                    // subscribers learn that the delivery state has changed.
                    EventBusManager.getInstance().getGlobaEventBus().post(new EventData("state"));
                    // These header updates repeat cases 1 and 2 of setUI, so the screen matches
                    // the new status without waiting for a reload.
                    switch (status) {
                        case 1:
                            tvStatus.setText("配送中");
                            tvStatus.setTextColor(getResources().getColor(R.color.color_03bf93));
                            ivOperate.setImageResource(R.mipmap.ic_operate002);
                            tvOperate.setText("已送达");
                            linOperate.setBackgroundResource(R.drawable.shape_03bf93_bottom_right_8);
                            break;
                        case 2:
                            tvStatus.setText("已完成");
                            tvStatus.setTextColor(getResources().getColor(R.color.color_999));
                            ivOperate.setImageResource(R.mipmap.ic_operate002);
                            tvOperate.setText("已送达");
                            linOperate.setBackgroundResource(R.drawable.shape_a8_bottom_right_8);
                            break;
                        default:
                            tvStatus.setText("");
                            break;
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                Log.e(tag, "物流单-开始/结束配送 error = " + message);
                hideDialog();
                showMessage(message);
            }
        });
    }

    private void setUI(LogisticsBusinessListData.DataBean bean) {
        // collectName and phone are set in both modes; address, lat, lng and deliveryStatus are
        // set only in detail mode.
        collectName = bean.getCollectName();
        tvName.setText(bean.getCollectName());
        phone = bean.getCollectPhone();
        if (type == 1) {
            tvKefu.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            String s = "";
            // Joins positionName entries with commas, e.g. ["A1","B2"] gives "A1,B2"; while s is
            // still empty the next entry replaces it, so ["","B2"] gives "B2".
            for (int i = 0; i < bean.getPositionName().size(); i++) {
                if (TextUtils.isEmpty(s)) {
                    s = (String) bean.getPositionName().get(i);
                } else {
                    s += "," + bean.getPositionName().get(i);
                }
            }
            tvPos.setText(s);
            // For example, kinds 3 and packageTotal 10 give "3类 共10件".
            tvCount.setText(bean.getKinds() + "类 共" + bean.getPackageTotal() + "件");
        } else {
            address = bean.getCollectAddress();
            lat = bean.getShopLatitude();
            lng = bean.getShopLongitude();
            tvKefu.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            // This value drives the operate click until the next load or a successful
            // postDelivery.
            deliveryStatus = bean.getDeliveryStatus();
            switch (deliveryStatus) {
                case 0:
                    tvStatus.setText("待配送");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_f6403f));
                    ivOperate.setImageResource(R.mipmap.ic_operate001);
                    tvOperate.setText("开始配送");
                    linOperate.setBackgroundResource(R.drawable.shape_f6403f_bottom_right_8);
                    break;
                case 1:
                    tvStatus.setText("配送中");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_03bf93));
                    ivOperate.setImageResource(R.mipmap.ic_operate002);
                    tvOperate.setText("已送达");
                    linOperate.setBackgroundResource(R.drawable.shape_03bf93_bottom_right_8);
                    break;
                case 2:
                    tvStatus.setText("已完成");
                    tvStatus.setTextColor(getResources().getColor(R.color.color_999));
                    ivOperate.setImageResource(R.mipmap.ic_operate002);
                    tvOperate.setText("已送达");
                    linOperate.setBackgroundResource(R.drawable.shape_a8_bottom_right_8);
                    break;
                default:
                    tvStatus.setText("");
                    break;
            }
            tvPos.setText(bean.getCollectAddress());
            tvCount.setText(bean.getKinds() + "单 共" + bean.getPackageTotal() + "包");
        }
        // A null goods list returns before isAll, so linType1 keeps the visibility it had before.
        if (bean.getGoodsList() == null) {
            recyclerView.setVisibility(View.GONE);
            linEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // Clearing and refilling keeps the same list object that the adapter and the row click
        // listener use.
        dataList.clear();
        dataList.addAll(bean.getGoodsList());
        if (dataList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            linEmpty.setVisibility(View.GONE);
            mAdapter.setDataList(dataList);
        } else {
            recyclerView.setVisibility(View.GONE);
            linEmpty.setVisibility(View.VISIBLE);
        }
        isAll();
    }

    /**
     * 检查是否全部核单
     */
    private void isAll() {
        // pass ends true only if every item's total equals its finish count; for example
        // (5,5),(3,2) stops at the second item with false. An empty list leaves pass false, so in
        // check mode the confirm-all bar stays visible.
        boolean pass = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getTotal() == dataList.get(i).getFinish()) {
                pass = true;
            } else {
                pass = false;
                break;
            }
        }
        if (type == 1) {
            if (pass) {
                linType1.setVisibility(View.GONE);
            } else {
                linType1.setVisibility(View.VISIBLE);
            }
        } else {
            // In detail mode the confirm-all bar is always hidden.
            linType1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in onViewClicked; only the first result is checked.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                showMessage("需要拨打电话权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business;
    }
}
