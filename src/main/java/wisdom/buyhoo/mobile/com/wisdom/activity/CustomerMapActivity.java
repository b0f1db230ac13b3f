/*
 * Shows shop markers on an AMap map and fits the camera around them. When the intent's type is
 * "1", initViews places the single shop passed in the extras. For any other type, including none,
 * it fetches the company's customers and places one marker per customer. addShop parses each
 * position, adds the marker, and grows the shared bounds and counter; showAll then reads those two
 * to frame every marker at once.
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
import com.google.gson.Gson;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomerManageBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

/**
 * Customers on the map. Type "1": the one shop of the extras latitude, longitude, shop_name and
 * address_detail; type "2": every customer of the company.
 */
public class CustomerMapActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.map)
    MapView mapView;

    private AMap aMap;
    /**
     * Grows with every marker that addShop places and is built by showAll, so it holds only
     * positions that actually got a marker.
     */
    private final LatLngBounds.Builder bounds = LatLngBounds.builder();
    /**
     * Counts the markers placed so far; showAll checks it so the camera moves only when at least
     * one point went into the bounds.
     */
    private int count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_map;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("客户地图");
        // The map view is created with no saved state, and getMap is read only after that.
        mapView.onCreate(null);
        aMap = mapView.getMap();
        if ("1".equals(getIntent().getStringExtra("type"))) {
            addShop(getIntent().getStringExtra("latitude"), getIntent().getStringExtra("longitude"),
                    getIntent().getStringExtra("shop_name"), getIntent().getStringExtra("address_detail"));
            showAll();
        } else {
            getCustomers();
        }
    }

    private void getCustomers() {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("company_code", getCompany_code());
        params.put("token", getToken());
        params.put("pageSign", "N");
        showDialog();
        RXHttpUtil.requestByFormPostAsOriginalResponse(this, ZURL.getBaseCustomer(), params, new RequestListener<String>() {
            @Override
            public void success(String res) {
                hideDialog();
                CustomerManageBean bean = new Gson().fromJson(res, CustomerManageBean.class);
                // Status 1 with a row list is the only success path; anything else shows the
                // server's message and leaves the map empty.
                if (bean.getStatus() == 1 && bean.getRows() != null) {
                    for (CustomerManageBean.RowsBean row : bean.getRows()) {
                        addShop(row.getLatitude(), row.getLongitude(), row.getCom_name(), row.getDetail_location());
                    }
                    showAll();
                } else {
                    showMessage(bean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * Positions arrive as strings, so they are parsed here. Latitude "31.23" with longitude
     * "121.47" gives one marker. An empty value returns early, and a value like "abc" throws
     * before anything is added, leaving count unchanged.
     */
    private void addShop(String lat, String lng, String name, String address) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }
        try {
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            aMap.addMarker(new MarkerOptions().position(latLng).title(name).snippet(address)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.shop_icon)));
            bounds.include(latLng);
            count++;
        } catch (NumberFormatException ignored) {
            // a customer without a usable position stays off the map
        }
    }

    private void showAll() {
        if (count > 0) {
            // Frames every placed marker with an 80-pixel margin.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 80));
        } else {
            showMessage("暂无客户位置");
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity, and on destroy it is released before the activity
        // goes.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
