/*
 * Shows the shops under one logistics order, or the order-verification list when started with type
 * 1, and lets the driver call, navigate to, open and start or end delivery for each shop.
 * initViews reads the type and logisticsCode extras and wires the adapter, and onResume and
 * pull-to-refresh both call getVerify_list, which refills dataList. Every adapter callback then
 * reads dataList by position. Per-shop start and end go through the three-argument postDelivery,
 * which patches one row. The whole-order deliver button uses the no-argument postDelivery, which
 * returns result code 3 with the new logistics code and closes the screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yxl.commonlibrary.base.BaseActivity2;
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
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter.LogisticsInfoAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity.BasketActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.LogisticsInfoData;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.OrderCountData;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;
import wisdom.buyhoo.mobile.com.wisdom.utils.MapUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

/**
 * 某物流单的详情下面店铺列表
 */
public class LogisticsInfoActivity extends BaseActivity2 {
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.tvDeliver)
    TextView tvDeliver;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Number dialed by callPhone. onKefuClick overwrites it with the tapped shop's collect phone,
     * so onRequestPermissionsResult can dial the same number after the permission is granted.
     */
    private String phone = "400-000-0000";
    private LogisticsInfoAdapter mAdapter;
    /**
     * Also picks the title and button visibility in initViews and the request URL in
     * getVerify_list, and is passed on to the adapter and BusinessActivity.
     */
    private int type;//0:物流单详情  1:订单核单
    /**
     * Same list instance is handed to the adapter through setDataList. All click callbacks index
     * it by adapter position, so it must match what the adapter shows.
     */
    private List<LogisticsInfoData.DataBean.ShopListBean> dataList = new ArrayList<>();
    /**
     * Taken from the intent. It is sent with the list request only when type is not 1, and always
     * with per-shop delivery updates and to BusinessActivity.
     */
    private String logisticsCode;
    /**
     * Set in the deliver click: 1 when any shop has a verifyStatus other than 3, otherwise 0. The
     * no-argument postDelivery sends it unchanged.
     */
    private int forceStart;


    @Override
    public void initViews() {
        setStatusBar(false);
        // A missing extra gives 0, the logistics-detail mode.
        type = getIntent().getIntExtra("type", 0);
        logisticsCode = getIntent().getStringExtra("logisticsCode");
        // Only the verification mode shows the whole-order deliver button.
        if (type == 1) {
            tvTitle.setText("订单核单");
            tvDeliver.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("物流单详情");
            tvDeliver.setVisibility(View.GONE);
        }
        // The adapter must exist before onResume starts the first load, because the success
        // callback calls into mAdapter.
        setAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the foreground, for example after
        // BusinessActivity or BasketActivity, so changes made there show up here.
        getVerify_list();
    }

    @OnClick({R.id.ivBack, R.id.tvDeliver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvDeliver:
                //开始配送
                //判断状态
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getVerifyStatus() != 3) {
                        forceStart=1;
                        break;
                    }else{
                        forceStart=0;
                    }
                }
                // When any shop is unverified, the driver must accept the warning dialog, whose
                // confirm button sends the request. Otherwise the request goes out at once.
                if(forceStart==1){
                    IAlertDialog.showDialog(this, "订单未全部核单",
                            "订单未全部核单是否确认配送？\n未核单造成的损失将有司机担责", "确认配送",
                            (di, i) -> {
                                postDelivery();
                            });
                }else{
                    postDelivery();
                }
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LogisticsInfoAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reruns the same request. Load-more is off because the whole list comes
        // in one response.
        smartRefreshLayout.setOnRefreshListener(refresh -> getVerify_list());
        smartRefreshLayout.setEnableLoadMore(false);
        mAdapter.setListener(new LogisticsInfoAdapter.MyListener() {
            // Opens BusinessActivity for the tapped shop with the same mode and logistics code.
            // The list is refreshed by onResume on return.
            @Override
            public void onItemClick(View view, int position) {
                //核单-业务
                startActivity(new Intent(TAG, BusinessActivity.class).putExtra("type", type)
                        .putExtra("logisticsCode", logisticsCode)
                        .putExtra("customerCode", dataList.get(position).getCustomerCode()));
            }

            // Request code 1 must match the check in onRequestPermissionsResult. Group 4 is passed
            // to PermissionUtils for both the check and the request.
            @Override
            public void onKefuClick(View view, int position) {
                //打电话
                phone = dataList.get(position).getCollectPhone();
                //4：拨打电话权限组，1：请求码
                if (PermissionUtils.checkPermissionsGroup(TAG, 4)) {
                    callPhone(phone);
                } else {
                    PermissionUtils.requestPermissions(TAG, 1, 4);
                }
            }

            // Hands the shop's latitude, longitude and collect address to the map chooser.
            @Override
            public void onNavClick(View view, int position) {
                //导航
                showDialogMap(dataList.get(position).getShopLatitude(), dataList.get(position).getShopLongitude(),
                        dataList.get(position).getCollectAddress());
            }

            // Status 0 sends a start (1) and status 1 sends an end (2). Any other deliveryStatus,
            // such as 2 after ending, sends nothing, so a finished shop cannot be toggled again.
            @Override
            public void onOperateClick(View view, int position) {
                //开始配送、结束配送
                switch (dataList.get(position).getDeliveryStatus()) {
                    case 0://还未配送。去配送，即开始配送
                        postDelivery(dataList.get(position).getCustomerCode(), 1, position);
                        break;
                    case 1://正在配送，，，即结束配送
                        postDelivery(dataList.get(position).getCustomerCode(), 2, position);
                        break;
                }
            }

            // Opens BasketActivity keyed by the shop's customer code under "unique", with its
            // collect name.
            @Override
            public void onBasketClick(View view, int position) {
                //跳转筐页面
                startActivity(new Intent(TAG, BasketActivity.class).putExtra("unique",
                        dataList.get(position).getCustomerCode())
                        .putExtra("name", dataList.get(position).getCollectName()));
            }
        });

    }

    /**
     * 拨打电话
     */

    public void callPhone(String phoneNum) {
        // A null or empty number shows a message and stops before any dialog.
        if (TextUtils.isEmpty(phoneNum)) {
            showMessage("没有电话");
            return;
        }
        // ACTION_CALL places the call without the dialer asking again, so the call permission must
        // already be granted. The confirm dialog is the only step before dialing.
        IAlertDialog.showDialog(LogisticsInfoActivity.this, "拨打电话", "确认拨打电话：" + phoneNum, "确认", (dialog, which) -> {
            startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phoneNum)));
        });
    }

    //选择地图样式
    public void showDialogMap(final double lat, final double lng, final String adr) {
        // The dialog_bottom style with the BOTTOM gravity below makes this a bottom sheet.
        final Dialog dialog = new Dialog(LogisticsInfoActivity.this, R.style.dialog_bottom);
        View view = View.inflate(LogisticsInfoActivity.this, R.layout.dialog_map, null);
        dialog.setContentView(view);

        TextView tvDialogMap0 = (TextView) view.findViewById(R.id.tvDialogMap0);
        TextView tvDialogMap1 = (TextView) view.findViewById(R.id.tvDialogMap1);
        TextView tvDialogMap2 = (TextView) view.findViewById(R.id.tvDialogMap2);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width and is as
        // tall as its content.
        window.setLayout(-1, -2);

        dialog.show();
        // Each of the three entries checks that its map app is installed and opens navigation with
        // longitude before latitude plus the address. It dismisses the dialog whether or not the
        // app was found.
        tvDialogMap0.setOnClickListener(v -> {
            //高德
            if (MapUtils.isGdMapInstalled(LogisticsInfoActivity.this)) {
                MapUtils.openGaoDeNavi(LogisticsInfoActivity.this, 0, 0, null, lng, lat, adr);
            } else {
                showMessage("尚未安装高德地图");
            }
            dialog.dismiss();
        });
        tvDialogMap1.setOnClickListener(v -> {
            //百度地图
            if (MapUtils.isBaiduMapInstalled(LogisticsInfoActivity.this)) {
                MapUtils.openBaiDuNavi(LogisticsInfoActivity.this, 0, 0, null, lng, lat, adr);
            } else {
                showMessage("尚未安装百度地图");
            }
            dialog.dismiss();
        });
        tvDialogMap2.setOnClickListener(v -> {
            //腾讯地图
            if (MapUtils.isTencentMapInstalled(LogisticsInfoActivity.this)) {
                MapUtils.openTencentMap(LogisticsInfoActivity.this, 0, 0, null, lng, lat, adr);
            } else {
                showMessage("尚未安装腾讯地图");
            }
            dialog.dismiss();
        });

    }

    /**
     * 核单配送-订单核单列表
     */
    private void getVerify_list() {
        // The loading dialog is hidden in both the success and the error callback.
        showDialog();
        SortedMap<String, Object> sortedMap = new TreeMap<>();
        String url;
        // The verification list is requested with the token only, while the logistics-detail list
        // also needs logisticsCode.
        if (type == 1) {
            url = ZURL.getDeliveryVerifyList();
        } else {
            url = ZURL.getDeliveryLogisticsInfo();
            sortedMap.put("logisticsCode", logisticsCode);
        }
        sortedMap.put("token", getToken());
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, url, sortedMap, new RequestListener<String>() {
            @Override
            public void success(String s) {
                Log.e(tag, "核单配送-订单核单列表 = " + s);
                hideDialog();
                smartRefreshLayout.finishRefresh();
                LogisticsInfoData data = new Gson().fromJson(s, LogisticsInfoData.class);
                // The empty view replaces the list when status is not 1, when data or shopList is
                // null, or when the list is empty. dataList is replaced only when shopList is
                // non-null, so in the null cases it keeps the previous rows while they are hidden.
                if (data.getStatus() == 1) {
                    if (data.getData() == null) {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    } else if (data.getData().getShopList() == null) {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    } else {
                        dataList.clear();
                        dataList.addAll(data.getData().getShopList());
                        if (dataList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            linEmpty.setVisibility(View.GONE);
                            // The adapter receives the same list instance and the current mode on
                            // every successful load.
                            mAdapter.setDataList(dataList);
                            mAdapter.setType(type);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            linEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    linEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                hideDialog();
                Log.e(tag, "核单配送-订单核单列表 error = " + msg);
                smartRefreshLayout.finishRefresh();
                // A failed request also shows the empty view, so stale rows are hidden rather than
                // shown.
                recyclerView.setVisibility(View.GONE);
                linEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Updates one shop: status 1 starts its delivery and 2 ends it, for the shop's customerCode
     * within this logistics order. position is the row to patch on success.
     */
    private void postDelivery(String customerCode, int status, int position) {
        showDialog();
        SortedMap<String, Object> sortedMap = new TreeMap<>();
        sortedMap.put("token", getToken());
        sortedMap.put("logisticsCode", logisticsCode);
        sortedMap.put("customerCode", customerCode);
        sortedMap.put("status", status);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getDelivery(), sortedMap, new RequestListener<String>() {
            @Override
            public void success(String s) {
                Log.e(tag, "物流单-开始/结束配送 =" + s);
                hideDialog();
                BaseData data = new Gson().fromJson(s, BaseData.class);
                showMessage(data.getMsg());
                if (data.getStatus() == 1) {
                    // Posts a "state" event on the global bus so other subscribers can refresh
                    // their delivery state.
                    EventBusManager.getInstance().getGlobaEventBus().post(new EventData("state"));
                    // Status 1 marks the row as delivering, status 2 as delivered. The row is
                    // patched locally instead of reloading the list.
                    if (status == 1) {//正在配送
                        dataList.get(position).setDeliveryStatus(1);
                    } else {
                        dataList.get(position).setDeliveryStatus(2);
                    }
                    // Passing dataList as payload lets the adapter do a partial bind of just this
                    // row.
                    mAdapter.notifyItemChanged(position, dataList);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                Log.e(tag, "物流单-开始/结束配送 error = " + msg);
                hideDialog();
                showMessage(msg);
            }
        });
    }

    //确认配送
    private void postDelivery() {
        showDialog();
        SortedMap<String, Object> sortedMap = new TreeMap<>();
        sortedMap.put("token", getToken());
        // Sends only the token and the forceStart flag from the deliver click, with no
        // logisticsCode or customer codes.
        sortedMap.put("forceStart", forceStart);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getDeliveryStart(), sortedMap, new RequestListener<String>() {
            @Override
            public void success(String s) {
                Log.e(tag, "分拣开始配送-生成物流单 = " + s);
                hideDialog();
                OrderCountData data = new Gson().fromJson(s, OrderCountData.class);
                showMessage(data.getMsg());
                if (data.getStatus() == 1) {
                    EventBusManager.getInstance().getGlobaEventBus().post(new EventData("state"));
                    // On success, hands the caller the logisticsCode from the response under
                    // result code 3, then closes.
                    setResult(3, new Intent().putExtra("logisticsCode", data.getData().getLogisticsCode()));
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                Log.e(tag, "分拣开始配送-生成物流单 error = " + msg);
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * Only request code 1, from onKefuClick, is handled, and only the first grant result is
     * checked. On grant it dials phone, the number stored when the request was made.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //根据不同请求，处理返回结果
        if (requestCode == 1) {
            // An empty result array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意了权限申请
                callPhone(phone);
            } else {
                showMessage("需要拨打电话权限");
            }
        }
        // super still runs for every request code, including ones not handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
