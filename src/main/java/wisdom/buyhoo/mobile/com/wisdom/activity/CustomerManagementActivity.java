/*
 * Shows the customer list, loading it from the server one page of 10 at a time with a keyword and
 * with filters for date range, level and staffer. Pull-to-refresh, load-more and the empty view
 * switch between them. Filters come from the search box, a staffer popup filled by getTradersList
 * and the result of CustomerChooseActivity. Each filter change sets page to 1 and calls
 * getCustomerList, whose answer clears dataList only when page 1 was asked for. At startup it also
 * asks for location permission and starts an AMap client. The first good fix is stored in the
 * static startLatlng and the "shop" preferences, and the client is then destroyed.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CommodityListAdapter;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CustomerManagementAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.BasicsPersonBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomerManageBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;

/**
 * 客户管理
 */
public class CustomerManagementActivity extends BaseActivity2 implements AMapLocationListener {


    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.tvTrader)
    TextView tvTrader;
    @BindView(R.id.linTrader)
    LinearLayout linTrader;
    private CustomerManagementAdapter mAdapter;
    /**
     * keyWords follows the trimmed search text as it is typed, so any later request sends it,
     * including load-more and onResume, not only the search action.
     */
    private String keyWords,role_id;
    private List<CustomerManageBean.RowsBean> dataList = new ArrayList<>();
    private List<BasicsPersonBean.RowsBean> tradersList = new ArrayList<>();
    /**
     * start_date, end_date, level_id and staffer_id go into every list request and start empty;
     * level_name and staffer_name are only handed to the filter screen and read back from it.
     */
    private String start_date="",end_date="",level_id="",level_name,staffer_id = "",staffer_name;
    private CommodityListAdapter commodityListAdapter;
    /**
     * Holds "全部" at index 0 and then one name per tradersList entry, so popup position p maps to
     * tradersList entry p - 1.
     */
    private List<String> listname = new ArrayList<>();
    private SharedPreferences sp;
    /**
     * Static, so the last fix stays visible to other screens after this one is gone.
     */
    public static NaviLatLng startLatlng = new NaviLatLng();



    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private boolean isFirstLoc = true;
    private AMapLocation location;
    private double aLongloaction=0.0,latitude= 0.0;
    /**
     * Set true after a good fix and false after a failed one; initViews starts the permission
     * check only while it is false.
     */
    private boolean  first_checked = false;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_management;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        // The editor action restarts the list from page 1 with the current keyWords; returning
        // true consumes the event.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            page = 1;
            getCustomerList();
            return true;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWords = s.toString().trim();
                // The clear icon is shown only while the trimmed text is non-empty, so text of
                // spaces alone hides it.
                if (TextUtils.isEmpty(keyWords)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        sp = getSharedPreferences("shop",MODE_PRIVATE);
        // Both values default to "" when the "shop" preferences lack them.
        staffer_id = sp.getString("staffer_id","");
        role_id = sp.getString("role_id","");
        // For role "2018000001" the staffer filter starts empty and the trader picker stays
        // usable. Any other role keeps the stored staffer_id as a fixed filter and disables
        // linTrader.
        if(role_id.equals("2018000001")){
            staffer_id = "";
        }else{
            linTrader.setEnabled(false);
        }
        if(!first_checked){
            checkPermission();
        }
        // The success handler of getCustomerList calls mAdapter, so the adapter is created here
        // during setup.
        setAdapter();
    }



    @OnClick({R.id.ivBack, R.id.ivClear, R.id.tvScreen, R.id.tvAddress,R.id.linTrader,R.id.ivAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivClear:
                // setText("") fires afterTextChanged, which sets keyWords to "" before the list
                // reloads.
                etSearch.setText("");
                page = 1;
                getCustomerList();
                break;
            case R.id.tvScreen:
                // Sends the current filters to the filter screen; its answer comes back under
                // request code 101 in onActivityResult.
                startActivityForResult(new Intent(this, CustomerChooseActivity.class)
                        .putExtra("level_id",level_id)
                        .putExtra("level_name",level_name)
                        .putExtra("staffer_id",staffer_id)
                        .putExtra("staffer_name",staffer_name)
                        .putExtra("start_date",start_date)
                        .putExtra("end_date",end_date),101);
                break;
            case R.id.tvAddress:
                // type "2" opens the map without coordinates, while a row's map button passes type
                // "1" with that customer's position.
                startActivity(new Intent(this, CustomerMapActivity.class).putExtra("type","2"));
                break;
            case R.id.linTrader:
                showPopListLei(view);
                break;
            case R.id.ivAdd:
                // "-1" is passed as customer_id in place of a row's id.
                startActivity(new Intent(this, UpdateCustomDetailActivity.class).putExtra("customer_id", "-1"));
                break;
        }
    }


