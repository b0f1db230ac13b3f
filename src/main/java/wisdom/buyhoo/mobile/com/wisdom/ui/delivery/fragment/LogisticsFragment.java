/*
 * Shows one tab of a paged, filterable list of logistics orders: the status passed to newInstance
 * selects which orders, and the other filters are read from static fields of LogisticsActivity, so
 * every tab sends the same name, code and date filters. The first load waits until the tab first
 * becomes visible; after that, pull-to-refresh restarts at page 1 and load-more asks for the next
 * page of 10. "state" and "keywords" events from the global EventBus reload the list at once when
 * the tab is visible, or set a flag so the reload happens when it is next shown. Tapping a row
 * opens its details, and the deliver action returns the row's code to the host activity's caller.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yxl.commonlibrary.base.LazyBaseFragment;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.LogisticsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.LogisticsInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter.LogisticsAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.LogisticsListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;

public class LogisticsFragment extends LazyBaseFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    /**
     * Set from the arguments in onFragmentFirstVisible; the value -1 leaves logisticsStatus out of
     * the request.
     */
    private int status;
    /**
     * Holds the latest setUserVisibleHint value; the event handler uses it to choose between
     * reloading now and deferring the reload.
     */
    private boolean isVisible;
    /**
     * Set when a "keywords" (or, for isState, a "state") event arrives while the tab is hidden;
     * both flags are cleared together on the next show, so two missed events cause only one
     * reload.
     */
    private boolean isKeywords;
    private boolean isState;
    private LogisticsAdapter mAdapter;
    private List<LogisticsListData.DataBean.LogisticsListBean> dataList=new ArrayList<>();

    public static LogisticsFragment newInstance(int status) {
        LogisticsFragment fragment = new LogisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_smartrefreshlayout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setAdapter();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Read here rather than in initView because the first request is sent right after.
        status = getArguments().getInt("status");
        getLogisticsList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (!isVisibleToUser) {
            return;
        }
        // Becoming visible reloads only after a missed event; a plain tab switch keeps the loaded
        // rows and the current page.
        if (isKeywords || isState) {
            isKeywords = false;
            isState = false;
            page = 1;
            getLogisticsList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration runs on every resume, and the isRegistered guard stops a second resume from
        // registering twice; unregistering waits until onDestroy, so events still arrive while the
        // tab is paused or hidden.
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
    }

    @Subscribe
    public void onEventReceive(EventData event) {
        if (event == null) {
            return;
        }
        // Messages other than "state" and "keywords" are ignored; both handled messages restart
        // from page 1.
        switch (event.getMsg()) {
            case "state":
                if (isVisible) {
                    page = 1;
                    getLogisticsList();
                } else {
                    isState = true;
                }
                break;
            case "keywords":
                if (isVisible) {
                    page = 1;
                    getLogisticsList();
                } else {
                    isKeywords = true;
                }
                break;
        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new LogisticsAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);

        // Resetting to page 1 makes the success handler clear dataList before appending the new
        // rows.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getLogisticsList();
        });
        // Load-more advances page before sending the request, and onError steps it back. Example:
        // page 2 becomes 3 and is sent; if that fails, page returns to 2, so the next load-more
        // asks for 3 again.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            getLogisticsList();
        });

        mAdapter.setListener(new LogisticsAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, the same list handed to the adapter, so adapter
                // positions line up with it.
                startActivity(new Intent(getActivity(),LogisticsInfoActivity.class).putExtra("logisticsCode",dataList.get(position).getLogisticsCode()));
            }

            @Override
            public void onDeliverClick(View view, int position) {
                // Result code 3 carries the chosen logisticsCode to whatever started the host
                // activity, and the host is then closed.
                getActivity().setResult(3,new Intent().putExtra("logisticsCode",dataList.get(position).getLogisticsCode()));
                getActivity().finish();
            }
        });

    }

    /**
     * 物流单列表
     */
    private void getLogisticsList() {

        // The dialog shown here is hidden in both success and onError.
        showDialog();

        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        if (status != -1) {
            map.put("logisticsStatus", status);//物流单状态
        }
        // The filters are static fields of LogisticsActivity, so each call reads their values at
        // the time of the request, not the values from when the tab was created.
        map.put("collectName", LogisticsActivity.collect_name);
        map.put("logisticsCode", LogisticsActivity.logistics_code);
        map.put("startDate", LogisticsActivity.start_date);
        map.put("endDate", LogisticsActivity.end_date);
        map.put("pageIndex", page);
        // The page size is fixed at 10; pageIndex counts from 1.
        map.put("pageSize", 10);
        RXHttpUtil.requestByFormPostAsOriginalResponse(getActivity(), ZURL.getOrderLogisticsList(), map, new RequestListener<String>() {

            @Override
            public void success(String s) {
                Log.e(tag, "物流单列表 ="+s);
                hideDialog();
                LogisticsListData data = new Gson().fromJson(s, LogisticsListData.class);
                if (data.getStatus() == 1) {
                    // Page 1 replaces the rows and a later page appends to them; the indicator
                    // matching the request kind is the one finished.
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh();
                        dataList.clear();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    dataList.addAll(data.getData().getLogisticsList());
                    // After appending, the list is shown if it holds any rows and the empty view
                    // otherwise; the adapter is updated only when there are rows.
                    if (dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.GONE);
                        mAdapter.setDataList(dataList);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A status other than 1 ends the indicator and leaves dataList as it was; the
                    // empty view appears only if there are no rows.
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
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
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                Log.e("111111", "error = " + msg);
                hideDialog();
                // When page 1 fails, rows already loaded stay visible and the empty view appears
                // only if there are none. When a later page fails, the load-more indicator is
                // stopped and page steps back so that page is requested again.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    if (dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    page -= 1;
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {

    }
}
