/*
 * Shows the payment records of one order inside CompleteDetailActivity and lets the user start a
 * new collection. When the view is created it reads the token and company code from the "shop"
 * preferences, and the order code and outstanding debt from the host. Then, by the static
 * CompleteDetailActivity.type, it sends one of two signed OkHttp form posts whose JSON travels in
 * a single "data" field. Each reply is parsed with Gson on OkHttp's worker thread and stored in a
 * field; a success status sends message 1 or 2 to the handler, which fills the list and totals on
 * the main thread. A lazily built dialog sends and checks an SMS code, and the host's add-money
 * view opens CollectionConfirmActivity.
 */
package wisdom.buyhoo.mobile.com.wisdom.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.io.IOException;
import java.math.BigDecimal;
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
import wisdom.buyhoo.mobile.com.wisdom.activity.CollectionConfirmActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CompleteDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.OrderMessageAdapter;
import wisdom.buyhoo.mobile.com.wisdom.adapter.SaleCollectionAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.AddGoodsListBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarSaleListDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.CodeBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.CompleteDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.UserBean;
import wisdom.buyhoo.mobile.com.wisdom.dialog.CircularBeadDialog_center;
import wisdom.buyhoo.mobile.com.wisdom.dialog.DialogChooseDate;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.view.BottomPopUpDialog;

/**
 * The host must be CompleteDetailActivity: inintView casts getActivity() to it, and text_money,
 * which the handler writes, is assigned only in onAttach when the context is that activity.
 */
public class CompleteCollectionFragment extends Fragment implements View.OnClickListener {
    private ListView list_collection_message;
    private OrderMessageAdapter orderMessageAdapter;
    private EditText edit_remark;
    private String company_code;
    private String token;
    private String sign;
    private String order_code;
    private CompleteDetailBean completeDetailBean;
    private CarSaleListDetailBean carSaleListDetailBean;
    private RelativeLayout relayout_complete;
    private SharedPreferences sp = null;
    private TextView text_add_shoukuan, text_already_money, text_qian_money;
    private Context context;
    private View collection_view;
    private CircularBeadDialog_center shopnewsdialog;
    TextView add_text_code;
    /**
     * Names offered by the car picker; onDialogClick maps the picked name back to a customer id
     * through userBean.
     */
    private List<String> datas_car = new ArrayList<>();
    private List<AddGoodsListBean.GoodsBean> listBeans = new ArrayList<>();
    private List<CompleteDetailBean.DataBean.PayListBean> dataBeans = new ArrayList<>();
    private String car_id;
    private TimeCount time;
    private String sk_money;
    private TextView text_choose_car, text_money, text_add_money;
    /**
     * Kept as a decimal string so each pay entry can be added to it with BigDecimal in the
     * handler.
     */
    private String already = "0";//已收款
    EditText add_edit_code;
    TextView add_choose_time;
    private String sk_time;//收款时间
    /**
     * Taken from the host in inintView, written unchanged to both debt views and passed as
     * order_money to CollectionConfirmActivity.
     */
    private double qian_money = 0;//欠款
    private Button btn_add_ok;
    private List<CarSaleListDetailBean.DataBean.ReceiptListBean> receiptListBeans = new ArrayList<>();
    LinearLayout lin_cancle_add, lin_ok_add;
    TextView add_text_phone;
    EditText add_money;
    private UserBean userBean;

