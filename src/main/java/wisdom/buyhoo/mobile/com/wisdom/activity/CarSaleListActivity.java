/*
 * Loads one request's bills into dataList, which both the list adapter and the map markers read.
 * initViews builds the list and adds an AMap MapView in code. initData posts the date, driver and
 * car from the extras. Each successful result replaces the contents of dataList, refreshes the
 * list and redraws every marker. The two tabs only swap visibility, and the MapView receives this
 * activity's create, resume, pause and destroy calls.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CarSalesListAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarSaleListBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

/**
 * One day's car-sale bills of a driver and car (extras sale_date, driver_id, car_id), as a list
 * or as shops on a map. A bill opens CarSaleListDetailActivity.
 */
public class CarSaleListActivity extends BaseActivity2 {
    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;
    @BindView(R.id.baseTitleName)
    TextView text_Title;
    @BindView(R.id.lin_car_sale)
    LinearLayout lin_car_sale;
    @BindView(R.id.lin_map)
    LinearLayout lin_map;
    @BindView(R.id.listview_car)
    ListView listview_car;
    @BindView(R.id.frame_map)
    FrameLayout frame_map;
    @BindView(R.id.carSaleListLabel)
    TextView mCarSaleList;
    @BindView(R.id.carSaleListMap)
    TextView mCarSaleListMap;
    @BindView(R.id.baseNothingTv)
    TextView text_Empty;
    @BindView(R.id.baseNothingRel)
    RelativeLayout mBaseNothingRel;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced. A new list object would leave the adapter showing old rows.
     */
    private final List<CarSaleListBean.DataBean> dataList = new ArrayList<>();
    private CarSalesListAdapter adapter;
    private MapView mapView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_sale_list;
    }

    @Override
    public void initViews() {
        Tools.setToolBar(this, titleTop, getWindowManager());
        text_Title.setText(getString(R.string.carSaleOrder_notes));
        text_Empty.setText(getString(R.string.carSaleOrder_notes_empty));
        adapter = new CarSalesListAdapter(this, dataList);
        listview_car.setAdapter(adapter);
        // position indexes dataList directly, which matches because no header rows are added to
        // this ListView.
        listview_car.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, CarSaleListDetailActivity.class)
                        .putExtra("id", dataList.get(position).getId())));
        mapView = new MapView(this);
        // A MapView made in code needs onCreate before use; passing null restores no saved map
        // state.
        mapView.onCreate(null);
        frame_map.addView(mapView);
        // The screen starts on the list tab.
        showTab(true);
    }

    @Override
    public void initData() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("company_code", getCompany_code());
        map.put("token", getToken());
        map.put("sale_date", getIntent().getStringExtra("sale_date"));
        map.put("driver_id", getIntent().getStringExtra("driver_id"));
        map.put("car_id", getIntent().getStringExtra("car_id"));
        showDialog();
        // The response arrives already converted to DataBean rows. The spinner started by
        // showDialog is hidden in both callbacks.
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getCarsaleList(), map, CarSaleListBean.DataBean.class,
                new RequestListListener<CarSaleListBean.DataBean>() {
                    @Override
                    public void onResult(List<CarSaleListBean.DataBean> list) {
                        hideDialog();
                        dataList.clear();
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                        mBaseNothingRel.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                        // Markers are redrawn from the new rows even while the list tab is
                        // showing, so the map is current when the user switches.
                        addMarkers();
                    }

                    @Override
                    public void onError(String msg) {
                        hideDialog();
                        showMessage(msg);
                        // On failure dataList keeps any earlier rows, so the empty view shows only
                        // when nothing has been loaded.
                        mBaseNothingRel.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * clear() removes all earlier markers first, so a reload does not add duplicates.
     */
    private void addMarkers() {
        AMap aMap = mapView.getMap();
        aMap.clear();
        for (CarSaleListBean.DataBean bean : dataList) {
            // Bills that lack either coordinate get no marker.
            if (TextUtils.isEmpty(bean.getLatitude()) || TextUtils.isEmpty(bean.getLongitude())) {
                continue;
            }
            try {
                // Coordinates arrive as strings. For example, "31.2" and "121.5" place the marker
                // at latitude 31.2 and longitude 121.5, titled with com_name, with the snippet ￥
                // plus sale_amt.
                LatLng latLng = new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()));
                aMap.addMarker(new MarkerOptions().position(latLng).title(bean.getCom_name())
                        .snippet("￥" + bean.getSale_amt())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.shop_icon)));
            } catch (NumberFormatException ignored) {
                // a bill without a usable position stays off the map
            }
        }
    }

    /**
     * true shows the list and colours its tab with colorAccent; false does the same for the map.
     * Only visibility changes, so switching tabs triggers no reload.
     */
    private void showTab(boolean list) {
        listview_car.setVisibility(list ? View.VISIBLE : View.GONE);
        frame_map.setVisibility(list ? View.GONE : View.VISIBLE);
        mCarSaleList.setTextColor(ContextCompat.getColor(this, list ? R.color.colorAccent : R.color.color_333));
        mCarSaleListMap.setTextColor(ContextCompat.getColor(this, list ? R.color.color_333 : R.color.colorAccent));
    }

    @OnClick({R.id.lin_car_sale, R.id.lin_map, R.id.baseRedTitleBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_car_sale:
                showTab(true);
                break;
            case R.id.lin_map:
                showTab(false);
                break;
            case R.id.baseRedTitleBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map resumes after the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map pauses before the activity's own onPause.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity, while its view is still attached.
        mapView.onDestroy();
        super.onDestroy();
    }
}
