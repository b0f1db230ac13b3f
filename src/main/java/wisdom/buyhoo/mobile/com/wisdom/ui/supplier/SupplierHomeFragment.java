/*
 * Shows a supplier's home summary (this month's sales, shop count and unpaid amount) above a paged
 * list of restock records. Each onResume refreshes the greeting and the month label, resets the
 * inherited page counter to 1 and calls getIndex. getIndex loads the summary and, only when the
 * supplier has at least one shop, reveals the list and calls getOrderList. Pull-to-refresh repeats
 * the getIndex path, while load-more calls getOrderList directly with the next page. With no shop,
 * the list is hidden and the bind panel is shown instead.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier;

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
import com.yxl.commonlibrary.base.BaseFragment;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.BindSuccessDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.CustomBindActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.CustomManageActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.ReplenishmentInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.SupplierRestockListAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.HomeIndexData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.RestockListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;

public class SupplierHomeFragment extends BaseFragment {


    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvMonthMoney)
    TextView tvMonthMoney;
    @BindView(R.id.tvShopCount)
    TextView tvShopCount;
    @BindView(R.id.tvUnpaidMoney)
    TextView tvUnpaidMoney;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.linBind)
    LinearLayout linBind;
    @BindView(R.id.tvPurchaseAndSale)
    TextView tvPurchaseAndSale;

    /**
     * Records shown in the list. A page-1 success replaces them and later pages append, and item
     * clicks index into this list by position.
     */
    private SupplierRestockListAdapter mAdapter;
    private List<RestockListData.RowsBean> dataList = new ArrayList<>();

    public static SupplierHomeFragment newInstance() {
        SupplierHomeFragment fragment = new SupplierHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_home_supplier;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The screen starts in the empty state with the purchase-and-sale entry hidden, until
        // getIndex and getOrderList report data.
        recyclerView.setVisibility(View.GONE);
        linEmpty.setVisibility(View.VISIBLE);
        tvPurchaseAndSale.setVisibility(View.GONE);
        setAdapter();
    }

    /**
     * Nothing is loaded here, because onResume loads the summary on every return to the fragment,
     * including the first.
     */
    @Override
    public void initData() {

    }

    @OnClick({R.id.tvPurchaseAndSale, R.id.tvPaymentRecord, R.id.tvBind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPurchaseAndSale:
                // Both entries open the same screen. This one adds type 1, while the
                // payment-record entry passes no extra.
                startActivity(new Intent(getActivity(), CustomManageActivity.class)
                        .putExtra("type", 1));
                break;
            case R.id.tvPaymentRecord:
                goToActivity(CustomManageActivity.class);
                break;
            case R.id.tvBind:
                // Request code 6 is handled in onActivityResult, which shows the bind-success
                // dialog.
                startActivityForResult(new Intent(getActivity(), CustomBindActivity.class), 6);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tvNickName.setText("你好，" + getSupplierNickName());
        // Calendar.MONTH counts from 0, so 1 is added. In March the value is 2, giving the label
        // 3月销售额(元).
        tvMonth.setText((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月销售额(元)");
        page = 1;
        getIndex();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SupplierRestockListAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {
            // Passes the tapped record's id as a string, together with its customer info, creation
            // time and remark.
            startActivity(new Intent(getActivity(), ReplenishmentInfoActivity.class)
                    .putExtra("id", String.valueOf(dataList.get(position).getId()))
                    .putExtra("data", dataList.get(position).getCustomInfo())
                    .putExtra("time", dataList.get(position).getCreateTime())
                    .putExtra("remarks", dataList.get(position).getRemark()));
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getIndex();
            }
        });
    }

    /**
     * Requests the summary with no parameters. A failure shows the message and stops the refresh
     * spinner, leaving the list as it was.
     */
    private void getIndex() {
        RXHttpUtil.requestByGetAsResponse(getActivity(), ZURL.getSupplierIndex(), new HashMap<>(), HomeIndexData.class, new RequestListener<HomeIndexData>() {
            @Override
            public void success(HomeIndexData data) {
                tvMonthMoney.setText(DFUtils.getNum2(data.getMonthMoney()));
                tvShopCount.setText(String.valueOf(data.getShopCount()));
                tvUnpaidMoney.setText(DFUtils.getNum2(data.getTotalUnpaidMoney()));

                // The shop count decides the layout. Any shop shows the records list and requests
                // its current page, while zero shops shows only the bind panel.
                if (data.getShopCount() > 0) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    tvPurchaseAndSale.setVisibility(View.VISIBLE);
                    linBind.setVisibility(View.GONE);
                    getOrderList();
                } else {
                    smartRefreshLayout.setVisibility(View.GONE);
                    tvPurchaseAndSale.setVisibility(View.GONE);
                    linBind.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg) {
                showMessage(msg);
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Requests one page of 10 restock records for the current page value.
     */
    private void getOrderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", page);
        map.put("pageSize", 10);

        RXHttpUtil.requestByGetAsResponse(getActivity(), ZURL.getSupplierRestockList(), map, RestockListData.class, new RequestListener<RestockListData>() {
            @Override
            public void success(RestockListData data) {
                // Page 1 replaces the list and later pages append to it. For example, 10 rows on
                // page 1 and 3 on page 2 leave 13 records.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    dataList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                dataList.addAll(data.getRows());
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
                showMessage(msg);
                // A failed later page undoes the load-more increment: page 3 falls back to 2, so a
                // retry asks for 3 again.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent shows no dialog, so the bind screen has to return data for
        // the success dialog to appear.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 6: // 绑定店铺
                BindSuccessDialog.showDialog(getActivity());
                break;
        }
    }
}
