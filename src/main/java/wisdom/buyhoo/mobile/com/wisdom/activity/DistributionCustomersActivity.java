/*
 * Lists the company's delivery shops page by page and lets the user tick some and take them off
 * the list. Every load goes through getShops, which sends the search text and the shared page
 * counter. Page 1 replaces dataList, later pages append to it, and showList then switches between
 * the list and the empty view. Search, pull to refresh, returning to the screen and a successful
 * removal all reset the counter to 1 before loading, while load more raises it. Ticks are stored
 * on the beans in dataList, and the remove action reads them back to build a comma-joined shop
 * list.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.DistriCustomersAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.SelectFarBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

/**
 * Delivery customers ("配送客户"): the shops on the company's delivery list, searched by keyword and
 * paged by 10. "添加" opens AddDistributionActivity for shops not on it; ticked shops can be taken
 * off the list; a row's map icon shows the shop on the map.
 */
public class DistributionCustomersActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    private DistriCustomersAdapter mAdapter;
    /**
     * Holds every page loaded so far, in order; adapter positions are used as indexes into it, so
     * it must match what the adapter shows.
     */
    private final List<SelectFarBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_customers;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("配送客户");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加");
        // The search key action starts over from page 1 with the current text; returning true
        // marks the action as handled.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            page = 1;
            getShops();
            return true;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DistriCustomersAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Stores the tick on the bean at that list position, so it survives redraws and is read
        // back when shops are removed.
        mAdapter.setCheckInterface((position, isChecked) -> dataList.get(position).setIschecked(isChecked));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request; onError lowers it again if that page
                // fails.
                page++;
                getShops();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getShops();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // shops added on AddDistributionActivity show on return
        page = 1;
        getShops();
    }

    @OnClick({R.id.ivBack, R.id.tvRight, R.id.tvCancelShops})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvRight:
                startActivity(new Intent(this, AddDistributionActivity.class));
                break;
            case R.id.tvCancelShops:
                // Builds the comma-joined list of ticked shops: ticked shops "A" and "C" give
                // "A,C". With none ticked it stays empty and the user is asked to choose.
                String shops_uniques = "";
                for (SelectFarBean.DataBean bean : dataList) {
                    if (bean.getIschecked()) {
                        shops_uniques = TextUtils.isEmpty(shops_uniques) ? bean.getShop_unique() : shops_uniques + "," + bean.getShop_unique();
                    }
                }
                if (TextUtils.isEmpty(shops_uniques)) {
                    showMessage("未选择客户");
                    return;
                }
                // shops_uniques is reassigned in the loop, so the lambda needs this unchanging
                // copy.
                String uniques = shops_uniques;
                IAlertDialog.showDialog(this, "提示", "确认将选中客户移出配送列表吗？", "确认", (dialog, which) -> cancelShops(uniques));
                break;
        }
    }

    private void getShops() {
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("selected", 1);
        map.put("likemsg", etSearch.getText().toString().trim());
        map.put("pageNum", page);
        map.put("pageSize", 10);
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getHtmlShopsByPage(), map, SelectFarBean.DataBean.class,
                new RequestListListener<SelectFarBean.DataBean>() {
                    @Override
                    public void onResult(List<SelectFarBean.DataBean> result) {
                        hideDialog();
                        // Page 1 replaces the list and ends the refresh; any later page is
                        // appended and ends the load more.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                            dataList.clear();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        dataList.addAll(result);
                        showList();
                    }

                    @Override
                    public void onError(String error) {
                        hideDialog();
                        showMessage(error);
                        // Rolls the counter back so the next load more asks for the failed page
                        // again: if page 3 fails, page returns to 2 and the next load more
                        // requests 3. Both spinners are stopped because either may be running.
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        showList();
                    }
                });
    }

    private void showList() {
        recyclerView.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
        linEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.setDataList(dataList);
    }

    private void cancelShops(String shops_uniques) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("shops_uniques", shops_uniques);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getHtmlShopsSupplierCancel(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String o) {
                showMessage("操作成功");
                // After removal the list is reloaded from page 1, so removed shops drop out and
                // the ticked beans are replaced by newly loaded ones.
                page = 1;
                getShops();
            }

            @Override
            public void onError(String error) {
                // On failure the list and its ticks stay as they were.
                showMessage(error);
            }
        });
    }
}
