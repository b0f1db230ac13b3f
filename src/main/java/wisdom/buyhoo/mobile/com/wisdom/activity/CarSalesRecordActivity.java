/*
 * Lists car sales records for the shop's company over a date range, optionally narrowed to one
 * driver, and opens a per-day sale list when a row is tapped. inintView reads the token, company
 * code and role from the shop preferences and sets the range from a fixed start date to today. For
 * a user whose role is DRIVER, it also limits the query to that user's staffer id. getscopesign
 * signs the five query values and calls getjilulist, which posts them through OkHttp. Results
 * return to the main thread through handler, which refills carsalerecord and the list. Non-success
 * statuses show a toast, and two session statuses send the user to login. The filter button opens
 * CarSaleChooseActivity, and its result reruns the query.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CarSalesRecordAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarSalesRecordBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

public class CarSalesRecordActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;
    @BindView(R.id.baseTitleName)
    TextView text_Title;
    @BindView(R.id.baseNothingRel)
    RelativeLayout mBaseNothingRel;
    @BindView(R.id.listview_carrecord)
    ListView listview_carrecord;
    @BindView(R.id.baseNothingTv)
    TextView text_Empty;
    @BindView(R.id.baseTitleRightTv)
    TextView text_shaixuan;

    private String token;
    private String sign;
    private String company_code;
    /**
     * Empty means no driver filter. It becomes a staffer id for drivers, or whatever value the
     * filter screen returns.
     */
    private String driver_id = "";
    private String start_date = "";
    private String end_date = "";
    /**
     * Today in yyyy-MM-dd form, used as the default end date.
     */
    private String now_time;
    private CarSalesRecordAdapter carSalesRecordAdapter;
    private List<CarSalesRecordBean.DataBean> carsalerecord = new ArrayList<>();
    /**
     * Written by the network callback and read by handler on the main thread; each response
     * replaces it.
     */
    private CarSalesRecordBean carSalesRecordBean;


    //    从sharepreference获取token,role_code
    private SharedPreferences sp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_sales_record);
        ButterKnife.bind(this);
        sp = getSharedPreferences("shop", MODE_PRIVATE);
        inintView();
    }

    private void inintView() {
        Tools.setToolBar(this, titleTop, getWindowManager());
        text_Title.setText(getString(R.string.carSaleOrder_notes));

        text_shaixuan.setVisibility(View.VISIBLE);
        text_shaixuan.setText(getString(R.string.screening_title));
        text_Empty.setText(getString(R.string.carSaleOrder_notes_empty));
        token = sp.getString("token", "");
        company_code = sp.getString("company_code", "");
        driver_id = "";
        // SimpleDateFormat uses the device's default time zone, so today is the local calendar
        // date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date(System.currentTimeMillis());
        now_time = sdf.format(now);
        start_date = "2016-08-08";
        end_date = now_time;

        // Only the DRIVER role is restricted to its own records; any other role, including a
        // missing one, queries all drivers.
        if ("DRIVER".equals(sp.getString("role_code", ""))) {
            driver_id = sp.getString("staffer_id", "");
        } else {
            driver_id = "";
        }
        getscopesign();

        listview_carrecord.setOnItemClickListener((parent, view, position, id) -> {
            // Positions index carsalerecord, the rows the adapter shows.
            String driver_id = carsalerecord.get(position).getDriver_id();
            // driver_id here is the local variable declared just above, which shadows the field,
            // so the extra carries the tapped row's driver rather than the current filter.
            String car_id = carsalerecord.get(position).getCar_id();
            String sale_date = carsalerecord.get(position).getSale_date();

            Intent intent = new Intent(getApplicationContext(), CarSaleListActivity.class);
            intent.putExtra("sale_date", sale_date);
            intent.putExtra("driver_id", driver_id);
            intent.putExtra("car_id", car_id);
            startActivity(intent);
        });
    }

    @OnClick({R.id.baseRedTitleBack, R.id.baseTitleRightTv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.baseRedTitleBack:
                finish();
                break;
            case R.id.baseTitleRightTv:
                // Passes the current filter so the chooser can start from it; request code 1 is
                // what onActivityResult checks.
                startActivityForResult(new Intent(this, CarSaleChooseActivity.class).putExtra("type", "").
                        putExtra("start_date", start_date).putExtra("end_date", end_date).putExtra("staffer_id", driver_id), 1);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent decide whether the result is applied; when
        // they match, all three filter values are replaced and the list reloads.
        if (requestCode == 1 && data != null) {
            driver_id = data.getStringExtra("staffer_id");
            start_date = data.getStringExtra("start_date");
            end_date = data.getStringExtra("end_date");
            getscopesign();
        }
    }

    private void getscopesign() {
        // Sorting by key gives the signing step a fixed parameter order. getjilulist sends these
        // same five values plus the sign, so the two lists must stay in step.
        SortedMap<Object, Object> treeMap = new TreeMap<>();
        treeMap.put("company_code", company_code);
        treeMap.put("token", token);
        treeMap.put("driver_id", driver_id);
        treeMap.put("start_date", start_date);
        treeMap.put("end_date", end_date);
        sign = SignUtil.createSign(treeMap, "YOUR_SIGN_KEY");

        getjilulist();

    }

    private void getjilulist() {
        JSONObject json = new JSONObject();

        try {
            json.put("company_code", company_code);
            json.put("token", token);
            json.put("driver_id", driver_id);
            json.put("start_date", start_date);
            json.put("end_date", end_date);
            json.put("sign", sign);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = json.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The whole request travels as one JSON string in the form field named data.
        FormBody formBody = new FormBody.Builder().add("data", content).build();
        Request request = new Request.Builder()
                .url(ZURL.getCarSaleRecord())
                .post(formBody)
                .build();

        Call cool = okHttpClient.newCall(request);
        // enqueue runs its callbacks on an OkHttp worker thread, so views must not be touched
        // directly inside them.
        cool.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once; Gson maps it into the shared bean.
                String jsonData = response.body().string();
                Gson gson = new Gson();
                carSalesRecordBean = gson.fromJson(jsonData, CarSalesRecordBean.class);
                // Status 1 means success. The list update goes through handler because only the
                // main thread may change views.
                if (carSalesRecordBean.getStatus() == 1) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    // The toast and any login redirect run on the main thread through the handler.
                    handler.post(() -> {
                    String msg = carSalesRecordBean.getMsg();
                    ToastUtil.show(getApplicationContext(), msg);
                    // Statuses 1003 and 1004 also clear the push tag and alias, open the login
                    // screen and close this one.
                    if (carSalesRecordBean.getStatus() == 1003 || carSalesRecordBean.getStatus() == 1004) {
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

    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * looper, and both sent messages and posted runnables run there.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Clearing first makes a reload replace rows instead of appending to them; a
                    // null or empty result shows the empty-state view instead.
                    carsalerecord.clear();
                    List<CarSalesRecordBean.DataBean> data = carSalesRecordBean.getData();
                    if (data != null && data.size() > 0) {
                        mBaseNothingRel.setVisibility(View.GONE);
                        carsalerecord.addAll(data);
                        // A new adapter is created on every successful load, over the same backing
                        // list.
                        carSalesRecordAdapter = new CarSalesRecordAdapter(getApplicationContext(), carsalerecord);
                        listview_carrecord.setAdapter(carSalesRecordAdapter);
                    } else {
                        mBaseNothingRel.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

}
