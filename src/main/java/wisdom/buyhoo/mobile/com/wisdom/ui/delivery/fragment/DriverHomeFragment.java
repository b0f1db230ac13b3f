/*
 * Builds the driver's home screen as a grouped menu: it reads the role id saved in the "shop"
 * preferences, posts it with the login token to the system-menu endpoint, and hands the returned
 * groups to a WorkListAdapter. Pull-to-refresh repeats the same request and load-more is turned
 * off, so the whole menu is fetched in one response. The fragment keeps its own dataList of
 * groups, and the child-click handler indexes into it, so that list must stay in step with what
 * the adapter shows. A tapped entry is routed by its module id to a fixed activity.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yxl.commonlibrary.base.BaseFragment;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSalesRecordActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CustomerManagementActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.DistributionCustomersActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.SelfSendOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.TrackServiceActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.WorkBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.DeliveryActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.LogisticsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity.BasketActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.WorkListAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.ArrearsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCloudActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCompleteActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderReturnActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.RequisitionActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.VehicleInventoryActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity.RestockingActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity.RestockingOrderActivity;

/**
 * 司机端首页
 */
public class DriverHomeFragment extends BaseFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    /**
     * Read in initView and sent by every getMenu call; it is the empty string when the preference
     * key is missing.
     */
    private String role_id;
    private WorkListAdapter mAdapter;
    private SharedPreferences sp = null;
    /**
     * Menu groups from the last accepted response; the click handler reads groupPosition and
     * childPosition against this list, and getMenu clears and refills this same instance rather
     * than replacing it.
     */
    private List<WorkBean.RowsBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fm_driver_home;
    }

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static DriverHomeFragment newInstance() {
        DriverHomeFragment fragment = new DriverHomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // getActivity() must be non-null here, so initView has to run while the fragment is
        // attached.
        sp = getActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        role_id = sp.getString("role_id", "");
        setAdapter();
    }

    @Override
    public void initData() {
        getMenu();
    }

    /**
     * 适配器
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WorkListAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);

        // Refresh reloads the whole menu; there is no paging, which is why load-more is disabled
        // on the next line.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> getMenu());
        smartRefreshLayout.setEnableLoadMore(false);

        mAdapter.setOnItemChildClickListener((view, groupPosition, childPosition) -> {
            // Two-level lookup: first the group row, then the entry inside its getData() list; the
            // resulting id string alone decides the destination.
            String module_id = dataList.get(groupPosition).getData().get(childPosition).getModule_id();
            // Each case maps one module id to one activity; any id not listed falls to default and
            // shows a message without navigating, so a new menu entry needs its id added here.
            switch (module_id) {
                case "10200564":
                    goToActivity(DistributionCustomersActivity.class);//配送客户
                    break;
                case "10200565":
                    goToActivity(OrderCloudActivity.class);//订货单
                    break;
                case "10200566":
                    goToActivity(LogisticsActivity.class);//物流单
                    break;
                case "10200567":
                    goToActivity(OrderCompleteActivity.class);//完单
                    break;
                case "10200568":
                    goToActivity(CarSaleOrderActivity.class);//车销开单
                    break;
                case "10200569":
                    goToActivity(TrackServiceActivity.class);
                    break;
                case "10200570":
                    goToActivity(CarSalesRecordActivity.class);//车销开单记录
                    break;
                case "10200571":
                    goToActivity(VehicleInventoryActivity.class);//车上库存
                    break;
                case "10200572":
                    goToActivity(CustomerManagementActivity.class);//客户管理
                    break;
                case "10200573":
                    goToActivity(ArrearsActivity.class);//欠款管理
                    break;
                case "10200574":
                    goToActivity(RequisitionActivity.class);//要货
                    break;
                case "10200575":
                    goToActivity(OrderReturnActivity.class);//退货
                    break;
                case "10200611":
                    goToActivity(SelfSendOrderActivity.class);// 自送订单
                    break;
                case "10200698":
                    goToActivity(RestockingActivity.class);//补货
                    break;
                case "10200699":
                    goToActivity(RestockingOrderActivity.class);//补货单
                    break;
                case "10200709":
                    goToActivity(DeliveryActivity.class);
                    break;
                case "10200710":
                    goToActivity(BasketActivity.class);
                    break;
                default:
                    showMessage("敬请期待");
                    break;
            }
        });
    }

    /**
     * 获取菜单数据
     */
    private void getMenu() {
        // The parameters go in a TreeMap, so they are kept ordered by key (role_id before token).
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("role_id", role_id);

        RXHttpUtil.requestByFormPostAsOriginalResponse(getActivity(), ZURL.getSystomMenu(), map, new RequestListener<String>() {

            @Override
            public void success(String s) {
                // The spinner is stopped before any check, so it does not stay spinning when one
                // of the early returns below rejects the response.
                smartRefreshLayout.finishRefresh();
                WorkBean bean = new Gson().fromJson(s, WorkBean.class);
                // Gson yields null for an empty body; a null bean, a status other than 1 or
                // missing rows all keep the current menu instead of clearing it.
                if (bean == null) return;
                if (bean.getStatus() != 1) return;
                if (bean.getRows() == null) return;
                // Clearing and refilling keeps dataList the same object that the click handler
                // reads and that the adapter receives.
                dataList.clear();
                dataList.addAll(bean.getRows());
                mAdapter.setDataList(dataList);
            }

            @Override
            public void onError(String msg) {
                // On failure the existing menu stays as it is and only the message is shown.
                smartRefreshLayout.finishRefresh();
                showMessage(msg);
            }
        });
    }

}
