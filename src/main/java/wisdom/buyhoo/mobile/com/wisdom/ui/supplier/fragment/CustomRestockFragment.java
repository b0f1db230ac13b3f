/*
 * Shows one customer's restock records as a paged list of 10 rows per request, where the customer
 * identifier arrives through the fragment arguments. The first time the fragment becomes visible
 * it reads that identifier and loads page 1. Pull-to-refresh resets the page to 1 and load-more
 * advances it, and both call the same fetch. Each response is merged into dataList, which both
 * feeds the adapter and supplies the extras passed to the detail screen when a row is tapped.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.ReplenishmentInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.SupplierRestockListAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.RestockListData;

public class CustomRestockFragment extends LazyBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    private String customUnique; //客户唯一号
    private SupplierRestockListAdapter mAdapter;

    private List<RestockListData.RowsBean> dataList = new ArrayList<>();

    /**
     * Stores the identifier under "unique", the same key that onFragmentFirstVisible reads back.
     */
    public static CustomRestockFragment newInstance(String unique) {
        CustomRestockFragment fragment = new CustomRestockFragment();
        Bundle bundle = new Bundle();
        bundle.putString("unique", unique);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setAdapter();
    }

    @Override protected void onRetryBtnClick() {

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The identifier has to be set before getOrderList runs, because it is sent as
        // customerUnique on every request.
        customUnique = getArguments().getString("unique");
        getOrderList();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SupplierRestockListAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        // The click handler indexes dataList by adapter position. This stays aligned because the
        // adapter is always handed this same list through setDataList.
        mAdapter.setOnItemClickListener(
            (view, position) -> startActivity(new Intent(getActivity(), ReplenishmentInfoActivity.class)
                .putExtra("id", String.valueOf(dataList.get(position).getId()))
                .putExtra("data", dataList.get(position).getCustomInfo())
                .putExtra("time", dataList.get(position).getCreateTime())
                .putExtra("remarks", dataList.get(position).getRemark())));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onError steps it
                // back so the same page is asked for again.
                ++page;
                getOrderList();
            }

            @Override public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getOrderList();
            }
        });
    }

    private void getOrderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("customerUnique", customUnique);
        map.put("pageIndex", page);
        map.put("pageSize", 10);

        RXHttpUtil.requestByGetAsResponse(getActivity(), ZURL.getSupplierRestockList(),
            map,
            RestockListData.class,
            new RequestListener<RestockListData>() {
                @Override public void success(RestockListData data) {
                    // Page 1 replaces the list: it is cleared before addAll so that a refresh does
                    // not duplicate rows. Later pages append, so a successful page 2 turns 10 rows
                    // into 20.
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh();
                        dataList.clear();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    dataList.addAll(data.getRows());
                    // The empty view depends on the accumulated list, not on this response. A
                    // later page that returns no rows therefore leaves the earlier rows on screen.
                    if (dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.GONE);
                        mAdapter.setDataList(dataList);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                }

                @Override public void onError(String msg) {
                    showMessage(msg);
                    // A failed first page needs no rollback. A failed later page is undone: if
                    // page 3 fails, page drops back to 2, and the next load-more requests 3 again.
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                        page--;
                    }
                    // dataList is left unchanged on error, so rows loaded before the failure stay
                    // visible.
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

    @Override public int getLayoutId() {
        return R.layout.layout_smartrefreshlayout_top12;
    }

    @Override public void initData() {

    }
}
