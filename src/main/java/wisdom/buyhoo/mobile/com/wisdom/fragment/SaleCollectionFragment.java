/*
 * Shows the receipts recorded against one car sale and lets staff record a new payment against the
 * amount still owed. Each time the fragment resumes, setdetailsign signs the token and sale id,
 * and getaddreceipt posts them to the sale-info endpoint. The parsed reply is handed to handler
 * message 1, which fills the host activity's header views, sets validation and receipt_amt, and
 * loads the receipt list. The add button opens ShopDialog, which collects a time, an amount and,
 * when validation is "0", an SMS code fetched by getCode. It then calls setReceivablessign and
 * getReceivables, which post the receipt and finish the host activity on success. Every request
 * callback runs on OkHttp's thread, so UI work goes through handler; statuses 1003 and 1004 clear
 * the push tag and alias and open LoginOrRegisterActivity.
 */
package wisdom.buyhoo.mobile.com.wisdom.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleListDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.SaleCollectionAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarSaleListDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.CodeBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.StatuesBean;
import wisdom.buyhoo.mobile.com.wisdom.dialog.CircularBeadDialog_center;
import wisdom.buyhoo.mobile.com.wisdom.dialog.DialogChooseDate;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.DoubleUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.WeiboDialogUtils;

/**
 * 车辆销售管理
 * 收款
 */

public class SaleCollectionFragment extends Fragment{
    View view;
    /**
     * These header views belong to the host activity and are looked up in onAttach, so they stay
     * null unless the host is CarSaleListDetailActivity.
     */
    TextView shop_name,text_phone,text_address;
    /**
     * Set from com_name when the sale detail loads, and sent with the code request.
     */
    String customer_name;
    ListView list_sale_collection;
    Button btn_add_kuan;
    SharedPreferences sp = null;
    /**
     * token and staffer_id come from the "shop" preferences; sign is overwritten by each signing
     * step and read by the request builder that follows it.
     */
    String token,sign,staffer_id;
    TextView text_pay_money;
    CarSaleListDetailBean carSaleListDetailBean;
    /**
     * Server flag read in handler: "1" lets the dialog save without a code, "0" requires a
     * matching code.
     */
    String validation;
    /**
     * Holds the amount typed into the dialog, not the server's already_amt; it is sent as
     * receipt_amt.
     */
    double already_amt = 0;
    /**
     * Amount still owed, compared against every entered amount; for example, entering 700 when
     * this is 600 is rejected.
     */
    double receipt_amt;
    /**
     * Reused across refreshes; cleared before each reload so rows are not duplicated.
     */
    List<CarSaleListDetailBean.DataBean.ReceiptListBean> receiptListBeans = new ArrayList<>();
    SaleCollectionAdapter saleCollectionAdapter;
    Context context;
    //计时器
    private TimeCount time;
    private CircularBeadDialog_center shopnewsdialog;
    TextView add_choose_time;
    EditText add_money;
    TextView add_text_phone;
    EditText add_edit_code;
    TextView add_text_code;
    LinearLayout lin_cancle_add;
    LinearLayout lin_ok_add;
    TextView text_yz_title;
    String sk_money;
    /**
     * Stays null until a date is picked; it is not reset when a new dialog opens, so a time chosen
     * earlier still passes the check.
     */
    String sk_time;
    /**
     * Code returned in the getCode reply, compared with what the user types.
     */
    String phone_code;
    /**
     * Becomes true after the first successful code request; the shown code never sets it back to
     * false.
     */
    boolean is_true = false;
    /**
     * Loading dialog created just before the receipt request; every callback path of
     * getReceivables closes it.
     */
    Dialog mWeiboDialog;
    List<String> cookies;



    /**
     * Caches the header views from the host activity, which handler fills later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CarSaleListDetailActivity) {
            CarSaleListDetailActivity activity = (CarSaleListDetailActivity) context;
            shop_name = activity.findViewById(R.id.shop_name);
            text_phone = activity.findViewById(R.id.text_phone);
            text_address = activity.findViewById(R.id.text_address);
        }
    }
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.fragment_sale_collection,container,false);
        context = getActivity();
        sp = getActivity().getSharedPreferences("shop",Context.MODE_PRIVATE);
        // 60000 ms total with 1000 ms ticks, so the code label counts down in whole seconds; one
        // timer is shared by every dialog this fragment opens.
        time = new TimeCount(60000, 1000);
        inintView(view);
        return view;
    }

    /**
     * Reads the credentials before any request; onResume runs after onCreateView, so token is set
     * before setdetailsign uses it.
     */
    private void inintView(View view) {
        token = sp.getString("token","");
        staffer_id = sp.getString("staffer_id","");
        list_sale_collection = view.findViewById(R.id.list_sale_collection);
        btn_add_kuan = view.findViewById(R.id.btn_add_kuan);
        text_pay_money = view.findViewById(R.id.text_pay_money);
        btn_add_kuan.setOnClickListener(v->{
            // The label holds receipt_amt as written by handler, so the dialog opens only while
            // money is owed; "0.0" shows the no-debt toast instead.
            if(Double.parseDouble(text_pay_money.getText().toString())>0){
                ShopDialog();
            }else {
                ToastUtil.show(getActivity(),"该客户不欠款");
            }


        });

    }

