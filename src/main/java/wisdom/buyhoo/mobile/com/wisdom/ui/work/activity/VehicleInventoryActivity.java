/*
 * Shows a paged list of vehicle stock records and opens VehicleDetailActivity for a tapped row.
 * initViews reads the "shop" preferences and wires the RecyclerView, adapter and pull-to-refresh.
 * initData and both refresh gestures all lead into getCarStockList, which reads the page counter
 * inherited from BaseActivity2. Pull-to-refresh resets page to 1 and load-more increments it
 * before the request; the response handler then replaces or appends to dataList depending on that
 * value. sp must be assigned in initViews before getCarStockList runs, because the request reads
 * the role and car id from it.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import wisdom.buyhoo.mobile.com.wisdom.adapter.VehicleInventoryAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.VehicleBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

public class VehicleInventoryActivity extends BaseActivity2 {

    /**
     * Holds the "shop" preferences; getCarStockList reads role_code and car_id from it on every
     * request.
     */
    private SharedPreferences sp;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    /**
     * Accumulates every page loaded since the last refresh; row clicks index into this list, so
     * its positions must match the rows the adapter shows.
     */
    private List<VehicleBean.DataBean> dataList = new ArrayList<>();
    private VehicleInventoryAdapter mAdapter;

    @Override
    public void initViews() {
        setStatusBar(false);
        sp = getSharedPreferences("shop", Context.MODE_PRIVATE);
        tvTitle.setText("车载库存");
        setAdapter();
    }

    @Override
    public void initData() {
        getCarStockList();
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VehicleInventoryAdapter(this);
        recyclerView.setAdapter(mAdapter);

        // Copies five fields of the tapped row into string extras for VehicleDetailActivity; the
        // two totals are turned into strings by concatenating with "", so a value of 3 travels as
        // "3".
        mAdapter.setOnItemClickListener((view, position) -> {
            VehicleBean.DataBean dataBean = dataList.get(position);
            if (dataBean != null) {
                String car_code = dataList.get(position).getCar_code();
                String sum_amt = dataList.get(position).getSum_amt() + "";
                String sum_count = dataList.get(position).getSum_count() + "";
                String car_id = dataList.get(position).getCar_id();
                String driver_name = dataList.get(position).getDriver_name();

                Intent intent = new Intent(this, VehicleDetailActivity.class);
                intent.putExtra("car_code", car_code);
                intent.putExtra("sum_amt", sum_amt);
                intent.putExtra("sum_count", sum_count);
                intent.putExtra("driver_name", driver_name);
                intent.putExtra("car_id", car_id);
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is the counter inherited from BaseActivity2; it is advanced before the
                // request so getCarStockList asks for the next page, and onError steps it back if
                // that load fails.
                page++;
                getCarStockList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onResult clear dataList before adding, so a refresh
                // replaces the list instead of appending to it.
                page = 1;
                getCarStockList();
            }
        });
    }

    //获取车载列表
    private void getCarStockList() {
        // Opens the loading dialog; both callbacks close it, so each request ends with exactly one
        // hideDialog.
        showDialog();
        SortedMap<String, Object> params = new TreeMap<>();
        // The stored car_id is sent only when the stored role_code equals DRIVER; every other role
        // sends the request without car_id.
        if ("DRIVER".equals(sp.getString("role_code", ""))) {
            params.put("car_id", sp.getString("car_id", ""));
        }
        params.put("company_code", getCompany_code());
        params.put("token", getToken());
        // Pages start at 1 and are fixed at 10 rows; pageIndex is the value of page at the moment
        // of the call.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getCarSaleStock(), params, VehicleBean.DataBean.class, new RequestListListener<VehicleBean.DataBean>() {

            @Override
            public void onResult(List<VehicleBean.DataBean> res) {
                hideDialog();
                // page == 1 means a first load or refresh: stop the refresh animation and drop the
                // old rows. Any later page stops the load-more animation and keeps them.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                dataList.addAll(res);
                // The empty view appears only when nothing has been loaded at all; an empty later
                // page leaves the existing rows visible.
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
                // A failed load-more undoes the increment from onLoadMore, so the next attempt
                // retries the same page; for example, page 3 fails, page returns to 2, and the
                // next load-more asks for 3 again.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    page--;
                }
                // Rows that were already loaded stay on screen after an error; the empty view
                // appears only if the list was empty.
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
    protected int getLayoutId() {
        return R.layout.activity_vehicle_inventory;
    }
}
