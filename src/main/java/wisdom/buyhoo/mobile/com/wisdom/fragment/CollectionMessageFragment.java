/*
 * Builds the payment step of a new sale order inside AddNewOrderActivity, then submits the whole
 * order. Setup reads staff, company and token from the "shop" preferences and copies customer and
 * car details from the host activity. The add-payment link opens a dialog that asks the server to
 * text a code to the customer, runs a 60-second resend countdown, and on confirm checks the date,
 * amount and code before showing paid and remaining sums. The host's submit button signs the order
 * fields, with the goods total and list from GoodsMessageFragment, and posts them. OkHttp
 * callbacks run off the main thread and pass all UI work through handler.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.AddNewOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.AddGoodsListBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.CodeBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.StatuesBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.UserBean;
import wisdom.buyhoo.mobile.com.wisdom.dialog.CircularBeadDialog_center;
import wisdom.buyhoo.mobile.com.wisdom.dialog.DialogChooseDate;
import wisdom.buyhoo.mobile.com.wisdom.eventbus.FirstEvent;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.DoubleUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.WeiboDialogUtils;

/**
 * 收款信息
 */
public class CollectionMessageFragment extends Fragment implements View.OnClickListener {

    private View collection_view;
    private SharedPreferences sp = null;
    private TextView text_price;
    private TextView text_time;
    private TextView text_amt_money;
    private TextView qian_money;
    private RelativeLayout relayout_complete;
    private String staffer_id;
    private String company_code;
    private String token;
    /**
     * Customer names from userBean rows; only the handler's message 1 fills it.
     */
    private List<String> datas_car = new ArrayList<>();
    private String customer_id = "";
    private String car_id = "";
    /**
     * Amount confirmed in the payment dialog. It stays 0 if the dialog was never confirmed, and
     * the order is then submitted with 0.
     */
    private double already_amt;
    private Context context;
    private double receipt_amt;
    private CircularBeadDialog_center shopnewsdialog;
    TextView add_choose_time;
    TextView add_text_code;
    TextView add_text_phone;
    EditText add_edit_code;
    EditText add_money;
    LinearLayout lin_cancle_add;
    LinearLayout lin_ok_add;
    private String sk_time;
    /**
     * Resend countdown for the code link; built once per view and restarted for each code sent.
     */
    private TimeCount time;
    /**
     * Code returned by the last successful code request; stays null until one succeeds, so no
     * typed code matches before then.
     */
    private String phone_code;
    private String custom_phone = "";
    private EditText edit_remark;
    private String remark;
    private Button btn_add_ok;
    private String sk_money;
    private AddGoodsListBean addGoodsListBeans;
    private List<AddGoodsListBean.GoodsBean> listBeans = new ArrayList<>();
    private String sign;
    private ListView list_collection_message;
    private UserBean userBean;
    private String customer_name;
    private TextView text_add_shoukuan;
    /**
     * Loading dialog shared by both requests. Each click path creates it before calling the
     * network, and the callbacks close it.
     */
    private Dialog mWeiboDialog;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, normally
     * the main thread. That lets the network callbacks post UI work through it.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 rebuilds the list from scratch, so repeated messages leave no
                    // duplicates; userBean must be set before it is sent.
                    datas_car.clear();
                    for (int i = 0; i < userBean.getRows().size(); i++) {
                        datas_car.add(((UserBean.RowsBean) userBean.getRows().get(i)).getCom_name());
                    }

