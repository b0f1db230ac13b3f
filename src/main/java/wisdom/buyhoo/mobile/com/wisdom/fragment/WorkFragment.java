/*
 * Builds the workbench screen: three grids of shortcut entries whose contents come from a menu
 * request signed with the saved role and token. onCreateView inflates the layout, loads the "shop"
 * preferences and calls inintView, which wires each grid's click handler and fires the first
 * getmenu. getmenu's success callback refills the three list fields and hands each one to a new
 * WorkAdapter, so each click handler reads the same list by position. The menu is fetched again
 * whenever the fragment is shown after being hidden; a fault shows the server message and passes
 * its status to the login-restart helper.
 */
package wisdom.buyhoo.mobile.com.wisdom.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.ArrearsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.CarSaleOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSalesRecordActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCloudActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCompleteActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CustomerManagementActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.DistributionCustomersActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderReturnActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.LogisticsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.RequisitionActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.SelfSendOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.TableActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.TrackServiceActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.VehicleInventoryActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.WorkAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.WorkBean;
import wisdom.buyhoo.mobile.com.wisdom.netsubscribe.WorkSubscribe;
import wisdom.buyhoo.mobile.com.wisdom.netutils.OnSuccessAndFaultListener;
import wisdom.buyhoo.mobile.com.wisdom.netutils.OnSuccessAndFaultSub;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;
import wisdom.buyhoo.mobile.com.wisdom.utils.Util;

/**
 * Desc:工作台界面
 */
public class WorkFragment extends Fragment {

    /**
     * Preferences file "shop"; it is opened in onCreateView before inintView reads the login
     * values from it, and onFault passes it on to the login-restart helper.
     */
    private SharedPreferences sp=null;
    /**
     * role_id and token are read once in inintView and reused by every later getmenu call,
     * including the refreshes triggered from onHiddenChanged.
     */
    private String role_id;
    private String car_id;
    private String token;
    private String sign;
    /**
     * Each of the three lists is created once and then cleared and refilled in place, so one
     * object backs both its grid's adapter and its click handler's position lookup.
     */
    private List<WorkBean.RowsBean.DataBean> cloudBeanList;//云商列表数据
    private List<WorkBean.RowsBean.DataBean> carPinBeanList;//车销列表数据
    private List<WorkBean.RowsBean.DataBean> basicsBeanList;//基础列表数据

