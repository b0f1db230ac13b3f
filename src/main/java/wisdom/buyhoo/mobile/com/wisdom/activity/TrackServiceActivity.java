/*
 * Shows the staff member's customers as map markers and lets them pick the car for a new car-sale
 * order. initViews clears the static car choice and starts the map with the own-location dot. It
 * also gives one WindowAdapter4 the customers list, as info-window adapter and as marker and
 * info-window click listener. initData sends two form posts, filtered by stafferFilter: the car
 * list fills cars and picks the car itself when there is just one, and the customer list rebuilds
 * all markers and fits the camera to them. The MapView gets the activity's resume, pause and
 * destroy calls.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.WindowAdapter4;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarListBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomerManageBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.view.BottomPopUpDialog;

/**
 * New car-sale order ("新增车销单"): the salesperson picks one of their cars (kept in the statics
 * car_id and car_name) and the customers show on the map with the own position; a customer's info
 * window (WindowAdapter4) opens AddNewOrderActivity for that customer and car.
 */
public class TrackServiceActivity extends BaseActivity2 {
    /**
     * Public and static, so the choice outlives this instance; an empty string means no car is
     * chosen yet.
     */
    public static String car_id = "";
    public static String car_name = "";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCar)
    TextView tvCar;
    @BindView(R.id.map)
    MapView mapView;

    /**
     * Only valid after mapView.onCreate in initViews; every marker and camera call goes through
     * it.
     */
    private AMap aMap;
    /**
     * Filled by getCars; it is empty until that reply arrives, and the tvCar picker lists exactly
     * these cars.
     */
    private final List<CarListBean.DataBean> cars = new ArrayList<>();
    /**
     * WindowAdapter4 holds this same list object, so getCustomers refills it in place instead of
     * assigning a new list.
     */
    private final List<CustomerManageBean.RowsBean> customers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_service;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("新增车销单");
        car_id = "";
        car_name = "";
        // Must run before getMap(); passing null means no saved map state is restored.
        mapView.onCreate(null);
        aMap = mapView.getMap();
        // Location updates are asked for every 2000 ms, and the own position is drawn on the map.
        aMap.setMyLocationStyle(new MyLocationStyle().interval(2000).myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE).showMyLocation(true));
        aMap.setMyLocationEnabled(true);
        // One object serves all three roles below, and it reads customers directly.
        WindowAdapter4 windowAdapter = new WindowAdapter4(this, customers);
        aMap.setInfoWindowAdapter(windowAdapter);
        aMap.setOnMarkerClickListener(windowAdapter);
        aMap.setOnInfoWindowClickListener(windowAdapter);
    }

    @Override
    public void initData() {
        // Both requests are asynchronous and independent, so either reply may arrive first.
        getCars();
        getCustomers();
    }

    private String stafferFilter() {
        // If the stored role_id equals this constant, staffer_id is sent empty; any other value,
        // including a missing one read as "", sends the own staffer id.
        return "2018000001".equals(getSp().getString("role_id", "")) ? "" : getStaffer_id();
    }

    private void getCars() {
        // TreeMap keeps the form fields sorted by key.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("staffer_id", stafferFilter());
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getCommonCarList(), map, CarListBean.DataBean.class,
                new RequestListListener<CarListBean.DataBean>() {
                    @Override
                    public void onResult(List<CarListBean.DataBean> list) {
                        cars.clear();
                        cars.addAll(list);
                        // Only a list of exactly one car is chosen on its own. With zero or
                        // several cars, tvCar keeps its text until the user picks one.
                        if (cars.size() == 1) {
                            chooseCar(cars.get(0));
                        }
                    }
                });
    }

    private void chooseCar(CarListBean.DataBean car) {
        // Concatenating with "" turns whatever type getCar_id returns into the string kept in
        // car_id.
        car_id = "" + car.getCar_id();
        car_name = car.getCar_code();
        tvCar.setText(car_name);
    }

    private void getCustomers() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("pageSign", "N");
        map.put("staffer_id", stafferFilter());
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getBaseCustomer(), map, new RequestListener<String>() {
            @Override
            public void success(String res) {
                // The raw reply is parsed here so that status, msg and rows can all be checked.
                CustomerManageBean bean = new Gson().fromJson(res, CustomerManageBean.class);
                // If status is anything but 1, or rows is null, the server msg is shown and the
                // old list and markers stay as they were.
                if (bean.getStatus() != 1 || bean.getRows() == null) {
                    showMessage(bean.getMsg());
                    return;
                }
                customers.clear();
                customers.addAll(bean.getRows());
                // Removes the earlier markers, so a repeated load does not stack duplicates.
                aMap.clear();
                LatLngBounds.Builder bounds = LatLngBounds.builder();
                int count = 0;
                for (CustomerManageBean.RowsBean row : customers) {
                    // Rows with an empty coordinate are skipped before parsing. They stay in
                    // customers but get no marker.
                    if (TextUtils.isEmpty(row.getLatitude()) || TextUtils.isEmpty(row.getLongitude())) {
                        continue;
                    }
                    try {
                        // LatLng takes latitude first. Text that is not a number makes parseDouble
                        // throw NumberFormatException, which is caught below.
                        LatLng latLng = new LatLng(Double.parseDouble(row.getLatitude()), Double.parseDouble(row.getLongitude()));
                        aMap.addMarker(new MarkerOptions().position(latLng).title(row.getCom_name())
                                .snippet(row.getDetail_location())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.shop_icon)));
                        // Only rows that got a marker widen the bounds, so the camera fits the
                        // placed markers alone.
                        bounds.include(latLng);
                        count++;
                    } catch (NumberFormatException ignored) {
                        // a customer without a usable position stays off the map
                    }
                }
                // The camera moves only if at least one marker was placed. The 80 is the padding
                // kept around the bounds.
                if (count > 0) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 80));
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvCar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvCar:
                // This message also shows if the user taps before getCars has answered.
                if (cars.isEmpty()) {
                    showMessage("暂无绑定车辆");
                    return;
                }
                // Dialog entries are the car codes, in the same order as cars.
                String[] codes = new String[cars.size()];
                for (int i = 0; i < codes.length; i++) {
                    codes[i] = cars.get(i).getCar_code();
                }
                new BottomPopUpDialog.Builder()
                        .setDialogData(codes)
                        .setCallBackDismiss(true)
                        .setItemLineColor(R.color.line_color)
                        .setItemOnListener(code -> {
                            // Cars are matched by their code text. If several cars share a code,
                            // chooseCar runs for each match and the last one wins.
                            for (CarListBean.DataBean car : cars) {
                                if (car.getCar_code().equals(code)) {
                                    chooseCar(car);
                                }
                            }
                        })
                        .show(getSupportFragmentManager(), "car");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity's resume.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own onPause.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own onDestroy.
        mapView.onDestroy();
        super.onDestroy();
    }
}
