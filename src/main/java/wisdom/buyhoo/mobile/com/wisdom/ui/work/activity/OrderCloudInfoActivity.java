/*
 * Shows the details of one order, whose code arrives in the "order_code" intent extra. The screen
 * lists its status, recipient name, phone, address, delivery fee, depot rows, total item count and
 * amount receivable. getOrderCloudInfo posts that code along with the token and company code, and
 * setUI fills every view from the response. Pull-to-refresh runs the same request again, and
 * load-more is turned off because the whole detail comes back in one response.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter.OrderCloudInfoAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.OrderCloudInfoData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class OrderCloudInfoActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private OrderCloudInfoAdapter mAdapter;
    /**
     * Read once in initViews, before initData triggers the first request; every refresh reuses the
     * same value.
     */
    private String order_code;
    /**
     * Replaced in full on each response and then handed to the adapter.
     */
    private List<OrderCloudInfoData.DepotListBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_cloud_info;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("云商订单详情");

        order_code = getIntent().getStringExtra("order_code");

        setAdapter();
    }

    @Override
    public void initData() {
        getOrderCloudInfo();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderCloudInfoAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // A refresh re-requests the whole order. This screen has no page counter.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            getOrderCloudInfo();
        });

        smartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * A null response leaves the views as they were. The caller has already stopped the refresh
     * spinner before this runs.
     */
    private void setUI(OrderCloudInfoData data) {
        if (data == null) {
            return;
        }

        int status = data.getOrder_status();
        String statusValue = "";
        // Statuses 1, 2 and 3 have their own labels. Any other value, including 0 or a negative
        // number, falls to the completed label. For example, order_status 3 shows the third label.
        switch (status) {
            case 1:
                statusValue = "待发货";
                break;
            case 2:
                statusValue = "待配送";
                break;
            case 3:
                statusValue = "配送中";
                break;
            default:
                statusValue = "已完成";
        }
        tvStatus.setText(statusValue);
        tvShopName.setText(String.format("名称：%s", data.getCollect_name()));
        tvMobile.setText(String.format("电话：%s", data.getCollect_phone()));
        tvAddress.setText(String.format("配送地址：%s", data.getCollect_address()));
        tvFee.setText(String.format("运费：%s", DFUtils.getNum2(data.getDelivery_fee())));

        // Clearing before addAll keeps repeated refreshes from piling up duplicate depot rows.
        dataList.clear();
        dataList.addAll(data.getDepot_list());
        if (dataList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            linEmpty.setVisibility(View.GONE);
            mAdapter.setDataList(dataList);
        } else {
            recyclerView.setVisibility(View.GONE);
            linEmpty.setVisibility(View.VISIBLE);
        }

        tvCount.setText("合计：" + data.getNum_all() + "件");
        // The money is formatted with DFUtils.getNum2, like the fee above, while the count is
        // joined into its text as is.
        tvMoney.setText(String.format("应收款：%s", DFUtils.getNum2(data.getOrder_money())));
    }

    private void getOrderCloudInfo() {
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("company_code", getCompany_code());
        map.put("order_code", order_code);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getOrderByCode(), map, OrderCloudInfoData.class, new RequestListener<OrderCloudInfoData>() {
            @Override
            public void success(OrderCloudInfoData orderCloudInfoData) {
                hideDialog();
                // The refresh is finished on both success and error so the spinner always stops,
                // including on the first load from initData.
                smartRefreshLayout.finishRefresh();
                setUI(orderCloudInfoData);
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
                smartRefreshLayout.finishRefresh();
            }
        });
    }

}
