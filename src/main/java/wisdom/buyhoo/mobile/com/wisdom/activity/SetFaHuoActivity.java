/*
 * Loads the company's automatic dispatch settings, shows them in two checkboxes, a count field and
 * a reorderable car list, and posts edited values back. inintView reads the credentials from the
 * "shop" preferences, getmarkisign signs them, and getqueryscope posts the query. The query's
 * OkHttp callback parses the reply into selectSetFaHuoBean on a worker thread and sends message 1
 * to the main-thread handler, which fills the views. Saving runs from btn_set to setzidongsign,
 * which builds car_id and a new signature, and then to getzidong. The sign field is overwritten by
 * each signing step and read by the request that follows it, so the two must run in that order.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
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
import wisdom.buyhoo.mobile.com.wisdom.adapter.MarkiListAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.SelectSetFaHuoBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.StatuesBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;

public class SetFaHuoActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.image_back)
    ImageButton image_back;
    @BindView(R.id.cb_fahuo)
    CheckBox cb_fahuo;
    @BindView(R.id.cb_time)
    CheckBox cb_time;
    @BindView(R.id.edit_times)
    EditText edit_times;
    @BindView(R.id.list_car_name)
    ListView list_car_name;
    @BindView(R.id.btn_set)
    Button btn_set;

    /**
     * Opened in onCreate before inintView reads company_code and token from it; missing keys give
     * empty strings.
     */
    SharedPreferences sp;
    String company_code;
    String token;
    SelectSetFaHuoBean selectSetFaHuoBean;
    MarkiListAdapter markiListAdapter;

    //是否自动发货
    String auto_send_status2 = "0";
    //是否根据客户时间发货
    String auto_send_by_date_status2 = "0";
    //时间次数
    String hours_num;
    /**
     * Rebuilt from dataBeans on every save as a comma-separated id list. The two status fields
     * hold "0" or "1", "0" as the unticked boxes show until the settings load or a box is clicked.
     */
    String car_id = "";
    /**
     * Set by getmarkisign and setzidongsign, each time just before the request that sends it.
     */
    String sign;

    /**
     * The car rows in on-screen order. The adapter shows this same list, and setzidongsign reads
     * it to build car_id, so swaps here change the saved order.
     */
    List<SelectSetFaHuoBean.CordBean> dataBeans = new ArrayList<SelectSetFaHuoBean.CordBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_fa_huo);
        ButterKnife.bind(this);
        sp = getSharedPreferences("shop", MODE_PRIVATE);

        inintView();
    }

    private void inintView() {
        company_code = sp.getString("company_code", "");
        token = sp.getString("token", "");
        getmarkisign();
    }

    @OnClick({R.id.image_back, R.id.cb_fahuo,R.id.cb_time, R.id.btn_set})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.cb_fahuo:

                // The box's state after the click decides the value, so the field stays in step
                // with what the box shows.
                if(cb_fahuo.isChecked()){
                    auto_send_status2 = "1";
                }else{
                    auto_send_status2 = "0";
                }

                break;
            case R.id.cb_time:

                if(cb_time.isChecked()){
                    auto_send_by_date_status2 = "1";
                }else{
                    auto_send_by_date_status2 = "0";
                }

                break;
            case R.id.btn_set:
                hours_num = edit_times.getText().toString();
                // Only empty text is rejected; any other text in the field is sent as hours_num
                // without further checks.
                if (hours_num.equals("")){
                    ToastUtil.show(getApplicationContext(), "请设置自动发货次数");
                }else{
                    setzidongsign();
                }

                break;

            default:
                break;
        }
    }

    private void getmarkisign() {
        // 根据参数的Unicode码的顺序排序
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();

        params.put("company_code", company_code);
        params.put("token", token);
        // Signs only company_code and token; the signature is then sent in the JSON alongside
        // them.
        sign = SignUtil.createSign(params, "YOUR_SIGN_KEY");

        getqueryscope();


    }

    private void getqueryscope() {
        // The request sends a single form field, data, which holds the JSON of the credentials and
        // signature.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("data", data) //请求参数
                .build();
        Request request = new Request.Builder().url(ZURL.getOrderAutoSendInfo())
                .post(formBody)//请求方法
                .build();
        Call call = okHttpClient.newCall(request);//将请求添加到任务队列 送入队列 发送请求

        //请求的回调
        call.enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                // onFailure runs off the main thread, so the toast is posted through the handler.
                handler.post(() -> ToastUtil.show(getApplicationContext(), "网络异常"));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the OkHttp worker. Only status 1 reaches the
                // handler, so any other status leaves the screen as it was, with no message.
                String json = response.body().string();
                Gson gson = new Gson();
                selectSetFaHuoBean = gson.fromJson(json, SelectSetFaHuoBean.class);
                if (selectSetFaHuoBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Created as a field while the activity is built on the main thread, so it uses the main
     * looper, and its messages and posted tasks run where views may be touched.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                // Any value other than "0" ticks the box, so "1" and any unexpected value both
                // show as enabled.
                auto_send_status2 = selectSetFaHuoBean.getData().getAuto_send_status();

                if (auto_send_status2.equals("0")){

                    cb_fahuo.setChecked(false);

                }else{

                    cb_fahuo.setChecked(true);
                }

                auto_send_by_date_status2 = selectSetFaHuoBean.getData().getAuto_send_by_date_status();

                if (auto_send_by_date_status2.equals("0")){

                    cb_time.setChecked(false);

                }else{

                    cb_time.setChecked(true);
                }

                edit_times.setText(selectSetFaHuoBean.getData().getHours_num());
                // Cleared before copying, so a repeated load does not duplicate cars.
                dataBeans.clear();
                for (int i = 0; i < selectSetFaHuoBean.getCord().size(); i++) {

                    dataBeans.add(selectSetFaHuoBean.getCord().get(i));

                }

                // Each load makes a new adapter, which then gets the listener below.
                markiListAdapter = new MarkiListAdapter(getApplicationContext(), dataBeans);
                list_car_name.setAdapter(markiListAdapter);
                markiListAdapter.notifyDataSetChanged();

                markiListAdapter.setmItemOnClickListener(new MarkiListAdapter.ItemOnClickListener() {
                    @Override
                    public void itemOnClickListener(int postion) {
                        // 将点击项与第一项互换位置
                        dataBeans.add(0, dataBeans.get(postion));
                        // Example with [A,B,C,D] and position 2: adding C at 0 gives [C,A,B,C,D],
                        // adding A at 3 gives [C,A,B,A,C,D], and the two removals leave [C,B,A,D].
                        // For position 0 the same steps leave the list unchanged.
                        dataBeans.add(postion + 1, dataBeans.get(1));

                        dataBeans.remove(1);
                        dataBeans.remove(postion + 1);

                        markiListAdapter.notifyDataSetChanged();


                    }
                });

            }
        }
    };

    private void setzidongsign() {
        // Reset first, so a second save does not append to the previous id list.
        car_id = "";
        for (int i = 0; i < dataBeans.size(); i++) {

            car_id = car_id + dataBeans.get(i).getCar_id();

            // Commas go only between ids: cars 5, 8 and 2 give "5,8,2", one car gives "5", and no
            // cars give "".
            if (i != dataBeans.size() - 1){
                car_id = car_id + ","+ "";
            }
        }
        // 根据参数的Unicode码的顺序排序
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();

        params.put("company_code", company_code);
        params.put("token", token);
        params.put("auto_send_status2", auto_send_status2);
        params.put("auto_send_by_date_status2", auto_send_by_date_status2);
        params.put("hours_num", hours_num);
        params.put("car_id", car_id);

        // This signature covers all six settings and replaces the one made for the query.
        sign = SignUtil.createSign(params, "YOUR_SIGN_KEY");
        getzidong();
    }

    private void getzidong() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("auto_send_status2", auto_send_status2);
            jsonObject.put("auto_send_by_date_status2", auto_send_by_date_status2);
            jsonObject.put("hours_num",  hours_num);
            jsonObject.put("car_id", car_id);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("data",data) //请求参数
                .build();
        Request request = new Request.Builder().url(ZURL.getOrderAutoSendSet())
                .post(formBody)//请求方法
                .build();
        Call call = okHttpClient.newCall(request);//将请求添加到任务队列 送入队列 发送请求

        //请求的回调
        call.enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                handler.post(() -> ToastUtil.show(getApplicationContext(), "网络异常"));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Gson gson = new Gson();
                StatuesBean statuesBean = gson.fromJson(json, StatuesBean.class);
                // Only status 1 closes the screen; any other status keeps it open with no message.
                if (statuesBean.getStatus() == 1) {
                    // This callback runs on an OkHttp worker, so the toast and finish are posted to
                    // the main thread.
                    handler.post(() -> {
                    ToastUtil.show(getApplicationContext(), "设置成功");
                    finish();
                    });
                }
            }
        });
    }
}
