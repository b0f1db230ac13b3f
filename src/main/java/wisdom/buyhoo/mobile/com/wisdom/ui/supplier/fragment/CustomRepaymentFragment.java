/*
 * Shows one customer's repayment records as a paged list that can be filtered by a date range.
 * newInstance stores the customer key in the arguments, initView wires the adapter and the refresh
 * listeners, and the first time the fragment becomes visible the key is read and page one is
 * loaded. Choosing a date range, pulling to refresh and loading more all go through getPayList.
 * That method shows a loading dialog, sends the key, range and page, and then merges the returned
 * rows into dataList, which the adapter displays.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.yxl.commonlibrary.base.LazyBaseFragment;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.DateStartEndDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GouXInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.CustomRepaymentAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.CustomPayListData;

/**
 * 客户还款列表
 */
public class CustomRepaymentFragment extends LazyBaseFragment
{
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    /**
     * Built in setAdapter and given dataList after each successful load.
     */
    private CustomRepaymentAdapter mAdapter;

    /**
     * Read from the arguments on first visibility and sent with every request.
     */
    private String customerUnique;
    /**
     * Range bounds stay null until the user picks dates, and are sent as they are in each request.
     */
    private String startTime;
    private String endTime;
    /**
     * Rows of every page loaded so far; item clicks look up rows here by adapter position.
     */
    private List<CustomPayListData.RowsBean> dataList = new ArrayList<>();

    public CustomRepaymentFragment()
    {

    }

    /**
     * The key travels in the arguments Bundle so Android can restore it when it recreates the
     * fragment.
     */
    public static CustomRepaymentFragment newInstance(String unique)
    {
        CustomRepaymentFragment fragment = new CustomRepaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("unique", unique);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFragmentFirstVisible()
    {
        super.onFragmentFirstVisible();
        // Depends on newInstance having set arguments; without them getArguments is null and this
        // throws.
        customerUnique = getArguments().getString("unique");
        getPayList();
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        setAdapter();
    }

    @Override
    public void initData()
    {

    }

    @Override
    protected void onRetryBtnClick()
    {

    }

    @OnClick({R.id.tvEndTime, R.id.tvStartTime})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tvEndTime:
            case R.id.tvStartTime:
                // Both labels open the same range dialog. On confirm, the range is saved, shown in
                // both labels, and the list reloads from page 1, so the success callback replaces
                // the old rows.
                DateStartEndDialog.showDialog(getActivity(), startTime, endTime, startTime, (start, end) ->
                {
                    startTime = start;
                    endTime = end;
                    tvStartTime.setText(startTime);
                    tvEndTime.setText(endTime);
                    page = 1;
                    getPayList();
                });
                break;
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fm_custom_repayment;
    }

    private void setAdapter()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CustomRepaymentAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new CustomRepaymentAdapter.MyListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Opens the order detail screen with the row id as a String extra.
                startActivity(new Intent(getActivity(), GouXInfoActivity.class)
                        .putExtra("id", String.valueOf(dataList.get(position).getId())));
            }

            @Override
            public void onLookClick(View view, int position)
            {

            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // Advances the inherited page counter before requesting; a failure rolls it back
                // so the same page is asked for again.
                page++;
                getPayList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // Refresh restarts at page 1 so the next success clears the list first.
                page = 1;
                getPayList();
            }
        });
    }

    /**
     * 获取还款列表
     */
    private void getPayList()
    {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // Filters are the customer key and the date range, with a fixed page size of 10.
        map.put("customerUnique", customerUnique);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageIndex", page);
        map.put("pageSize", 10);
        RXHttpUtil.requestByGetAsResponse(getActivity(), ZURL.getSupplierPayList(), map, CustomPayListData.class, new RequestListener<CustomPayListData>()
        {
            @Override
            public void success(CustomPayListData o)
            {
                hideDialog();
                // Page 1 replaces the rows and later pages append. Example: pages 1 and 2 return
                // 10 and 3 rows, leaving 13 in dataList.
                if (page == 1)
                {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else
                {
                    smartRefreshLayout.finishLoadMore();
                }
                dataList.addAll(o.getRows());
                // The empty placeholder is shown only when no rows are held at all.
                if (dataList.size() > 0)
                {
                    recyclerView.setVisibility(View.VISIBLE);
                    linEmpty.setVisibility(View.GONE);
                    mAdapter.setDataList(dataList);
                } else
                {
                    recyclerView.setVisibility(View.GONE);
                    linEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg)
            {
                hideDialog();
                showMessage(msg);
                // Stops the running indicator; only a failed load-more decrements page. Example:
                // page 3 fails, so page goes back to 2.
                if (page == 1)
                {
                    smartRefreshLayout.finishRefresh();
                } else
                {
                    smartRefreshLayout.finishLoadMore();
                    page--;
                }
                // Rows loaded earlier remain visible after an error.
                if (dataList.size() > 0)
                {
                    recyclerView.setVisibility(View.VISIBLE);
                    linEmpty.setVisibility(View.GONE);
                } else
                {
                    recyclerView.setVisibility(View.GONE);
                    linEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