                    break;

            }

        }

    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The remark box and submit button belong to the host activity, not this fragment's
        // layout. They are wired only when the host is AddNewOrderActivity, so btn_add_ok stays
        // null under any other host.
        if(context instanceof AddNewOrderActivity){
            AddNewOrderActivity activity = (AddNewOrderActivity) context;
            edit_remark = activity.findViewById(R.id.edit_remark);
            btn_add_ok = activity.findViewById(R.id.btn_add_ok);
            btn_add_ok.setOnClickListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        collection_view = inflater.inflate(R.layout.fragment_collection_message, container, false);
        // onCreateView runs again whenever the view is recreated, so the check stops a second
        // registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = getActivity();
        // 60000 ms with 1000 ms ticks gives about sixty onTick calls, one per second of the resend
        // wait.
        time = new TimeCount(60000, 1000);
        sp = getActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        inintView(collection_view);
        inintData();
        return collection_view;
    }

    private void inintView(View collection_view) {
        staffer_id = sp.getString("staffer_id", "");
        company_code = sp.getString("company_code", "");
        // The default is the field's own current value, which is null on the first call, so a
        // missing key leaves token null.
        token = sp.getString("token", token);
        // The casts require an AddNewOrderActivity host. Car, customer, phone and name are copied
        // once here, and nothing in this class reads them again, so later changes in the activity
        // are not seen.
        car_id = ((AddNewOrderActivity) getActivity()).getCar_id();
        customer_id = ((AddNewOrderActivity) getActivity()).getCustomer_id();
        custom_phone = ((AddNewOrderActivity) getActivity()).getCustomer_phone();
        customer_name = ((AddNewOrderActivity) getActivity()).getCusomer_name();
        text_price = collection_view.findViewById(R.id.text_price);
        text_time = collection_view.findViewById(R.id.text_time);
        text_amt_money = collection_view.findViewById(R.id.text_amt_money);
        qian_money = collection_view.findViewById(R.id.qian_money);
        relayout_complete = collection_view.findViewById(R.id.relayout_complete);
        // Forces the summary block visible whatever the layout sets.
        relayout_complete.setVisibility(View.VISIBLE);
        list_collection_message = collection_view.findViewById(R.id.list_collection_message);
        text_add_shoukuan = collection_view.findViewById(R.id.text_add_shoukuan);
    }

    private void inintData() {
        text_add_shoukuan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_add_shoukuan:
                //增加收款信息
                if (!"".equals(customer_id)) {
                    if (GoodsMessageFragment.goods_money > 0) {
                        ShopDialog();
                    } else {
                        ToastUtil.show(getActivity(), "没有要收款的商品");
                    }
                } else {
                    ToastUtil.show(getActivity(), "请先选择客户");
                }

                break;
            case R.id.btn_add_ok:
                // Submitting needs a car and a positive goods total but not a recorded payment.
                // already_amt is sent as it stands, 0 if no payment was confirmed.
                if (!"".equals(car_id)) {
                    remark = edit_remark.getText().toString();
                    if (GoodsMessageFragment.goods_money > 0) {
                        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中..");
                        setaddsign();
                    } else {
                        ToastUtil.show(getActivity(), "请添加商品信息");
                    }
                } else {
                    ToastUtil.show(getActivity(), "请选择车辆");
                }

                break;

        }
    }


    public void ShopDialog() {
        try {
            // All dialog views are looked up on the new dialog and stored in fields, so TimeCount
            // always updates the code link of the dialog opened last.
            View xview = getLayoutInflater().inflate(R.layout.addbalancedialog, null);
            shopnewsdialog = new CircularBeadDialog_center(getActivity(), 0, 0, xview, R.style.Dialog);
            add_choose_time = shopnewsdialog.findViewById(R.id.add_choose_time);
            add_money = shopnewsdialog.findViewById(R.id.add_money);
            add_text_phone = shopnewsdialog.findViewById(R.id.add_text_phone);
            add_edit_code = shopnewsdialog.findViewById(R.id.add_edit_code);
            add_text_code = shopnewsdialog.findViewById(R.id.add_text_code);
            lin_cancle_add = shopnewsdialog.findViewById(R.id.lin_cancle_add);
            lin_ok_add = shopnewsdialog.findViewById(R.id.lin_ok_add);
            add_text_phone.setText(custom_phone);

            add_choose_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//选择时间
                    new DialogChooseDate(context, 1, new DialogChooseDate.Dialogcallback() {
                        @Override
                        public void pickWeightResult(String objects) {
                            // The picked date goes to sk_time, which the confirm handler tests
                            // against null, and it is also shown on the button.
                            sk_time = objects;
                            add_choose_time.setText(objects);
                        }
                    }).show();
                }
            });

            // The phone is read once when the dialog opens; every code request from this dialog
            // goes to that number.
            final String s = add_text_phone.getText().toString();

            add_text_code.setOnClickListener(v -> {
                String s1 = add_money.getText().toString();
                // The server request carries the amount, so a code cannot be asked for until an
                // amount is typed.
                if (s1.equals("")) {
                    ToastUtil.show(getActivity(), "收款金额不能为空");
                    return;
                }
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中..");
                getCode(s, s1);
            });

            lin_cancle_add.setOnClickListener(v -> {
                // Stopping the timer on cancel keeps onTick and onFinish from touching a dismissed
                // dialog's views.
                time.cancel();
                shopnewsdialog.dismiss();
            });

            lin_ok_add.setOnClickListener(v -> {
                String s12 = add_edit_code.getText().toString();
                // Checks run in a fixed order: date chosen, amount typed, code equal to
                // phone_code, amount a number, above zero, and at most the goods total. The first
                // failure shows its message and stops.
                if (sk_time != null) {

                    String s1 = add_money.getText().toString();
                    if (s1.equals("")) {
                        ToastUtil.show(getActivity(), "收款金额不能为空");
                        return;
                    }

                    if (s12.equals(phone_code)) {

                        try {
                            already_amt = Double.parseDouble(s1);
                        } catch (NumberFormatException e) {
                            ToastUtil.show(getActivity(), "请输入本次收款金额");
                            return;
                        }

                        if (already_amt > 0) {
                            // Example: goods total 100 and entered 30 passes, showing paid 30 and
                            // remaining 70 from DoubleUtils.sub. Entering 120 stops here.
                            if (already_amt > GoodsMessageFragment.goods_money) {
                                ToastUtil.show(getActivity(), "付款金额不能大于应收金额");
                                return;
                            }
                            text_time.setText(sk_time);
                            text_amt_money.setText("" + already_amt);
                            double sub = DoubleUtils.sub(GoodsMessageFragment.goods_money, already_amt);
                            qian_money.setText("" + sub);
                            time.cancel();
                            // Hiding the link after a confirmed payment allows only one payment
                            // entry per order screen.
                            text_add_shoukuan.setVisibility(View.GONE);
                            shopnewsdialog.dismiss();

                        } else {
                            ToastUtil.show(getActivity(), "请输入本次收款金额");
                        }
                    } else {
                        ToastUtil.show(getActivity(), "验证码有误");
                    }
                } else {
                    ToastUtil.show(getActivity(), "请选择收款时间");
                }

            });


            shopnewsdialog.setCanceledOnTouchOutside(false);
            shopnewsdialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inner class, so it reads the fragment's current add_text_code field. While it runs the link
     * is not clickable and shows the whole seconds left, for example 59000 ms becomes 59. When it
     * ends the link can be clicked again to resend.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            add_text_code.setText("再次获取");
            add_text_code.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            add_text_code.setClickable(false);
            add_text_code.setText(millisUntilFinished / 1000 + "秒");

        }
    }

    /**
     * 网络请求
     */

    private void getCode(String phone, String money) {
        // The fields are sent as one JSON string in a single form field named data, the same shape
        // getaddreceipt uses. A JSONException is only logged and the request still goes out with
        // whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("receipt_amt", money);
            jsonObject.put("customer_name", customer_name);
            jsonObject.put("useType", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();

        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("data", jsonStr)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getCarLoginCode())
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ToastUtil.show(context, "网络异常，请稍后重试");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed here on OkHttp's worker thread. Only view updates
                // and navigation are posted to the main thread.
                String json = response.body().string();
                CodeBean codeBean = new Gson().fromJson(json, CodeBean.class);
                if (codeBean.getStatus() == 1) {
                    handler.post(() -> {
                    // The countdown starts only after the server reports status 1, so a failed
                    // request leaves the link clickable. Concatenating turns the returned data
                    // into text for the string comparison on confirm.
                    time.start();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ToastUtil.show(getActivity(), "验证码已发送");
                    phone_code = codeBean.getData() + "";
                    });
                } else {
                    handler.post(() -> {
                    String msg = codeBean.getMsg();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ToastUtil.show(getActivity(), msg);
                    // Besides showing the server message, status 1003 or 1004 clears the push tag
                    // and alias, opens the login screen and closes the host activity.
                    if(codeBean.getStatus()==1003 || codeBean.getStatus() ==1004){
                        JPushUtil.setTagAndAlias("", getActivity());
                        Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    });
                }
            }
        });

    }

    //设置加入单据的参数
    public void setaddsign() {
        // TreeMap keeps keys in sorted order, so SignUtil gets the same parameters in the same
        // order each time. The sign must be built before getaddreceipt, which reads the sign
        // field.
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("company_code", company_code);
        parameters.put("customer_id", customer_id);
        parameters.put("remark",remark);
        parameters.put("car_id", car_id);
        parameters.put("sale_amt",  GoodsMessageFragment.goods_money);
        parameters.put("already_amt", already_amt);
        parameters.put("driver_id", staffer_id);
        parameters.put("token", token);
        parameters.put("goods", GoodsMessageFragment.goods_list);
        // The signed map holds the totals as numbers, while the JSON sent later carries them as
        // text.
        sign = SignUtil.createSign(parameters, "YOUR_SIGN_KEY");
        getaddreceipt();
    }

    //加入单据的请求
    private void getaddreceipt() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The JSON repeats each signed field and adds the sign computed in setaddsign.
            jsonObject.put("sign", sign);
            jsonObject.put("company_code", company_code);
            jsonObject.put("customer_id", customer_id);
            jsonObject.put("remark",remark);
            jsonObject.put("car_id", car_id);
            jsonObject.put("sale_amt", GoodsMessageFragment.goods_money + "");
            jsonObject.put("already_amt", already_amt + "");
            jsonObject.put("driver_id", staffer_id);
            jsonObject.put("token", token);
            jsonObject.put("goods", GoodsMessageFragment.goods_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("data", jsonStr)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getCarSaleAdd())
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ToastUtil.show(context, "网络异常，请稍后重试");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                StatuesBean statueBean = new Gson().fromJson(json, StatuesBean.class);
                // On status 1 the server message is shown and the host activity closes, ending
                // order entry. Other statuses keep the screen open, except 1003 and 1004, which go
                // to login.
                if (statueBean.getStatus() == 1) {
                    handler.post(() -> {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ToastUtil.show(getActivity(), statueBean.getMsg());
                    getActivity().finish();
                    });
                } else {

                    handler.post(() -> {
                    String msg = statueBean.getMsg();
                    ToastUtil.show(getActivity(), msg);
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    if(statueBean.getStatus()==1003 || statueBean.getStatus() ==1004){
                        JPushUtil.setTagAndAlias("", getActivity());
                        Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    });
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register in onCreateView so a destroyed view leaves no subscriber
        // behind.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEventMainThread(FirstEvent event) {

        event.getMsg();
    }
}
