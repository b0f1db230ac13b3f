/*
 * Searches historical restock orders by keyword, ten per page. Submitting from the keyboard stores
 * the trimmed text in keywords and loads page 1. Pull-to-refresh resets page to 1 and load-more
 * increments it; both resend the last submitted keywords. Results accumulate in dataList, which is
 * cleared only when page 1 succeeds. A failed load-more steps page back so a retry asks for the
 * same page. Tapping a row opens RestockingOrderInfoActivity with that order's purchaseId.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.adapter.RestockingOrderAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean.RestockingOrderData;

public class RestockingOrderSearchActivity extends BaseActivity2 {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    private RestockingOrderAdapter mAdapter;
    /**
     * Changes only on a keyboard submit or the clear button; typing alone does not change it, so a
     * refresh reuses the last submitted term.
     */
    private String keywords;
    private List<RestockingOrderData.DataBean.ReplenishmentListBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_restocking_order_search;
    }

    @Override
    public void initViews() {
        tvTitle.setText("搜索");
        // Ignored while isQuicklyClick reports true. Returning false leaves the event unconsumed,
        // so the editor's default action still runs.
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (!isQuicklyClick()) {
                keywords = textView.getText().toString().trim();
                if (TextUtils.isEmpty(keywords)) {
                    showMessage("请输入搜索内容");
                } else {
                    // page is inherited from BaseActivity2; a new search always restarts at page
                    // 1.
                    page = 1;
                    smartRefreshLayout.autoRefreshAnimationOnly();
                    getRestockingOrder();
                }
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The clear icon shows only while the box holds non-blank text.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        setAdapter();
    }

    @OnClick({R.id.ivBack, R.id.ivClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivClear:
                // Clears the term and the box but does not reload, so the current results stay on
                // screen.
                keywords = "";
                etSearch.setText("");
                break;
            default:
        }
    }


    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RestockingOrderAdapter(this);
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getRestockingOrder();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; the callbacks roll it back if the request fails.
                page++;
                getRestockingOrder();
            }
        });
        // purchaseId is sent as a String because the detail screen reads it with getStringExtra.
        mAdapter.setOnItemClickListener((view, position) -> startActivity(new Intent(this, RestockingOrderInfoActivity.class)
                .putExtra("purchaseId", String.valueOf(dataList.get(position).getPurchaseId()))));
    }


    /**
     * 列表
     */
    private void getRestockingOrder() {
        // Hides the keyboard before each request.
        hideSoftInput(this);
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        // likemsg carries the search term; pageIndex and pageSize ask for ten rows of the current
        // page.
        map.put("likemsg", keywords);
        map.put("pageIndex", page);
        map.put("pageSize", 10);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getRestockingOrderHistory(), map, new RequestListener<String>() {
            @Override
            public void success(String result) {
                Log.e(tag, "历史补货单 = " + result);
                RestockingOrderData data = new Gson().fromJson(result, RestockingOrderData.class);
                if (data.getStatus() == 1) {
                    // Page 1 replaces the list; later pages append. Example: page 2 adds up to 10
                    // rows after the first 10.
                    if (page == 1) {
                        dataList.clear();
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    dataList.addAll(data.getData().getReplenishmentList());

                    // The empty view appears only when the whole accumulated list is empty.
                    if (dataList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.GONE);
                        mAdapter.setDataList(dataList);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-1 status still ends the matching animation, so the indicator does not
                    // spin forever.
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                        // Undoes the earlier increment. Example: if page 3 fails, page returns to
                        // 2 and the next load-more asks for 3 again.
                        page--;
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                Log.e(tag, "历史补货单 error = " + error);
                // Network errors get the same handling as a non-1 status, including the page
                // rollback on load-more.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    page--;
                }
            }
        });
    }

}
