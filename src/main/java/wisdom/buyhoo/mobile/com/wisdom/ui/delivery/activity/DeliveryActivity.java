/*
 * Runs a delivery home screen: a map centred on the device's location, above a bottom panel that
 * shows an order-count card, a list of shops or a per-code delivery list. Startup applies map
 * privacy flags, sets up push, speech and crash reporting, and checks the location permission
 * group before the map is built. A single location fix recentres the camera and then fires the
 * first data request, chosen by the stored sorting_sys_status and by whether logisticsCode is set.
 * Each response rewrites which panel is visible, the panel height, the adapter data and the map
 * markers. Pull-to-refresh, the operate button, a "state" EventBus message and any returned child
 * activity re-run the same requests.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.Gson;
import com.meituan.android.walle.WalleChannelReader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.Bugly;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.base.BaseData;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;
import com.yxl.commonlibrary.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CustomerManagementActivity;
import wisdom.buyhoo.mobile.com.wisdom.app.SystemTTS;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.MeActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter.BusinessMainAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.adapter.LogisticsMainAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.LogisticsInfoData;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.OrderCountData;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean.ShopListData;
import wisdom.buyhoo.mobile.com.wisdom.ui.msg.MsgActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.TableActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.VehicleInventoryActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;
import wisdom.buyhoo.mobile.com.wisdom.utils.MapUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.ViewUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

/**
 * 配送主页
 */
public class DeliveryActivity extends BaseActivity2 implements AMapLocationListener, AMap.InfoWindowAdapter {