    /**
     * Looks the views up in the host's layout rather than this fragment's, so this works before
     * onCreateView; the fragment becomes the click listener of the host's text_add_money.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CompleteDetailActivity) {
            final CompleteDetailActivity activity = (CompleteDetailActivity) context;
            text_money = activity.findViewById(R.id.text_money);
            text_add_money = activity.findViewById(R.id.text_add_money);
            text_add_money.setOnClickListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        collection_view = inflater.inflate(R.layout.complete_collection_message, container, false);
        // Keeps the host activity for the date picker, which is built inside nested listeners
        // where the fragment is not the context.
        context = getActivity();
        sp = getActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        // A 60 s countdown ticking once per second, driving the code button label in TimeCount.
        time = new TimeCount(60000, 1000);
        inintView(collection_view);
        return collection_view;
    }

    /**
     * Must run after sp is set in onCreateView, because the token and company code read here feed
     * the sign computed by the request it starts.
     */
    private void inintView(View collection_view) {
        //accesstoken
        token = sp.getString("token", "");
        company_code = sp.getString("company_code", "");
        order_code = ((CompleteDetailActivity) getActivity()).getOrder_code();
        qian_money = ((CompleteDetailActivity) getActivity()).getQian_money();
        relayout_complete = collection_view.findViewById(R.id.relayout_complete);
        list_collection_message = collection_view.findViewById(R.id.list_collection_message);
        text_add_shoukuan = collection_view.findViewById(R.id.text_add_shoukuan);
        text_add_shoukuan.setOnClickListener(this);
        text_already_money = collection_view.findViewById(R.id.text_already_money);
        text_qian_money = collection_view.findViewById(R.id.text_qian_money);
        // "complete" and "dd" load order completion info keyed by order_code; any other type loads
        // a car sale, sending the same code as carsale_id.
        if (CompleteDetailActivity.type.equals("complete") || CompleteDetailActivity.type.equals("dd")) {
            getscopesign();
        } else {
            getcarshopsign();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_add_shoukuan:
                ShopDialog();

                break;
            case R.id.text_choose_car:
                // Builds the picker items from datas_car; an empty list gives an empty picker.
                final String[] ss = datas_car.toArray(new String[datas_car.size()]);
                new BottomPopUpDialog.Builder()
                        .setDialogData(ss)
                        .setItemTextColor(2, R.color.colorAccent)
                        .setItemTextColor(4, R.color.colorAccent)
                        .setCallBackDismiss(true)
                        .setItemLineColor(R.color.line_color)
                        .setItemOnListener(new BottomPopUpDialog.BottomPopDialogOnClickListener() {
                            @Override
                            public void onDialogClick(String str) {
                                // Compares the picked name with each row's com_name; if several
                                // rows share a name, the last match sets car_id.
                                for (int i = 0; i < userBean.getRows().size(); i++) {
                                    if (userBean.getRows().get(i).getCom_name().equals(str)) {
                                        car_id = userBean.getRows().get(i).getCustomer_id() + "";
                                        text_choose_car.setText(str);
                                        ToastUtil.show(getActivity(), car_id);
                                    }
                                }

                            }
                        }).show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.text_add_money:
                //判断是否可以开收款
                if ("".equals(CompleteDetailActivity.small_tip)) {
                    Intent intent = new Intent(getActivity(), CollectionConfirmActivity.class);
                    intent.putExtra("customer_phone", CompleteGoodsMessageFragment.customer_phone);
                    intent.putExtra("order_money", qian_money);
                    intent.putExtra("order_code", order_code);
                    startActivity(intent);
                    // Finishing the host removes the detail screen from the back stack, so leaving
                    // the confirm screen does not return to it.
                    getActivity().finish();
                } else {
                    ToastUtil.show(getActivity(), "订单暂未发货或配送,不能收款");
                }
                break;
        }
    }

