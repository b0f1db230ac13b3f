/*
 * Shows the orders being shipped as numbered markers on an AMap map, plans one driving route from
 * the device's position through every stop, and submits the shipment with a chosen car. When
 * created, it reads the token and company code from shared preferences, signs a request with the
 * order codes of the host CludyFaHuoActivity, and posts it. The parsed reply goes to the main
 * handler, which draws the markers, fills wayList and endList and calls loadData. loadData waits
 * for a location fix if needed, caculateRoute asks AMapNavi for a route, onCalculateRouteSuccess
 * draws it and changeRoute selects it. The send button posts a second signed request carrying
 * DeliveryFragment.car_id.
 */
package wisdom.buyhoo.mobile.com.wisdom.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapRestrictionInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CludyFaHuoActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.WindowAdapter2;
import wisdom.buyhoo.mobile.com.wisdom.bean.FaHuoMapBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.MarketBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.StatuesBean;
import wisdom.buyhoo.mobile.com.wisdom.eventbus.FirstEvent;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;

/**
 * All AMapNaviListener callbacks here are empty except onCalculateRouteSuccess(int[]), which is
 * the only navigation result the fragment acts on.
 */
public class DeliveryMapFragment extends Fragment implements AMapNaviListener, AMap.OnPolylineClickListener {
    MapView mapView;

    View view;
    private AMapNavi mAMapNavi;
    private AMap mAmap;
    TextView shop_index;
    /**
     * Position in routeOverlays of the next route changeRoute highlights; it wraps back to 0 once
     * it reaches the overlay count.
     */
    private int routeIndex;
    Button btn_send;
    View delivery_view;

    double longitude;
    double latitude;
    private List<MarketBean> marketList;
    FaHuoMapBean faHuoMapBean;
    String order_codes;

    String token;
    String company_code;
    String sign;
    /**
     * Route overlays keyed by the route id AMapNavi reports; clearRoute empties it before each new
     * calculation.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();
    /**
     * Set by drawRoutes; until then changeRoute only shows a toast and returns without selecting
     * anything.
     */
    private boolean calculateSuccess = false;
    private boolean chooseRouteSuccess = false;
    NaviLatLng startLatlng = new NaviLatLng();
    //起点终点坐标点集合
    private List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
    /**
     * Holds the single destination, the last shop in the server's list.
     */
    private List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
    /**
     * Collects every shop position so that loadData can fit the camera around all of the markers.
     */
    private LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
    /**
     * Every shop except the last, in server order, passed to AMapNavi as waypoints.
     */
    private List<NaviLatLng> wayList = new ArrayList<NaviLatLng>();
    private boolean hasLocation = false;
    /**
     * Set only by loadData when it runs before any fix. The location listener clears it before
     * calling loadData again, so the route is requested once rather than on every later fix.
     */
    private boolean routePending = false;
    String car_id;
    SharedPreferences sp;
    /**
     * Copy of the server items, cleared and refilled on each handler message.
     */
    List<FaHuoMapBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Privacy consent is reported to the AMap service SDK before inintView creates the map and
        // navigation objects.
        ServiceSettings.updatePrivacyShow(getActivity(),true,true);
        ServiceSettings.updatePrivacyAgree(getActivity(),true);

        delivery_view = inflater.inflate(R.layout.fragment_delivery_map, container, false);
        // sp must exist before inintView, which reads the token and company code from it.
        sp = this.getActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        // EventBus throws if the same subscriber registers twice, so a recreated view checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        inintView(delivery_view, savedInstanceState);