    /**
     * Reloads on every resume, so the header and list reflect receipts added while the fragment
     * was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        //请求订单详情数据
        setdetailsign();
    }

    /**
     * Builds a fresh dialog on each call and rebinds the add_* fields to it, so the shared timer
     * and the callbacks update the most recently opened dialog.
     */
    public void ShopDialog() {
        try {
            View localView = this.getLayoutInflater().inflate(R.layout.addbalancedialog, null);
            shopnewsdialog = new CircularBeadDialog_center(this.getActivity(), 0, 0, localView,
                    R.style.Dialog);
            add_choose_time = shopnewsdialog.findViewById(R.id.add_choose_time);
            add_money = shopnewsdialog.findViewById(R.id.add_money);
            add_text_phone = shopnewsdialog.findViewById(R.id.add_text_phone);
            add_edit_code = shopnewsdialog.findViewById(R.id.add_edit_code);
            add_text_code = shopnewsdialog.findViewById(R.id.add_text_code);
            lin_cancle_add = shopnewsdialog.findViewById(R.id.lin_cancle_add);
            lin_ok_add = shopnewsdialog.findViewById(R.id.lin_ok_add);
            text_yz_title = shopnewsdialog.findViewById(R.id.text_yz_title);
            // Copies the customer phone that handler wrote into the header; this value is used by
            // both the code request and the receipt.
            add_text_phone.setText(text_phone.getText().toString());
            add_choose_time.setOnClickListener(new View.OnClickListener() {//付款时间
                @Override
                public void onClick(View view) {
                    // The picked string is stored in sk_time and sent unchanged as receipt_time.
                    new DialogChooseDate(context, 1, new DialogChooseDate.Dialogcallback() {
                        @Override
                        public void pickWeightResult(String mweight) {
                            sk_time = mweight ;
                            add_choose_time.setText(mweight);
                        }
                    }).show();
                }
            });
            // The extra title is shown only when no code is required.
            if(validation.equals("1")){
                text_yz_title.setVisibility(View.VISIBLE);
            }
            sk_money = add_money.getText().toString();
            final String phone  = add_text_phone.getText().toString();
            add_text_code.setOnClickListener(new View.OnClickListener() {//获取验证码
                @Override
                public void onClick(View view) {
                    // Disabled to block duplicate requests; each early return re-enables it, and
                    // after a successful send the timer keeps it disabled until onFinish.
                    add_text_code.setClickable(false);
                    String add_money_s = add_money.getText().toString();
                    if (add_money_s.equals("")) {
                        ToastUtil.show(getActivity(), "收款金额不能为空");
                        add_text_code.setClickable(true);
                        return;
                    } else {
                        // Validates the amount before asking for a code; for example, 600 owed and
                        // 500 entered proceeds, while 600.01 entered is rejected.
                        already_amt = Double.parseDouble(add_money_s);
                        if (already_amt > receipt_amt) {
                            ToastUtil.show(getActivity(), "付款金额不能大于应收金额");
                            add_text_code.setClickable(true);
                            return;
                        } else {
                            getCode(phone, add_money_s);
                        }
                    }
                }
            });

            lin_cancle_add.setOnClickListener(new View.OnClickListener() {//取消
                @Override
                public void onClick(View view) {
                    // Stops the countdown so its callbacks do not keep rewriting the label after
                    // the dialog closes.
                    time.cancel();
                    shopnewsdialog.dismiss();
                }
            });

            lin_ok_add.setOnClickListener(new View.OnClickListener() {//确定（保存）设置
                @Override
                public void onClick(View view) {
                    // Checks run in order: time chosen, amount present, code sent, code entered,
                    // code matches; each failure shows a toast and sends nothing.
                    if (sk_time != null) {
                        final String add_money_s = add_money.getText().toString();
                        if ( add_money_s.equals("") || add_money_s == null){
                            ToastUtil.show(context, "收款金额不能为空");
                        }else {
                            final String add_edit_code_s = add_edit_code.getText().toString();
                            // Skipped when validation is "1"; otherwise getCode must have
                            // succeeded at least once.
                            if(!is_true && !(validation.equals("1"))) {
                                ToastUtil.show(getActivity(), "未发送验证码");
                                return;
                            }
                            if (validation.equals("0") && add_edit_code_s.equals("")) {
                                ToastUtil.show(getActivity(), "验证码不能为空");
                                return;
                            }
                            // The typed code is compared locally with phone_code and is also sent
                            // to the server as mobileCode.
                            if (!add_edit_code_s.equals("") && validation.equals("0")) {
                                if(add_edit_code_s.equals(phone_code)) {
                                    //请求收款接口
                                    already_amt = Double.parseDouble(add_money_s);
                                    // The amount is parsed again because the user may edit it
                                    // after requesting the code.
                                    if (already_amt > receipt_amt) {
                                        ToastUtil.show(getActivity(), "付款金额不能大于应收金额");
                                        return;
                                    }
                                    // Created before the request because the callbacks close it.
                                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中");
                                    setReceivablessign(phone,add_edit_code_s);
                                    shopnewsdialog.dismiss();
                                }else {
                                    ToastUtil.show(getActivity(),"验证码有误");
                                }
                            } else if (validation.equals("1")) {//不验证验证码
                                // No-code path; mobileCode is sent as an empty string. A
                                // validation value other than "0" or "1" reaches no branch, so
                                // nothing is sent.
                                already_amt = Double.parseDouble(add_money_s);
                                if (already_amt > receipt_amt) {
                                    ToastUtil.show(getActivity(), "付款金额不能大于应收金额");
                                    return;
                                }
                                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中");
                                setReceivablessign(phone,"");
                                shopnewsdialog.dismiss();
                            }
                        }
                    }else {
                        ToastUtil.show(context,"请选择收款时间");
                    }

                }
            });
            // Touches outside the dialog do not dismiss it, which leaves the cancel button as the
            // exit that stops the timer.
            shopnewsdialog.setCanceledOnTouchOutside(false);
            shopnewsdialog.show();
        } catch (Exception e) {
            Log.i("Error", "BuyChooseActivity.CodeDialog" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Posts the JSON under the form field "data" without a sign; useType is a fixed value and the
     * amount travels as the raw typed text.
     */
    private void getCode(String phone, String add_money_s) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("useType", "3");
            json.put("receipt_amt",add_money_s);
            json.put("customer_name",customer_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String date = json.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("data",date)
                .build();
        Request request = new Request
                .Builder()
                .url(ZURL.getCarLoginCode())
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure( Call call,  IOException e) {
                // Re-enables the label so the user can retry after a network failure.
                add_text_code.setClickable(true);
            }

            @Override
            public void onResponse( Call call,  Response response) throws IOException {
                // The body can be read only once, so it is read into a string before parsing.
                String responseText = response.body().string();
                CodeBean codeBean = new Gson().fromJson(responseText, CodeBean.class);
                // On status 1 the countdown starts, is_true is set and the returned data is kept
                // as a string for the local comparison.
                if(codeBean.getStatus() == 1){
                    handler.post(() -> {
                    //保存返回的cookie
                    Headers headers = response.headers();
                    cookies = headers.values("Set-Cookie");
                    time.start();
                    is_true = true;
                    ToastUtil.show(getActivity(),"验证码已发送");
                    phone_code = codeBean.getData() + "";
                    });
                }else {
                    handler.post(() -> {
                    String msg = codeBean.getMsg();
                    add_text_code.setClickable(true);
                    ToastUtil.show(getActivity(), msg);
                    // Any other status shows the server message; 1003 or 1004 also clears the push
                    // tag and alias, opens login and finishes the host.
                    if(codeBean.getStatus() == 1003 || codeBean.getStatus() == 1004){
                        JPushUtil.setTagAndAlias("",getActivity());
                        Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    });
                }
            }
        });
    }

    /**
     * 验证码倒计时
     */
    class TimeCount extends CountDownTimer {

        /**
         * Passes the total duration and the tick interval straight to CountDownTimer.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }// 参数依次为总时长,和计时的时间间隔

        /**
         * Makes the label clickable again so a new code can be requested.
         */
        @Override
        public void onFinish() {
            add_text_code.setText("再次获取");
            add_text_code.setClickable(true);
        }

        /**
         * Shows whole seconds left; for example, 45300 ms becomes "45秒".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            add_text_code.setClickable(false);
            add_text_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }
    //获取车辆订单详情
    public void setdetailsign(){
        // TreeMap keeps the keys in sorted order, carsale_id before token, for SignUtil; the sign
        // must be stored before getaddreceipt reads it.
        final SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
        parameters.put("token",token);
        // The sale id is a static field on the host activity, shared by all three requests.
        parameters.put("carsale_id",CarSaleListDetailActivity.carsale_id);
        sign = SignUtil.createSign(parameters, "SIGN_KEY_PLACEHOLDER");
        getaddreceipt();
    }
    /**
     * Sends the same fields plus the sign inside one JSON string under "data".
     */
    private void getaddreceipt() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign",sign);
            jsonObject.put("token",token);
            jsonObject.put("carsale_id",CarSaleListDetailActivity.carsale_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String date = jsonObject.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("data",date)
                .build();
        Request request = new Request
                .Builder()
                .url(ZURL.getCarSaleInfo())
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure( Call call,  IOException e) {

            }

            @Override
            public void onResponse( Call call,  Response response) throws IOException {
                String salelistdetail = response.body().string();
                // Parsed on the OkHttp thread into a field; handler reads it on its own thread
                // after receiving message 1.
                carSaleListDetailBean = new Gson().fromJson(salelistdetail, CarSaleListDetailBean.class);
                if (carSaleListDetailBean.getStatus() == 1){
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }else {
                    handler.post(() -> {
                    String msg = carSaleListDetailBean.getMsg();
                    ToastUtil.show(context, msg);
                    if(carSaleListDetailBean.getStatus() == 1003 || carSaleListDetailBean.getStatus() == 1004){
                        JPushUtil.setTagAndAlias("",getActivity());
                        Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    });
                }
            }
        });
    }
    /**
     * Created with the looper of the thread that constructs the fragment, so both sendMessage and
     * post run this code there.
     */
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if(msg.what == 1){
                customer_name = carSaleListDetailBean.getData().getCom_name();
                shop_name.setText(customer_name);
                text_phone.setText(carSaleListDetailBean.getData().getCustomer_phone());
                text_address.setText(carSaleListDetailBean.getData().getDetail_location());
                validation = carSaleListDetailBean.getData().getValidation();
                // Outstanding amount is derived by DoubleUtils.sub from the sale amount and the
                // amount already received, then shown on the label the add button parses.
                receipt_amt = DoubleUtils.sub(carSaleListDetailBean.getData().getSale_amt(),  carSaleListDetailBean.getData().getAlready_amt());
                text_pay_money.setText(""+ receipt_amt);
                // Cleared before refilling so repeated resumes do not stack rows.
                receiptListBeans.clear();
                //设置适配器
                if(carSaleListDetailBean.getData().getReceipt_list().size()>0) {
                    for (int i = 0; i < carSaleListDetailBean.getData().getReceipt_list().size(); i++) {
                        receiptListBeans.add(carSaleListDetailBean.getData().getReceipt_list().get(i));
                    }
                   saleCollectionAdapter = new SaleCollectionAdapter(getActivity(), receiptListBeans);
                   list_sale_collection.setAdapter(saleCollectionAdapter);
                   saleCollectionAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    //设置签名：请求收款接口
    public void setReceivablessign(String phone,String add_edit_code_s){
        final SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
        parameters.put("token",token);
        parameters.put("receipt_time",sk_time);
        parameters.put("carsale_id",CarSaleListDetailActivity.carsale_id);
        parameters.put("receipt_amt",""+ already_amt);
        parameters.put("oper_id",staffer_id);
        parameters.put("phone",phone);
        parameters.put("mobileCode",add_edit_code_s);
        sign = SignUtil.createSign(parameters, "SIGN_KEY_PLACEHOLDER");
        getReceivables(phone,add_edit_code_s);
    }
    //请求收款接口
    private void getReceivables(String phone,String add_edit_code_s) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign",sign);
            jsonObject.put("token",token);
            jsonObject.put("receipt_time",sk_time);
            jsonObject.put("carsale_id",CarSaleListDetailActivity.carsale_id);
            jsonObject.put("receipt_amt",""+ already_amt);
            jsonObject.put("oper_id",staffer_id);
            jsonObject.put("phone",phone);
            jsonObject.put("mobileCode",add_edit_code_s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String date = jsonObject.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("data",date)
                .build();
        Request request = new Request
                .Builder()
                .url(ZURL.getCarSaleReceipt())
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure( Call call,  IOException e) {
                handler.post(() -> {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ToastUtil.show(context, "网络异常");
                });
            }

            @Override
            public void onResponse( Call call,  Response response) throws IOException {
                String saledetail = response.body().string();
                StatuesBean statuesBean = new Gson().fromJson(saledetail, StatuesBean.class);
                if (statuesBean.getStatus() == 1){
                    handler.post(() -> {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ToastUtil.show(getActivity(), statuesBean.getMsg());
                    // Finishing the host returns the user to the previous screen instead of
                    // reloading here.
                    getActivity().finish();
                    });
                }else {
                    handler.post(() -> {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String msg = statuesBean.getMsg();
                    ToastUtil.show(getActivity(), msg);
                    if(statuesBean.getStatus() == 1003 || statuesBean.getStatus() == 1004){
                        JPushUtil.setTagAndAlias("",getActivity());
                        Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    });
                }
            }
        });
    }
}
