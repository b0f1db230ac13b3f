/*
 * Lists unpaid orders for either one salesperson (intent extra type 1) or one customer (any other
 * type), fetched ten at a time from a paged form-POST endpoint. initViews reads the intent extras
 * and wires the adapter and pull-to-refresh, and initData loads the first page. Each refresh,
 * load-more or returned filter then calls getOrderList, which rebuilds the whole request from the
 * current filter fields. Those filter fields are filled only from CarSaleChooseActivity's result
 * under request code 101. The shared page counter decides whether a response replaces dataList or
 * is appended to it.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleChooseActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleListDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CompleteDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter.ArrearsOrderAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.ArrearsOrderData;

public class ArrearsOrderActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linMoney)
    LinearLayout linMoney;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.tvMoney)
    TextView tvMoney;

    private ArrearsOrderAdapter mAdapter;
    private List<ArrearsOrderData> dataList = new ArrayList<>();
    /**
     * Mode switch: 1 means salesperson, and anything else means customer (0 when the extra is
     * absent). It picks the title, endpoint, request fields, filter variant and whether row taps
     * do anything.
     */
    private int type;
    private String customer_code;
    /**
     * Comes from the intent; only in customer mode is it replaced by the staffer_id that the
     * filter screen returns.
     */
    private String staffer_id;
    /**
     * Sent as likemsg only in salesperson mode, and set only from a filter result.
     */
    private String keyWords;
    /**
     * This field and the two dates below stay null until a filter result arrives; they are passed
     * back to the filter screen so it opens prefilled.
     */
    private String order_code;
    private String startData;
    private String endData;

    @Override
    public void initViews() {
        setStatusBar(false);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("筛选");
        // A missing extra yields 0, which falls into customer mode.
        type = getIntent().getIntExtra("type", 0);
        customer_code = getIntent().getStringExtra("customer_code");
        staffer_id = getIntent().getStringExtra("staffer_id");
        if (type == 1) {
            tvTitle.setText("业务员欠款订单");
        } else {
            tvTitle.setText("客户欠款订单");
        }
        // Runs after type is read, because the adapter and the click listener both depend on it.
        setAdapter();
    }

    @Override
    public void initData() {
        getOrderList();
    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvRight:
                // Chooses the filter variant CarSaleChooseActivity shows; the current values
                // prefill it, and its answer comes back to onActivityResult under code 101.
                String type1;
                if (type == 1) {
                    type1 = "driverorder";
                } else {
                    type1 = "cusomer";
                }
                startActivityForResult(new Intent(this, CarSaleChooseActivity.class)
                        .putExtra("type", type1)
                        .putExtra("order_num", order_code)
                        .putExtra("start_date", startData)
                        .putExtra("end_date", endData)
                        .putExtra("staffer_id", staffer_id), 101);
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ArrearsOrderAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setType(type);
        // Rows react only when type is 0; in salesperson mode a tap does nothing. Codes starting
        // with "DD" open CompleteDetailActivity, and any other code opens
        // CarSaleListDetailActivity by row id.
        mAdapter.setOnItemClickListener((view, position) -> {
            if (type == 0) {
                String order_code = dataList.get(position).getOrder_code();
                String id = dataList.get(position).getId();
                String head = order_code.substring(0, 2);
                if (head.equals("DD")) {
                    // Order status 1 or 2 passes "1" as showYingshou; any other status, e.g. 3,
                    // passes an empty string.
                    String status = String.valueOf(dataList.get(position).getOrder_status());
                    double money =
                            dataList.get(position).getQiankuan_money();
                    String showYingshou;
                    if (status.equals("1") || status.equals("2")) {
                        showYingshou = "1";
                    } else {
                        showYingshou = "";
                    }
                    CompleteDetailActivity.toCompleteDetailActivity(this, order_code, "dd", money, true, getString(R.string.make_Conllections_Arrears_Detail), showYingshou);
                } else {
                    Intent intent = new Intent(getApplicationContext(), CarSaleListDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting; onError steps it back if the load fails, so
                // the next pull retries the same page.
                page++;
                getOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes onResult clear the list before adding, so a refresh replaces the
                // rows rather than duplicating them.
                page = 1;
                getOrderList();
            }
        });
    }

    private void getOrderList() {
        showDialog();
        // TreeMap keeps the keys sorted; filters that were never set go in as null values.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("staffer_id", staffer_id);//业务员id
        map.put("start_date", startData);//开始时间
        map.put("end_date", endData);//结束时间
        map.put("pageIndex", page);
        map.put("pageSize", 10);

        String url;
        // Salesperson mode filters by keyword, while customer mode sends the customer and order
        // code instead.
        if (type == 1) {
            url = ZURL.getOrderQianKuanOrderByStaff();
            map.put("likemsg", keyWords);//关键字模糊匹配
        } else {
            url = ZURL.getOrderQianKuanOrderByCustomer();
            map.put("customer_code", customer_code);//客户id
            map.put("order_code", order_code);//订单编号
        }

        RXHttpUtil.requestByFormPostAsResponseList(this, url, map,
                ArrearsOrderData.class, new RequestListListener<ArrearsOrderData>() {
                    @Override
                    public void onResult(List<ArrearsOrderData> list) {
                        hideDialog();
                        // Page 1 replaces the list and ends the refresh animation; any later page
                        // appends and ends the load-more animation.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                            dataList.clear();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        dataList.addAll(list);
                        // The empty view shows only when nothing at all has accumulated, not
                        // merely when this page was empty.
                        if (dataList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            linEmpty.setVisibility(View.GONE);
                            mAdapter.setDataList(dataList);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            linEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideDialog();
                        showMessage(msg);
                        // Rows already shown stay on screen after a failure; only the page counter
                        // and the animation are undone.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                            page--;
                        }
                        if (dataList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            linEmpty.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            linEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the filter screen returns no Intent, the filters and the list are left unchanged.
        if (data != null) {
            if (requestCode == 101) {
                order_code = data.getStringExtra("order_num");
                startData = data.getStringExtra("start_date");
                endData = data.getStringExtra("end_date");
                // In salesperson mode, an entered order number becomes the keyword; otherwise the
                // returned staffer_id is used as the keyword.
                if (type == 1) {
                    if (TextUtils.isEmpty(order_code)) {
                        keyWords = data.getStringExtra("staffer_id");
                    } else {
                        keyWords = order_code;
                    }
                } else {
                    staffer_id = data.getStringExtra("staffer_id");
                }
                // Resets to page 1 so the filtered response replaces the old rows.
                page = 1;
                getOrderList();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_arrears_order;
    }
}
