/*
 * Lists outstanding debts ten rows per page, either grouped by customer (type 0) or by staff (type
 * 1), and shows the total amount above the list. The type chooses the endpoint, the row layout in
 * ArrearsAdapter and the extras sent when a row is opened. Pull-to-refresh, load-more and tab
 * switches all change the page counter and then call getOrderList. Every reply or error ends in
 * setUI or in the same rollback inside onError, which closes the spinner and chooses between the
 * list and the empty view.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.activity;

import android.content.Intent;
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
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter.ArrearsAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.ArrearsData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class ArrearsActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.v0)
    View v0;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.linType)
    LinearLayout linType;

    /**
     * This list is shared with the adapter and the click handler. Page 1 replaces its contents,
     * while later pages append to it.
     */
    private List<ArrearsData.DataBean> dataList = new ArrayList<>();
    private ArrearsAdapter mAdapter;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_arrears;
    }

    @Override
    public void initViews() {
        setStatusBar(false);

        tvTitle.setText("欠款查询");
        // Type 1 hides the tab bar, so that screen stays on the staff list; any other value,
        // including a missing extra, starts on the customer list with the tabs shown.
        type = getIntent().getIntExtra("type", 0);//1为业务员0为客户
        if (type == 1) {
            linType.setVisibility(View.GONE);
        } else {
            linType.setVisibility(View.VISIBLE);
        }
        setAdapter();
    }

    @Override
    public void initData() {
        getOrderList();
    }

    @OnClick({R.id.ivBack, R.id.linType0, R.id.linType1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.linType0:
                // The guard skips reloading when the tab already shown is tapped again. Switching
                // tabs resets to page 1 and empties the list first, so rows of the old type are
                // not shown while the new request runs.
                if (type != 0) {
                    type = 0;
                    v0.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.INVISIBLE);
                    page = 1;
                    dataList.clear();
                    mAdapter.setDataList(dataList);
                    getOrderList();
                }
                break;

            case R.id.linType1:
                if (type != 1) {
                    type = 1;
                    v0.setVisibility(View.INVISIBLE);
                    v1.setVisibility(View.VISIBLE);
                    page = 1;
                    dataList.clear();
                    mAdapter.setDataList(dataList);
                    getOrderList();
                }
                break;

            default:
                break;
        }
    }


    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ArrearsAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The adapter gets the starting type here, and setUI passes it again whenever rows arrive
        // after a tab switch.
        mAdapter.setType(type);

        // The type and both ids of the tapped row are passed on, so the next screen can tell
        // whether the row is a customer or a staff member.
        mAdapter.setOnItemClickListener((itemView, position) -> startActivity(new Intent(this, ArrearsOrderActivity.class)
                .putExtra("type", type)
                .putExtra("customer_code", dataList.get(position).getCustomer_code())
                .putExtra("staffer_id", dataList.get(position).getStaffer_id())
        ));

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is increased before the request, and a failed or empty-data reply steps
                // it back.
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


    /**
     * Applies one page response. Page 1 ends the refresh and replaces the list, while later pages
     * end load-more and append. A null response or null data keeps the existing rows, steps a
     * load-more page back and updates the spinner and the empty view.
     */
    private void setUI(ArrearsData arrearsData) {

        if (arrearsData == null) {
            if (page == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
                page--;
            }

            if (dataList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                linEmpty.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                linEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }

        // The total is updated whenever cord is present, even when the page's data is null.
        if (arrearsData.getCord() != null) {
            tvMoney.setText(DFUtils.getNum2(arrearsData.getCord().getSum_money()));
        }

        // This rollback matches the null-response branch above. For example, a failed load-more of
        // page 3 sets page back to 2, so the next pull asks for page 3 again.
        if (arrearsData.getData() == null) {
            if (page == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
                page--;
            }

            if (dataList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                linEmpty.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                linEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }


        // Clearing happens only after a page-1 reply arrives, so a refresh keeps the old rows
        // visible until new ones replace them.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            dataList.clear();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        dataList.addAll(arrearsData.getData());


        // A page-1 reply with an empty data array leaves the list empty and shows the empty view.
        // An empty later page does not step the page back.
        if (dataList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            linEmpty.setVisibility(View.GONE);
            mAdapter.setType(type);
            mAdapter.setDataList(dataList);
        } else {
            recyclerView.setVisibility(View.GONE);
            linEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 获取欠款列表
     */
    private void getOrderList() {


        showDialog();

        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        // The request sends pageIndex and a fixed pageSize of 10, so page n covers rows 10(n-1)+1
        // to 10n.
        map.put("pageIndex", page);
        map.put("pageSize", 10);

        // The type at the moment of the request decides whether the staff or the customer endpoint
        // is called.
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, type == 1 ? ZURL.getOrderQianKuanByStaff() : ZURL.getOrderQianKuanByCustomer(),
                map, new RequestListener<String>() {
                    @Override
                    public void success(String s) {
                        hideDialog();

                        ArrearsData arrearsData = new Gson().fromJson(s, ArrearsData.class);

                        setUI(arrearsData);
                    }

                    @Override
                    public void onError(String err) {
                        hideDialog();
                        showMessage(err);

                        // Network errors roll back the page and the views the same way setUI does
                        // for a null reply, and the error text is shown as well.
                        if (page == 1) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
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

}
