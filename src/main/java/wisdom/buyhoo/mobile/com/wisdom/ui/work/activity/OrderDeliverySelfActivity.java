/*
 * Lists the company's self-delivery orders ten at a time, where pull-to-refresh reloads from the
 * first page and pull-up appends the next page. getOrderDeliverySelf is the single loader, and the
 * page counter decides whether a response replaces dataList or is appended to it. Tapping a row
 * opens a completed-order detail screen, and tapping its delivery button posts a confirmation and
 * then drops that row locally. A FirstEvent whose message equals the selfSendOrder_title string
 * reloads from page one, so other screens can ask this list to refresh. EventBus registration in
 * initViews is paired with unregistration in onDestroy.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CompleteDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.eventbus.FirstEvent;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter.OrderDeliverySelfAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.OrderCloudData;

public class OrderDeliverySelfActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    /**
     * Holds every row loaded so far. Item clicks index into it by adapter position, so it has to
     * stay in step with the adapter's own list.
     */
    private List<OrderCloudData> dataList = new ArrayList<>();
    private OrderDeliverySelfAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    public void initViews() {
        tvTitle.setText("自配送订单");
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setAdapter();
    }

    @Override
    public void initData() {
        getOrderDeliverySelf();
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so EventBus delivers this on the thread that posts the event.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        // Objects.equals compares safely when the event carries a null message, and any other
        // message is ignored.
        if (Objects.equals(getString(R.string.selfSendOrder_title), msg)) {
            page = 1;
            getOrderDeliverySelf();
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderDeliverySelfAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new OrderDeliverySelfAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks the order code up by position in dataList. All other arguments are the
                // same for every row.
                CompleteDetailActivity.toCompleteDetailActivity(TAG, dataList.get(position).getOrder_code(),
                        "complete", 0.0, false, getString(R.string.selfSendOrder_Detail_title), "");
            }

            @Override
            public void onDeliveryClick(View view, final int position) {
                postOrderDeliverySelfConfirm(dataList.get(position).getOrder_code(), position);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getOrderDeliverySelf();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getOrderDeliverySelf();
            }
        });
    }

    private void getOrderDeliverySelf() {
        showDialog();
        // A TreeMap keeps the form parameters in key order.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("company_code", getCompany_code());
        map.put("pageIndex", page);
        // Each page holds at most ten orders. For example, page 3 asks for orders 21 to 30.
        map.put("pageSize", 10);
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getOrderDeliverySelf(), map, OrderCloudData.class, new RequestListListener<OrderCloudData>() {

            @Override
            public void onResult(List<OrderCloudData> response) {
                hideDialog();
                // Page 1 means a refresh, so the old rows are cleared before the new ones are
                // added. Any other page is a load-more, so rows are appended, and two pages of 10
                // give 20 rows.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                dataList.addAll(response);
                // The empty panel replaces the list only when nothing at all has been loaded.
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
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    // Steps the counter back so the next pull retries the same page. For example,
                    // a failed page 3 resets to 2, and the next load-more asks for 3 again.
                    page--;
                }
                // On failure the rows already loaded stay on screen.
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

    private void postOrderDeliverySelfConfirm(String order_code, final int position) {
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("order_code", order_code);
        // The type is sent as the fixed string "1" with every confirmation.
        map.put("type", "1");
        RXHttpUtil.requestByFormPostAsResponse2(this, ZURL.getOrderDeliverySelfConfirm(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String response) {
                hideDialog();
                showMessage("配送完成");
                // Removes the row from both dataList and the adapter so positions in the two lists
                // stay aligned for later clicks.
                dataList.remove(position);
                mAdapter.remove(position);
                // Once the last visible row is confirmed, reloads from page one. This fetches any
                // orders not yet loaded, or shows the empty panel.
                if (dataList.size() < 1) {
                    page = 1;
                    getOrderDeliverySelf();
                }
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }
}
