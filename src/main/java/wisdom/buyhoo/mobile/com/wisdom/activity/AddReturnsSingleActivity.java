/*
 * Screen for creating a return order. On start it reads the session from the "shop" preferences
 * and requests the customer list and the car list. The user picks one customer and one car from
 * bottom pop-up lists, adds goods chosen in GoodListActivity, and submits the order. Every request
 * first builds a sign over a sorted map of its fields, stores it in the shared sign field, and
 * then sends the same fields as JSON in a single form field named data. OkHttp callbacks run off
 * the main thread, so they hand their results to the handler, which fills the pick lists or
 * updates the views.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CarGoodsMessageAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.AddGoodsListBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarListBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomerManageBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.StatuesBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;
import wisdom.buyhoo.mobile.com.wisdom.utils.WeiboDialogUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.BottomPopUpDialog;

public class AddReturnsSingleActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;
    @BindView(R.id.baseTitleName)
    TextView text_Title;
    @BindView(R.id.baseBottomLin)
    LinearLayout mBaseBottom;
    @BindView(R.id.text_choose_custome)
    TextView text_choose_custome;

    @BindView(R.id.choose_car)
    TextView choose_car;

    @BindView(R.id.btn_add_goods)
    Button btn_add_goods;
    @BindView(R.id.list_goods)
    ListView list_goods;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.btn_add_order)
    Button btn_add_order;

    /**
     * Reused while the goods lines are built; both are created again on each submit.
     */
    JSONObject object;
    JSONArray jsonArray;

    SharedPreferences sp;
    String company_code;
    String token;
    String staffer_id;

    /**
     * Shared by all three requests: each sign method overwrites it, and the send method it calls
     * next reads it at once.
     */
    String sign;
    //客户列表
    CustomerManageBean customerManageBean;
    List<String> datas_custom = new ArrayList<>();
    /**
     * An empty string means no customer is chosen yet, and submit checks for it.
     */
    String customer_id = "";
    //加车商品展示列表
    CarGoodsMessageAdapter goodsMessageAdapter;

    //车辆列表
    CarListBean carListBean;
    //车辆
    List<String> car_list = new ArrayList<>();
    /**
     * Stays empty until the user picks a car, or until the car list holds exactly one car.
     */
    String car_id = "";
    String role_id = "";

    String goodsDetail;
    String remarks;

    //选择物品集合
    AddGoodsListBean addGoodsListBeans;
    List<AddGoodsListBean.GoodsBean> listBeans = new ArrayList<>();
    /**
     * Sent as staffer_id by the car list request only. It is blanked below for one role id, so
     * that request then goes out with an empty staffer_id.
     */
    String mystaffer_id;
    /**
     * Running totals over every goods line added, sent with the order as goods_count and
     * goods_money. Nothing on this screen resets them.
     */
    double goods_count = 0.00;
    double goods_money = 0.00;
    //提示框
    Dialog webdialog;


    /**
     * Created on the main thread, so its messages are handled there and may touch views. what 1
     * appends customer names to datas_custom without clearing it first; what 2 rebuilds car_list.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    for (int i = 0; i < customerManageBean.getRows().size(); i++) {
                        datas_custom.add(customerManageBean.getRows().get(i).getCom_name());
                    }
                    break;
                case 2:
                    car_list.clear();
                    // With several cars the picker gets all their codes. With exactly one, that
                    // car is chosen outright and the field becomes unclickable; for example, one
                    // car with code A1 sets the text to A1 and car_id to its id. With none,
                    // car_list stays empty.
                    if (carListBean.getData().size() > 1) {
                        for (int i = 0; i < carListBean.getData().size(); i++) {
                            car_list.add(carListBean.getData().get(i).getCar_code());
                        }
                    } else if (carListBean.getData().size() == 1) {
                        choose_car.setText(carListBean.getData().get(0).getCar_code());
                        car_id = carListBean.getData().get(0).getCar_id() + "";
                        choose_car.setClickable(false);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_returns_single);
        ButterKnife.bind(this);
        // The session values stored in this file are read in inintView.
        sp = getSharedPreferences("shop", MODE_PRIVATE);
        inintView();
    }

    private void inintView() {
        Tools.setToolBar(this, titleTop, getWindowManager());
        text_Title.setText(getString(R.string.addReturnOrderNewlyAdded));
        Tools.setNavigationBar(this, mBaseBottom, getWindowManager());

        company_code = sp.getString("company_code", "");
        token = sp.getString("token", "");
        staffer_id = sp.getString("staffer_id", "");
        mystaffer_id = sp.getString("staffer_id", "");
        role_id = sp.getString("role_id","");
        // For this role id the car list request sends an empty staffer_id instead of the user's.
        if (role_id.equals("2018000001")){
            mystaffer_id="";
        }
        // Both requests start here. Each sign step runs straight into its own send step, which
        // builds its JSON before returning, so the second sign cannot overwrite the first before
        // it is used.
        getcarordersign();
        getcarsign();

    }

    @Override
    @OnClick({R.id.baseRedTitleBack, R.id.text_choose_custome, R.id.btn_add_goods, R.id.btn_add_order, R.id.choose_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.baseRedTitleBack:
                finish();
                break;
            case R.id.text_choose_custome:
                // The picker shows only the names received so far. The listener maps the picked
                // name back to its customer_id; if names repeat, the last matching row wins.
                String[] s2 = datas_custom.toArray(new String[datas_custom.size()]);
                BottomPopUpDialog.Builder tag = new BottomPopUpDialog.Builder()
                        .setDialogData(s2)//设置弹出框数据
                        .setItemTextColor(2, R.color.colorAccent)
                        .setItemTextColor(4, R.color.colorAccent)
                        .setCallBackDismiss(true)
                        .setItemLineColor(R.color.line_color)//设置分割线颜色
                        .setItemOnListener(s -> {
                            for (int i = 0; i < customerManageBean.getRows().size(); i++) {
                                if (customerManageBean.getRows().get(i).getCom_name().equals(s)) {
                                    customer_id = customerManageBean.getRows().get(i).getCustomer_id();
                                    text_choose_custome.setText(s);
                                }
                            }
                        });
                tag.show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_add_goods:
                // Asks the goods screen for type 2. Its result returns under request code 4, which
                // onActivityResult routes to getgoodslist.
                Intent intent = new Intent(this, GoodListActivity.class).putExtra("type",2);
                startActivityForResult(intent, 4);
                break;
            case R.id.btn_add_order:
                // Customer is checked before car, so only the first missing choice is reported.
                if (customer_id.equals("")) {
                    ToastUtil.show(getApplicationContext(), "请选择客户");
                } else if (car_id.equals("")) {
                    ToastUtil.show(getApplicationContext(), "请选择车辆");
                } else {
                    remarks = edit_remark.getText().toString();
                    jsonArray = new JSONArray();
                    // addGoodsListBeans is set only after the goods screen returned a non-empty
                    // result, so null here means no goods were added.
                    if (addGoodsListBeans != null) {
                        // Every selection taken is sent, as listBeans and the totals hold them.
                        for (int i = 0; i < listBeans.size(); i++) {
                            object = new JSONObject();
                            try {
                                // Each line carries goods id, unit, count, amount and spec;
                                // returnOrderId goes out empty.
                                object.put("returnOrderId", "");
                                object.put("goods_id", listBeans.get(i).getGood_id());
                                object.put("goodsunit_id", listBeans.get(i).getGood_unit());
                                object.put("goods_count", listBeans.get(i).getGoods_count());
                                object.put("goods_amount", listBeans.get(i).getGoods_money());
                                object.put("good_spec", listBeans.get(i).getGood_spec());
                                object.put("spec_name", listBeans.get(i).getSpec_name());
                                jsonArray.put(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The serialized array is signed and sent as one string field,
                        // goodsDetail.
                        goodsDetail = jsonArray.toString();
                        // Both callbacks of the submit request close this loading dialog.
                        webdialog = WeiboDialogUtils.createLoadingDialog(this, "加载中。。");
                        getaddreturnsign();

                    } else {
                        ToastUtil.show(getApplicationContext(), "未添加退货商品信息");
                    }
                }
                break;
            case R.id.choose_car:
                // Nothing happens until the car list response has arrived with data.
                if (carListBean != null && carListBean.getData() != null) {
                    if (carListBean.getData().size() > 0) {
                        String[] s1 = car_list.toArray(new String[car_list.size()]);
                        BottomPopUpDialog.Builder car = new BottomPopUpDialog.Builder()
                                .setDialogData(s1)//设置弹出框数据
                                .setItemTextColor(2, R.color.colorAccent)
                                .setItemTextColor(4, R.color.colorAccent)
                                .setCallBackDismiss(true)
                                .setItemLineColor(R.color.line_color)//设置分割线颜色
                                .setItemOnListener(new BottomPopUpDialog.BottomPopDialogOnClickListener() {
                                    @Override
                                    public void onDialogClick(String tag) {
                                        // Maps the picked code back to its car_id; if codes
                                        // repeat, the last matching car wins.
                                        for (int i = 0; i < carListBean.getData().size(); i++) {
                                            if (carListBean.getData().get(i).getCar_code().equals(tag)) {
                                                car_id = carListBean.getData().get(i).getCar_id() + "";
                                                choose_car.setText(tag);
                                            }
                                        }
                                    }
                                });

                        car.show(getSupportFragmentManager(), "");
                    } else {
                        ToastUtil.show(getApplicationContext(), "暂无绑定车辆");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent, for example when the goods screen returns no data, is ignored.
        if (data != null) {
            switch (requestCode) {
                case 4:
                    String goods = data.getStringExtra("goods");
                    getgoodslist(goods);
                    break;
            }
        }
    }

    private void getgoodslist(String goods) {
        if (!goods.equals("")) {
            // Parses the JSON string from the goods screen into the selection bean.
            addGoodsListBeans = new Gson().fromJson(goods, AddGoodsListBean.class);
        }
        //list集合的展示
        if (addGoodsListBeans.getGoods() != null) {
            // Items are appended and the totals keep growing with every returned selection. For
            // example, counts "2" and "3" with line totals "10.5" and "4" give goods_count 5.0 and
            // goods_money 14.5.
            for (int i = 0; i < addGoodsListBeans.getGoods().size(); i++) {
                listBeans.add(addGoodsListBeans.getGoods().get(i));
                goods_count += Double.parseDouble(addGoodsListBeans.getGoods().get(i).getGoods_count());
                goods_money += Double.parseDouble(addGoodsListBeans.getGoods().get(i).getGoods_allmoney());
            }
            // A new adapter over the whole accumulated list replaces the previous one.
            goodsMessageAdapter = new CarGoodsMessageAdapter(getApplicationContext(), listBeans);
            list_goods.setAdapter(goodsMessageAdapter);
            goodsMessageAdapter.notifyDataSetChanged();
        }
    }

    //查询客户列表的数据
    private void getcarordersign() {
        // The sorted map keeps the keys in name order, with company_code ahead of token, before
        // they reach SignUtil.
        SortedMap<Object, Object> map = new TreeMap<>();
        map.put("company_code", company_code);
        map.put("token", token);

        sign = SignUtil.createSign(map, "YOUR_SIGN_KEY");

        // getcarlist puts the sign just computed into the same JSON as the signed fields.
        getcarlist();
    }

    private void getcarlist() {
        JSONObject object = new JSONObject();
        try {
            object.put("company_code", company_code);
            object.put("token", token);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        OkHttpClient client = new OkHttpClient();

        // The whole JSON object travels as the value of one form field named data.
        final FormBody body = new FormBody.Builder().add("data", json).build();

        final Request request = new Request.Builder()
                .url(ZURL.getBaseCustomer())
                .post(body)//发送携带数据的post请求
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsed on OkHttp's worker thread. Status 1 goes to the handler as what 1. Any
                // other status shows the server message, and 1003 or 1004 also clear the push tag
                // and alias, open the login screen, and close this one.
                String json = response.body().string();
                customerManageBean = new Gson().fromJson(json, CustomerManageBean.class);
                if (customerManageBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // The toast and any login redirect run on the main thread through the handler.
                    handler.post(() -> {
                    String msg = customerManageBean.getMsg();
                    ToastUtil.show(getApplicationContext(), msg);
                    if (customerManageBean.getStatus() == 1003 || customerManageBean.getStatus() == 1004) {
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

    //添加退货单和退货清单
    private void getaddreturnsign() {
        // The fields signed here match those sent in getaddreturnlist. The totals are turned into
        // strings first, so goods_money 14.5 is signed as "14.5" and goods_count 5.0 as "5.0".
        SortedMap<Object, Object> map = new TreeMap<>();
        map.put("company_code", company_code);
        map.put("token", token);
        map.put("customer_id", customer_id);
        map.put("staffer_id", staffer_id);
        map.put("car_id", car_id);
        map.put("remarks", remarks);
        map.put("goods_count", goods_count + "");
        map.put("goods_money", goods_money + "");
        map.put("goodsDetail", goodsDetail);
        sign = SignUtil.createSign(map, "YOUR_SIGN_KEY");

        // getaddreturnlist reads the sign set just above, together with goodsDetail and the
        // remarks captured at submit.
        getaddreturnlist();
    }

    private void getaddreturnlist() {
        JSONObject object = new JSONObject();
        try {
            object.put("customer_id", customer_id);
            object.put("staffer_id", staffer_id);
            object.put("remarks", remarks);
            object.put("car_id", car_id);
            object.put("goods_count", goods_count + "");//订单总数量
            object.put("goods_money", goods_money + "");//订单总金额
            object.put("goodsDetail", goodsDetail);
            object.put("company_code", company_code);
            object.put("token", token);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        OkHttpClient client = new OkHttpClient();

        // The fields are sent the same way as in the other requests: JSON inside the data form
        // field.
        final FormBody body = new FormBody.Builder().add("data", json).build();

        final Request request = new Request.Builder()
                .url(ZURL.getBaseAddAppRetureGoods())
                .post(body)//发送携带数据的post请求
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the loading dialog is closed, which leaves the form as
                // it was so the user can submit again.
                WeiboDialogUtils.closeDialog(webdialog);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                // Assigned once, so the lambdas posted below can capture it.
                StatuesBean statuesBean=new Gson().fromJson(json,StatuesBean.class);
                if (statuesBean.getStatus() == 1) {
                    // On success, the toast is shown and the screen closes on the main thread.
                    handler.post(() -> {
                    WeiboDialogUtils.closeDialog(webdialog);
                    ToastUtil.show(getApplicationContext(), statuesBean.getMsg());
                    finish();
                    });
                } else {
                    handler.post(() -> {
                    String msg = statuesBean.getMsg();
                    WeiboDialogUtils.closeDialog(webdialog);
                    ToastUtil.show(getApplicationContext(), msg);
                    // For status 1003 or 1004 the push tag and alias are cleared and the user is
                    // sent to the login screen, as in getcarlist.
                    if (statuesBean.getStatus() == 1003 || statuesBean.getStatus() == 1004) {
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

    private void getcarsign() {
        // Same sign pattern as getcarordersign, with the staff filter from mystaffer_id added as a
        // third key.
        SortedMap<Object, Object> map = new TreeMap<>();
        map.put("company_code", company_code);
        map.put("token", token);
        map.put("staffer_id", mystaffer_id);

        sign = SignUtil.createSign(map, "YOUR_SIGN_KEY");

        // Runs at once, so the car list request carries this sign before anything else replaces
        // it.
        getmycarlist();
    }

    private void getmycarlist() {
        JSONObject object = new JSONObject();
        try {
            object.put("company_code", company_code);
            object.put("token", token);
            object.put("staffer_id", mystaffer_id);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        OkHttpClient client = new OkHttpClient();

        final FormBody body = new FormBody.Builder().add("data", json).build();

        final Request request = new Request.Builder()
                .url(ZURL.getCommonCarList())
                .post(body)//发送携带数据的post请求
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                carListBean = new Gson().fromJson(json, CarListBean.class);
                // Any status other than 1 is dropped silently, so car_list stays empty and
                // choose_car shows no choices.
                if (carListBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        });
    }


}
