/*
 * Shows shops as markers on an AMap map. onCreate sets the privacy flags, reads the token and
 * company_code, registers with EventBus, and builds the map with a one-shot location layer. With
 * type "2", getscopesign signs a shop query and getqueryscope sends it; on success addMoreMarket
 * draws one marker per returned shop. Any other type parses one shop from the intent extras and
 * draws a single marker. token, company_code, sign and selectFarBean are static fields shared by
 * the request, its callback and addMoreMarket. A FirstEvent clears the map, and the lifecycle
 * methods forward to the MapView.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.ServiceSettings;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.OnlyWindowAdapter;
import wisdom.buyhoo.mobile.com.wisdom.adapter.WindowAdapter;
import wisdom.buyhoo.mobile.com.wisdom.base.BaseActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.MarketBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.SelectFarBean;
import wisdom.buyhoo.mobile.com.wisdom.eventbus.FirstEvent;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;

public class MapAddCludyActivity extends BaseActivity implements View.OnClickListener {

    android.widget.ImageButton image_back;
    android.widget.TextView text_cancle;
    android.widget.TextView text_title_name;

    MapView mapView;
    private AMap mAmap;

    /**
     * These static fields outlive the instance and are shared with every other instance of this
     * activity.
     */
    public static String token;
    /**
     * Set by the query callback and read by addMoreMarket, so the type "2" markers come from the
     * latest reply.
     */
    public static SelectFarBean selectFarBean;
    public static String company_code;
    public static String sign;

    SharedPreferences sp;

    /**
     * Chooses the flow. "1" sets the title, draws one marker and uses OnlyWindowAdapter. "2" loads
     * shops from the server and uses WindowAdapter. Any other value draws one marker and uses
     * WindowAdapter.
     */
    String type;
    String provinces;
    String cities;
    String contries;

    String shopname;
    String detail_address;
    double latitude;
    double longtitude;
    private List<MarketBean> marketList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Called before inintView creates the MapView, so the privacy flags are set before any map
        // or service use.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        sp=getSharedPreferences("shop", Context.MODE_PRIVATE);

        // EventBus throws if a subscriber registers twice, so the check keeps a repeat onCreate
        // safe.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

        inintView(savedInstanceState);
        inintData();
        checkPermission();
    }

    private void checkPermission() {
        // Asks for the location permission group after the location layer is already on. A grant
        // does nothing more; a denial only shows a toast.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(permissions -> {
                })
                .onDenied(permissions -> {
                    ToastUtil.show(getApplicationContext(), "请开启金圈云商定位权限，设置定位相关权限为始终允许");
                })
                .start();
    }

    private void inintData()
    {
        // Must run after inintView, which looks these views up; before that the fields are null.
        image_back.setOnClickListener(this);
        text_cancle.setOnClickListener(this);
    }

    private void inintView(Bundle savedInstanceState)
    {
        token=sp.getString("token", "");
        company_code=sp.getString("company_code", "");
        type=getIntent().getStringExtra("type");

        image_back=(android.widget.ImageButton) findViewById(R.id.image_back);
        text_cancle= (android.widget.TextView) findViewById(R.id.text_cancle);
        text_title_name= (android.widget.TextView) findViewById(R.id.text_title_name);

        // The "type" extra is required, because a missing one makes equals throw here.
        if (type.equals("1"))
        {
            text_title_name.setText("配送客户");
        }

        mapView= findViewById(R.id.map);
        // The saved bundle is passed before getMap so the map can restore its state.
        mapView.onCreate(savedInstanceState);
        mAmap = mapView.getMap();

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();

        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        mAmap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        myLocationStyle.myLocationType(1);//定位一次，且将视角移动到地图中心点。
        myLocationStyle.showMyLocation(true);
        mAmap.setMyLocationStyle(myLocationStyle);

        if (type.equals("2"))
        {
            provinces=getIntent().getStringExtra("provinces");
            cities=getIntent().getStringExtra("cities");
            contries=getIntent().getStringExtra("contries");

            getscopesign();
        }
        else {
            // The coordinates arrive as strings. For example, "30.25" becomes 30.25, and a missing
            // or non-numeric extra throws.
            latitude=Double.parseDouble(getIntent().getStringExtra("latitude"));
            longtitude=Double.parseDouble(getIntent().getStringExtra("longtitude"));
            shopname=getIntent().getStringExtra("shopname");
            detail_address=getIntent().getStringExtra("detail_address");

            addMoreMarket();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.image_back://返回
                finish();
                break;

            case R.id.text_cancle:
                finish();
                break;
        }
    }

    private void getscopesign()
    {
        // Only company_code, token and selected are signed; the empty paging and region keys added
        // later are sent unsigned.
        SortedMap<Object,Object> wxsign = new TreeMap<Object,Object>();
        wxsign.put("company_code", company_code);
        wxsign.put("token", token);
        wxsign.put("selected", 2);

        sign = SignUtil.createSign(wxsign, "YOUR_SIGN_KEY");

        getqueryscope();
    }

    private void getqueryscope()
    {
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject();
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            // Sent as the same int 2 that was signed, so the server can rebuild the same
            // signature.
            jsonObject.put("selected", 2);

            jsonObject.put("likemsg", "");
            jsonObject.put("pageNum", "");
            jsonObject.put("pageSize", "");
            jsonObject.put("provinces", "");
            jsonObject.put("cities", "");
            jsonObject.put("contries", "");

            jsonObject.put("sign", sign);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        // The request goes through BaseActivity's doHttpAsync with the JSON in the "data"
        // parameter and is built to run after a two-second delay.
        doHttpAsync(HttpInfo.Builder()
                        .setUrl(ZURL.getHtmlShopsByPage())
                        .setRequestType(1)
                        .addHead("Cookie", "")
                        .addParam("data", json)
                        .setDelayExec(2, TimeUnit.SECONDS)
                        .build()
                , new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        ToastUtil.show(getApplicationContext(), info.getRetDetail());
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // The reply is parsed into SelectFarBean and kept in the static field that
                        // addMoreMarket reads.
                        selectFarBean = info.getRetDetail(SelectFarBean.class);
                        if (selectFarBean.getStatus() == 1) {
                            // An empty shop list draws nothing, so the map shows only the location
                            // layer.
                            if (selectFarBean.getData().size() > 0) {
                                addMoreMarket();
                            }
                        } else {
                            String msg=selectFarBean.getMsg();
                            ToastUtil.show(getApplicationContext(), msg);

                            int ret_code=selectFarBean.getStatus();
                            // Status 1003 or 1004 clears the push tag and alias, opens the login
                            // screen and closes this one. Other statuses only show the message.
                            switch (ret_code)
                            {
                                case 1003:
                                case 1004:

                                    //退出登录操作
                                    JPushUtil.setTagAndAlias("",getApplicationContext());
                                    Intent intent=new Intent(getApplicationContext(),
                                            LoginOrRegisterActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;
                            }
                        }
                    }
                });
    }

    private void addMoreMarket()
    {
        // Created on first use and cleared on each call, so marketList holds only this call's
        // shops. Markers drawn earlier stay on the map.
        if (marketList == null) {
            marketList = new ArrayList<>();
        }

        marketList.clear();

        if (type.equals("2")) {
            for (int i = 0; i < selectFarBean.getData().size(); i++) {
                // The server's lat and lng strings are parsed per shop. For example, "30.25" and
                // "120.16" give LatLng(30.25, 120.16); a non-numeric value throws.
                double doublelatitude = Double.parseDouble(selectFarBean.getData().get(i).getLat());
                double doublelongtitude = Double.parseDouble(selectFarBean.getData().get(i).getLng());
                marketList.add(new MarketBean(selectFarBean.getData().get(i).getShop_name(), selectFarBean.getData().get(i).getShop_address_detail(), doublelatitude, doublelongtitude, ""));
            }
        } else {
            marketList.add(new MarketBean(shopname, detail_address, latitude, longtitude, ""));
        }

        for (int i = 0; i < marketList.size(); i++)
        {
            // Each marker takes the shop name as its title and the address as its snippet, for the
            // info-window adapter to read.
            mAmap.addMarker(new MarkerOptions()
                    .position(new LatLng(marketList.get(i).getLatitude(), marketList.get(i).getLongitude()))
                    .title(marketList.get(i).getShopname())
                    .snippet(marketList.get(i).getAddress())
                    .visible(true)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.shop_icon)));
        }

        // Type "1" uses OnlyWindowAdapter for all three roles and every other type uses
        // WindowAdapter. A new instance is made for each role.
        if(type.equals("1"))
        {
            mAmap.setInfoWindowAdapter(new OnlyWindowAdapter(this));
            mAmap.setOnInfoWindowClickListener(new OnlyWindowAdapter(this));
            mAmap.setOnMarkerClickListener(new OnlyWindowAdapter(this));
        }
        else {
            mAmap.setInfoWindowAdapter(new WindowAdapter(this));
            mAmap.setOnInfoWindowClickListener(new WindowAdapter(this));
            mAmap.setOnMarkerClickListener(new WindowAdapter(this));
        }
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event)
    {
        // The event's message is read but not used; every event clears all markers and overlays
        // from the map.
        event.getMsg();
        mAmap.clear();
    }

    /**
     * A title match on any marker on screen clears the whole map, not just that marker.
     */
    private void clearMarkers(String move_name) {

        List<Marker> markers=mAmap.getMapScreenMarkers();

        for(int i=0;i<markers.size();i++)
        {
            if (markers.get(i).getTitle().equals(move_name))
            {
                mAmap.clear();
            }
        }
    }

    /**
     * The AMap MapView must receive onResume, onPause, onSaveInstanceState and onDestroy from its
     * activity, so each override forwards one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_map_add_cludy;
    }
}
