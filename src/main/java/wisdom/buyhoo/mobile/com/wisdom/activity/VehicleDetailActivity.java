/*
 * Shows the sales and stock details of one vehicle. The launching intent supplies the plate code,
 * driver name, sold amount, sold count and vehicle id, which fill the header. A signed POST to the
 * car sale stock endpoint then loads the per-goods rows. The OkHttp callback parses the reply into
 * the shared vehicleDetailBean field on a background thread and hands over to the main-thread
 * handler, which sums prices and counts into the totals and fills the goods list. A failed status
 * is shown as a toast, and two status codes send the user back to login.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.VehicleGoodsMessageAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.VehicleDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.MyMD5Utils;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

public class VehicleDetailActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.baseTitleName)
    TextView text_Title;//标题

    @BindView(R.id.vehicle_detail_name)
    TextView vehicle_detail_name;//车辆

    @BindView(R.id.vehicle_detail_money)
    TextView vehicle_detail_money;//金额

    @BindView(R.id.vehicle_detail_count)
    TextView vehicle_detail_count;//已售库存件数

    @BindView(R.id.vehicle_detail_time)
    TextView vehicle_detail_time;//时间

    @BindView(R.id.text_goods_count)
    TextView text_goods_count;//上货总件数

    @BindView(R.id.text_all_price)
    TextView text_all_price;//车辆商品总价格

    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;//标题布局

    @BindView(R.id.listview_goods)
    ListView listview_goods;//车辆商品详情列表
    private VehicleGoodsMessageAdapter vehicleGoodsMessageAdapter;

    private SharedPreferences sp = null;

    private String car_code;
    private String sum_amt;//金额
    private String sum_count;//已售库存件数
    private String car_id;//车辆id
    /**
     * Written by the network callback thread and read later by the handler on the main thread, so
     * the handler sees whatever response was parsed last.
     */
    private VehicleDetailBean vehicleDetailBean;
    private String token;
    private String sign;
    private String driver_name;
    /**
     * Rows are appended on every successful response and never cleared, so the list holds every
     * row loaded during this activity's life.
     */
    private List<VehicleDetailBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_detail);
        ButterKnife.bind(this);
        // The token read below comes from these same "shop" preferences; a missing token becomes
        // an empty string and is still sent and signed.
        sp = getSharedPreferences("shop", 0);
        inintView();
    }

    private void inintView() {
        Tools.setToolBar(VehicleDetailActivity.this, titleTop, getWindowManager());
        text_Title.setText(getString(R.string.vehicle_Inventory_Detial));
        // car_code and driver_name are turned into empty strings when absent so the name join
        // below can call isEmpty; sum_amt must be a numeric string because addComma parses it.
        car_code = getIntent().getStringExtra("car_code") == null ? "" : getIntent().getStringExtra("car_code");

        sum_amt = getIntent().getStringExtra("sum_amt");
        sum_count = getIntent().getStringExtra("sum_count");
        car_id = getIntent().getStringExtra("car_id");
        driver_name = getIntent().getStringExtra("driver_name") == null ? "" : getIntent().getStringExtra("driver_name");

        token = sp.getString("token", "");
        String priceData = addComma(sum_amt);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(driver_name);
        // The dash is added only when both parts exist: driver "Driver" and code "B12" give
        // "Driver-B12", while an empty driver gives just "B12".
        if (!driver_name.isEmpty() && !car_code.isEmpty()) {
            stringBuffer.append("-");
        }
        stringBuffer.append(car_code);
        vehicle_detail_name.setText(stringBuffer.toString());
        vehicle_detail_money.setText("￥" + priceData);
        vehicle_detail_count.setText(sum_count);
        // The date shown is the device's current day when the screen opens, not a value from the
        // server.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date data = new Date(System.currentTimeMillis());
        vehicle_detail_time.setText(sdf.format(data));
        // The request starts only after the header is filled, so the header shows the intent
        // values even if the load never returns.
        setvehicledetail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Repeated on every onStart so the navigation bar is hidden again after returning from
        // another screen.
        Tools.hideNavigationBar(VehicleDetailActivity.this, VehicleDetailActivity.this.getWindow().getDecorView());
    }

    @Override
    @OnClick({R.id.baseRedTitleBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baseRedTitleBack://返回
                finish();
                break;
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so it runs on the main looper
     * and may touch views; the network callback posts here for that reason.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://获取网络数据
                    double all_price = 0;
                    int all_count = 0;
                    // Totals cover only the rows of this response. For example, rows priced 1200.5
                    // and 300 with counts 2 and 3 give "1,500.5" and "5件".
                    for (int i = 0; i < vehicleDetailBean.getData().size(); i++) {
                        dataBeans.add(vehicleDetailBean.getData().get(i));
                        all_price = all_price + vehicleDetailBean.getData().get(i).getGoods_amt();
                        all_count = all_count + vehicleDetailBean.getData().get(i).getGood_count();
                    }
                    String allPrice = addComma(all_price + "");
                    text_all_price.setText(allPrice);
                    text_goods_count.setText(all_count + "件");
                    vehicleGoodsMessageAdapter = new VehicleGoodsMessageAdapter(getApplicationContext(), dataBeans);
                    listview_goods.setAdapter(vehicleGoodsMessageAdapter);
                    vehicleGoodsMessageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void setvehicledetail() {
        // The signed text joins car_id and token in query form plus a fixed key and is then
        // upper-cased; the same two values go into the JSON body beside the sign.
        sign = MyMD5Utils.md5("car_id=" + car_id + "&" + "token=" + token + "&key=SIGN_KEY_PLACEHOLDER").toUpperCase();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("car_id", car_id);
            jsonObject.put("token", token);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        OkHttpClient client = new OkHttpClient();
        // The whole JSON object travels as one form field named data.
        FormBody formBody = new FormBody.Builder()
                .add("data", json).build();

        Request request = new Request.Builder()
                .url(ZURL.getCarSaleStockInfo())
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so only parsing happens here and all view work
                // is handed to the handler.
                String str = response.body().string();
                Gson gson = new Gson();
                vehicleDetailBean = gson.fromJson(str, VehicleDetailBean.class);
                if (vehicleDetailBean.getStatus() == 1) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    handler.post(() -> {
                    String data = vehicleDetailBean.getMsg();
                    ToastUtil.show(getApplicationContext(), data);
                    // For status 1003 or 1004, the push tag and alias are reset to empty and the
                    // login screen replaces this one.
                    if (vehicleDetailBean.getStatus() == 1003 || vehicleDetailBean.getStatus() == 1004) {
                        JPushUtil.setTagAndAlias("", getApplicationContext());
                        Intent intent = new Intent(getApplicationContext(), LoginOrRegisterActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    });
                }
            }
        });
    }

    public static String addComma(String str) {
        // Groups thousands and keeps up to two decimals, dropping trailing zeros: "1234567.891"
        // becomes "1,234,567.89" and "1200.50" becomes "1,200.5".
        DecimalFormat decimalFormat = new DecimalFormat(",###.##");//千分位分隔,最多保留两位小数
        String format = decimalFormat.format(Double.parseDouble(str));//format 返回的是字符串
        return format;
    }
}
