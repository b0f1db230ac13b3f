/*
 * Collects the filter values for a list screen: a customer, an order number and a start and end
 * date. The values arrive pre-filled from the launching intent and go back as the activity result
 * when the user confirms. On creation the activity reads session values from the "shop"
 * preferences, signs them and posts them to the customer endpoint. The reply is parsed on an
 * OkHttp thread, and a handler message then rebuilds the list of customer names that the picker
 * shows. The picker and the name matching share customerManageBean, so choosing a customer works
 * only after a successful reply.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomerManageBean;
import wisdom.buyhoo.mobile.com.wisdom.dialog.DialogChooseDate;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;
import wisdom.buyhoo.mobile.com.wisdom.view.BottomPopUpDialog;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

public class ReturnChooseActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;
    @BindView(R.id.baseTitleName)
    TextView text_Title;
    @BindView(R.id.baseTitleRightTv)
    TextView text_reset;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.baseBottomLin)
    LinearLayout mBaseBottom;
    @BindView(R.id.text_choose_customer)
    TextView text_choose_customer;
    @BindView(R.id.choose_start_time)
    TextView choose_start_time;
    @BindView(R.id.text_end_time)
    TextView text_end_time;
    @BindView(R.id.edit_num)
    EditText edit_num;
    /**
     * Opened in onCreate before inintView reads the session values, so it is null only while the
     * activity is being constructed.
     */
    SharedPreferences sp = null;
    /**
     * The customer, date and number values are the filter state returned by the OK button; they
     * start as the intent extras and change through the pickers or the reset.
     */
    String company_code, staffer_id, role_id, token, sign,customer_id,customer_name,
            start_date,end_date;
    /**
     * Holds the customer names in row order, rebuilt from customerManageBean; it stays empty until
     * a reply with status 1 arrives.
     */
    List<String> datas = new ArrayList<>();
    CustomerManageBean customerManageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_choose2);
        ButterKnife.bind(this);
        // Must run before inintView, which reads token, company code, role and staffer id from
        // these preferences and falls back to "" for any missing key.
        sp = getSharedPreferences("shop", MODE_PRIVATE);
        setUI();
        inintView();
    }

    private void setUI(){
        // Extras that are absent come back as null and are passed on as null in the result unless
        // the user picks a value or resets.
        customer_id = getIntent().getStringExtra("customer_id");
        customer_name = getIntent().getStringExtra("customer_name");
        text_choose_customer.setText(customer_name);
        edit_num.setText(getIntent().getStringExtra("order_num"));
        start_date = getIntent().getStringExtra("start_date");
        end_date = getIntent().getStringExtra("end_date");
        choose_start_time.setText(start_date);
        text_end_time.setText(end_date);
    }

    private void inintView() {
        Tools.setToolBar(this, titleTop, getWindowManager());
        text_Title.setText(getString(R.string.condition_screening_title));
        text_reset.setVisibility(View.VISIBLE);
        text_reset.setText(getString(R.string.condition_screening_reset));
        Tools.setNavigationBar(this, mBaseBottom, getWindowManager());
        token = sp.getString("token", "");
        company_code = sp.getString("company_code", "");
        role_id = sp.getString("role_id", "");
        staffer_id = sp.getString("staffer_id", "");
        // this role sees all customers, not only the staffer's own
        if (role_id.equals("2018000001")) {
            staffer_id = "";
        }
        // The customer query is sent once per creation and runs asynchronously, so the picker has
        // no names until the reply is handled.
        getscopesign();
    }

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so the list rebuild runs on the UI thread rather than the OkHttp worker.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Clearing first keeps names from piling up if more than one reply is handled.
                    datas.clear();
                    for (int i = 0; i < customerManageBean.getRows().size(); i++) {
                        datas.add(customerManageBean.getRows().get(i).getCom_name());
                    }
                    break;
            }
        }
    };

    @Override
    @OnClick({R.id.baseRedTitleBack,R.id.baseTitleRightTv,R.id.btn_ok,R.id.choose_start_time,R.id.text_end_time,
    R.id.text_choose_customer})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.baseRedTitleBack:
                finish();
                break;
            case R.id.baseTitleRightTv:
                // The reset only happens after the user confirms in the alert dialog.
                IAlertDialog.showDialog(this, "提示", "确认重置筛选条件吗？", "确认", (dialog, id) -> {
                    refresh();
                });
                break;
            case R.id.btn_ok:
                // The order number is read from the box at confirm time, while the other four
                // values come from fields that the pickers, the reset or the intent already set.
                String order_num=edit_num.getText().toString();
                setResult(RESULT_OK,
                        new Intent().putExtra("customer_id",customer_id).
                                putExtra("customer_name",customer_name).
                                putExtra("order_num",order_num).
                                putExtra("start_date",start_date).
                                putExtra("end_date",end_date)
                );
                finish();
                break;
            case R.id.choose_start_time:
                // The chosen date string is stored and shown as given, with no comparison against
                // the other date.
                new DialogChooseDate(this, 1, new DialogChooseDate.Dialogcallback() {
                    @Override
                    public void pickWeightResult(String date) {
                        start_date = date;
                        choose_start_time.setText(date);
                    }
                }).show();
                break;
            case R.id.text_choose_customer:
                // An empty list means no status 1 reply has been handled yet or the reply had no
                // rows, so a toast is shown instead of the picker.
                if (datas.size() > 0) {
                    String[] names = datas.toArray(new String[datas.size()]);
                    new BottomPopUpDialog.Builder()
                            .setDialogData(names)
                            .setItemTextColor(2, R.color.colorAccent)
                            .setItemTextColor(4, R.color.colorAccent)
                            .setCallBackDismiss(true)
                            .setItemLineColor(R.color.line_color)
                            .setItemOnListener(new BottomPopUpDialog.BottomPopDialogOnClickListener() {
                                @Override
                                public void onDialogClick(String popText) {
                                    // Rows are matched by name, and the loop does not stop at the
                                    // first match, so with rows A(id 5), B(id 7), A(id 9) picking
                                    // "A" leaves customer_id at 9.
                                    for (int i = 0; i < customerManageBean.getRows().size(); i++) {
                                        String rowName = customerManageBean.getRows().get(i).getCom_name();
                                        if (rowName.equals(popText)) {
                                            customer_id = customerManageBean.getRows().get(i).getCustomer_id();
                                            customer_name = customerManageBean.getRows().get(i).getCom_name();
                                            text_choose_customer.setText(customer_name);
                                        }
                                    }
                                }
                            })
                            .show(getSupportFragmentManager(), "tag");
                } else {
                    ToastUtil.show(getApplicationContext(), "未查询到相关客户");
                }
                break;
            case R.id.text_end_time:
                new DialogChooseDate(this, 1, new DialogChooseDate.Dialogcallback() {
                    @Override
                    public void pickWeightResult(String date) {
                        end_date = date;
                        text_end_time.setText(date);
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    private void getscopesign() {
        // A TreeMap keeps its keys in sorted order, so the map given to the signer has the same
        // order no matter in which order the entries are put.
        SortedMap<Object, Object> map = new TreeMap<>();
        map.put("company_code", company_code);
        map.put("token", token);
        map.put("staffer_id", staffer_id);
        map.put("pageSign", "N");
        // The sign is stored in a field that getqueryscope reads, so it must be computed before
        // the request is built.
        sign = SignUtil.createSign(map, "APP_SECRET_PLACEHOLDER");
        getqueryscope();
    }

    private void getqueryscope() {
        // The body repeats the four signed values exactly, together with their sign.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("staffer_id", staffer_id);
            jsonObject.put("pageSign", "N");
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        final OkHttpClient okhttpClient = new OkHttpClient();
        // The whole JSON text is sent as a single form field named "data".
        RequestBody body = new FormBody.Builder()
                .add("data", json)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getBaseCustomer())
                .post(body)
                .build();
        // enqueue returns at once; onFailure is empty, so a failed call leaves the name list empty
        // and the picker shows its toast.
        okhttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on an OkHttp worker thread, so no view is touched here. Only status 1
                // leads to the list update; an empty or non-JSON body leads to nothing.
                String responseBody = response.body().string();
                Gson gson = new Gson();
                try {
                    customerManageBean = gson.fromJson(responseBody, CustomerManageBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (customerManageBean != null && customerManageBean.getStatus() == 1) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The fields are set to empty strings, not null, so a later OK returns "" for each value,
     * while the views show their prompt texts.
     */
    private void refresh(){
        start_date = "";
        end_date = "";
        customer_id = "";
        customer_name = "";
        edit_num.setText("");
        text_choose_customer.setText("请选择客户");
        choose_start_time.setText("请选择开始时间");
        text_end_time.setText("请选择结束时间");
    }
}
