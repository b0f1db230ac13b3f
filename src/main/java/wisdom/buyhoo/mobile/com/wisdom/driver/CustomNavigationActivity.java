/*
 * Shows the shops listed for one logistics code and lets the user save that list back. On start it
 * reads the company code and token from the "shop" preferences and the logistics code from the
 * intent, shows a loading dialog and requests the route. The reply fills the adapter-backed list,
 * and each visited record becomes one inflated row in a separate container. The save button joins
 * every listed customer code with commas and posts them. A status of 1 closes the screen and posts
 * a FirstEvent carrying "refresh_deloveryshop" on the default EventBus.
 */
package wisdom.buyhoo.mobile.com.wisdom.driver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import wisdom.buyhoo.mobile.com.wisdom.MyApplication;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CustomNavigationAdapter;
import wisdom.buyhoo.mobile.com.wisdom.base.HttpActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.SelectFarBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.VisitRouteShop;
import wisdom.buyhoo.mobile.com.wisdom.eventbus.FirstEvent;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.DisplayUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

/**
 * 自定义导航
 */
public class CustomNavigationActivity extends HttpActivity implements View.OnClickListener {
    private Button baseBottomCancelBtn;
    private ListView customNavigationLv;
    private LinearLayout baseWhiteTitleTop;
    private Button baseBottomSaveBtn;
    private TextView baseTitleName;
    private ImageButton baseTitleBack;
    //公司代码
    private String companyCode;
    //token
    private String token;
    private String logisticsCode;
    /**
     * Backing list of mCustomNavigationAdapter. The route reply appends to it, and the save
     * handler reads customer codes from it in list order.
     */
    private ArrayList<VisitRouteShop.DataBean> mVisitRouteShopDatas=new ArrayList<>();
    private CustomNavigationAdapter mCustomNavigationAdapter;
    private LinearLayout customNavigationCustomersVisited;
    private ScrollView customNavigationGroupSv;
    private View customNavigationButtom;
    private RelativeLayout baseNothingRel;
    /**
     * Intent extra key written by toCustomNavigationActivity and read in initData.
     */
    public static String CONSTANT_LOGISTICS_CODE="mlogistics_code";
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_navigation_layout);
        baseTitleName = findViewById(R.id.baseTitleName);
        baseWhiteTitleTop = findViewById(R.id.baseWhiteTitleTop);
        customNavigationLv = findViewById(R.id.customNavigationLv);
        baseTitleBack = findViewById(R.id.baseTitleBack);
        baseBottomCancelBtn = findViewById(R.id.baseBottomCancelBtn);
        baseBottomSaveBtn = findViewById(R.id.baseBottomSaveBtn);
        customNavigationGroupSv = findViewById(R.id.customNavigationGroupSv);
        customNavigationButtom = findViewById(R.id.customNavigationButtom);
        baseNothingRel = findViewById(R.id.baseNothingRel);
        customNavigationCustomersVisited = findViewById(R.id.customNavigationCustomersVisited);
        DisplayUtil.setCustomDensity(CustomNavigationActivity.this, MyApplication.getInstance());
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        baseTitleName.setText("自定义导航");
        Tools.setToolBar(CustomNavigationActivity.this, baseWhiteTitleTop, getWindowManager());
    }

    /**
     * 初始化数据
     */
    private void initData() {
        sharedPreferences = CustomNavigationActivity.this.getSharedPreferences("shop", Context.MODE_PRIVATE);
        //获取公司代码
        companyCode = sharedPreferences.getString("company_code", "");
        token = sharedPreferences.getString("token", "");
        // Null when the caller supplied no extra; the value is still put into both request maps.
        logisticsCode=getIntent().getStringExtra(CONSTANT_LOGISTICS_CODE);
        mCustomNavigationAdapter=new CustomNavigationAdapter(this,mVisitRouteShopDatas);
        customNavigationLv.setAdapter(mCustomNavigationAdapter);
        // This dialog is dismissed inside the success callback of getVisitingRouteShop, and only
        // when the reply text is not empty.
        getLoadingDialog().showDialog();
        getVisitingRouteShop();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        baseTitleBack.setOnClickListener(this);
        baseBottomCancelBtn.setOnClickListener(this);
        baseBottomSaveBtn.setOnClickListener(this);
    }

    /**
     * Takes the code first and the activity second, and starts the screen without expecting a
     * result.
     */
    public static void toCustomNavigationActivity(String mLogistics_code, AppCompatActivity activity){
        Intent intent=new Intent(activity,CustomNavigationActivity.class);
        intent.putExtra(CONSTANT_LOGISTICS_CODE,mLogistics_code);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baseTitleBack:
                finish();
                break;
            case R.id.baseBottomSaveBtn:
                // Each code is followed by a comma, so codes "c1" and "c2" give "c1,c2,". An empty
                // list gives "", and the save request is still sent.
                StringBuilder builder=new StringBuilder();
                for (int i=0;i<mVisitRouteShopDatas.size();i++){
                    builder.append(mVisitRouteShopDatas.get(i).getCustomer_code());
                    builder.append(",");
                }
                // Dismissed in the success callback of saveVisitingRouteShop when the reply text
                // is not empty.
                getLoadingDialog().showDialog();
                saveVisitingRouteShop(builder.toString());
                break;
            case R.id.baseBottomCancelBtn:
                // Cancel behaves the same as the back button: it closes the screen without saving.
                finish();
                break;

        }
    }

    /**
     * 拜访商店
     */
    private void getVisitingRouteShop(){
        // A TreeMap keeps the form fields ordered by key name.
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.put("company_code", companyCode);
        map.put("token", token);
        map.put("logistics_code", logisticsCode);
        // Only a success callback is supplied, and all parsing and view updates happen inside it.
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getOrderVisitingRoute(), map, new RequestListener<String>() {
            @Override
            public void success(String data) {
                if (!data.isEmpty()){
                    getLoadingDialog().dismiss();
                    Gson gson=new Gson();
                    VisitRouteShop visitRouteShop=gson.fromJson(data, VisitRouteShop.class);
                    // On status 1 the route data and visited records are applied. Otherwise the
                    // server message is shown as a toast.
                    if (visitRouteShop.getStatus()==1){
                        List<VisitRouteShop.DataBean> dataBeans=visitRouteShop.getData();
                        // An empty route hides the scroll view and the bottom bar and shows the
                        // empty placeholder instead. The visited records below are still
                        // processed.
                        if (!dataBeans.isEmpty()){
                            mVisitRouteShopDatas.addAll(dataBeans);
                            mCustomNavigationAdapter.notifyDataSetChanged();
                        }else {
                            customNavigationGroupSv.setVisibility(View.GONE);
                            customNavigationButtom.setVisibility(View.GONE);
                            baseNothingRel.setVisibility(View.VISIBLE);
                        }
                       // Visited records are drawn as inflated rows added directly to a container,
                       // not through an adapter. removeAllViews runs first, so loading again does
                       // not stack duplicate rows.
                       List<VisitRouteShop.CordBean> cordBeans=visitRouteShop.getCord();
                        if (!cordBeans.isEmpty()){
                            customNavigationCustomersVisited.removeAllViews();
                            for (int i=0;i<cordBeans.size();i++){
                                View view= LayoutInflater.from(CustomNavigationActivity.this).inflate(R.layout.item_custom_navigation_visited_layout, null);
                                TextView customNavigationVisitedTitleTv = view.findViewById(R.id.itemCustomNavigationVisitedTitleTv);
                                TextView customNavigationVisitedDateTv = view.findViewById(R.id.itemCustomNavigationVisitedDateTv);
                                customNavigationVisitedTitleTv.setText(cordBeans.get(i).getCollect_name());
                                // Each row shows the record's collect name as its title and its
                                // receipt date as its date text.
                                customNavigationVisitedDateTv.setText(cordBeans.get(i).getReceipt_date());
                                customNavigationCustomersVisited.addView(view);
                            }
                        }
                    }else {
                        ToastUtil.show(CustomNavigationActivity.this,visitRouteShop.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 保存拜访商店
     */
    private void saveVisitingRouteShop(String customer_codes){
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.put("company_code", companyCode);
        map.put("token", token);
        map.put("logistics_code", logisticsCode);
        map.put("customer_codes", customer_codes);
        // Sends the comma-joined codes under customer_codes together with the same company, token
        // and logistics fields used for loading.
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getOrderVisitingRouteSave(), map, new RequestListener<String>() {
            @Override
            public void success(String data) {
                if (!data.isEmpty()){
                    Gson gson=new Gson();
                    SelectFarBean selectFarBean=gson.fromJson(data, SelectFarBean.class);
                    // The server message is shown whatever the status is.
                    ToastUtil.show(CustomNavigationActivity.this,selectFarBean.getMsg());
                    getLoadingDialog().dismiss();
                    // On status 1 the screen closes and a refresh event is posted on the default
                    // bus for any registered subscribers. Any other status leaves the screen open
                    // after the toast.
                    if (selectFarBean.getStatus()==1){
                        finish();
                        EventBus.getDefault().post(new FirstEvent("refresh_deloveryshop"));
                    }
                }
            }
        });
    }

}
