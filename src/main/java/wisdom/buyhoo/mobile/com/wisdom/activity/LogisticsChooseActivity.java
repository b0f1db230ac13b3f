/*
 * Lets the user edit logistics filter conditions (a person name, an order number, and a start and
 * end time) and hands them back to the calling screen. The starting values arrive as intent extras
 * and are copied into both the views and the matching String members. The two time labels change
 * only through the date dialog, while the name and order number are read from their EditTexts when
 * OK is pressed. OK returns all four as extras with RESULT_OK and closes, and the reset action
 * clears them after a confirmation. On creation it also posts a signed request for a customer
 * list, whose names are collected into datas on the main thread.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
import wisdom.buyhoo.mobile.com.wisdom.utils.MyMD5Utils;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

/**
 * 物流筛选
 */

public class LogisticsChooseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Session values read from the "shop" preferences in inintView, empty when absent; sign is
     * rebuilt by getUserList from company_code and token.
     */
    String token;
    String company_code;
    String sign;
    SharedPreferences sp = null;
    @BindView(R.id.baseTitleRightTv)
    TextView text_reset;
    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;
    @BindView(R.id.baseTitleName)
    TextView text_Title;
    @BindView(R.id.baseBottomLi)
    LinearLayout mBaseBottom;
    @BindView(R.id.text_choose_person)
    EditText text_choose_person;
    @BindView(R.id.edit_num)
    EditText edit_num;
    @BindView(R.id.choose_start_time)
    TextView choose_start_time;
    @BindView(R.id.text_end_time)
    TextView text_end_time;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    String custom_id;
    /**
     * Filter state returned to the caller. name and orderNo are re-read from their EditTexts on
     * OK, whereas startTime and endTime change only through intent extras, the date dialogs or
     * reset, so they stay null if the caller passed no extra and no date is picked.
     */
    private String name;
    private String orderNo;
    private String startTime;
    private String endTime;
    CustomerManageBean customerManageBean;
    /**
     * Customer names appended by the handler when the customer list request returns status 1.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Created as an activity field on the main thread, so its messages are handled there;
     * getUserList's callback uses it to leave the OkHttp thread before datas is touched. Each
     * what==1 message walks every row of the current customerManageBean.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    for (int i = 0; i < customerManageBean.getRows().size(); i++) {
                        datas.add(customerManageBean.getRows().get(i).getCom_name());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_choose);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        sp = getSharedPreferences("shop", MODE_PRIVATE);
        inintView();
    }

    private void inintView() {
        Tools.setToolBar(this, titleTop, getWindowManager());
        text_Title.setText(getString(R.string.condition_screening_title));
        Tools.setNavigationBar(this, mBaseBottom, getWindowManager());
        text_reset.setVisibility(View.VISIBLE);
        text_reset.setText(getString(R.string.condition_screening_reset));
        // Read before setUI and getUserList, because the customer request signs and sends these
        // values.
        token = sp.getString("token", "");
        company_code = sp.getString("company_code", "");
        setUI();
        getUserList();

    }

    private void setUI() {
        // getStringExtra gives null for a missing extra; a TextView shows null as empty text, but
        // the member keeps the null until the user edits or picks a value.
        name = getIntent().getStringExtra("name");
        orderNo = getIntent().getStringExtra("orderNo");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        text_choose_person.setText(name);
        edit_num.setText(orderNo);
        choose_start_time.setText(startTime);
        text_end_time.setText(endTime);
    }

    /**
     * The generated binding forwards clicks on these five ids to this method, which switches on
     * the clicked view's id.
     */
    @OnClick({R.id.baseRedTitleBack, R.id.choose_start_time, R.id.text_end_time, R.id.baseTitleRightTv, R.id.btn_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baseRedTitleBack:
                finish();
                break;
            case R.id.choose_start_time:
                // Picking a date updates both the member and its label, so the extra returned on
                // OK matches what is shown.
                DialogChooseDate dialog = new DialogChooseDate(LogisticsChooseActivity.this, 1, new DialogChooseDate.Dialogcallback() {
                    @Override
                    public void pickWeightResult(String result) {
                        startTime = result;
                        choose_start_time.setText(result);

                    }
                });
                dialog.show();
                break;
            case R.id.text_end_time:
                DialogChooseDate endtime = new DialogChooseDate(LogisticsChooseActivity.this, 1, new DialogChooseDate.Dialogcallback() {
                    @Override
                    public void pickWeightResult(String result) {
                        endTime = result;
                        text_end_time.setText(result);

                    }
                });
                endtime.show();
                break;
            case R.id.btn_ok:
                // The typed fields are read and trimmed only here; the times come from the members
                // because their labels hold no editable text.
                name = text_choose_person.getText().toString().trim();
                orderNo = edit_num.getText().toString().trim();
                // The caller receives all four extras, which can be null times when none were set
                // or empty strings after a reset.
                setResult(RESULT_OK, new Intent().putExtra("name", name)
                        .putExtra("orderNo", orderNo).putExtra("startTime", startTime).putExtra("endTime", endTime));
                finish();
                break;
            case R.id.baseTitleRightTv:
                // reset runs only when the user confirms, and its cleared values reach the caller
                // only if OK is pressed afterwards.
                IAlertDialog.showDialog(this, "提示", "确认重置筛选条件吗？", "确认", (dialog1, which) -> {
                    reset();
                });

                break;
        }
    }

    private void getUserList() {
        // The signature is an upper-case MD5 over company_code, token and a key joined in this
        // fixed order; the JSON body below carries the same two values plus the sign.
        sign = MyMD5Utils.md5("company_code=" + company_code + "&" + "token=" + token + "&key=" + "YOUR_SIGN_KEY").toUpperCase();
        JSONObject obj = new JSONObject();
        try {
            obj.put("company_code", company_code);
            obj.put("token", token);
            obj.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = obj.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The whole JSON object travels as a single form field named data.
        RequestBody body = new FormBody.Builder().add("data", data).build();
        Request request = new Request.Builder().url(ZURL.getBaseCustomer())
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so only the parsed bean is stored here and the
                // list update is handed to the handler.
                String repdata = response.body().string();
                Gson gson = new Gson();
                customerManageBean = gson.fromJson(repdata, CustomerManageBean.class);
                // Only status 1 triggers the name collection; any other status leaves datas
                // unchanged.
                if (customerManageBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Clears the four members and their views; reached only from the reset confirmation dialog.
     */
    public void reset() {
        name = "";
        orderNo = "";
        startTime = "";
        endTime = "";
        text_choose_person.setText("");
        edit_num.setText(orderNo);
        choose_start_time.setText(startTime);
        text_end_time.setText(endTime);

    }
}
