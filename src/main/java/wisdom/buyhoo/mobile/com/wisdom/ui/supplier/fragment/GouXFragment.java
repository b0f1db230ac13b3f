/*
 * Shows a paged list of purchase orders, filtered by an optional status and a search keyword
 * shared with SupplierOrderFragment. It lets the user open an order, or view its payment voucher
 * and confirm completion. Loading follows a reset-to-page-1 or append-next-page pattern driven by
 * the refresh layout. The fragment subscribes to a global event bus for "supplier_goux_list":
 * while visible it reloads at once, and otherwise it sets isRefresh so that setUserVisibleHint
 * reloads when it is shown. A successful completion posts that same event, so every registered
 * instance reloads.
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

import org.greenrobot.eventbus.Subscribe;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.PayVoucherDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.SupplierOrderFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity.GouXInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.SupplierOrderAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GouXInfoData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GouXListData;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;

public class GouXFragment extends LazyBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    /**
     * Status filter taken from the arguments. The value -1 means no status parameter is sent.
     */
    private int status;
    private SupplierOrderAdapter mAdapter;

    private List<GouXListData.RowsBean> dataList = new ArrayList<>();

    public static GouXFragment newInstance(int status) {
        GouXFragment fragment = new GouXFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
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
        // Falls back to -1 when no status was supplied, which makes getOrderList omit the filter.
        status = getArguments().getInt("status", -1);
        getOrderList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every resume, and greenrobot EventBus rejects registering the same
        // subscriber twice, so registration is guarded.
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps events arriving while the fragment is paused or
        // hidden. Those events are what set isRefresh.
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
    }

    /**
     * isRefresh marks a reload that was missed while hidden, and only a successful load clears it,
     * so a failed reload is tried again on the next show. isVisible mirrors the last visibility
     * hint.
     */
    private boolean isRefresh, isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (!isVisibleToUser) {
            return;
        }
        // Carries out the reload deferred by onEventReceive once the fragment is shown.
        if (isRefresh) {
            page = 1;
            getOrderList();
        }
    }

    @Subscribe
    public void onEventReceive(EventData event) {
        if (event == null) {
            return;
        }

        String msg = event.getMsg();
        switch (msg) {
            case "supplier_goux_list":
                // A visible fragment reloads from page 1 immediately. A hidden one only records
                // the need so that it does not fetch in the background.
                if (isVisible) {
                    page = 1;
                    getOrderList();
                } else {
                    isRefresh = true;
                }
                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SupplierOrderAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new SupplierOrderAdapter.MyListener() {
            @Override public void onItemClick(View view, int position) {
                startActivity(new Intent(getActivity(), GouXInfoActivity.class)
                    .putExtra("id", String.valueOf(dataList.get(position).getId())));
            }

            @Override public void onPaymentClick(View view, int position) {
                // The payment dialog is not opened directly: the order's payment details are
                // fetched first, and the dialog appears only if that request succeeds.
                getOrderPayment(dataList.get(position).getId());
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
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
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // The status key is left out entirely when there is no filter, so the server receives no
        // status parameter.
        if (status != -1) {
            map.put("status", status);
        }
        // The keyword is read from a static field at request time. Each request therefore uses
        // whatever value that field holds at that moment.
        map.put("searchName", SupplierOrderFragment.keyWords);
        map.put("pageIndex", page);
        map.put("pageSize", 10);

        RXHttpUtil.requestByGetAsResponse(getActivity(), ZURL.getSupplierGouXList(),
            map,
            GouXListData.class,
            new RequestListener<GouXListData>() {
                @Override public void success(GouXListData data) {
                    hideDialog();
                    // Clears the pending reload only after the list has actually been refreshed.
                    isRefresh = false;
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

                @Override public void onError(String msg) {
                    hideDialog();
                    showMessage(msg);
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        // Undoes the page advance made in onLoadMore so the next load-more retries
                        // the page that failed.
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

    private void getOrderPayment(int id) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        RXHttpUtil.requestByGetAsResponse(getActivity(), ZURL.getSupplierGouXPayment(),
            map,
            GouXInfoData.class,
            new RequestListener<GouXInfoData>() {
                @Override public void success(GouXInfoData data) {
                    hideDialog();
                    // The confirm callback captures the same order id, so completion is posted for
                    // the order whose voucher is on screen.
                    PayVoucherDialog.showDialog(getActivity(),
                        data.getStatus(),
                        data.getTotalMoney(),
                        data.getPayRemark(),
                        data.getEvidenceImgUrlList(),
                        () -> postOrderComplete(id));
                }

                @Override public void onError(String msg) {
                    hideDialog();
                    showMessage(msg);
                }
            });
    }

    private void postOrderComplete(int id) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        RXHttpUtil.requestByBodyPostAsResponse(getActivity(), ZURL.getSupplierGouXComplete(),
            map,
            String.class,
            new RequestListener<String>() {
                @Override public void success(String result) {
                    hideDialog();
                    showMessage(result);
                    // Broadcasting after success reaches this fragment too, so its own list
                    // reloads from page 1. Any other registered instance reloads now if visible,
                    // or later when shown.
                    EventBusManager.getInstance()
                        .getGlobaEventBus()
                        .post(new EventData("supplier_goux_list"));
                }

                @Override public void onError(String msg) {
                    hideDialog();
                    showMessage(msg);
                }
            });
    }

    @Override public int getLayoutId() {
        return R.layout.layout_smartrefreshlayout_top12;
    }

    @Override public void initData() {

    }
}
