/*
 * Shows one vehicle's stock, reading the vehicle's identity and totals from the starting Intent
 * and loading its goods by car_id. The header is built right away from extras: a "driver-plate"
 * name, the amount formatted by addComma, the count, and the device's current date.
 * getVehicleDetail then appends the returned rows to dataBeans, adds up their amounts and counts
 * for the footer, and puts the rows in a ListView. addComma is static and is also used to format
 * the footer total.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.VehicleGoodsMessageAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.VehicleDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

/**
 * 车载库存详情
 */
public class VehicleDetailActivity extends BaseActivity2 {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.listview_goods)
    ListView listview_goods;

    @BindView(R.id.vehicle_detail_name)
    TextView vehicle_detail_name;
    @BindView(R.id.vehicle_detail_money)
    TextView vehicle_detail_money;
    @BindView(R.id.vehicle_detail_count)
    TextView vehicle_detail_count;
    @BindView(R.id.vehicle_detail_time)
    TextView vehicle_detail_time;

    @BindView(R.id.text_goods_count)
    TextView text_goods_count;
    @BindView(R.id.text_all_price)
    TextView text_all_price;
    
    private String car_code;
    private String sum_amt;
    private String sum_count;
    private String car_id;
    private String driver_name;
    /**
     * Filled only by appending in the request callback and never cleared. The adapter is built
     * over this list.
     */
    private List<VehicleDetailBean.DataBean> dataBeans = new ArrayList<>();

    private VehicleGoodsMessageAdapter vehicleGoodsMessageAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_detail;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("车载库存详情");
        inintView();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
    private void inintView(){
        // car_code and driver_name fall back to "" so the isEmpty checks and appends below work.
        // sum_amt gets no fallback, and addComma throws if it is null or not numeric.
        car_code = (getIntent().getStringExtra("car_code")==null?"":getIntent().getStringExtra("car_code"));
        sum_amt = getIntent().getStringExtra("sum_amt");
        sum_count = getIntent().getStringExtra("sum_count");
        car_id = getIntent().getStringExtra("car_id");
        driver_name = (getIntent().getStringExtra("driver_name")==null?"":getIntent().getStringExtra("driver_name"));
        String moneyf=addComma(sum_amt);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(driver_name);
        // The dash is added only when both parts are present. Example: driver "A" with car code
        // "B" gives "A-B", and "A" with "" gives just "A".
        if (!driver_name.isEmpty()&&!car_code.isEmpty()){
            stringBuffer.append("-");
        }
        stringBuffer.append(car_code);
        vehicle_detail_name.setText(String.valueOf(stringBuffer));
        vehicle_detail_money.setText("￥"+moneyf);
        vehicle_detail_count.setText(sum_count);
        // The date shown is today's date on the device, formatted yyyy-MM-dd, not a date taken
        // from the extras.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date(System.currentTimeMillis());
        vehicle_detail_time.setText(format.format(currentTime));
        getVehicleDetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called from onStart rather than initViews, so it runs again each time the screen comes
        // back to the foreground.
        Tools.hideNavigationBar(this,getWindow().getDecorView());
    }
    /**
     * 车辆库存商品列表
     */
    private void getVehicleDetail() {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("car_id", car_id);
        params.put("token", getToken());
        RXHttpUtil.requestByFormPostAsResponseList(VehicleDetailActivity.this, ZURL.getCarSaleStockInfo(), params,
                VehicleDetailBean.DataBean.class, new RequestListListener<VehicleDetailBean.DataBean>() {
                    @Override
                    public void onResult(List<VehicleDetailBean.DataBean> dataList) {
                        // The totals come from the returned rows, not from the sum_amt/sum_count
                        // extras. Example: goods amounts 1200.5 and 300 with counts 3 and 2 give
                        // "1,500.5" and "5件".
                        double money =0.0 ;
                        int count = 0;
                        for (int i=0;i<dataList.size();i++){
                            dataBeans.add(dataList.get(i));
                            money = money +dataList.get(i).getGoods_amt();
                            count = count + dataList.get(i).getGood_count();
                        }
                        // money+"" gives the Double string, which addComma parses back before
                        // formatting it.
                        String moneyq= addComma(money+"");
                        text_all_price.setText(moneyq);
                        text_goods_count.setText(count+"件");
                        // A new adapter is made on each result and given dataBeans.
                        vehicleGoodsMessageAdapter = new VehicleGoodsMessageAdapter(getApplicationContext(),dataBeans);
                        listview_goods.setAdapter(vehicleGoodsMessageAdapter);
                        vehicleGoodsMessageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showMessage(errorMsg);
                    }
                });
    }


    /**
     * The pattern ",###.##" groups digits in threes and keeps at most two decimals, dropping
     * trailing zeros. Example: "1234567.891" becomes "1,234,567.89" and "12.30" becomes "12.3". A
     * non-numeric string throws NumberFormatException, and null throws NullPointerException.
     */
    public static String addComma(String str){
        DecimalFormat mDecimalFormat = new DecimalFormat(",###.##");
        String e = mDecimalFormat.format(Double.parseDouble(str));
        return e;
    }

}
