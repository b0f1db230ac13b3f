/*
 * Shows return orders ten per page, filtered by the signed-in staffer, a date range, a customer
 * and a return order code. initViews reads the staff identity from the "shop" SharedPreferences.
 * The filter screen opened from tvRight hands new filter values back through onActivityResult
 * under request code 101, which resets to page one and reloads. onResume also reloads page one
 * each time the screen comes back into view. getOrderList parses the raw JSON itself with Gson and
 * checks its status field, replacing rows on page one and appending on later pages. Tapping a row
 * opens the return detail screen with that row's id, staffer name and car code.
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

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.ListOfReturnDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.ReturnChooseActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.OrderReturnAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.ListOfReturnsBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

public class OrderReturnActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private OrderReturnAdapter mAdapter;
    /**
     * Holds the rows on screen. The click handler reads from this list by position, so it must
     * match what the adapter shows.
     */
    private List<ListOfReturnsBean.RowsBean> dataList = new ArrayList<>();
    private SharedPreferences sp = null;
    private String car_id, role_id, staffer_id;
    /**
     * These filter values start as null. Only onActivityResult fills in the date range, customer
     * and return order code.
     */
    private String start_date, end_date, customer_id, customer_name, returnOrder_code, order_status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_return;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("退货单");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("筛选");
        // Keys missing from "shop" come back as empty strings, so the later equals call on role_id
        // cannot meet a null.
        sp = getSharedPreferences("shop", Context.MODE_PRIVATE);
        car_id = sp.getString("car_id", "");
        role_id = sp.getString("role_id", "");
        staffer_id = sp.getString("staffer_id", "");
        // this role sees the return orders of all staff
        if (role_id.equals("2018000001")) {
            staffer_id = "";
        }
        setAdapter();
    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvRight:
                // Sends the current filters so the filter screen can start from them. The return
                // order code travels under the key "order_num", and request code 101 is what
                // onActivityResult matches.
                startActivityForResult(new Intent(this, ReturnChooseActivity.class)
                                .putExtra("customer_id", customer_id)
                                .putExtra("customer_name", customer_name)
                                .putExtra("order_num", returnOrder_code)
                                .putExtra("start_date", start_date)
                                .putExtra("end_date", end_date)
                        , 101);
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderReturnAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            String returnOrderId = dataList.get(position).getReturnOrderId();
            // A null car code or staffer name is replaced with "" before it is put in the extras.
            String car_code = dataList.get(position).getCar_code() == null ? "" : dataList.get(position).getCar_code();
            String staffer_name = dataList.get(position).getStaffer_name() != null ? dataList.get(position).getStaffer_name() : "";
            Intent intent = new Intent(getApplicationContext(), ListOfReturnDetailActivity.class);
            intent.putExtra("returnOrderId", returnOrderId);
            intent.putExtra("staffer_name", staffer_name);
            intent.putExtra("car_code", car_code);
            startActivity(intent);
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getOrderList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen discards the paging position and fetches the first page
        // again.
        page = 1;
        getOrderList();
    }

    private void getOrderList() {
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("staffer_id", staffer_id);
        map.put("pageSign", "Y");
        map.put("pageIndex", page);
        map.put("pageSize", 10);
        map.put("start_date", start_date);
        map.put("end_date", end_date);
        map.put("customer_id", customer_id);
        map.put("order_status", order_status);
        map.put("returnOrder_code", returnOrder_code);
        // Takes the body as an unparsed string, and the success handler decodes it below.
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getBaseAppRetureGoods(), map, new RequestListener<String>() {
            @Override
            public void success(String response) {
                hideDialog();
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                // Gson returns null for an empty body. In that case only the empty panel or list
                // visibility is updated, and the paging counter is left as is.
                ListOfReturnsBean listOfReturnsBean = new Gson().fromJson(response, ListOfReturnsBean.class);
                if (listOfReturnsBean == null) {
                    if (dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.GONE);

                    } else {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // Rows are used only when status is 1 and rows is not null. Page 1 has already
                // been cleared above, so this either fills it or appends to earlier pages.
                if (listOfReturnsBean.getStatus() == 1 && listOfReturnsBean.getRows() != null) {
                    dataList.addAll(listOfReturnsBean.getRows());
                    if (dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.GONE);
                        mAdapter.setDataList(dataList);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A rejected later page rolls the counter back so the next load-more asks for
                    // it again. For example, page 4 fails, page becomes 3, and the next pull
                    // requests 4.
                    if (page > 1) {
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
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    // Same rollback as for a rejected status, but on transport errors page 1 is
                    // never decremented.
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
        // The result code is not checked, so any result that carries an Intent applies its
        // filters. Closing the filter screen without data leaves the filters unchanged.
        if (requestCode == 101 && data != null) {
            start_date = data.getStringExtra("start_date");
            end_date = data.getStringExtra("end_date");
            customer_id = data.getStringExtra("customer_id");
            customer_name = data.getStringExtra("customer_name");
            // "order_num" maps back to returnOrder_code, the name used in the request map.
            returnOrder_code = data.getStringExtra("order_num");
            page = 1;
            getOrderList();
        }
    }
}