/*
动态申请定位权限
*/
    private void checkPermission() {
        // If group 1 is already granted, location starts at once. Otherwise request code 1 is
        // used, and onRequestPermissionsResult starts location after the user answers.
        if (PermissionUtils.checkPermissionsGroup(this, 1)) {
            try {
                location();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PermissionUtils.requestPermissions(this, 1, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1, so edits made in the detail screen show
        // up.
        page = 1;
        getCustomerList();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CustomerManagementAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new CustomerManagementAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList directly, the list last given to the adapter by
                // getCustomerList.
                startActivity(new Intent(TAG, UpdateCustomDetailActivity.class).putExtra("customer_id", dataList.get(position).getCustomer_id()));
            }

            @Override
            public void onMap(View view, int position) {
                startActivity(new Intent(TAG, CustomerMapActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("type","1")
                        .putExtra("latitude", dataList.get(position).getLatitude())
                        .putExtra("longitude", dataList.get(position).getLongitude())
                        .putExtra("shop_name", dataList.get(position).getCom_name())
                        .putExtra("address_detail", dataList.get(position).getDetail_location()));
            }
        });
        //刷新
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                    // page moves up before the request; onError moves it back if that page fails.
                    page++;
                    getCustomerList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCustomerList();
            }
        });

    }

    private void showPopListLei(View view) {
        View popupView = View.inflate(this, R.layout.commodity_listlei_item, null);
        // The popup width comes from the dp179 dimension, and its height wraps the list.
        int width1 = (int) getResources().getDimensionPixelOffset(R.dimen.dp179);
        // Focusable, with a background and setOutsideTouchable, so it takes input and closes on a
        // touch outside it.
        PopupWindow popupWindow = new PopupWindow(popupView, width1, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= 24) {
            popupWindow.showAsDropDown(view, 0, 0);
        } else {
            popupWindow.showAsDropDown(view, 0, 0);
        }
        ListView lv = (ListView) popupView.findViewById(R.id.commodity_listview_lei);
        // Builds a new adapter over listname on each opening; before getTradersList has answered,
        // listname is empty and nothing can be picked.
        commodityListAdapter = new CommodityListAdapter(getApplicationContext(), listname);
        lv.setAdapter(commodityListAdapter);
        commodityListAdapter.notifyDataSetChanged();
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            // Position 0 clears the staffer filter. Any other position takes tradersList entry
            // position - 1, and a null name or id becomes "".
            if(position==0){
                tvTrader.setText("全部");
                staffer_id = "";
            }else {
                if (tradersList != null && tradersList.size() > 0) {
                BasicsPersonBean.RowsBean rowsBean = tradersList.get(position-1);
                if (null != rowsBean) {
                    String name = rowsBean.getStaffer_name();
                    if (null == name) {
                        name = "";
                    }
                    tvTrader.setText(name);
                    staffer_id = rowsBean.getStaffer_id();
                    if (null == staffer_id) {
                        staffer_id = "";
                    }
                }
            }
            }
            // Any pick reloads page 1 with the new staffer filter and closes the popup.
            page = 1;
            getCustomerList();
            popupWindow.dismiss();
        });
    }

    private void getTradersList() {
        // TreeMap keeps the request parameters sorted by key.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("company_code", getCompany_code());
        params.put("token", getToken());
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getBaseTraders(), params, new RequestListener<String>() {
            @Override
            public void success(String res) {
                BasicsPersonBean basicsPersonBean= new Gson().fromJson(res, BasicsPersonBean.class);
                // Only status 1 replaces tradersList and rebuilds listname; any other status shows
                // the server message and keeps the old lists.
                if(basicsPersonBean.getStatus() == 1){
                    tradersList.clear();
                    tradersList.addAll(basicsPersonBean.getRows());
                    listname.clear();
                    listname.add(0,"全部");
                    for (int i=0;i<tradersList.size();i++){
                        // Same as appending, since index 0 is already taken by "全部".
                        listname.add(i+1,tradersList.get(i).getStaffer_name());
                    }
                }else{
                    showMessage(basicsPersonBean.getMsg());
                }
            }
        });
    }

    private void getCustomerList() {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("company_code", getCompany_code());
        params.put("token", getToken());
        params.put("pageSign", "Y");
        params.put("likemsg", keyWords);
        // reqPage records which page this request asked for, so the callbacks stay right even if
        // page changes first, e.g. a pull-to-refresh during a load-more.
        final int reqPage = page;
        params.put("pageIndex", page);
        // 10 rows per page; the server is also asked to page ("pageSign" "Y").
        params.put("pageSize", 10);
        params.put("start_date", start_date);
        params.put("end_date", end_date);
        params.put("level_id", level_id);
        params.put("staffer_id", staffer_id);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getBaseCustomer(), params, new RequestListener<String>() {
            @Override
            public void success(String res) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                CustomerManageBean customerListBean = new Gson().fromJson(res, CustomerManageBean.class);
                if (customerListBean.getStatus() == 1 && customerListBean.getRows()!=null) {
                    // Only a page 1 answer replaces the list. A page 3 answer appends its up to 10
                    // rows to the 20 already held.
                    if (reqPage == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(customerListBean.getRows());
                    // The adapter is given the list only when it has rows; when empty it keeps its
                    // old data, but the RecyclerView is hidden.
                    if (dataList.size()>0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.GONE);
                        mAdapter.setDataList(dataList);
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A status other than 1, or null rows, shows the server message and keeps the
                    // rows already held.
                    showMessage(customerListBean.getMsg());
                    if (dataList.size()>0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        linEmpty.setVisibility(View.GONE);
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        linEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // On a network error the loaded rows stay. The indicators are stopped, a failed
                // later page is stepped back, and the empty view is toggled,
                // depending on whether any rows are held.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Steps back only while page is unchanged. If page 3 fails, page returns to 2, so
                // the next load-more asks for 3 again; if a refresh has already set page to 1, it
                // is left alone.
                if (reqPage > 1 && page == reqPage) {
                    page = reqPage - 1;
                }
                if (dataList.size()>0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    linEmpty.setVisibility(View.GONE);
                }else {
                    recyclerView.setVisibility(View.GONE);
                    linEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The staffer list is loaded once here; the popup reads it through listname.
        getTradersList();
    }

    @Override
    protected void onDestroy() {
        // The client is still alive only if no good fix came in, since onLocationChanged destroys
        // it on success.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }


/**
 * The 3000 ms interval matters only until the first successful fix, because onLocationChanged
 * destroys the client then. Failed fixes leave the client running until the screen is destroyed.
 */
private void location() throws Exception {
    //初始化client
    mLocationClient = new AMapLocationClient(getApplicationContext());
    //设置定位监听
    mLocationClient.setLocationListener(this);

// 初始化AMapLocationClientOption对象
    mLocationOption = new AMapLocationClientOption();
// 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
// 设置返回地址信息
    mLocationOption.setNeedAddress(true);
// 设置不只定位一次
    mLocationOption.setOnceLocation(false);
// 设置强制刷新WIFI

    mLocationOption.setWifiActiveScan(true);
// 设置不允许模拟位置
    mLocationOption.setMockEnable(false);
// 设置定位间隔,单位毫秒
    mLocationOption.setInterval(3*1000);
// 给定位客户端对象设置定位参数
    mLocationClient.setLocationOption(mLocationOption);
// 启动定位
    mLocationClient.startLocation();
}

    @Override
    public void onLocationChanged(AMapLocation location) {

        if (null != location) {
            // Kept even when the fix failed.
            this.location = location;
            //errCode等于0代表定位成功，其他的为定位失败
            if(location.getErrorCode() == 0){
                location.getLocationType();//获取当前定位结果来源
                location.getLatitude();//获取纬度
                location.getLongitude();//获取经度
                location.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(location.getTime());
                df.format(date);//定位时间
                location.getAddress();//地址
                location.getCountry();//国家信息
                location.getProvince();//省信息
                location.getCity();//城市信息
                location.getDistrict();//城区信息
                location.getStreet();//街道信息
                location.getStreetNum();//街道门牌号信息
                location.getCityCode();//城市编码
                location.getAdCode();//地区编码

                // Longitude and latitude of the good fix are also kept in these two fields.
                aLongloaction=location.getLongitude();
                latitude=location.getLatitude();
                System.out.println("定位信息 1 ："+location.getAddress());
                System.out.println("定位信息 2 ："+location.getCountry()+location.getProvince()+location.getCity()+location.getDistrict()+location.getStreet()+location.getStreetNum());
                System.out.println("经度："+location.getLongitude()+"      纬度："+location.getLatitude());


                if (isFirstLoc) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(location.getCountry() + location.getProvince() +
                            location.getCity() + location.getProvince()
                            + location.getDistrict() + location.getStreet()
                            + location.getStreetNum()
                    );


                    isFirstLoc = false;
                }
                first_checked = true;
                // The fix goes into the static startLatlng and into "shop" as strings; commit
                // writes synchronously.
                startLatlng.setLatitude(location.getLatitude());
                startLatlng.setLongitude(location.getLongitude());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("latitude",location.getLatitude()+"");
                editor.putString("longitude",location.getLongitude()+"");
                editor.commit();


                // Nulling the field also stops onDestroy from destroying the client a second time.
                if (mLocationClient != null) {
                    mLocationClient.onDestroy();
                    mLocationClient = null;
                }

            }else{
                //定位失败
                Log.e("AmapError","location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
                // Each failed fix shows this toast, so with the 3000 ms interval, repeated
                // failures toast about every 3 seconds.
                Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_SHORT).show();
                first_checked = false;

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the request code used in checkPermission. One denied entry shows the message and
        // location does not start; an empty grantResults array counts as granted here.
        if (requestCode == 1) {
            boolean result = false;
            for (int gr : grantResults) {
                if (gr == PackageManager.PERMISSION_DENIED) {
                    result = true;
                    break;
                }
            }
            if (result) {
                showMessage("因定位权限未开启，该功能无法使用，请去设置中开启。");
            }else {
                //执行权限申请通过的代码
                try {
                    location();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when data is non-null; resultCode is not checked. Any extra that data lacks
        // becomes null in the fields below before page 1 is reloaded.
        if (requestCode == 101) {
            if (null != data) {
                start_date = data.getStringExtra("start_date");
                end_date = data.getStringExtra("end_date");
                level_id = data.getStringExtra("level_id");
                level_name = data.getStringExtra("level_name");
                staffer_id = data.getStringExtra("staffer_id");
                staffer_name = data.getStringExtra("staffer_name");
                page = 1;
                getCustomerList();
            }
        }
    }
}
