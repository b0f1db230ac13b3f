/*
 * Shows one goods item with its list of packages, and lets the user confirm the packages or undo a
 * confirmation. The intent's type chooses the title, the lookup endpoint and whether the call
 * button and bottom bar can appear; type 1 is the verify mode. getGoodsInfo reloads on every
 * resume and on pull-to-refresh, then hands the parsed data to setUI. setUI fills dataList and
 * stores the phone number. The verify-all and cancel requests change dataList in place instead of
 * reloading. Every path that changes the list ends in isAll, which shows or hides the bottom bar.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter.BusinessGoodsAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.LogisticsGoodsData;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.LogisticsGoodsListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

public class BusinessGoodsActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSpec)
    TextView tvSpec;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linBottom)
    LinearLayout linBottom;
    @BindView(R.id.tvKefu)
    TextView tvKefu;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    private BusinessGoodsAdapter mAdapter;
    /**
     * Row positions in the adapter index into this list; it is refilled by setUI and changed row
     * by row by the verify and cancel responses.
     */
    private List<LogisticsGoodsData> dataList = new ArrayList<>();
    /**
     * phone is set only by setUI, so before the first successful load callPhone reports that there
     * is no number.
     */
    private String logisticsCode, customerCode, goodsId, phone;
    /**
     * A value of 1 selects the verify mode; any other value, including the default 0 when the
     * extra is missing, selects the order-detail mode.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_goods;
    }

    @Override
    public void initViews() {
        type = getIntent().getIntExtra("type", 0);
        logisticsCode = getIntent().getStringExtra("logisticsCode");
        customerCode = getIntent().getStringExtra("customerCode");
        goodsId = getIntent().getStringExtra("goodsId");
        // In mode 1 the title changes and the call button is shown; every other type hides the
        // call button.
        if (type == 1) {
            tvTitle.setText("商品详情");
            tvKefu.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("订单详情");
            tvKefu.setVisibility(View.GONE);
        }
        setAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume means the list is fetched again after returning from
        // ScanVouchingActivity.
        getGoodsInfo();
    }

    @OnClick({R.id.ivBack, R.id.linAll, R.id.linScan, R.id.tvKefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.linAll:
                // The verify-all request is sent only when the user confirms the dialog.
                IAlertDialog.showDialog(this, "全部核单", "是否确认全部商品均已足数且没有损坏？", "确认核单",
                        (dialog, which) -> postVerify_all());
                break;
            case R.id.linScan:
                startActivity(new Intent(this, ScanVouchingActivity.class));
                break;
            case R.id.tvKefu:
                // Request code 1 must match the check in onRequestPermissionsResult, which places
                // the call once the permission is granted.
                if (PermissionUtils.checkPermissionsGroup(this, 4)) {
                    callPhone();
                } else {
                    PermissionUtils.requestPermissions(this, 1, 4);
                }
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BusinessGoodsAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reuses getGoodsInfo, which ends the refresh in both of its callbacks;
        // load-more is off because one response carries the whole list.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> getGoodsInfo());
        smartRefreshLayout.setEnableLoadMore(false);

        // Tapping a row asks for confirmation first, then cancels using that row's package code
        // and position.
        mAdapter.setOnItemClickListener((view, position) ->
                IAlertDialog.showDialog(this, "核单撤销", "是否确认撤销该商品的核单信息？", "确认撤销",
                        (dialog, which) -> postVerify_cancel(dataList.get(position).getPackageCode(), position)));
    }

    public void callPhone() {
        // Covers both null and empty, so no call dialog opens without a number.
        if (TextUtils.isEmpty(phone)) {
            showMessage("没有电话");
            return;
        }
        IAlertDialog.showDialog(this, "拨打电话", "确认拨打电话：" + phone, "确认",
                (dialog, which) -> {
                    // ACTION_CALL dials without further user input, which is why the call
                    // permission is checked before this point.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                });
    }

    /**
     * For example, type 1 posts token, customerCode and goodsId to the verify-goods endpoint,
     * while any other type posts to the delivery-goods endpoint and adds logisticsCode.
     */
    private void getGoodsInfo() {
        showDialog();
        String API;
        SortedMap<String, Object> map = new TreeMap<>();
        if (type == 1) {
            API = ZURL.getDeliveryVerifyGoods();
        } else {
            API = ZURL.getDeliveryGoods();
            map.put("logisticsCode", logisticsCode);
        }
        map.put("token", getToken());
        map.put("customerCode", customerCode);
        map.put("goodsId", goodsId);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, API, map,
                new RequestListener<String>() {
                    @Override
                    public void success(String response) {
                        Log.e(tag, "订单核单-单个商品-详情 = " + response);
                        hideDialog();
                        smartRefreshLayout.finishRefresh();
                        Gson gson = new Gson();
                        LogisticsGoodsListData listData = gson.fromJson(response, LogisticsGoodsListData.class);
                        // When the status is not 1, only the dialog and the refresh spinner are
                        // cleared; the list keeps its previous content.
                        if (listData.getStatus() == 1) {
                            // A successful response with no data shows the empty state instead of
                            // calling setUI.
                            if (listData.getData() == null) {
                                recyclerView.setVisibility(View.GONE);
                                linEmpty.setVisibility(View.VISIBLE);
                                return;
                            }
                            setUI(listData.getData());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        Log.e(tag, "订单核单-单个商品-详情 error = " + msg);
                        hideDialog();
                        smartRefreshLayout.finishRefresh();
                        // Only the views switch to the empty state; dataList itself is not
                        // cleared.
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void postVerify_all() {
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("customerCode", customerCode);
        map.put("goodsId", goodsId);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getDeliveryVerifyAll(), map,
                new RequestListener<String>() {
                    @Override
                    public void success(String response) {
                        Log.e(tag, "订单核单-全部核单 = " + response);
                        hideDialog();
                        Gson gson = new Gson();
                        BaseData baseData = gson.fromJson(response, BaseData.class);
                        showMessage(baseData.getMsg());
                        if (baseData.getStatus() == 1) {
                            // Each row still at 0 is marked 1 locally and redrawn, and rows
                            // already confirmed are left alone, so no reload is needed.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i).getDriverConfirm() == 0) {
                                    dataList.get(i).setDriverConfirm(1);
                                    mAdapter.notifyItemChanged(i, dataList);
                                }
                            }
                            // Once every row reads 1, isAll hides the bottom bar in mode 1.
                            isAll();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        Log.e(tag, "订单核单-全部核单 error = " + msg);
                        hideDialog();
                        showMessage(msg);
                    }
                });
    }

    /**
     * packageCode identifies the package to the server; position is the row in dataList to update
     * once the server succeeds.
     */
    private void postVerify_cancel(String packageCode, int position) {
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("packageCode", packageCode);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getDeliveryVerifyCancel(), map,
                new RequestListener<String>() {
                    @Override
                    public void success(String response) {
                        Log.e(tag, "取消核单 = " + response);
                        hideDialog();
                        Gson gson = new Gson();
                        BaseData baseData = gson.fromJson(response, BaseData.class);
                        showMessage(baseData.getMsg());
                        if (baseData.getStatus() == 1) {
                            // Setting the row back to 0 makes isAll show the bottom bar again in
                            // mode 1.
                            dataList.get(position).setDriverConfirm(0);
                            mAdapter.notifyItemChanged(position, dataList);
                            isAll();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        Log.e(tag, "取消核单 error = " + msg);
                        hideDialog();
                        showMessage(msg);
                    }
                });
    }

    private void setUI(LogisticsGoodsListData.DataBean data) {
        // The phone number is replaced on every load and is the one callPhone uses.
        phone = data.getCollectPhone();
        Glide.with(this).load(StringUtils.handledImgUrl(data.getGoodsImg())).apply(
                new RequestOptions().error(R.mipmap.ic_default_img)).into(ivImg);
        tvName.setText(data.getGoodsName());
        tvSpec.setText("规格 " + data.getSpecName());
        // The count and unit are joined with no space, so a count of 12 with the unit kg shows as
        // 12kg.
        tvCount.setText(data.getGoodsCount() + data.getGoodsUnit());
        // With no package list, the method returns before touching dataList or the bottom bar.
        if (data.getSortingList() == null) {
            recyclerView.setVisibility(View.GONE);
            linEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // The list is refilled in place, so the reference that the other methods use stays the
        // same object.
        dataList.clear();
        dataList.addAll(data.getSortingList());
        if (dataList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            linEmpty.setVisibility(View.GONE);
            mAdapter.setDataList(dataList);
            mAdapter.setType(type);
        } else {
            recyclerView.setVisibility(View.GONE);
            linEmpty.setVisibility(View.VISIBLE);
        }
        // The bar's state is recalculated after every load, including when the list comes back
        // empty.
        isAll();
    }

    // An empty list counts as not fully verified
    private void isAll() {
        // is starts true only when there are rows, and becomes false at the first row still at 0;
        // for example, [1,0,1] gives false and [1,1] gives true.
        boolean is = dataList.size() > 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getDriverConfirm() == 0) {
                is = false;
                break;
            }
        }
        // In mode 1 the bar stays visible until every row is confirmed; outside mode 1 it is
        // always hidden.
        if (type == 1) {
            if (is) {
                linBottom.setVisibility(View.GONE);
            } else {
                linBottom.setVisibility(View.VISIBLE);
            }
        } else {
            linBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result is checked, matching the single phone permission this request
            // asks for.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                showMessage("需要拨打电话权限");
            }
        }
        // super is still called so the base class's handling of the result runs as well.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
