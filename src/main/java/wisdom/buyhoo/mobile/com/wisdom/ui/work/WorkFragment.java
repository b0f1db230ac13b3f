/*
 * Shows the work menu as titled groups of icon cells and opens a screen for whichever cell is
 * tapped. The menu comes from a form POST carrying the token and the role_id that was read from
 * the "shop" preferences when the view was built. A successful reply replaces dataList, which is
 * then handed to WorkListAdapter. That adapter turns a tap into an outer group position and an
 * inner cell position. Both positions index back into dataList to read the module_id, and the
 * module_id selects which activity opens. The menu is fetched again each time the fragment is
 * shown after being hidden.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import wisdom.buyhoo.mobile.com.wisdom.activity.TrackServiceActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.WorkBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.DeliveryActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.LogisticsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.basket.activity.BasketActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.ArrearsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCloudActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCompleteActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderDeliverySelfActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderReturnActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.RequisitionActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.TableActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.VehicleInventoryActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity.RestockingActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.activity.RestockingOrderActivity;

public class WorkFragment extends BaseFragment {


    @BindView(R.id.rvWork)
    RecyclerView rvWork;
    private WorkListAdapter mAdapter;
    private List<WorkBean.RowsBean> dataList = new ArrayList<>();

    private String role_id;
    private SharedPreferences sp = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // role_id is read only here, so every later menu request in this fragment instance sends
        // this value, or an empty string when none is stored.
        sp = getActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        role_id = sp.getString("role_id", "");
        setAdapter();
    }

    @Override
    public void initData() {
        getMenu();
    }

    /**
     * Fragments switched by show and hide do not run initData again, so becoming visible triggers
     * the refresh of the menu instead.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getMenu();
        }
    }


    @OnClick(R.id.ivWork)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivWork:
                goToActivity(TableActivity.class);
                break;
        }
    }

    private void setAdapter() {
        rvWork.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WorkListAdapter(getActivity());
        rvWork.setAdapter(mAdapter);

        // position picks the group and childPosition picks the cell inside it. For example, (1, 2)
        // reads the third cell of the second group in dataList, which is the same list last passed
        // to the adapter.
        mAdapter.setOnItemChildClickListener((itemView, position, childPosition) -> {
            String module_id = dataList.get(position).getData().get(childPosition).getModule_id();
            // Each module_id string maps to exactly one activity. Any id not listed here falls to
            // the default branch, which only shows a message and opens nothing.
            switch (module_id) {
                case "10200574":
                    goToActivity(RequisitionActivity.class);
                    break;

                case "10200698":
                    goToActivity(RestockingActivity.class);
                    break;

                case "10200699":
                    goToActivity(RestockingOrderActivity.class);
                    break;

                case "10200709":
                    goToActivity(DeliveryActivity.class);
                    break;

                case "10200710":
                    goToActivity(BasketActivity.class);
                    break;

                case "10200569":
                    goToActivity(TrackServiceActivity.class);
                    break;
                case "10200564":
                    goToActivity(DistributionCustomersActivity.class);
                    break;
                case "10200567":
                    goToActivity(OrderCompleteActivity.class);
                    break;
                case "10200573":
                    goToActivity(ArrearsActivity.class);
                    break;
                case "10200566":
                    goToActivity(LogisticsActivity.class);
                    break;
                case "10200571":
                    goToActivity(VehicleInventoryActivity.class);
                    break;
                case "10200568":
                    goToActivity(CarSaleOrderActivity.class);
                    break;
                case "10200611":
                    goToActivity(OrderDeliverySelfActivity.class);
                    break;
                case "10200572":
                    goToActivity(CustomerManagementActivity.class);
                    break;
                case "10200575":
                    goToActivity(OrderReturnActivity.class);
                    break;
                case "10200565":
                    goToActivity(OrderCloudActivity.class);
                    break;
                case "10200570":
                    goToActivity(CarSalesRecordActivity.class);
                    break;
                default:
                    showMessage("敬请期待");
                    break;
            }
        });
    }


    /**
     * 菜单
     */
    private void getMenu() {

        // The TreeMap keeps the parameters in key order, so role_id comes before token.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("token", getToken());
        map.put("role_id", role_id);

        RXHttpUtil.requestByFormPostAsOriginalResponse(getActivity(), ZURL.getSystomMenu(), map, new RequestListener<String>() {
            @Override
            public void success(String s) {
                // A null reply, a status other than 1, or null rows all return early, which leaves
                // the menu already on screen unchanged.
                WorkBean workBean = new Gson().fromJson(s, WorkBean.class);
                if (workBean == null) return;
                if (workBean.getStatus() != 1) return;
                if (workBean.getRows() == null) return;
                // Clearing the list and refilling it in place keeps dataList the same object the
                // click handler indexes, so positions from the adapter stay in step with it.
                dataList.clear();
                dataList.addAll(workBean.getRows());
                mAdapter.setDataList(dataList);
            }

            @Override
            public void onError(String err) {
                // On failure only the error text is shown, and any menu already loaded stays
                // visible.
                showMessage(err);
            }
        });
    }
}