    /**
     * Builds the dialog on the first call and reuses it afterwards, so listeners are attached once
     * and typed values persist between showings. Any exception while building or showing is logged
     * under the tag "Error" and swallowed.
     */
    public void ShopDialog() {
        try {
            if (shopnewsdialog == null) {
                View view = getLayoutInflater().inflate(R.layout.addbalancedialog, null);
                shopnewsdialog = new CircularBeadDialog_center(getActivity(), 0, 0,
                        view, R.style.Dialog);
                //时间显示
                add_choose_time = shopnewsdialog.findViewById(R.id.add_choose_time);
                //金额
                add_money = shopnewsdialog.findViewById(R.id.add_money);
                //手机号
                add_text_phone = shopnewsdialog.findViewById(R.id.add_text_phone);
                //验证码
                add_edit_code = shopnewsdialog.findViewById(R.id.add_edit_code);
                //获取验证码
                add_text_code = shopnewsdialog.findViewById(R.id.add_text_code);
                //取消
                lin_cancle_add = shopnewsdialog.findViewById(R.id.lin_cancle_add);
                //确定
                lin_ok_add = shopnewsdialog.findViewById(R.id.lin_ok_add);

                add_choose_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogChooseDate(context, 1, new DialogChooseDate.Dialogcallback() {
                            @Override
                            public void pickWeightResult(String login_time) {
                                // Stores the picked time string in sk_time and mirrors it in the
                                // label.
                                sk_time = login_time;
                                add_choose_time.setText(login_time);

                            }
                        }).show();
                    }
                });
               // sk_money is read once, when the dialog is first built. The phone is read from
               // add_text_phone at each tap, so getCode and getCodeLogin send what it shows then.
               sk_money = add_money.getText().toString();
                //验证码;
                add_text_code.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getCode(add_text_phone.getText().toString());
                    }
                });
                lin_cancle_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shopnewsdialog.dismiss();
                    }
                });
                lin_ok_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the code typed at tap time and sends it with the phone currently
                        // shown.
                        String edit_code = add_edit_code.getText().toString();
                        getCodeLogin(add_text_phone.getText().toString(),edit_code);

                    }
                });
                // Touches outside the dialog do not close it; the cancel link dismisses it.
                shopnewsdialog.setCanceledOnTouchOutside(false);

            }
            shopnewsdialog.show();

        } catch (Exception e) {
            Log.i("Error", "BuyChooseActivity.CodeDialog" + e.toString());
            e.printStackTrace();
        }

    }

    //发送验证码
    private void getCode(String phone) {
        // TreeMap keeps the form keys sorted: phone, then useType.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("useType", "3");
        RXHttpUtil.requestByFormPostAsOriginalResponse(getActivity(), ZURL.getCarLoginCode(), map, new RequestListener<String>() {

            @Override
            public void success(String result) {
                CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                // Only status 1 gives a toast; other statuses are silent.
                if (codeBean.getStatus() == 1) {
                    ToastUtil.show(getActivity(), "验证码已发送");
                }
            }


            @Override
            public void onError(String msg) {
                ToastUtil.show(getActivity(), msg);
            }
        });
    }

    //验证码校验
    private void getCodeLogin(String phone, final String mobileCode) {
        // A successful check has no effect here; errors are shown as a toast.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("mobileCode", mobileCode);
        RXHttpUtil.requestByFormPostAsOriginalResponse(getActivity(), ZURL.getSysTemCodeCheck(), map, new RequestListener<String>() {
            @Override
            public void success(String result) {

            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(getActivity(), msg);
            }
        });

    }

    //验证码倒计时
    class TimeCount extends CountDownTimer {

        /**
         * Passes the total duration and tick interval in milliseconds to CountDownTimer;
         * onCreateView uses 60000 and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);

        }



        @Override

        public void onFinish() {

            // add_text_code is set only by ShopDialog, so the timer needs the dialog built first;
            // at the end the button is re-enabled with a new label.
            add_text_code.setText("再次获取");

            add_text_code.setClickable(true);

        }



        @Override

        public void onTick(long millisUntilFinished) {

            // Disables the code button while counting; the label shows whole seconds left by
            // integer division, e.g. 59400 ms gives 59.
            add_text_code.setClickable(false);

            add_text_code.setText(millisUntilFinished / 1000 + "秒");

        }

    }

    /**
     * Signs company_code, order_code and token, which the TreeMap sorts in that order, then starts
     * the request; the sign must exist before getcarlist reads the sign field.
     */
    private void getscopesign() {
        SortedMap<Object, Object> map = new TreeMap<Object, Object>();
        map.put("company_code", company_code);
        map.put("token", token);
        map.put("order_code", order_code);
        sign = SignUtil.createSign(map, "YOUR_SIGN_KEY");

        getcarlist();
    }

    private void getcarlist() {
        // The three signed values plus the sign go into one JSON object, posted as form field
        // "data".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("order_code", order_code);
            jsonObject.put("sign", sign);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("data", s)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getOrderLogisticsOrderCompleteInfo())
                .post(requestBody)
                .build();

        final Call call = okHttpClient.newCall(request);
        // enqueue runs the call asynchronously, and both callbacks run off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string; unparseable JSON or a null result ends the
                // callback with no UI change.
                String string = response.body().string();
                try {
                    completeDetailBean = new Gson().fromJson(string, CompleteDetailBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (completeDetailBean == null) return;
                // Status 1 hands display to the handler, which reads completeDetailBean from the
                // field set just above.
                if (completeDetailBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {

                    // This runs on OkHttp's worker thread, so the toast and any activity start are
                    // posted to the main thread.
                    handler.post(() -> {
                    // The fragment may be detached by the time this runs, so a null activity stops
                    // the work.
                    if (getActivity() == null) return;
                    String msg = completeDetailBean.getMsg();
                    ToastUtil.show(getActivity(), msg);
                    //如果status = 1003或1004，重新登录


                    if (completeDetailBean.getStatus() == 1003 || completeDetailBean.getStatus() == 1004) {
                        JPushUtil.setTagAndAlias("", getActivity());
                        Intent intent1 = new Intent(getActivity(), LoginOrRegisterActivity.class);
                        startActivity(intent1);
                        getActivity().finish();
                    }
                    });
                }
            }
        });
    }

    /**
     * Signs token and carsale_id, which holds the order code under another key; the TreeMap orders
     * them carsale_id, then token.
     */
    private void getcarshopsign() {
        SortedMap<Object, Object> map = new TreeMap<Object, Object>();
        map.put("token", token);
        map.put("carsale_id", order_code);
        sign = SignUtil.createSign(map, "YOUR_SIGN_KEY");
        getcarshopdetail();
    }

    private void getcarshopdetail() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("token", token);
            jsonObject.put("carsale_id", order_code);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("data", s)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getCarSaleInfo())
                .post(requestBody)
                .build();

        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                try {
                    carSaleListDetailBean = new Gson().fromJson(string, CarSaleListDetailBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                // Same parse and status handling as the completion info request, but it stores
                // carSaleListDetailBean.
                if (carSaleListDetailBean == null) return;
                if (carSaleListDetailBean.getStatus() == 1) {
                    Message message = new Message();
                    // Status 1 here sends what=2, which the handler below shows as car sale
                    // receipts.
                    message.what = 2;
                    handler.sendMessage(message);
                } else {

                    handler.post(() -> {
                    if (getActivity() == null) return;
                    // A null message becomes "", and an empty message shows no toast.
                    String msg = carSaleListDetailBean.getMsg()==null?"":carSaleListDetailBean.getMsg();
                    if(msg!=null&&!msg.isEmpty()){
                        ToastUtil.show(getActivity(), msg);
                    }

                    //如果status = 1003或1004，重新登录
                    if (carSaleListDetailBean.getStatus() == 1003 || carSaleListDetailBean.getStatus() == 1004) {
                        JPushUtil.setTagAndAlias("", getActivity());
                        Intent intent1 = new Intent(getActivity(), LoginOrRegisterActivity.class);
                        startActivity(intent1);
                        getActivity().finish();
                    }
                    });
                }
            }
        });
    }

    /**
     * Created when the fragment is constructed, so it uses that thread's looper, normally the main
     * one, and may update views. It reads the bean that the worker thread stored before sending
     * the message.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Empties the list before refilling it from pay_list.
                dataBeans.clear();
                text_money.setText(qian_money + "");//欠款初值
                text_qian_money.setText(qian_money + "");
                for (int i = 0; i < completeDetailBean.getData().getPay_list().size(); i++) {
                    dataBeans.add(completeDetailBean.getData().getPay_list().get(i));

                    //加值
                    BigDecimal decimal = new BigDecimal(completeDetailBean.getData().getPay_list().get(i).getAlready_amount());
                    BigDecimal decimal1 = new BigDecimal(already);
                    already = decimal.add(decimal1).doubleValue() + "";//已收初值
                }

                text_already_money.setText(already);

                // A new adapter is built each time over dataBeans.
                orderMessageAdapter = new OrderMessageAdapter(getActivity(), dataBeans);
                list_collection_message.setAdapter(orderMessageAdapter);
                orderMessageAdapter.notifyDataSetChanged();
            } else if (msg.what == 2) {
                // A car sale shows its receipts, the debt passed in and the amount already taken.
                receiptListBeans.clear();
                // A null receipt list leaves receiptListBeans empty, so the list shows nothing.
                if (carSaleListDetailBean.getData().getReceipt_list() != null)
                    receiptListBeans.addAll(carSaleListDetailBean.getData().getReceipt_list());
                text_money.setText(qian_money + "");
                text_qian_money.setText(qian_money + "");
                // The collected amount comes straight from the server's already_amt, not from a
                // sum over the receipts.
                text_already_money.setText(carSaleListDetailBean.getData().getAlready_amt() + "");
                list_collection_message.setAdapter(new SaleCollectionAdapter(getActivity(), receiptListBeans));
            }
        }
    };


}
