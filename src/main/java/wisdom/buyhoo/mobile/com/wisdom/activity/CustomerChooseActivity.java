/*
 * Lets the user set customer-list filters (customer level, salesperson, start date and end date),
 * prefilled from the launching intent, and returns them as a result. On create it reads the intent
 * and then the stored session values, and fires two background form posts whose JSON replies fill
 * the bean fields. A main-thread Handler copies the names from those beans into the datas and
 * person lists that back the two bottom pickers. Picking a name maps it back to an id through the
 * same beans, and OK returns all six values with RESULT_OK.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.BasicsPersonBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.MemberLeveBean;
import wisdom.buyhoo.mobile.com.wisdom.dialog.DialogChooseDate;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.MyMD5Utils;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;
import wisdom.buyhoo.mobile.com.wisdom.view.BottomPopUpDialog;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

public class CustomerChooseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set from the network threads after parsing; the pickers map a chosen name back to its id
     * through these beans' rows.
     */
    MemberLeveBean memberLeveBean;
    BasicsPersonBean basicsPersonBean;
    SharedPreferences sp = null;
    String token;
    String company_code, staffer_id;
    String role_id;
    String sign;
    /**
     * Level names and salesperson names shown by the two pickers; each stays empty until its
     * request succeeds.
     */
    List<String> datas = new ArrayList<>();
    List<String> person = new ArrayList<>();
    String level_name,level_id;
    String staffer_name,start_date,end_date;
    @BindView(R.id.text_end_time)
    TextView text_end_time;


    @BindView(R.id.choose_start_time)
    TextView choose_start_time;
    @BindView(R.id.text_choose_member)
    TextView text_choose_member;
    @BindView(R.id.text_choose_person)
    TextView text_choose_person;
    @BindView(R.id.baseTitleName)
    TextView text_Title;
    @BindView(R.id.baseTitleRightTv)
    TextView text_reset;
    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;
    @BindView(R.id.baseBottomLin)
    LinearLayout mBaseBottom;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    Context context;


    /**
     * Created in a field initializer on the main thread, so this Handler runs on the main looper.
     * The OkHttp callbacks hand their results here instead of touching the lists from a background
     * thread.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://客户等级
                    // Appends one name per row in row order, so picker item i matches row i of
                    // memberLeveBean.
                    for (int i = 0; i < memberLeveBean.getRows().size(); i++) {
                        datas.add(memberLeveBean.getRows().get(i).getLevel_name());
                    }



                    break;
                case 2://业务员
                    for (int i = 0; i < basicsPersonBean.getRows().size(); i++) {
                        person.add(basicsPersonBean.getRows().get(i).getStaffer_name());
                    }

                    break;
                default:

                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_choose);
        ButterKnife.bind(this);
        sp = getSharedPreferences("shop", MODE_PRIVATE);
        context = this;
        setUI();
        // Order matters: setUI reads the intent first, then inintView replaces staffer_id with the
        // stored value for roles other than 2018000001, which keep the salesperson from the intent.
        inintView();

    }

    /**
     * Copies the intent's prefill into the fields and labels; a missing extra becomes null and its
     * label shows empty.
     */
    private void setUI() {
        level_id = getIntent().getStringExtra("level_id");
        level_name = getIntent().getStringExtra("level_name");
        text_choose_member.setText(level_name);
        staffer_id = getIntent().getStringExtra("staffer_id");
        staffer_name = getIntent().getStringExtra("staffer_name");
        text_choose_person.setText(staffer_name);
        start_date = getIntent().getStringExtra("start_date");
        choose_start_time.setText(start_date);
        end_date = getIntent().getStringExtra("end_date");
        text_end_time.setText(end_date);

    }

    private void inintView() {
        // Missing keys read as empty strings; an empty role_id falls into the else branch below
        // and disables the salesperson picker.
        token = this.sp.getString("token", "");
        company_code = sp.getString("company_code", "");
        staffer_id = sp.getString("staffer_id", "");
        role_id = sp.getString("role_id", "");
        Tools.setToolBar(this, titleTop, getWindowManager());
        text_Title.setText(getString(R.string.condition_screening_title));
        text_reset.setVisibility(View.VISIBLE);
        text_reset.setText(getString(R.string.condition_screening_reset));
        Tools.setNavigationBar(this, mBaseBottom, getWindowManager());
        // Only role 2018000001 starts with the salesperson filter from the intent and can change it.
        // Every other role keeps its own stored staffer_id and has the picker disabled.
        if (role_id.equals("2018000001")){
            String intentStafferId = getIntent().getStringExtra("staffer_id");
            staffer_id = intentStafferId == null ? "" : intentStafferId;
        }else {
            text_choose_person.setEnabled(false);
        }
        // Both requests start here. getwarehouse builds its sign and JSON synchronously before
        // getusersign overwrites the shared sign field, so each request carries its own sign.
        getwarehouse();
        getusersign();


    }

    @OnClick({R.id.btn_ok,R.id.baseRedTitleBack,R.id.baseTitleRightTv,R.id.text_choose_member,R.id.text_choose_person,R.id.choose_start_time,R.id.text_end_time})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baseRedTitleBack:
                finish();
                break;
            case R.id.baseTitleRightTv://重置筛选条件
                // The reset runs only after the user confirms in the dialog; cancelling leaves
                // every filter as it was.
                IAlertDialog.showDialog(this, "提示", "确认重置筛选条件吗？", "确认", (dialog, which) -> {
                    refresh();

                });
                break;
            case R.id.btn_ok:
                // Returns all six filters, null where a value was never set, for the caller's
                // onActivityResult.
                setResult(RESULT_OK,new Intent().putExtra("level_id",level_id)
                        .putExtra("level_name",level_name)
                        .putExtra("staffer_id",staffer_id)
                        .putExtra("staffer_name",staffer_name)
                        .putExtra("start_date",start_date)
                        .putExtra("end_date",end_date)
                );
                finish();
                break;
            case R.id.text_choose_member:
                // A snapshot of the names loaded so far; if the level request has not finished,
                // the picker opens with no items.
                final String[] datas1 = datas.toArray(new String[datas.size()]);
                BottomPopUpDialog.Builder build1 = new BottomPopUpDialog.Builder();
                build1.setDialogData(datas1)
                        .setItemTextColor(2, R.color.colorAccent)
                        .setItemTextColor(4, R.color.colorAccent)
                        .setCallBackDismiss(true)
                        .setItemLineColor(R.color.line_color)
                        .setItemOnListener(new BottomPopUpDialog.BottomPopDialogOnClickListener() {
                            @Override
                            public void onDialogClick(String ItemTextString) {
                                // Matches by name with no break, so when two rows share a name the
                                // last one wins. For example, rows A(id 1) and A(id 2) leave
                                // level_id as 2.
                                for (int i = 0; i < memberLeveBean.getRows().size(); i++) {
                                    String rowName = memberLeveBean.getRows().get(i).getLevel_name();
                                    if (rowName.equals(ItemTextString)) {
                                        level_id = memberLeveBean.getRows().get(i).getLevel_id();
                                        level_name = memberLeveBean.getRows().get(i).getLevel_name();
                                        text_choose_member.setText(level_name);
                                    }
                                }
                            }
                        }).show(getSupportFragmentManager(), "tag");
                break;

            case R.id.text_choose_person:

                final String[] datas2 = person.toArray(new String[person.size()]);
                BottomPopUpDialog.Builder build2 = new BottomPopUpDialog.Builder();
                build2.setDialogData(datas2)
                        .setItemTextColor(2, R.color.colorAccent)
                        .setItemTextColor(4, R.color.colorAccent)
                        .setCallBackDismiss(true)
                        .setItemLineColor(R.color.line_color)
                        .setItemOnListener(new BottomPopUpDialog.BottomPopDialogOnClickListener() {
                            @Override
                            public void onDialogClick(String ItemTextString) {
                                // Same name lookup for salespeople. A disabled view delivers no
                                // clicks, so only role 2018000001 reaches this picker.
                                for (int i = 0; i < basicsPersonBean.getRows().size(); i++) {
                                    String rowName = basicsPersonBean.getRows().get(i).getStaffer_name();
                                    if (rowName.equals(ItemTextString)) {
                                        staffer_id = basicsPersonBean.getRows().get(i).getStaffer_id();
                                        staffer_name = basicsPersonBean.getRows().get(i).getStaffer_name();
                                        text_choose_person.setText(staffer_name);

                                    }
                                }


                            }
                        }).show(getSupportFragmentManager(), "tag");
                break;
            case R.id.choose_start_time:
                new DialogChooseDate(context, 1, new DialogChooseDate.Dialogcallback() {
                    @Override
                    public void pickWeightResult(String String) {
                       // The picked date is stored as the dialog returns it; start and end are
                       // chosen independently and nothing here compares them.
                       start_date = String;
                        choose_start_time.setText(start_date);
                    }
                }).show();
                break;
            case R.id.text_end_time:
                new DialogChooseDate(context, 1, new DialogChooseDate.Dialogcallback() {
                    @Override
                    public void pickWeightResult(String String) {
                        end_date = String;
                        text_end_time.setText(end_date);
                    }
                }).show();
                break;
        }
    }


    private void getwarehouse() {
        // The sign is the MD5 of company_code, token and key joined in this fixed order, then
        // upper-cased. For example, "company_code=C1&token=T1&key=..." is hashed and upper-cased.
        String keyStr = "company_code=" + company_code + "&token=" + token + "&key=" + "YOUR_SIGN_KEY";
        sign = MyMD5Utils.md5(keyStr).toUpperCase();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("data", data)
                .build();

        Request request = new Request.Builder()
                .url(ZURL.getBaseCusLevel())//访问的服务器地址
                .post(formBody)
                .build();
        // enqueue runs the callbacks on OkHttp's background threads, not on the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body into memory and closes it.
                String str = response.body().string();
                Gson gson = new Gson();
                try {
                    // Malformed JSON ends the callback quietly. A null bean or a status other than
                    // 1 also sends no message, so the list stays empty.
                    memberLeveBean = gson.fromJson(str, MemberLeveBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (memberLeveBean != null && memberLeveBean.getStatus() == 1) {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        });
    }


    private void getusersign() {
        // SignUtil receives the parameters in a sorted map, so their order is alphabetical, with
        // company_code before token, whatever order they are put in.
        SortedMap<Object, Object> signs = new TreeMap<>();
        signs.put("company_code", company_code);
        signs.put("token", token);
        sign = SignUtil.createSign(signs, "YOUR_SIGN_KEY");
        // Must run after the sign is set, because getusetlist reads the shared sign field rather
        // than taking it as a parameter.
        getusetlist();

    }

    private void getusetlist() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("data", data)
                .build();

        Request request = new Request.Builder()
                .url(ZURL.getBaseTraders())//访问的服务器地址
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                String str = response.body().string();

                Gson gson = new Gson();
                try {
                    basicsPersonBean = gson.fromJson(str, BasicsPersonBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                // Same status check as the level request; message 2 fills the salesperson list.
                if (basicsPersonBean != null && basicsPersonBean.getStatus() == 1) {
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }


            }
        });


    }
    /**
     * Clears the level, the dates and, for role 2018000001, the salesperson, and puts back the
     * prompt texts. Other roles keep their own salesperson.
     */
    private void refresh() {
        // The fields become empty strings, not null, so a result sent after a reset carries "" for
        // these keys.
        level_id = "";
        level_name = "";
        start_date = "";
        end_date = "";
        if (role_id.equals("2018000001")) {
            staffer_id = "";
            staffer_name = "";
            text_choose_person.setText("请选择业务员");
        }
        text_choose_member.setText("请选择客户等级");
        choose_start_time.setText("请选择开始时间");
        text_end_time.setText("请选择结束时间");
    }
}