    /**
     * Holds the most recently parsed menu or fault response; every callback replaces it.
     */
    private WorkBean workBean;
    private GridView gridview_cloudy;//云商
    private GridView gridview_car;//车销
    private GridView gridview_basis;//基础
    /**
     * Holds only the adapter created last; each grid keeps its own adapter reference through
     * setAdapter.
     */
    private WorkAdapter workAdapter;
    private LinearLayout lin_yun,lin_car,lin_main;
    private View work_view;
    /**
     * Set to the host activity; the table button and onFault use it, and onFault casts it to
     * AppCompatActivity.
     */
    private Context context;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        work_view=inflater.inflate(R.layout.fragment_work,container,false);
        ButterKnife.bind(getActivity());
        // Must run before inintView, which reads role_id, car_id and token from this file; a
        // missing key yields an empty string.
        sp = getActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        context = getActivity();
        inintView(work_view);
        return work_view;
    }

    private void inintView(View view) {

        role_id=sp.getString("role_id","");//身份标识
        car_id=sp.getString("car_id","");//车辆id
        token=sp.getString("token","");// 登录token
        // The lists start empty and the grids have no adapter yet, so no grid item can be tapped
        // before the first menu response arrives.
        cloudBeanList=new ArrayList<>();
        carPinBeanList=new ArrayList<>();
        basicsBeanList=new ArrayList<>();
        TextView tvTitle=(TextView) view.findViewById(R.id.tv_title);
        LinearLayout toolbar=(LinearLayout) view.findViewById(R.id.toolbar);
        Tools.setToolBar(getActivity(),toolbar,getActivity().getWindowManager());
        tvTitle.setText(getString(R.string.workBench_title));
        View img = view.findViewById(R.id.toolbar_left_img);
        img.setVisibility(View.GONE);
        lin_yun=(LinearLayout)view.findViewById(R.id.lin_yun);
        lin_car=(LinearLayout)view.findViewById(R.id.lin_car);
        // The three section containers are only made visible in getmenu, once for each section the
        // server returns.
        lin_main=(LinearLayout)view.findViewById(R.id.lin_main);
        ImageView img_table = (ImageView) view.findViewById(R.id.imgWorkform);
        img_table.setOnClickListener(v ->
        { Intent intent = new Intent(context, TableActivity.class); context.startActivity(intent); });
        gridview_cloudy=(GridView) view.findViewById(R.id.gridview_cloudy);
        //云商
        gridview_cloudy.setOnItemClickListener((parent, view1, position, id) -> {
            // position indexes cloudBeanList directly because that list is what the grid's adapter
            // shows; tapping the third cell, for example, reads element 2.
            WorkBean.RowsBean.DataBean bean = cloudBeanList.get(position);
            if(bean!=null){
                String content = bean.getTitle();
                if(content!=null&&!content.isEmpty()){
                    Intent intent=null;
                    // The title must equal one of the fixed labels exactly; any other title leaves
                    // intent null and the tap opens nothing.
                    switch (content){
                        case "配送范围":
                            intent=new Intent(getActivity(),DistributionCustomersActivity.class);
                            break;
                        case "云商订单":
                            intent=new Intent(getActivity(),OrderCloudActivity.class);
                            break;
                        case "已完成订单":
                            intent=new Intent(getActivity(),OrderCompleteActivity.class);

                            break;
                        case "物流单":
                            intent=new Intent(getActivity(),LogisticsActivity.class);

                            break;
                        case "自配送订单":
                            intent=new Intent(getActivity(),SelfSendOrderActivity.class);
                            break;
                    }
                    if(intent!=null){
                        startActivity(intent);
                    }
                }
            }
        });
        //车销
        gridview_car=(GridView) view.findViewById(R.id.gridview_car);
        gridview_car.setOnItemClickListener((parent, view1, position, id) -> {
            // Same lookup as the cloud grid, applied to carPinBeanList and its own four labels.
            WorkBean.RowsBean.DataBean bean = carPinBeanList.get(position);
            if(bean!=null){
                String content = bean.getTitle();
                if(content!=null&&!content.isEmpty()){
                    Intent intent=null;
                    switch (content){
                        case "车销提货单":
                            intent=new Intent(getActivity(),CarSaleOrderActivity.class);
                            break;
                        case "车载库存":
                            intent=new Intent(getActivity(),VehicleInventoryActivity.class);
                            break;
                        case "车销记录":
                            intent=new Intent(getActivity(),CarSalesRecordActivity.class);

                            break;
                        case "新增车销单":
                            intent=new Intent(getActivity(),TrackServiceActivity.class);

                            break;

                    }
                    if(intent!=null){
                        startActivity(intent);
                    }
                }
            }
        });
        //基础
        gridview_basis=(GridView)view.findViewById(R.id.gridview_basis);
        gridview_basis.setOnItemClickListener((parent, view1, position, id) -> {
            // Same lookup again, applied to basicsBeanList and the four labels of the basic
            // section.
            WorkBean.RowsBean.DataBean bean = basicsBeanList.get(position);
            if(bean!=null){
                String content = bean.getTitle();
                if(content!=null&&!content.isEmpty()){
                    Intent intent=null;
                    switch (content){
                        case "调拨单":
                            intent=new Intent(getActivity(),RequisitionActivity.class);
                            break;
                        case "退货单":
                            intent=new Intent(getActivity(),OrderReturnActivity.class);
                            break;
                        case "欠款查询":
                            intent=new Intent(getActivity(),ArrearsActivity.class);
                            break;
                        case "客户管理":
                            intent=new Intent(getActivity(),CustomerManagementActivity.class);
                            break;
                    }
                    if(intent!=null){
                        startActivity(intent);
                    }
                }
            }
        });

        // First menu load; later loads come from onHiddenChanged.
        getmenu();//获取按钮
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again the menu is refetched, so the sections
        // follow the server's current menu without recreating the view.
        if(!hidden){
            //获取按钮
            getmenu();
        }
    }
    /**
     * 获取按钮meny
     */
    private void getmenu() {
        // A TreeMap iterates its keys in sorted order, role_id before token, so the map handed to
        // SignUtil.createSign always has the same key order.
        SortedMap<Object, Object> parms = new TreeMap<>();
        parms.put("role_id", role_id);
        parms.put("token", token);
        String sign = SignUtil.createSign(parms, "YOUR_SIGN_KEY");
        // The signature is sent with role_id and token; the listener below handles both the
        // success and the fault outcome.
        WorkSubscribe.getmenus(role_id, token, sign, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // An empty body leaves the grids exactly as they were.
                if(result==null||result.isEmpty())return;
                workBean = new Gson().fromJson(result, WorkBean.class);
                if(workBean!=null){
                    List<WorkBean.RowsBean> rows = workBean.getRows();
                    if(rows!=null&&rows.size()>0){
                        // Rows are matched by title; unknown titles are skipped, and a repeated
                        // title replaces the earlier items because that section's list is cleared
                        // first.
                        for(WorkBean.RowsBean row:rows){
                            String title = row.getTitle();
                            if(title!=null&&!title.isEmpty()){
                                switch (title){
                                    case "基础":
                                        // A section becomes visible once its row arrives; nothing
                                        // here hides it again if a later response leaves it out.
                                        lin_main.setVisibility(View.VISIBLE);
                                        // Clearing before refilling keeps a refresh from
                                        // duplicating items; a row with no data leaves the grid
                                        // empty but still visible.
                                        basicsBeanList.clear();
                                        List<WorkBean.RowsBean.DataBean> data_list1 = row.getData();
                                        if(data_list1!=null&&data_list1.size()>0)
                                            basicsBeanList.addAll(data_list1);
                                        // A new adapter is attached on every load instead of
                                        // notifying the existing one of the changed list.
                                        workAdapter = new WorkAdapter(getActivity(),basicsBeanList);
                                        gridview_basis.setAdapter(workAdapter);
                                        break;
                                    case "车销":
                                        lin_car.setVisibility(View.VISIBLE);
                                        carPinBeanList.clear();
                                        List<WorkBean.RowsBean.DataBean> data_list2 = row.getData();
                                        if(data_list2!=null&&data_list2.size()>0)
                                            carPinBeanList.addAll(data_list2);
                                        workAdapter = new WorkAdapter(getActivity(),carPinBeanList);
                                        gridview_car.setAdapter(workAdapter);
                                        break;
                                    case "云商":
                                        lin_yun.setVisibility(View.VISIBLE);
                                        cloudBeanList.clear();
                                        List<WorkBean.RowsBean.DataBean> data_list = row.getData();
                                        if(data_list!=null&&data_list.size()>0)
                                            cloudBeanList.addAll(data_list);
                                        workAdapter = new WorkAdapter(getActivity(),cloudBeanList);
                                        gridview_cloudy.setAdapter(workAdapter);
                                        break;

                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The error text is parsed into the same response type to read msg and status; an
                // empty text skips both the toast and the login handling.
                if(errorMsg==null||errorMsg.isEmpty())return;
                workBean = new Gson().fromJson(errorMsg,WorkBean.class);
                String msg = workBean.getMsg();
                if(msg!=null&&!msg.isEmpty()){
                    ToastUtil.show(context,msg);
                }
                int status = workBean.getStatus();
                // Only a lost login (1003/1004) stops the push alias; other faults keep it.
                if (status == 1003 || status == 1004) JPushUtil.setTagAndAlias("",getActivity());
                // Every non-empty fault reaches the login-restart helper with its status, whatever
                // that status is; which statuses lead to a restart is decided there.
                Util.restartLogin(status, sp, (AppCompatActivity) context);
            }
        }));
    }
}
