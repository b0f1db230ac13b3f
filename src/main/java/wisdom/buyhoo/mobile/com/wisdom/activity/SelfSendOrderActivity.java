/*
 * Lists the company's self-delivered orders page by page and lets each row be marked as delivered.
 * initViews sets up the list adapter and pull-to-refresh, then initData loads the first page
 * through getOrderList. On page 1 that call replaces the held rows, and on later pages it appends
 * to them. The page counter is shared by refresh, load-more, the confirm handler and the event
 * subscriber, and each of them sets it before calling getOrderList. Another screen can trigger a
 * reload from page 1 by posting a FirstEvent whose message matches the title string.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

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
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CludyOrderListAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.CludyOrderBean;
import wisdom.buyhoo.mobile.com.wisdom.eventbus.FirstEvent;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

/**
 * 功能描述：自配送订单
 */
public class SelfSendOrderActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    /**
     * Rows in the order the server returned them across all loaded pages. Adapter positions index
     * into this list, so it must stay aligned with the adapter's own rows.
     */
    private List<CludyOrderBean.DataBean> dataList = new ArrayList<>();
    private CludyOrderListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_send_order_layout;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("自配送订单列表");
        setAdapter();
    }

    @Override
    public void initData() {
        getOrderList();
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CludyOrderListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new CludyOrderListAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the clicked row, found by its position in dataList;
                // the other arguments are fixed values.
                CompleteDetailActivity.toCompleteDetailActivity(TAG, dataList.get(position).getOrder_code(), "complete", 0.0, false,
                        getString(R.string.selfSendOrder_Detail_title), "");
            }

            @Override
            public void onConfirmClick(View view, int position) {
                // The position is captured at click time and reused when the response arrives, to
                // remove that same row.
                postOrderConfirm(dataList.get(position).getOrder_code(), position);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the request asks for the next page;
                // if it fails, the error handler steps it back.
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

    //自配送订单列表
    private void getOrderList() {
        showDialog();
        // A TreeMap keeps the form parameters in key order.
        SortedMap<String, Object> objectSortedMap = new TreeMap<>();
        objectSortedMap.put("company_code", getCompany_code());
        objectSortedMap.put("token", getToken());
        objectSortedMap.put("pageIndex", page);
        // Each page holds at most 10 rows, so three full pages leave 30 rows in dataList.
        objectSortedMap.put("pageSize", 10);
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getOrderSelfSendOrder(), objectSortedMap, CludyOrderBean.DataBean.class, new RequestListListener<CludyOrderBean.DataBean>() {
            @Override
            public void onResult(List<CludyOrderBean.DataBean> data) {
                hideDialog();
                // Page 1 means a fresh load, so old rows are dropped before the new ones are
                // added; later pages append. An empty first page leaves dataList empty and shows
                // the empty view.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                dataList.addAll(data);
                if (dataList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    linEmpty.setVisibility(View.GONE);
                    // The adapter only receives the list when it has rows. When there are none,
                    // the list view is hidden and the adapter's contents are left as they were.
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
                // On failure the loaded rows stay. The indicator is stopped, a failed later page is
                // requested again next time, and visibility follows what is already held.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    page--;
                    smartRefreshLayout.finishLoadMore();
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

    //配送完成
    private void postOrderConfirm(String order_code, int position) {
        showDialog();
        SortedMap<String, Object> objectSortedMap = new TreeMap<>();
        // type is always sent as "1" for this confirm call.
        objectSortedMap.put("order_code", order_code);
        objectSortedMap.put("type", "1");
        RXHttpUtil.requestByFormPostAsResponse2(this, ZURL.getOrderDeliverySelfConfirm(), objectSortedMap, String.class, new RequestListener<String>() {
            @Override
            public void success(String data) {
                hideDialog();
                showMessage("配送完成");
                // Removing the row from both dataList and the adapter keeps their positions in
                // step for later clicks.
                dataList.remove(position);
                mAdapter.remove(position);
                // When the last held row is confirmed, page 1 is requested again, so orders still
                // on the server appear instead of the empty view.
                if (dataList.size() < 1) {
                    page = 1;
                    getOrderList();
                }
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen returns to the foreground, and EventBus throws if the
        // same subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        // Only a message equal to the selfSendOrder_title string triggers a reload; other
        // FirstEvent messages are ignored.
        if (getString(R.string.selfSendOrder_title).equals(msg)) {
            page = 1;
            getOrderList();
        }
    }
}
