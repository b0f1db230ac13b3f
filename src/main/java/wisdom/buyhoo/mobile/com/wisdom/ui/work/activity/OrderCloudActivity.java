/*
 * Shows the current company's cloud orders in a list with pull-to-refresh and paging, and lets the
 * user check several orders for one of two follow-up actions. getCloudOrder asks for ten rows per
 * page, using the inherited page counter that the refresh and load-more listeners set before each
 * call. On page 1 the results replace dataList; on later pages they are appended. getOrderCodes
 * joins the checked rows into one comma-separated code string. It then either opens the shipping
 * screen or posts a self-delivery request, and after that page 1 is reloaded (for the post, only
 * when it succeeds).
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.yxl.commonlibrary.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CludyFaHuoActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.SelfSendOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.adapter.OrderCloudAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.bean.OrderCloudData;

public class OrderCloudActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    private OrderCloudAdapter mAdapter;
    /**
     * Holds the rows from every page loaded so far. The item-click and check-click handlers use
     * the adapter position as an index into this list.
     */
    private List<OrderCloudData> dataList = new ArrayList<>();
    /**
     * Read from preferences in initViews. When it is empty or equal to DRIVER, the cancel button
     * closes the screen instead of sending the checked orders to shipping.
     */
    private String roleCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_cloud;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("云商订单");

        roleCode = SPUtils.getString(this, "role_code");
        setAdapter();
    }

    @Override
    public void initData() {
        getCloudOrder();
    }

    @OnClick({R.id.ivBack, R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            // Users with an empty role or the DRIVER role just leave the screen here. Any other
            // role sends the checked orders to the shipping screen (type 0).
            case R.id.tvCancel:
                if (TextUtils.isEmpty(roleCode)) {
                    finish();
                    return;
                }
                if ("DRIVER".equals(roleCode)) {
                    finish();
                    return;
                }

                getOrderCodes(0);
                break;
            // This button has no role check: for every user, the checked orders are posted for
            // self-delivery (type 1).
            case R.id.tvConfirm:
                getOrderCodes(1);
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderCloudAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new OrderCloudAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row's order code goes in the "order_code" extra, which is the key
                // OrderCloudInfoActivity reads in its initViews.
                startActivity(new Intent(TAG, OrderCloudInfoActivity.class).putExtra("order_code", dataList.get(position).getOrder_code()));
            }

            @Override
            public void onCheckClick(View view, int position) {
                // The check flag is stored on the model itself, so getOrderCodes can read it back
                // later. A reload of page 1 clears dataList, and the checks are lost with it.
                dataList.get(position).setCheck(!dataList.get(position).isCheck());
                mAdapter.notifyItemChanged(position, dataList.get(position));
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the fetch; getCloudOrder's onError steps it
                // back if the request fails.
                page++;
                getCloudOrder();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getCloudOrder();
            }
        });
    }

    /**
     * Type 1 posts the codes for self-delivery, and any other value opens the shipping screen. If
     * nothing is checked, the user only gets a prompt and no request is sent.
     */
    private void getOrderCodes(int type) {
        StringBuilder builder = new StringBuilder();
        for (OrderCloudData data : dataList) {
            if (data.isCheck()) {
                builder.append(data.getOrder_code());
                builder.append(",");
            }
        }

        if (builder.length() > 0) {
            // Removes the trailing comma. For example, checking orders A and C builds "A,C,", and
            // this step turns it into "A,C".
            builder.delete(builder.length() - 1, builder.length());

            if (type == 1) {
                postOrderSendSelf(builder.toString());
            } else {
                startActivity(new Intent(this, CludyFaHuoActivity.class).putExtra("order_codes", builder.toString()));
                // Page 1 is reloaded as soon as the shipping screen starts, without waiting for it
                // to return, so every check mark is cleared.
                page = 1;
                getCloudOrder();
            }
        } else {
            showMessage("请选择订单");
        }
    }

    /**
     * Sends the current page and a fixed page size of 10. The caller must set page first: 1 for a
     * refresh, or the incremented value for load-more.
     */
    private void getCloudOrder() {
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("company_code", getCompany_code());
        map.put("pageIndex", page);
        map.put("pageSize", 10);
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getOrderCloudList(), map, OrderCloudData.class, new RequestListListener<OrderCloudData>() {
            @Override
            public void onResult(List<OrderCloudData> list) {
                hideDialog();
                // Page 1 replaces the old rows. Any other page is appended after the rows already
                // shown.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                dataList.addAll(list);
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
                    // Steps back the page that failed so the next load-more asks for it again. For
                    // example, if page 3 fails, page returns to 2, and the next swipe requests
                    // page 3 again.
                    page--;
                }

                // On failure, visibility follows the rows already loaded, so a failed load-more
                // keeps the existing list on screen.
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

    /**
     * code is the comma-joined string built by getOrderCodes. On success this opens the self-send
     * list and reloads page 1. On error it shows the message and leaves the checks as they were.
     */
    private void postOrderSendSelf(String code) {
        showDialog();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("company_code", getCompany_code());
        map.put("order_codes", code);
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getOrderSendSelf(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                goToActivity(SelfSendOrderActivity.class);
                page = 1;
                getCloudOrder();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

}
