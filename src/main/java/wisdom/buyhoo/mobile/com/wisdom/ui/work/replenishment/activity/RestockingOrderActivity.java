/*
 * Shows a paged list of past restocking orders that can be filtered by a date range. The first
 * page loads when the screen opens. Pull-to-refresh, load-more and picking dates in the date
 * dialog all lead to getRestockingOrder, which posts the token, the date range, the page index and
 * a page size of 10. The page counter is shared by these paths and decides how a response is
 * handled. Page 1 replaces the list and later pages append to it. A failed or rejected later page
 * moves the counter back one step. Tapping a row opens the order details for that row's
 * purchaseId.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.DateStartEndDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter.RestockingOrderAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingOrderData;

/**
 * The layout comes from getLayoutId; initViews sets up the title and list, then initData starts
 * the first request.
 */
public class RestockingOrderActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    @BindView(R.id.tvDate)
    TextView tvDate;
    /**
     * Both dates stay null until the date dialog returns, so the first requests send null for
     * start_date and end_date.
     */
    private String start_date;
    private String end_date;

    private RestockingOrderAdapter mAdapter;
    /**
     * The same list is handed to the adapter and used by the row click listener, so row position i
     * always refers to dataList.get(i).
     */
    private List<RestockingOrderData.DataBean.ReplenishmentListBean> dataList = new ArrayList<>();

    @Override
    public void initViews() {
        tvTitle.setText("历史补货单");

        // The right-hand icon is reused as a search button, which opens
        // RestockingOrderSearchActivity.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_search001);

        setAdapter();
    }

    @Override
    public void initData() {
        // This plays only the refresh animation and does not fire onRefresh, so the first page is
        // requested directly on the next line; the success or error handler then stops the
        // animation through finishRefresh.
        smartRefreshLayout.autoRefreshAnimationOnly();

        getRestockingOrder();
    }

    @OnClick({R.id.ivBack, R.id.ivRight, R.id.linDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivRight:
                goToActivity(RestockingOrderSearchActivity.class);
                break;
            case R.id.linDate:
                // Choosing a range sets both dates, shows them as "start-end" and reloads from
                // page 1, so the old rows are cleared when the response succeeds.
                DateStartEndDialog.showDialog(RestockingOrderActivity.this, "", "", "", (start, end) -> {
                    start_date = start;
                    end_date = end;
                    tvDate.setText(start_date + "-" + end_date);

                    page = 1;
                    getRestockingOrder();
                });
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RestockingOrderAdapter(this);
        recyclerView.setAdapter(mAdapter);

        // Refresh resets the counter to 1, which makes success clear the list. Load-more
        // increments it first, so a reply for page 2 is appended to page 1's rows.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getRestockingOrder();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getRestockingOrder();
            }
        });
        // The detail screen receives purchaseId as a String, converted here from the row's value.
        mAdapter.setOnItemClickListener((view, i) ->
                startActivity(new Intent(RestockingOrderActivity.this, RestockingOrderInfoActivity.class)
                        .putExtra("purchaseId", String.valueOf(dataList.get(i).getPurchaseId()))));
    }

    private void getRestockingOrder() {
        // The request parameters go into a TreeMap, which keeps its keys in sorted order.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("start_date", start_date);
        map.put("end_date", end_date);
        map.put("pageIndex", page);
        // With 10 rows per page, pageIndex 3 asks for rows 21–30 of the history.
        map.put("pageSize", 10);

        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getRestockingOrderHistory(), map, new RequestListener<String>() {
            @Override
            public void success(String result) {
                Log.e(tag, "历史补货单 = " + result);
                RestockingOrderData data = new Gson().fromJson(result, RestockingOrderData.class);
                // A status other than 1 stops the refresh or load-more indicator and steps a
                // load-more back to its previous page; the rows already on screen are kept.
                if (data.getStatus() == 1) {
                    // Page 1 replaces the list. Any other page adds to the end of it, and each
                    // branch stops the indicator that its own kind of request started.
                    if (page == 1) {
                        dataList.clear();
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    dataList.addAll(data.getData().getReplenishmentList());
                    // A later page that brings no rows still leaves the list non-empty, so the
                    // empty view appears only when page 1 returns nothing. In that case the
                    // adapter is not updated and the list is simply hidden.
                    if (dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.GONE);
                        mAdapter.setDataList(dataList);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                        // Moves the counter back so the next pull-up asks for the same page again.
                        // For example, a failed load of page 3 leaves page at 2, and the next
                        // load-more requests page 3 again.
                        page--;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                Log.e(tag, "历史补货单 error = " + msg);
                // A network error is handled like a rejected status: the indicator stops, the rows
                // stay, and a failed load-more moves page back by one.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    page--;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_restocking_order;
    }
}