        ServiceSettings.updatePrivacyShow(getActivity(),true,true);
        ServiceSettings.updatePrivacyAgree(getActivity(),true);
        return delivery_view;
    }

    /**
     * Sets up the map, the location layer, the navigation listener and the send button, then
     * starts the order request. It ends with getscopesign, so route data can only arrive after the
     * location listener is attached.
     */
    private void inintView(View delivery_view, Bundle savedInstanceState) {
        token = sp.getString("token", "");
        company_code = sp.getString("company_code", "");
        mapView = delivery_view.findViewById(R.id.map);
        btn_send = delivery_view.findViewById(R.id.btn_send);
        // MapView needs the fragment lifecycle forwarded, starting here; onResume, onPause,
        // onSaveInstanceState and onDestroy forward the rest.
        mapView.onCreate(savedInstanceState);

        mAmap = mapView.getMap();

        //定位蓝点样式
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        mAmap.setMyLocationStyle(myLocationStyle);  //设置定位蓝点的Style

        //开启定位图层
        mAmap.setMyLocationEnabled(true);
        myLocationStyle.myLocationType(2);
        myLocationStyle.showMyLocation(true);//显示定位蓝点
        mAmap.setMyLocationStyle(myLocationStyle);
        //设置默认定位按钮是否显示，非必需设置。
        mAmap.getUiSettings().setMyLocationButtonEnabled(true);


        // 实例化导航对象AMapNavi
        try {
            // AMapNavi is a shared instance. Removing this listener before adding it keeps a
            // single registration when the view is rebuilt.
            mAMapNavi = AMapNavi.getInstance(getActivity());
            if (mAMapNavi != null) {
                // 添加AMapNaviListener监听器
                mAMapNavi.removeAMapNaviListener(this);
                mAMapNavi.addAMapNaviListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The location callback stores the coordinates, and loadData reads them as the route
        // start. Until the first fix arrives, both fields keep their default 0.0, and a route
        // waiting for that fix is calculated once it arrives.
        mAmap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                hasLocation = true;
                if (routePending) {
                    routePending = false;
                    loadData();
                }
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DeliveryFragment.car_id is shared static state; an empty value means no car has
                // been chosen, so nothing is sent.
                if(!DeliveryFragment.car_id.equals("")) {
                    setoksign();
                }else{
                    ToastUtil.show(getActivity(),"请先选择业务员");
                }
            }
        });
        // Starts the load chain: sign, post, handler, markers, loadData, route.
        getscopesign();

    }
    /**
     * The TreeMap sorts keys as company_code, order_codes, token, so SignUtil receives the
     * parameters in the same order regardless of how they were put in.
     */
    private void getscopesign() {

        order_codes = ((CludyFaHuoActivity) getActivity()).getOrder_codes();
        SortedMap<Object, Object> SortedMap = new TreeMap<>();
        SortedMap.put("company_code", company_code);
        SortedMap.put("token", token);
        SortedMap.put("order_codes", order_codes);
        sign = SignUtil.createSign(SortedMap, "SIGN_KEY_PLACEHOLDER");
        getqueryscope();

    }

    /**
     * Sends the same three values plus the signature as one JSON string in a form field named
     * "data". The server reply decides what the handler draws.
     */
    private void getqueryscope() {
        order_codes = ((CludyFaHuoActivity) getActivity()).getOrder_codes();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("order_codes", order_codes);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jsonObject.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("data", content)
                .build();

        Request request = new Request.Builder()
                .url(ZURL.getOrderMapShow())
                .post(requestBody)
                .build();

        Call call = okHttpClient.newCall(request);
        // OkHttp runs this callback on a background thread, so drawing is handed to the handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();

                faHuoMapBean = new Gson().fromJson(data, FaHuoMapBean.class);
                // Only status 1 triggers drawing; any other status leaves the map without shop
                // markers or a route.
                if (faHuoMapBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }

            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. Both
     * network callbacks post here so map work leaves the OkHttp thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dataBeanList.clear();
                // Each item gets a marker labelled by its index, except the last, which gets the
                // final-stop label. For example, with three shops the markers read 0, 1 and the
                // final label, wayList gets shops 0 and 1, and endList gets shop 2.
                for (int i = 0; i < faHuoMapBean.getData().size(); i++) {
                    dataBeanList.add(faHuoMapBean.getData().get(i));
                    //构造markerOption，用于在地图上添加marker
                    LatLng latLng = new LatLng(faHuoMapBean.getData().get(i).getShop_latitude(), faHuoMapBean.getData().get(i).getShop_longitude());
                    String title = faHuoMapBean.getData().get(i).getCollect_name() + "";
                    String snippet = faHuoMapBean.getData().get(i).getCollect_address() + "";
                    // A fresh layout is inflated for each marker because fromView turns the view
                    // into that marker's bitmap icon.
                    view = View.inflate(getActivity(), R.layout.imagelayout, null);
                    shop_index = (TextView) view.findViewById(R.id.shop_index);
                    if (i == faHuoMapBean.getData().size() - 1) {
                        shop_index.setText("终");

                    } else {
                        shop_index.setText(i + "");
                    }
                    mAmap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .title(title)
                            .snippet(snippet)
                            .icon(BitmapDescriptorFactory.fromView(view))
                    );
                    boundsBuilder.include(latLng);
                    if (i < faHuoMapBean.getData().size() - 1) {
                        NaviLatLng startPoint = new NaviLatLng(faHuoMapBean.getData().get(i).getShop_latitude(), faHuoMapBean.getData().get(i).getShop_longitude());//纬度,经度
                        wayList.add(startPoint);
                    }


                }
                // Requires at least one item; the last item becomes the route's destination.
                NaviLatLng endPoint = new NaviLatLng(faHuoMapBean.getData().get(faHuoMapBean.getData().size() - 1).getShop_latitude(), faHuoMapBean.getData().get(faHuoMapBean.getData().size() - 1).getShop_longitude());//纬度,经度
                endList.add(endPoint);
                loadData();
            }
        }
    };

    /**
     * Appends a MarketBean per server item to marketList, then adds a marker for every entry in
     * marketList. Entries from earlier calls therefore get markers again.
     */
    private void addMoreMarket() {
        if (marketList == null) {
            marketList = new ArrayList<>();
        }

        for (int i = 0; i < faHuoMapBean.getData().size(); i++) {
            double latitude = faHuoMapBean.getData().get(i).getShop_latitude();
            double longitude = faHuoMapBean.getData().get(i).getShop_longitude();
            String name=faHuoMapBean.getData().get(i).getOrder_code();
            marketList.add(new MarketBean(faHuoMapBean.getData().get(i).getCollect_name(), faHuoMapBean.getData().get(i).getCollect_address(), latitude, longitude,name));

        }
        for (int i = 0; i < marketList.size(); i++) {
            // The info window text puts the order code and the address on two lines;
            // WindowAdapter2 renders it.
            String gg = "订单编号:" + marketList.get(i).getOrder_num() + "\n客户地址:" + marketList.get(i).getAddress();
            mAmap.addMarker(new MarkerOptions()
                    .anchor(1.5f, 3.5f)
                    .position(new LatLng(marketList.get(i).getLatitude(), marketList.get(i).getLongitude()))
                    .title(marketList.get(i).getShopname()).snippet(gg)
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.shop_icon)));
        }
        mAmap.setInfoWindowAdapter(new WindowAdapter2(getActivity()));
        mAmap.setOnInfoWindowClickListener(new WindowAdapter2(getActivity()));
        // A later loadData call replaces this marker listener with onMarkerClickListener.
        mAmap.setOnMarkerClickListener(new WindowAdapter2(getActivity()));
        new WindowAdapter2(getActivity().getApplicationContext());

    }

    /**
     * Returning false leaves the click unconsumed, so the map's default marker handling still
     * runs.
     */
    AMap.OnMarkerClickListener onMarkerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {

            return false;
        }
    };

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        String msg = event.getMsg();
        // faHuoMapBean stays null until the first reply arrives; events before that are ignored.
        if(faHuoMapBean != null) {
            for (int i = 0; i < faHuoMapBean.getData().size(); i++) {
                if (msg.equals(faHuoMapBean.getData().get(i).getCollect_name())) {
                    order_codes = faHuoMapBean.getData().get(i).getOrder_code();
                }
            }
        }

    }

    /**
     * Same signing as getscopesign plus car_id; the TreeMap order becomes car_id, company_code,
     * order_codes, token.
     */
    private void setoksign() {
        order_codes = ((CludyFaHuoActivity) getActivity()).getOrder_codes();
        SortedMap<Object, Object> SortedMap = new TreeMap<>();
        SortedMap.put("company_code", company_code);
        SortedMap.put("token", token);
        SortedMap.put("order_codes", order_codes);
        SortedMap.put("car_id", DeliveryFragment.car_id);
        sign = SignUtil.createSign(SortedMap, "SIGN_KEY_PLACEHOLDER");
        getokscope();

    }

    /**
     * Posts the shipment to the save endpoint. Both outcomes are posted to the handler because
     * toasts and finish() need the main thread.
     */
    private void getokscope() {
        order_codes = ((CludyFaHuoActivity) getActivity()).getOrder_codes();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("order_codes", order_codes);
            jsonObject.put("car_id", DeliveryFragment.car_id);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jsonObject.toString();
        Log.d("TTTTT", "-----------22222----------" + order_codes);
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("data", content)
                .build();

        Request request = new Request.Builder()
                .url(ZURL.getOrderWuLiuSave())
                .post(requestBody)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may already be detached when the request fails, leaving no
                        // activity to show a toast on.
                        if (getActivity() != null) {
                            ToastUtil.show(getActivity(), "网络异常，请重试");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();

                final StatuesBean statuesBean = new Gson().fromJson(data, StatuesBean.class);

                // Status 1 means the shipment was saved: a toast is shown and the host activity
                // closes.
                if (statuesBean.getStatus() == 1) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                    ToastUtil.show(getActivity(), "成功");
                    getActivity().finish();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                    String msg = statuesBean.getMsg();
                    ToastUtil.show(getActivity(), msg);
                    // For statuses 1003 and 1004 the push alias is cleared and the user is sent to
                    // the login screen, closing this activity.
                    if(statuesBean.getStatus() == 1003 || statuesBean.getStatus() == 1004){
                        JPushUtil.setTagAndAlias("", getActivity());
                        Intent intent_one = new Intent(getActivity(), LoginOrRegisterActivity.class);
                        startActivity(intent_one);
                        getActivity().finish();
                    }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Uses the current fix as the single start point and requests the route. Without a fix it only
     * marks the route as pending for the location listener. In both branches the camera is fitted
     * to the shop bounds.
     */
    private void loadData() {
        if (!hasLocation) {
            routePending = true;
        } else {
        startLatlng = new NaviLatLng(latitude, longitude);
        startList.clear();
        startList.add(startLatlng);
        caculateRoute();
        }
        // Posted to the view's queue so the bounds are applied after the pending layout pass; the
        // number 10 is the padding in pixels around the shops.
        mapView.post(new Runnable() {
            @Override
            public void run() {
                mAmap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 10));
            }
        });
        mAmap.setOnMarkerClickListener(onMarkerClickListener);
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    /**
     * ints holds the ids of the calculated routes. Only the path for the first id is drawn and
     * stored under ints[0], so changeRoute then finds exactly one overlay and selects it directly.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        routeOverlays.clear();
        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
        for (int i = 0; i < 1; i++) {
            AMapNaviPath path = paths.get(ints[i]);
            if (path != null) {
                drawRoutes(ints[0], path);
            }
        }
        changeRoute();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onPolylineClick(Polyline polyline) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    /**
     * Marks that a route exists, draws it with the traffic colouring, zooms the map to it with 120
     * px padding and stores the overlay under the id AMapNavi gave it.
     */
    private void drawRoutes(int routeId, AMapNaviPath path) {
        calculateSuccess = true;
        RouteOverLay routeOverLay = new RouteOverLay(mAmap, path, getActivity());
        routeOverLay.setTrafficLine(true);
        routeOverLay.zoomToSpan(120);
        routeOverlays.put(routeId, routeOverLay);
    }

    /**
     * With one overlay, it is selected at once. With several, each call highlights the next one in
     * key order: for example, with three overlays and routeIndex 2, it picks key 2, routeIndex
     * becomes 3, and the next call wraps to 0. All overlays are dimmed to 0.4 and z 0 first, so
     * only the chosen one is opaque and on top.
     */
    public void changeRoute() {
        if (!calculateSuccess) {
            Toast.makeText(getActivity(), "请先算路", Toast.LENGTH_SHORT).show();
            return;
        }
        // 只有一条路线时直接选中
        if (routeOverlays.size() == 1) {
            chooseRouteSuccess = true;
            mAMapNavi.selectRouteId(routeOverlays.keyAt(0)); // 选中路线
            return;
        }
        if (routeIndex >= routeOverlays.size())
            routeIndex = 0;
        int routeID = routeOverlays.keyAt(routeIndex);
        // 突出选择的那条路
        for (int i = 0; i < routeOverlays.size(); i++) {
            int key = routeOverlays.keyAt(i);
            routeOverlays.get(key).setTransparency(0.4f);
            routeOverlays.get(key).setZindex(0);
        }
        routeOverlays.get(routeID).setTransparency(1f);
        routeOverlays.get(routeID).setZindex(1);
        mAMapNavi.selectRouteId(routeID);// 选中路线
        routeIndex++;
        chooseRouteSuccess = true;
        // 获得路径详情
        AMapNaviPath naviPath = mAMapNavi.getNaviPath();
        // 获得导航使用的限行信息,判断是否限行
        AMapRestrictionInfo restrictionInfo = naviPath.getRestrictionInfo();
        // 如果限行
        if (!TextUtils.isEmpty(restrictionInfo.getRestrictionTitle())) {
            if (routeIndex == 0) {
                return;
            }
            changeRoute();
        }
    }

    /**
     * Removes old overlays first so that results from the new calculation are the only ones drawn
     * and selected.
     */
    public void caculateRoute() {
        clearRoute();
        int strategy = 0;
        try {
            //最后一个参数为true时代表多路径，否则代表单路径
            strategy = mAMapNavi.strategyConvert(true, true, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A negative strategy skips the calculation. If strategyConvert throws, strategy stays 0
        // and the calculation still runs.
        if (strategy >= 0) {
            AMapCarInfo aMapCarInfo = new AMapCarInfo();
            mAMapNavi.setCarInfo(aMapCarInfo);
            // The calculation is asynchronous; its result arrives through onCalculateRouteSuccess
            // or onCalculateRouteFailure on this listener.
            mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategy);
        }

    }

    /**
     * Each overlay is taken off the map before the references are dropped; clearing the
     * SparseArray alone would leave the lines drawn.
     */
    private void clearRoute() {
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay routeOverlay = routeOverlays.valueAt(i);
            routeOverlay.setTrafficLine(true);
            routeOverlay.removeFromMap();
        }
        routeOverlays.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        startList.clear();
        wayList.clear();
        endList.clear();
        routeOverlays.clear();
        // Unregistering here pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        if (mAMapNavi != null) {
            // The navigator is shared, so this fragment's listener is removed to stop route
            // callbacks reaching it after destruction.
            mAMapNavi.removeAMapNaviListener(this);
        }
        mapView.onDestroy();
    }
}
