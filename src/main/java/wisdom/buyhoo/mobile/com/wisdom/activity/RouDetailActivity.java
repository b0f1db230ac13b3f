/*
 * Shows one route stop for a driver: the collecting shop's name, phone and address, and the orders
 * at that stop. From there the driver can view an order's goods or confirm that delivery is
 * finished. On every resume it signs company code, token, logistics code and customer code into
 * `sign`, then posts them as a JSON form field "data" and passes the parsed reply to the
 * main-thread handler as message 1. Tapping a row signs and posts that order's code to fetch its
 * goods (message 2), and the handler shows them in a popup with totals. The row action on a status
 * "3" order opens a confirm dialog whose OK posts the completion request and, on status 1, sends
 * message 3 to toast and close. The `sign` field is shared and is overwritten by each signing step
 * just before its request is built.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yxl.commonlibrary.base.BaseData;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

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
import wisdom.buyhoo.mobile.com.wisdom.adapter.GoodsMsgAdapter;
import wisdom.buyhoo.mobile.com.wisdom.adapter.RouteOrderDetailAdapter;
import wisdom.buyhoo.mobile.com.wisdom.base.HttpActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.GoodsBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.RouteDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.dialog.CircularBeadDialog_center;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

public class RouDetailActivity extends HttpActivity implements View.OnClickListener {
    /**
     * Preferences file "shop"; inintView reads company_code and token from it, and a missing key
     * gives "".
     */
    private SharedPreferences sp;
    /**
     * Last route detail delivered by message 1; both row click handlers index into its order list,
     * so they rely on a load having completed.
     */
    private RouteDetailBean routeDetailBean;
    private String logistics_code,customer_code;
    private String company_code;
    private String token;
    private String sign;
    /**
     * Backing list for the order adapter, cleared and refilled on each message 1.
     */
    private List<RouteDetailBean.DataBean.OrderListBean> list = new ArrayList<>();
    /**
     * Goods rows of the most recently tapped order, refilled on message 2 before the popup is
     * built.
     */
    private List<GoodsBean.DataBean> goodsbean = new ArrayList<>();
    @BindView(R.id.list_route_detail)
    ListView list_route_detail;
    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;
    @BindView(R.id.baseTitleName)
    TextView text_Title;
    private RouteOrderDetailAdapter routeOrderDetailAdapter;
    @BindView(R.id.route_detail_shopname)
    TextView route_detail_shopname;
    @BindView(R.id.route_phone)
    TextView route_phone;
    @BindView(R.id.route_address)
    TextView route_address;
    /**
     * Written on the OkHttp callback thread and read by the handler in case 2, which takes the
     * goods from here rather than from the message.
     */
    private GoodsBean goodsBean;
    private GoodsMsgAdapter goodsMsgAdapter;
    ListView goods_list;
    TextView goods_count, goods_price;
    private CircularBeadDialog_center shopnewsdialog;
    /**
     * Popup totals, reset to zero each time the goods popup opens.
     */
    int count_num;
    double sum_money;
    /**
     * Created while the activity is built on the main thread, so background network callbacks post
     * here to touch views: what 1 fills header and orders, 2 opens the goods popup, 3 reports
     * completion and closes the screen.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    routeDetailBean = (RouteDetailBean) msg.obj;
                    route_detail_shopname.setText(routeDetailBean.getData().getCollect_name());
                    route_phone.setText(routeDetailBean.getData().getCollect_phone());
                    route_address.setText(routeDetailBean.getData().getCollect_address());
                    // Clearing first keeps a reload on resume from duplicating rows.
                    list.clear();
                    for (int i = 0; i < routeDetailBean.getData().getOrder_list().size(); i++) {
                        list.add(routeDetailBean.getData().getOrder_list().get(i));
                    }
                    // A fresh adapter is made on each load, so the row action listener below has
                    // to be attached again every time.
                    routeOrderDetailAdapter = new RouteOrderDetailAdapter(getApplicationContext(), list);
                    list_route_detail.setAdapter(routeOrderDetailAdapter);
                    routeOrderDetailAdapter.notifyDataSetChanged();
                    routeOrderDetailAdapter.setmItemOnClickListener(new RouteOrderDetailAdapter.ItemOnClickListener() {
                        @Override
                        public void itemOnClickListener(View view, int i) {
                            // Status picks the action: "3" opens the completion confirm, "4"
                            // toasts that delivery is already complete, any other value toasts to
                            // confirm delivery first.
                            String order_status = routeDetailBean.getData().getOrder_list().get(i).getOrder_status();
                            if("3".equals(order_status)){
                                // The completion request is keyed by the screen's logistics code,
                                // not by this row's order code.
                                showFinishDelivery(logistics_code);
                            }else if("4".equals(order_status)){
                                ToastUtil.show(getApplicationContext(),"订单已完成配送");
                            }else{
                                ToastUtil.show(getApplicationContext(),"请先确认配送");
                            }
                        }
                    });
                    break;
                case 2:
                    goodsbean.clear();
                    // A null or empty goods list opens no popup.
                    if (goodsBean.getData() != null && goodsBean.getData().size() > 0) {
                        for (int i = 0; i < goodsBean.getData().size(); i++) {
                            goodsbean.add(goodsBean.getData().get(i));
                        }
                        CodeDialog();
                    }
                    break;
                case 3:
                    ToastUtil.show(RouDetailActivity.this,getString(R.string.driver_main_bottom_Finish_ShowMessage));
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rou_detail);
        // Preferences are opened before inintView, which reads company_code and token from them.
        sp = getSharedPreferences("shop", Context.MODE_PRIVATE);
        // Binding must come before inintView, which uses the bound title and list views.
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        Tools.setToolBar(this,titleTop, getWindowManager());
        text_Title.setText(getString(R.string.logisticsOrder_detial_title));

        logistics_code = getIntent().getStringExtra("logistics_code");
        customer_code = getIntent().getStringExtra("customer_code");
        company_code = sp.getString("company_code", "");
        token = sp.getString("token", "");
        // Position i indexes routeDetailBean's order list, which the adapter's list copies one to
        // one, so row and order line up.
        list_route_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String order_code = routeDetailBean.getData().getOrder_list().get(i).getOrder_code();
                getgoodssign(order_code);
            }
        });
    }

    /**
     * Bound to the title bar back button; any other view id does nothing.
     */
    @OnClick({R.id.baseRedTitleBack})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.baseRedTitleBack) {
            finish();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the stop every time the screen comes back to the foreground,
        // not only on first open.
        getusersign();
    }

    private void getusersign() {
        // TreeMap keeps keys in ascending order, so the parameters reach SignUtil in the same
        // order whatever order they were put in.
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("company_code", company_code);
        params.put("token", token);
        params.put("logistics_code", logistics_code);
        params.put("customer_code",customer_code);
        String paystring = "YOUR_SIGN_KEY";
        // Sets the shared sign field that getdetailscope reads next, so these two calls must stay
        // in this order.
        sign = SignUtil.createSign(params, paystring);
        getdetailscope();
    }

    private void getdetailscope() {
        // The same four values that were signed, plus sign, serialized into one JSON string and
        // sent as form field "data".
        JSONObject status = new JSONObject();
        try {
            status.put("company_code", company_code);
            status.put("token", token);
            status.put("logistics_code", logistics_code);
            status.put("customer_code",customer_code);
            status.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String statusString = status.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().add("data", statusString).build();
        Request request = new Request.Builder().url(ZURL.getOrderLogisticsInfo()).post(formBody).build();
        // enqueue runs the callbacks on an OkHttp background thread, so results reach the views
        // only through handler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is dropped with no message, leaving the current list on
                // screen.
                return;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responsestr = response.body().string();
                RouteDetailBean bean = new Gson().fromJson(responsestr, RouteDetailBean.class);
                // Only status 1 is forwarded; a null parse or any other status leaves the screen
                // unchanged.
                if (bean != null && bean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = bean;
                    handler.sendMessage(message);
                }
                return;
            }
        });

    }

    private void getgoodssign(String order_code) {
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("company_code", company_code);
        params.put("token", token);
        params.put("order_code", order_code);
        String paystring = "YOUR_SIGN_KEY";
        // Overwrites the shared sign field with this request's signature, which getdetailgoods
        // reads next.
        sign = SignUtil.createSign(params, paystring);
        getdetailgoods(order_code);
    }

    private void getdetailgoods(String order_code) {
        JSONObject status = new JSONObject();
        try {
            status.put("company_code", company_code);
            status.put("token", token);
            status.put("order_code", order_code);
            status.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String statusString = status.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().add("data", statusString).build();
        Request request = new Request.Builder().url(ZURL.getOrderLogisticsGoodsInfo()).post(formBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                return;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responsestr = response.body().string();
                goodsBean = new Gson().fromJson(responsestr, GoodsBean.class);
                // Only status 1 triggers message 2; the handler then reads the goods from the
                // goodsBean field.
                if (goodsBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
                return;
            }
        });

    }

    /**
     * Builds the goods popup from goodsbean and shows it with the total quantity and the total of
     * fact prices; any exception while building it is logged rather than thrown.
     */
    private void CodeDialog() {
        View view2 = null;
        try {
            //填充对话框的布局
            view2 = getLayoutInflater().inflate(R.layout.routegoods_layout, null);
            //初始化控件
            shopnewsdialog = new CircularBeadDialog_center(this, 0, 0, view2, R.style.Dialog);
            goods_list = shopnewsdialog.findViewById(R.id.goods_list);
            goods_count = shopnewsdialog.findViewById(R.id.goods_count);
            goods_price = shopnewsdialog.findViewById(R.id.goods_price);
            //商品列表
            goodsMsgAdapter = new GoodsMsgAdapter(getApplicationContext(), goodsbean);
            goods_list.setAdapter(goodsMsgAdapter);
            goodsMsgAdapter.notifyDataSetChanged();
            count_num = 0;
            sum_money = 0.0;
            // Example: rows with counts 2 and 3 and fact prices 5.0 and 7.5 show 5 and 12.5; the
            // prices are added as they are, not multiplied by count.
            for (int i = 0; i < goodsbean.size(); i++) {
                count_num += goodsbean.get(i).getGoods_count();
                sum_money += goodsbean.get(i).getFact_price();
            }
            goods_count.setText(count_num+"");
            // String concatenation of a double, so a whole sum such as 10 shows as "10.0".
            goods_price.setText(sum_money+"");
            shopnewsdialog.setCanceledOnTouchOutside(true);//点击加载框以外的区域
            shopnewsdialog.show();//显示对话框
        } catch (Exception e) {
            Log.i("Error", "BuyChooseActivity.CodeDialog" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 请求接口 司机点击完成配送
     */
    private void saveCompleteOrder(final CircularBeadDialog_center dialog, String logistics_code) {
        getLoadingDialog().showDialog();
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("company_code", company_code);
        params.put("token", token);
        params.put("logistics_code", logistics_code);

        RXHttpUtil.requestByFormPostAsOriginalResponse(RouDetailActivity.this, ZURL.getOrderUpdateOrderCompete(), params, new RequestListener<String>() {
            @Override
            public void success(String response) {
                if (response != null && !response.isEmpty()) {
                    getLoadingDialog().dismiss();
                    BaseData resultBean = new Gson().fromJson(response, BaseData.class);
                    // Success goes through handler message 3, which shows the finish message and
                    // closes this screen; any other status toasts the server's msg.
                    if(resultBean.getStatus()==1){
                        handler.sendEmptyMessage(3);
                    }else {
                        ToastUtil.show(RouDetailActivity.this,resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String message) {
                // On error the loading dialog is closed and the error text is toasted.
                getLoadingDialog().dismiss();
                ToastUtil.show(RouDetailActivity.this,message);
            }
        });
    }

    /**
     * 展示完成配送信息
     */
    private void showFinishDelivery(final String order_code) {
        View view2;
        CircularBeadDialog_center dialogCenter;
        view2 = getLayoutInflater().inflate(R.layout.dialog_choice_layout, null);
        dialogCenter = new CircularBeadDialog_center(RouDetailActivity.this, 290, 105, view2, R.style.MyDialogStyle);
        TextView dialogChoiceTextTv = (TextView) view2.findViewById(R.id.dialogChoiceTextTv);
        Button dialogChoiceCancelBtn = (Button) view2.findViewById(R.id.dialogChoiceCancelBtn);
        Button dialogChoiceDetermineBtn = (Button) view2.findViewById(R.id.dialogChoiceDetermineBtn);
        dialogChoiceTextTv.setText("请确认配送已完成");//文字信息
        dialogChoiceCancelBtn.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dialogCenter.dismiss();
            }
        });

        final CircularBeadDialog_center finalDialogCenter = dialogCenter;
        dialogChoiceDetermineBtn.setOnClickListener(new View.OnClickListener() {//确认
            @Override
            public void onClick(View v) {
                // The completion request starts before the dialog closes; its result is handled by
                // saveCompleteOrder's callbacks.
                saveCompleteOrder(finalDialogCenter, order_code);
                finalDialogCenter.dismiss();
            }
        });
        dialogCenter.setCanceledOnTouchOutside(false);//点击加载框以外的区域
        dialogCenter.show();
    }

}