    /**
     * Pull-to-refresh wrapper; every success and error callback of the three list requests calls
     * finishRefresh so the spinner stops whatever the outcome.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    /**
     * linOrder (shop list), linOther (icon, tip and operate card) and linDelivery (per-code list)
     * are the panel's three contents; each response handler shows one and hides the others.
     */
    @BindView(R.id.linOrder)
    LinearLayout linOrder;
    @BindView(R.id.rvBusiness)
    RecyclerView rvBusiness;
    @BindView(R.id.lin_open)
    LinearLayout linOpen;
    /**
     * The bottom panel whose height setLayoutParams changes; its layout params are cast to
     * FrameLayout.LayoutParams, so its parent in the layout must be a FrameLayout.
     */
    @BindView(R.id.linBottom)
    LinearLayout linBottom;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.linOther)
    LinearLayout linOther;
    @BindView(R.id.linDelivery)
    LinearLayout linDelivery;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.rvDeliver)
    RecyclerView rvDelivery;
    /**
     * Adapter for dataList, the shop list shown while logisticsCode is empty.
     */
    private BusinessMainAdapter mAdapter;
    /**
     * Adapter for logisticsList, the rows shown once a logisticsCode is known; its callbacks pass
     * adapter positions that index straight into logisticsList.
     */
    private LogisticsMainAdapter logisticsAdapter;
    /**
     * Tracks the expand toggle on lin_open; it flips on each tap and is not reset when a response
     * resizes the panel.
     */
    private boolean isOpen;

    /**
     * Holds this activity so anonymous listener classes can pass it as a Context or Activity
     * without writing DeliveryActivity.this.
     */
    private DeliveryActivity TAG = this;

    /**
     * The same list object is handed to mAdapter once and later cleared and refilled in place, so
     * the adapter always sees the newest shop list.
     */
    private List<ShopListData.DataBean.ShopListBean> dataList = new ArrayList<>();
    /**
     * Cleared and refilled from each successful per-code response; postDelivery also edits single
     * rows in it by index.
     */
    private List<LogisticsInfoData.DataBean.ShopListBean> logisticsList = new ArrayList<>();
    private SharedPreferences sp;

    private CameraUpdate mCameraUpdate;
    private AMap aMap;
    private UiSettings mUiSettings;

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    /**
     * Coordinates of the last successful location fix, written only in onLocationChanged and used
     * to recentre the camera.
     */
    private double lat;
    private double lng;
    /**
     * Read from the "shop" preferences, 1 when the key is absent; 0 routes loading through the
     * order statistics request and any other value through the shop-list request.
     */
    private int sorting_sys_status;
    /**
     * Set from the shop-list response or from a returned child activity; while it is non-empty,
     * refresh goes straight to the per-code list and postDelivery sends it with each status
     * change.
     */
    private String logisticsCode;
    /**
     * Last order count from the statistics request, 0 on failure; tvOperate opens
     * LogisticsActivity only when it is above 0.
     */
    private int orderCount;
    private boolean isOpenDelivery;
    private int type;
    /**
     * Number of the row whose contact button was tapped, kept in a field so callPhone can still
     * use it after the permission callback returns.
     */
    private String phone;
    /**
     * One request code shared by every startActivityForResult here, so onActivityResult treats all
     * of those children alike.
     */
    private final static int SCANNIN_GREQUEST_CODE = 3;

    @Override
    public void initViews() {

        // Preferences are read once here, so a later change to sorting_sys_status takes effect
        // only when the activity is recreated.
        sp = getSharedPreferences("shop", Context.MODE_PRIVATE);
        sorting_sys_status = sp.getInt("sorting_sys_status", 1);
        // The panel starts at a quarter of the screen height, e.g. 480 px on a 1920 px screen.
        setLayoutParams(DensityUtils.getScreenHeight(this) / 4);

        setAdapter();
    }

    /**
     * Only the height is replaced; width and the other layout params of linBottom are kept.
     */
    private void setLayoutParams(int px) {
        FrameLayout.LayoutParams linguistLayoutParams = (FrameLayout.LayoutParams) linBottom.getLayoutParams();
        linguistLayoutParams.height = px;
        linBottom.setLayoutParams(linguistLayoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Privacy flags are set before mapView.onCreate and before any location client is built,
        // as the map SDK's privacy check expects.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        // The MapView needs each activity lifecycle call forwarded to it; onCreate here pairs with
        // the forwarding in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        initSDK();
        // With the location group granted the map starts at once; otherwise the request uses code
        // 2, which onRequestPermissionsResult answers by calling initMap when all are granted.
        if (PermissionUtils.checkPermissionsGroup(this, 1)) {
            initMap();

        } else {
            //没有权限，去申请
            PermissionUtils.requestPermissions(this, 2, 1);
        }
    }

    @OnClick({R.id.ivBack, R.id.ivOrder, R.id.lin_open, R.id.tvOperate, R.id.ivLocation, R.id.ivMore, R.id.tvDeliver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivOrder:

                // The order icon opens LogisticsActivity for a result; a returned Intent carrying
                // logisticsCode reloads the per-code list.
                startActivityForResult(new Intent(this, LogisticsActivity.class), SCANNIN_GREQUEST_CODE);
                break;
            case R.id.lin_open:
                // Toggles between three quarters and half of the screen height; on a 1922 px
                // screen, 1922 / 4 * 3 is 480 * 3 = 1440 because the division truncates first, and
                // 1922 / 2 is 961.
                isOpen = !isOpen;

                if (isOpen) {
                    setLayoutParams(DensityUtils.getScreenHeight(this) / 4 * 3);
                } else {
                    setLayoutParams(DensityUtils.getScreenHeight(this) / 2);
                }
                break;
            case R.id.tvOperate:
                // When statistics mode shows a positive count the button reads "查看" and opens
                // LogisticsActivity; otherwise it reloads, matching the label that setUI or
                // setUIVerify last wrote.
                if (sorting_sys_status == 0) {
                    if (orderCount > 0) {
                        startActivityForResult(new Intent(this, LogisticsActivity.class), SCANNIN_GREQUEST_CODE);
                    } else {
                        getDelivery_statistics();
                    }
                } else {
                    getDelivery_shop_list();
                }

                break;
            case R.id.ivLocation:
                // Stopping first lets a new single fix start even if one is still pending; the fix
                // then recentres the map and reloads data.
                stopLocation();
                startLocation();
                break;
            case R.id.ivMore:
                showPopup();
                break;
            case R.id.tvDeliver:
                // Opens LogisticsInfoActivity with type 1 for a result, unlike the shop-list item
                // click, which opens it without one.
                startActivityForResult(new Intent(this, LogisticsInfoActivity.class).putExtra("type", 1), SCANNIN_GREQUEST_CODE);


                break;
            default:
                break;
        }
    }

    private void setAdapter() {

        // A known logisticsCode skips the mode choice and reloads the per-code list directly; with
        // no code, the mode picks statistics or the shop list.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (TextUtils.isEmpty(logisticsCode)) {
                if (sorting_sys_status == 0) {
                    getDelivery_statistics();
                } else {
                    getDelivery_shop_list();
                }
            } else {
                getVerify_list(logisticsCode);
            }

        });

        rvBusiness.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BusinessMainAdapter(this);
        rvBusiness.setAdapter(mAdapter);
        // Binds the shared dataList once; later refreshes only change its contents and call
        // setDataList again.
        mAdapter.setDataList(dataList);
        mAdapter.setOnItemClickListener((view, position) -> {
            // The tapped position is not used, so every shop row opens the same screen.
            startActivity(new Intent(this, LogisticsInfoActivity.class).putExtra("type", 1));
        });


        rvDelivery.setLayoutManager(new LinearLayoutManager(this));
        logisticsAdapter = new LogisticsMainAdapter(this);
        rvDelivery.setAdapter(logisticsAdapter);
        logisticsAdapter.setListener(new LogisticsMainAdapter.MyListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Passes the current logisticsCode and the tapped row's customerCode, so both must
                // still match logisticsList when the row is tapped.
                startActivity(new Intent(TAG, BusinessActivity.class).putExtra("logisticsCode", logisticsCode).putExtra("customerCode", logisticsList.get(position).getCustomerCode()));

            }

            @Override
            public void onNavClick(View view, int position) {
                // Opens the navigation chooser for the tapped row's shop coordinates and collect
                // address.
                showDialogMap(logisticsList.get(position).getShopLatitude(), logisticsList.get(position).getShopLongitude(), logisticsList.get(position).getCollectAddress());

            }

            @Override
            public void onOperateClick(View view, int position) {
                // Status 0 posts 1 and status 1 posts 2, so a row only moves forward; any other
                // status, such as 2, sends nothing.
                switch (logisticsList.get(position).getDeliveryStatus()) {
                    case 1:
                        postDelivery(logisticsList.get(position).getCustomerCode(), 2, position);
                        break;
                    case 0:
                        postDelivery(logisticsList.get(position).getCustomerCode(), 1, position);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onKefuClick(View view, int position) {
                // The number is saved before the permission check because callPhone may run later
                // from onRequestPermissionsResult, request code 1.
                phone = logisticsList.get(position).getCollectPhone();
                if (PermissionUtils.checkPermissionsGroup(TAG, 4)) {
                    callPhone();
                } else {
                    //没有权限，去申请
                    PermissionUtils.requestPermissions(TAG, 1, 4);
                }
            }
        });
    }

    /**
     * 拨打电话
     */
    public void callPhone() {
        // An empty or null number stops here with a message; otherwise the call starts only after
        // the user confirms the dialog.
        if (TextUtils.isEmpty(phone)) {
            showMessage("没有电话");
            return;
        }
        IAlertDialog.showDialog(this, "拨打电话", "确认拨打电话：" + phone, "确认", (dialog, which) -> {
            // ACTION_CALL dials without further user input, which is why the phone permission
            // group is checked before this method is reached.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        });
    }

    private void initSDK() {
        // Push, the speech singleton and crash reporting are all built on the application context,
        // so they do not keep a reference to this activity.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());
        SystemTTS.getInstance(getApplicationContext());

        // The channel read from the installed package is set on Bugly before Bugly.init, so it is
        // in place when reporting starts.
        String channel = WalleChannelReader.getChannel(getApplicationContext());
        Bugly.setAppChannel(getApplicationContext(), channel);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    private void initMap() {
        // The map and its UI settings are fetched only once; a second initMap call reuses them and
        // only reapplies settings and restarts location.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }
        mCameraUpdate = CameraUpdateFactory.zoomTo(15);
        // Rotation, tilt, the built-in locate button and zoom buttons are turned off; the screen's
        // own ivLocation button restarts location instead.
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);//缩放按钮
        setupLocationStyle(5);

        // Shows the my-location marker and makes this activity supply marker info windows through
        // getInfoWindow.
        aMap.setMyLocationEnabled(true);
        aMap.setInfoWindowAdapter(this);

        // Building the client before starting means startLocation finds it non-null and uses it
        // directly.
        initLocation();
        startLocation();
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle(int type) {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.my_car));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        //设置定位蓝点类型
        myLocationStyle.myLocationType(type);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // If the constructor throws, locationClient stays null and startLocation and stopLocation
        // return early after their retry.
        try {
            //初始化定位
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            locationOption = defaultOption();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //设置定位监听
            locationClient.setLocationListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // A null client, e.g. after onDestroy or a failed init, gets one rebuild attempt; if that
        // also fails, nothing starts.
        if (null == locationClient) {
            initLocation();
            if (null == locationClient) return;
        }
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // A null client is built just so stop can be called on it; this keeps the stop-then-start
        // sequence on ivLocation working after a failed init.
        if (null == locationClient) {
            initLocation();
            if (null == locationClient) return;
        }
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption defaultOption() {
        // Builds a new option on each call with high accuracy mode, a 30 second network timeout,
        // address lookup and one fix per start.
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(3000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);
        // With single-fix mode each startLocation produces one onLocationChanged call, which is
        // what turns a location update into exactly one data reload.
        mOption.setOnceLocation(true);//true 单次定位
        mOption.setOnceLocationLatest(false);
        mOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        // 设置是否开启wifi扫描，默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置会有误差
        mOption.setWifiScan(true);
        // 设置是否开启缓存，整体开关
        mOption.setLocationCacheEnable(true);
        // 设置定位语言偏好，目前支持中文、英文、外语，默认为中文输出。
        // 在海外地区时，且允许联网时，会直接从高德服务获取对应语言，这样对于约定外的语言，可获取英文信息
        // 如果无法请求高德服务器，SDK会返回内置支持的中文、英文，或者在无网情况下不返回GeoLanguage没有对应的信息
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        return mOption;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state alongside the activity's.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is guarded because EventBus rejects registering the same subscriber twice
        // and onResume runs on every return to this screen.
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
        mapView.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the global bus stops delivering to a destroyed activity, then releases
        // the location client.
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
        if (locationClient != null) {
            locationClient.onDestroy();
            // Clearing the field makes later start or stop calls rebuild the client instead of
            // using a destroyed one.
            locationClient = null;
        }
        mapView.onDestroy();
    }

    @Subscribe
    public void onEventReceive(EventData event) {
        // Only the "state" message is handled; it reloads data by the current mode and does not
        // consult logisticsCode.
        if (event == null) return;
        Log.e(tag, "event = " + event.getMsg());
        switch (event.getMsg()) {
            case "state":
                if (sorting_sys_status == 0) {
                    getDelivery_statistics();
                } else {
                    getDelivery_shop_list();
                }

                break;
        }
    }

    /**
     * 定位监听回调接口
     *
     * @param location
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Called once per start in single-fix mode; a null location only shows a message, but data
        // is still loaded below.
        if (location != null) {
            StringBuffer sb = new StringBuffer();
            // Error code 0 means a valid fix; only then are coordinates stored and the camera
            // moved.
            if (location.getErrorCode() == 0) {

                sb.append("定位成功" + "\n");
                sb.append("定位类型: " + location.getLocationType() + "\n");
                sb.append("经度: " + location.getLongitude() + "\n");
                sb.append("纬度: " + location.getLatitude() + "\n");
                sb.append("精度: " + location.getAccuracy() + "米" + "\n");
                sb.append("速度: " + location.getSpeed() + "米/秒" + "\n");
                sb.append("角度: " + location.getBearing() + "\n");
                sb.append("城市编码: " + location.getCityCode() + "\n");
                Log.e(tag, sb.toString());
                // Stops the client right after a good fix, so no further callbacks arrive until
                // ivLocation or initMap starts it again.
                stopLocation();
                lat = location.getLatitude();
                lng = location.getLongitude();
                // Recentres on the fix at zoom 15 through the two-step animation in
                // cameraLookAtPosion.
                cameraLookAtPosion(new LatLng(lat, lng), 15f);

            } else {
                //显示失败信息
                sb.append("定位失败" + "\n");
                sb.append("错误码:" + location.getErrorCode() + "\n");
                sb.append("错误信息:" + location.getErrorInfo() + "\n");
                sb.append("错误描述:" + location.getLocationDetail() + "\n");
                Log.e(tag, sb.toString());
            }
        } else {
            showMessage("定位失败，请检查手机网络状况");

        }

        // Runs after success, failure and null alike, so the first data load always follows the
        // first location callback.
        if (sorting_sys_status == 0) {
            getDelivery_statistics();
        } else {
            getDelivery_shop_list();
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Markers without a snippet (address) get no custom window, because the view would have no
        // address to show.
        if (marker == null) return null;
        if (TextUtils.isEmpty(marker.getSnippet())) {
            return null;
        }
        //将自定义的布局文件中  转化为view对象
        View view = getLayoutInflater().inflate(R.layout.layout_market, null);
        //得到控件 并且为控件进行赋值
        render(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {

        // Returning null here leaves getInfoWindow as the only custom view supplier.
        return null;
    }

    /**
     * Fills the window with the marker's title and snippet, and the nav icon opens the chooser at
     * the marker's position using the snippet as address.
     */
    public void render(Marker marker, View view) {

        Log.e(tag, "marker = " + marker.getTitle() + "  " + marker.getId());
        TextView title = (TextView) view.findViewById(R.id.tvName);
        TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        title.setText(marker.getTitle());
        tvAddress.setText(marker.getSnippet());
        ImageView ivNav = (ImageView) view.findViewById(R.id.ivNav);
        ivNav.setOnClickListener(v -> showDialogMap(marker.getPosition().latitude, marker.getPosition().longitude, marker.getSnippet()));
    }

    private void showPopup() {

        // A new popup is inflated on every tap of ivMore; its fourth constructor argument makes it
        // focusable, so taps outside close it.
        View view = View.inflate(this, R.layout.pop_driver_more, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // popupWindow 被 Activity 启动的软键盘顶起
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置可触摸外部点击关闭
        popupWindow.setOutsideTouchable(true);
        View contentView = popupWindow.getContentView();
        //设置内容大小
        contentView.measure(ViewUtils.makeDropDownMeasureSpec(popupWindow.getWidth()),

                ViewUtils.makeDropDownMeasureSpec(popupWindow.getHeight()));
        // Shifts the popup left by its width less 32dp; e.g. a 300 px wide menu with dp32 at 96 px
        // gives an offset of -204, so the menu ends 96 px right of ivMore's left edge.
        int offsetX = -contentView.getMeasuredWidth() + (int) getResources()
                .getDimension(R.dimen.dp32);

        popupWindow.showAsDropDown(ivMore, offsetX, 0, Gravity.START);


        TextView mineTv = (TextView) contentView.findViewById(R.id.driverMainMoreMineTv);
        TextView customerTv = (TextView) contentView.findViewById(R.id.driverMainMoreCustomerTv);
        TextView boardInventoryTv = (TextView) contentView.findViewById(R.id.driverMainMoreBoardInventoryTv);
        TextView messageTv = (TextView) contentView.findViewById(R.id.driverMainMoreMessageTv);
        TextView reportFormTv = (TextView) contentView.findViewById(R.id.driverMainMoreReportFormTv);

        //个人中心
        mineTv.setOnClickListener(view1 -> {
            // Each menu entry opens its screen and then closes the popup.
            goToActivity(MeActivity.class);
            popupWindow.dismiss();
        });

        //客户管理
        customerTv.setOnClickListener(view1 -> {
            goToActivity(CustomerManagementActivity.class);
            popupWindow.dismiss();
        });

        //集货板库存
        boardInventoryTv.setOnClickListener(view1 -> {
            goToActivity(VehicleInventoryActivity.class);
            popupWindow.dismiss();
        });

        //消息中心
        messageTv.setOnClickListener(view1 -> {
            goToActivity(MsgActivity.class);
            popupWindow.dismiss();
        });

        //报表统计
        reportFormTv.setOnClickListener(view1 -> {
            goToActivity(TableActivity.class);
            popupWindow.dismiss();
        });
    }

    /**
     * 不分拣添加标记
     */
    public void addMarket() {
        // Does nothing before initMap has created the map; otherwise clears the map and draws one
        // marker per shop in dataList.
        if (aMap == null) return;
        // Clearing first keeps markers from piling up across refreshes, because every call redraws
        // the whole list.
        aMap.clear();
        //定义 Maker 坐标点
        //遍历所有点 给地图添加点标记
        for (int i = 0; i < dataList.size(); i++) {
            //地图上添加一个点
            //创建一个 经纬度类
            LatLng latlng = new LatLng(dataList.get(i).getShopLatitude(), dataList.get(i).getShopLongitude());

            //创建MarkerOptions对象
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latlng)
                    .title(dataList.get(i).getCollectName())
                    .snippet(dataList.get(i).getCollectAddress())
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_business001)))
                    .draggable(false)
                    .setFlat(true);
            aMap.addMarker(markerOption);

        }

    }

    /**
     * 分拣外送添加标记
     */
    public void addMarketDelivery() {
        // Same redraw as addMarket but from logisticsList, with the icon chosen by each row's
        // delivery status.
        if (aMap == null) return;
        aMap.clear();
        //定义 Maker 坐标点
        //遍历所有点 给地图添加点标记
        for (int i = 0; i < logisticsList.size(); i++) {
            //地图上添加一个点
            //创建一个 经纬度类
            LatLng latlng = new LatLng(logisticsList.get(i).getShopLatitude(), logisticsList.get(i).getShopLongitude());

            //创建MarkerOptions对象
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latlng)
                    .title(logisticsList.get(i).getCollectName())
                    .snippet(logisticsList.get(i).getCollectAddress());
            // Rows with status 2 get ic_business002 and every other status ic_business001, e.g.
            // statuses 0, 1, 2 give 001, 001, 002.
            if (logisticsList.get(i).getDeliveryStatus() != 2) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_business001)));
            } else {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_business002)));

            }
            markerOption.draggable(false);
            markerOption.setFlat(true);
            aMap.addMarker(markerOption);

        }

    }

    /**
     * 根据坐标 和 缩放级别 来移动地图中心点
     *
     * @param postion
     * @param zoomloat
     */
    public void cameraLookAtPosion(final LatLng postion, final Float zoomloat) {
        // Zooms out by one level over 500 ms, then flies to the position; from zoom 15 the camera
        // goes to 14 and back to the requested 15 with bearing and tilt set to 0.
        mCameraUpdate = CameraUpdateFactory.zoomTo(aMap.getCameraPosition().zoom - 1.0f);
        aMap.animateCamera(mCameraUpdate, 500, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // The second step runs only when the first finishes; onCancel is empty, so an
                // interrupted zoom-out skips the move to the target.
                mCameraUpdate = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(postion, zoomloat, 0, 0));
                aMap.animateCamera(mCameraUpdate, 1000, null);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 导航弹窗
     *
     * @param lat
     * @param adr
     */
    public void showDialogMap(final double lat, final double lng, final String adr) {
        // A bottom-anchored dialog offering three navigation apps; each button opens its app with
        // this shop's coordinates and address.
        Dialog dialog = new Dialog(this, R.style.dialog_bottom);
        View view = View.inflate(this, R.layout.dialog_map, null);
        dialog.setContentView(view);
        TextView tvGaode = view.findViewById(R.id.tvDialogMap0);
        TextView tvBaidu = view.findViewById(R.id.tvDialogMap1);
        TextView tvTencent = view.findViewById(R.id.tvDialogMap2);

        /*调整dialog背景大小*/
        Window dialogWindow = dialog.getWindow();
        // The window is full width and wraps its height so the choices sit as a sheet at the
        // bottom.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_anim);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        tvGaode.setOnClickListener(v -> {
            // Each button checks that its app is installed, passes lng then lat to MapUtils, and
            // dismisses the dialog whether or not the app was found.
            if (MapUtils.isGdMapInstalled(DeliveryActivity.this)) {

                MapUtils.openGaoDeNavi(DeliveryActivity.this, 0, 0, null, lng,lat, adr);
            } else {
                showMessage("尚未安装高德地图");
            }
            dialog.dismiss();
        });
        tvBaidu.setOnClickListener(v -> {
            if (MapUtils.isBaiduMapInstalled(DeliveryActivity.this)) {
                MapUtils.openBaiDuNavi(DeliveryActivity.this, 0, 0, null, lng,lat, adr);
            } else {
                showMessage("尚未安装百度地图");
            }
            dialog.dismiss();
        });
        tvTencent.setOnClickListener(v -> {
            if (MapUtils.isTencentMapInstalled(DeliveryActivity.this)) {
                MapUtils.openTencentMap(DeliveryActivity.this, 0, 0, null, lng,lat, adr);
            } else {
                showMessage("尚未安装腾讯地图");
            }
            dialog.dismiss();
        });
    }

    /**
     * 非分拣-待配送订单统计
     */
    private void getDelivery_statistics() {
        // Statistics request for mode 0; its result feeds setUI, which sets orderCount and the
        // operate button's label.
        Log.e(tag, "非分拣-待配送订单统计");
        // A TreeMap keeps parameters in key order; each request here sends at least the token.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getDeliveryStatistics(), params, new RequestListener<String>() {

            @Override
            public void success(String s) {
                Log.e(tag, "非分拣-待配送订单统计 = " + s);
                smartRefreshLayout.finishRefresh();
                // The raw response string is parsed with Gson into the response class.
                OrderCountData data = new Gson().fromJson(s, OrderCountData.class);
                // Status 1 passes the data on; any other status is treated like no data, showing
                // the empty card.
                if (data.getStatus() == 1) {
                    setUI(data.getData());
                } else {
                    setUI(null);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                Log.e(tag, "非分拣-待配送订单统计 error = " + msg);
                // A failed request resets the panel to the empty card through setUI(null).
                smartRefreshLayout.finishRefresh();
                setUI(null);
            }
        });
    }

    /**
     * Always shows the single card at a quarter of the screen and hides the expand toggle; only
     * the icon, tip and button label vary with the count.
     */
    private void setUI(OrderCountData.DataBean data) {
        linOrder.setVisibility(View.GONE);
        linOther.setVisibility(View.VISIBLE);
        setLayoutParams(DensityUtils.getScreenHeight(this) / 4);
        linOpen.setVisibility(View.GONE);
        if (data == null) {
            // Zeroing the count makes the next tvOperate tap reload instead of opening
            // LogisticsActivity.
            orderCount = 0;
            ivIcon.setImageResource(R.mipmap.ic_empty);
            tvTips.setText("暂无订单信息");
            tvOperate.setText("刷新");
            return;
        }
        // A count of 3 shows "你有3个待配送订单，请查看" with "查看", while 0 shows the empty card.
        orderCount = data.getOrderCount();
        if (orderCount > 0) {
            ivIcon.setImageResource(R.mipmap.ic_car001);
            tvTips.setText("你有" + orderCount + "个待配送订单，请查看");
            tvOperate.setText("查看");
        } else {
            ivIcon.setImageResource(R.mipmap.ic_empty);
            tvTips.setText("暂无订单信息");
            tvOperate.setText("刷新");

        }
    }

    /**
     * 路线查看-商家查询
     */
    private void getDelivery_shop_list() {

        Log.e(tag, "路线查看-商家查询");
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        // Shop-list request for modes other than 0; its data goes to setUIVerify, which may chain
        // into getVerify_list.
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getDeliveryShopList(), params, new RequestListener<String>() {

            @Override
            public void success(String s) {
                Log.e(tag, "路线查看-商家查询 = " + s);
                smartRefreshLayout.finishRefresh();
                ShopListData data = new Gson().fromJson(s, ShopListData.class);

                // The response status is not checked here; setUIVerify decides from the data
                // alone.
                setUIVerify(data.getData());


            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                Log.e(tag, "路线查看-商家查询  error = " + msg);
                smartRefreshLayout.finishRefresh();
                setUIVerify(null);

            }
        });
    }

    /**
     * Null data shows the empty card; an empty logisticsCode shows the shop list; a non-empty code
     * hands over to getVerify_list.
     */
    private void setUIVerify(ShopListData.DataBean data) {

        if (data == null) {
            linOther.setVisibility(View.VISIBLE);
            linOrder.setVisibility(View.GONE);
            linDelivery.setVisibility(View.GONE);
            setLayoutParams(DensityUtils.getScreenHeight(this) / 4);
            linOpen.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.ic_empty);
            tvTips.setText("暂无订单信息");
            tvOperate.setText("刷新");
            return;
        }

        // The code is stored and shown even when empty, so refresh then takes the mode-based path
        // rather than getVerify_list.
        logisticsCode = data.getLogisticsCode();
        tvCode.setText(logisticsCode);
        // Without a code the per-code panel is hidden and the shop list decides between the list
        // and the empty card.
        if (TextUtils.isEmpty(logisticsCode)) {
            linDelivery.setVisibility(View.GONE);
            if (data.getShopList() == null) {
                linOther.setVisibility(View.VISIBLE);
                linOrder.setVisibility(View.GONE);
                setLayoutParams(DensityUtils.getScreenHeight(this) / 4);
                linOpen.setVisibility(View.GONE);
                ivIcon.setImageResource(R.mipmap.ic_empty);
                tvTips.setText("暂无订单信息");
                tvOperate.setText("刷新");
                return;
            }
            // Refilled in place because mAdapter holds this same list object.
            dataList.clear();
            dataList.addAll(data.getShopList());
            // Non-empty lists open the panel to half the screen, show the expand toggle and redraw
            // the shop markers.
            if (dataList.size() > 0) {
                linOrder.setVisibility(View.VISIBLE);
                linOther.setVisibility(View.GONE);
                setLayoutParams(DensityUtils.getScreenHeight(this) / 2);
                linOpen.setVisibility(View.VISIBLE);
                mAdapter.setDataList(dataList);
                addMarket();
            } else {
                linOther.setVisibility(View.VISIBLE);
                linOrder.setVisibility(View.GONE);
                setLayoutParams(DensityUtils.getScreenHeight(this) / 4);

                linOpen.setVisibility(View.GONE);
                ivIcon.setImageResource(R.mipmap.ic_empty);
                tvTips.setText("暂无订单信息");
                tvOperate.setText("刷新");
            }
        } else {
            // The shop list is not shown here; the per-code list replaces it once its request
            // returns.
            getVerify_list(data.getLogisticsCode());
        }

    }

    /**
     * 核单配送-订单核单列表
     * logisticsCode
     */
    private void getVerify_list(String logisticsCode) {
        // Loads the rows for one logistics code; the per-code panel opens only with status 1 and a
        // non-empty shop list.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        // The code comes from the argument, which callers take from the field, the shop-list
        // response or a returned Intent.
        params.put("logisticsCode", logisticsCode);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getDeliveryLogisticsInfo(), params, new RequestListener<String>() {

            @Override
            public void success(String s) {
                Log.e(tag, "核单配送-订单核单列表 = " + s);
                smartRefreshLayout.finishRefresh();
                LogisticsInfoData data = new Gson().fromJson(s, LogisticsInfoData.class);
                // A status other than 1 only stops the refresh spinner; the panel and markers stay
                // as they were.
                if (data.getStatus() == 1) {
                    // Missing data or a missing shop list both fall back to the empty card at a
                    // quarter height.
                    if (data.getData() == null) {
                        linOther.setVisibility(View.VISIBLE);
                        linOrder.setVisibility(View.GONE);
                        linDelivery.setVisibility(View.GONE);
                        setLayoutParams(DensityUtils.getScreenHeight(TAG) / 4);
                        linOpen.setVisibility(View.GONE);
                        ivIcon.setImageResource(R.mipmap.ic_empty);
                        tvTips.setText("暂无订单信息");
                        tvOperate.setText("刷新");
                        return;
                    }
                    if (data.getData().getShopList() == null) {
                        linOther.setVisibility(View.VISIBLE);
                        linOrder.setVisibility(View.GONE);
                        linDelivery.setVisibility(View.GONE);
                        setLayoutParams(DensityUtils.getScreenHeight(TAG) / 4);
                        linOpen.setVisibility(View.GONE);
                        ivIcon.setImageResource(R.mipmap.ic_empty);
                        tvTips.setText("暂无订单信息");
                        tvOperate.setText("刷新");
                        return;
                    }
                    // Rows are replaced in place so the adapter positions used by the row
                    // callbacks match the new list.
                    logisticsList.clear();
                    logisticsList.addAll(data.getData().getShopList());


                    // A non-empty list opens the delivery panel at half height with the toggle
                    // shown and redraws markers coloured by delivery status.
                    if (logisticsList.size() > 0) {
                        linOther.setVisibility(View.GONE);
                        linOrder.setVisibility(View.GONE);
                        linDelivery.setVisibility(View.VISIBLE);
                        setLayoutParams(DensityUtils.getScreenHeight(TAG) / 2);
                        linOpen.setVisibility(View.VISIBLE);
                        logisticsAdapter.setDataList(logisticsList);
                        addMarketDelivery();
                    } else {
                        linOther.setVisibility(View.VISIBLE);
                        linOrder.setVisibility(View.GONE);
                        linDelivery.setVisibility(View.GONE);
                        setLayoutParams(DensityUtils.getScreenHeight(TAG) / 4);
                        linOpen.setVisibility(View.GONE);
                        ivIcon.setImageResource(R.mipmap.ic_empty);
                        tvTips.setText("暂无订单信息");
                        tvOperate.setText("刷新");
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                Log.e(tag, "核单配送-订单核单列表 error = " + msg);
                smartRefreshLayout.finishRefresh();
                // On failure the empty card is shown at a quarter height, but lin_open's
                // visibility is left unchanged.
                linOther.setVisibility(View.VISIBLE);
                linOrder.setVisibility(View.GONE);
                linDelivery.setVisibility(View.GONE);
                setLayoutParams(DensityUtils.getScreenHeight(TAG) / 4);
                ivIcon.setImageResource(R.mipmap.ic_empty);
                tvTips.setText("暂无订单信息");
                tvOperate.setText("刷新");

            }
        });
    }

    /**
     * 物流单-开始/结束配送
     *
     * @param position 1=开始，2=结束
     */
    private void postDelivery(String customerCode, int position, int num) {

        // Sends one status change for one customer under the current logisticsCode; the position
        // parameter carries that status and num is the row index.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", getToken());
        params.put("logisticsCode", logisticsCode);
        params.put("customerCode", customerCode);
        // The status is sent as an int: 1 when starting and 2 when finishing, as chosen in
        // onOperateClick.
        params.put("status", position);
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getDelivery(), params, new RequestListener<String>() {

            @Override
            public void success(String s) {
                Log.e(tag, "物流单-开始/结束配送 =" + s);
                BaseData data = new Gson().fromJson(s, BaseData.class);
                // The server message is shown whether or not the change succeeded.
                showMessage(data.getMsg());
                // On success the local row takes the sent status, so a second tap on the same row
                // sends the next step.
                if (data.getStatus() == 1) {
                    if (position == 1) {
                        logisticsList.get(num).setDeliveryStatus(1);
                    } else {
                        logisticsList.get(num).setDeliveryStatus(2);
                    }
                    // Redraws only the changed row; the payload argument is the whole list, which
                    // the adapter may use for a partial bind.
                    logisticsAdapter.notifyItemChanged(num, logisticsList);

                }


            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                Log.e(tag, "物流单-开始/结束配送 error = " + msg);
                showMessage(msg);

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 1 comes from the phone request in onKefuClick, code 2 from the location request in
        // onCreate.
        switch (requestCode) {
            case 1:
                // Only the first result is checked; when it is granted, the stored phone number is
                // dialled after confirmation.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户授予权限
                    callPhone();
                } else {
                    showMessage("需要拨打电话权限");
                    //用户拒绝授予权限
                }
                break;
            case 2:
                // Starts true and turns false on any denied entry, so an empty result array still
                // counts as all granted.
                boolean mIsAllGranted = true;
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_DENIED) {
                        mIsAllGranted = false;//只要用户拒绝其中一个权限就不可以,一个个判断


                    }
                }

                //在这里判断权限申请通过之后要做的事情
                if (mIsAllGranted) {
                    // Builds the map and starts location, which then triggers the first data load
                    // through onLocationChanged.
                    initMap();
                    //所有权限都同意了

                } else {
                    //有权限被拒绝了
                    showMessage("因定位权限未开启，该功能无法使用，请去设置中开启。");
                }
                break;

            default:
                break;
        }

        // The superclass is called after the handling above for every request code, including
        // unknown ones.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns without an Intent leaves the screen unchanged; the result code
        // itself is not examined.
        if (data == null) return;
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                // The returned logisticsCode replaces the field, and the per-code list is reloaded
                // for it right away.
                logisticsCode = data.getStringExtra("logisticsCode");
                getVerify_list(logisticsCode);
                break;

            default:
                break;
        }
    }

}
