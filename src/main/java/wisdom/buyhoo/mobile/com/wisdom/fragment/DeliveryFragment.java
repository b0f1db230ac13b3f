/*
 * Shows the goods of the orders chosen in the hosting activity, grouped by depot, and lets the
 * user pick the staff member who delivers them. When the view is created it resets the shared
 * car_id, wires the list to the adapter and starts two independent requests. One fills staffList
 * for the picker; the other fills depotList and refreshes the adapter. Both requests use the
 * company code and token stored in the "shop" preferences. Picking a name in the bottom dialog
 * writes that staff id to the static car_id, which outlives this fragment.
 */
package wisdom.buyhoo.mobile.com.wisdom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CludyFaHuoActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.FaHuoMessageAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.FaHuoMessageBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.UserListBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.view.BottomPopUpDialog;

/**
 * "发货信息" tab of CludyFaHuoActivity: the goods of the chosen orders by depot, and the
 * salesperson who delivers them. The pick is kept in car_id, which DeliveryMapFragment sends when
 * the run is saved.
 */
public class DeliveryFragment extends Fragment {
    /**
     * Id of the chosen delivery salesperson; "" until one is picked.
     */
    public static String car_id = "";

    private TextView text_choose_person;
    /**
     * Filled only by getStaffList. The picker will not open while the list is empty, so a slow or
     * failed reply leads to the "no staff" toast.
     */
    private final List<UserListBean.DataBean> staffList = new ArrayList<>();
    /**
     * The adapter's backing list. It is cleared and refilled in place, never replaced, so the
     * adapter keeps pointing at the same list.
     */
    private final List<FaHuoMessageBean.DataBean.DepotListBean> depotList = new ArrayList<>();
    private FaHuoMessageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery, container, false);
        // Reset on each view creation so a pick from an earlier visit is not carried into a new
        // run.
        car_id = "";
        text_choose_person = view.findViewById(R.id.text_choose_person);
        ListView listview_goods = view.findViewById(R.id.listview_goods);
        adapter = new FaHuoMessageAdapter(getActivity(), depotList);
        listview_goods.setAdapter(adapter);
        text_choose_person.setOnClickListener(v -> choosePerson());
        getStaffList();
        getGoods();
        return view;
    }

    /**
     * Builds a new map on each call, so getGoods can add order_codes without touching other
     * requests. Missing preferences become empty strings.
     */
    private SortedMap<String, Object> params() {
        SortedMap<String, Object> map = new TreeMap<>();
        android.content.SharedPreferences sp = requireActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        map.put("company_code", sp.getString("company_code", ""));
        map.put("token", sp.getString("token", ""));
        return map;
    }

    private void getStaffList() {
        // Only onResult is handled, so staffList changes only when that callback fires.
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getOrderStaffList(), params(), UserListBean.DataBean.class,
                new RequestListListener<UserListBean.DataBean>() {
                    @Override
                    public void onResult(List<UserListBean.DataBean> list) {
                        // Clearing before adding stops a repeated load from duplicating staff.
                        staffList.clear();
                        staffList.addAll(list);
                    }
                });
    }

    private void getGoods() {
        SortedMap<String, Object> map = params();
        // The cast ties this fragment to CludyFaHuoActivity; any other host throws
        // ClassCastException here.
        map.put("order_codes", ((CludyFaHuoActivity) requireActivity()).getOrder_codes());
        RXHttpUtil.requestByFormPostAsResponse(this, ZURL.getOrderListByOrderCodes(), map, FaHuoMessageBean.DataBean.class,
                new RequestListener<FaHuoMessageBean.DataBean>() {
                    @Override
                    public void success(FaHuoMessageBean.DataBean data) {
                        depotList.clear();
                        // A null reply or a null depot list leaves the table empty instead of
                        // failing.
                        if (data != null && data.getDepot_list() != null) {
                            depotList.addAll(data.getDepot_list());
                        }
                        // Needed because depotList is changed directly; without it the ListView
                        // keeps showing stale rows.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(getActivity(), msg);
                    }
                });
    }

    private void choosePerson() {
        if (staffList.isEmpty()) {
            ToastUtil.show(getActivity(), "暂无业务员");
            return;
        }
        // Names are copied in list order, so each position in the dialog matches the staff list.
        String[] names = new String[staffList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = staffList.get(i).getStaffer_name();
        }
        new BottomPopUpDialog.Builder()
                .setDialogData(names)
                .setCallBackDismiss(true)
                .setItemLineColor(R.color.line_color)
                .setItemOnListener(name -> {
                    // Matching goes by display name and the loop does not stop at the first hit,
                    // so if two staff share a name, the last one in the list sets car_id.
                    for (UserListBean.DataBean bean : staffList) {
                        if (bean.getStaffer_name().equals(name)) {
                            car_id = bean.getStaffer_id();
                            text_choose_person.setText(name);
                        }
                    }
                })
                .show(getChildFragmentManager(), "person");
    }
}
