/*
 * Builds and submits either a stock transfer order (when the "type" extra is "db") or a pickup
 * order (any other type). On start it reads session values from the "shop" preferences. It then
 * posts three requests, for depots, cars and staff, and each response is parsed into a bean field
 * on the OkHttp thread. A main-thread Handler turns message codes 1 to 3 into the picker lists.
 * Bottom pop-up pickers map the tapped text back to IDs, goods come back from GoodListActivity as
 * a JSON string, and the submit button serializes the goods, signs the fields and posts to one of
 * two endpoints. Any response with status 1003 or 1004 clears the push tag and alias and opens the
 * login screen.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CarGoodsMessageAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.AddGoodsListBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarListBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.StatuesBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.SuccessBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.UserListBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.WareHouseBean;
import wisdom.buyhoo.mobile.com.wisdom.dialog.CircularBeadDialog_center;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.MyMD5Utils;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;
import wisdom.buyhoo.mobile.com.wisdom.utils.WeiboDialogUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.BottomPopUpDialog;
import wisdom.buyhoo.mobile.com.wisdom.view.CommonPopupWindow;

/**
 * Screen state lives in package-level fields shared by click handlers, network callbacks and the
 * handler: callbacks assign the beans on OkHttp threads, and the handler or a later click reads
 * them on the main thread.
 */
public class CarSaleAddActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;
    @BindView(R.id.baseTitleName)
    TextView text_type_name;
    @BindView(R.id.text_choose_ku)
    TextView text_choose_ku;
    @BindView(R.id.choose_car)
    TextView choose_car;
    @BindView(R.id.text_choose_ru)
    TextView text_choose_ru;
    @BindView(R.id.text_choose_person)
    TextView text_choose_person;
    @BindView(R.id.list_goods)
    ListView list_goods;
    @BindView(R.id.edit_message)
    EditText edit_message;
    /**
     * Rebuilt in getgoodslist each time a goods selection returns, so it always wraps the current
     * listBeans.
     */
    CarGoodsMessageAdapter goodsMessageAdapter;
    @BindView(R.id.btn_add_goods)
    Button btn_add_goods;
    @BindView(R.id.btn_add_order)
    Button btn_add_order;
    /**
     * Holds unit price times count from the last confirmed quantity edit; it is reset to 0.00 at
     * the start of each confirmation.
     */
    double goods_allmoney;
    @BindView(R.id.baseBottomLin)
    LinearLayout mBaseBottomLin;
    @BindView(R.id.relayout_person)
    RelativeLayout relayout_person;
    @BindView(R.id.relayout_house)
    RelativeLayout relayout_house;
    @BindView(R.id.relayout_car)
    RelativeLayout relayout_car;
    @BindView(R.id.activity_popup)
    View activity_popup;
    private CommonPopupWindow window;
    /**
     * sign is shared by the three loaders, but each loader computes it and builds its request body
     * synchronously before enqueueing, so each request carries its own value; add_sign is only for
     * the two submit requests.
     */
    String company_code, token, remark, staffer_id, type, add_sign, sign,role_id,assign_ren;
    String goods_list;
    Dialog webdialog;
    WareHouseBean wareHouseBean;
    CarListBean carListBean;
    UserListBean userListBean;
    /**
     * Depot names filled by handler message 1; both the out-depot and in-depot pickers read this
     * same list.
     */
    private List<String> datas_ku = new ArrayList<>();
    /**
     * Car codes filled by handler message 2 only when more than one car comes back.
     */
    private List<String> datas_car = new ArrayList<>();
    /**
     * Staffer names filled by handler message 3 for the assignee picker.
     */
    private List<String> datas = new ArrayList<>();
    SharedPreferences sp = null;
    /**
     * Selected IDs start as "" so the equals("") checks in btn_add_goods and btn_add_order treat
     * "nothing picked" correctly before any choice is made.
     */
    String depot_id = "", oper_id,car_id="",target_id="";
    /**
     * Candidate IDs from the last picker tap, kept apart so a rejected same-depot choice doesn't
     * overwrite depot_id or target_id.
     */
    String mydepot_id = "", mytarget_id = "";
    /**
     * Views of the quantity dialog, re-bound on every ShopDialog call, so they refer to the most
     * recently opened dialog.
     */
    private CircularBeadDialog_center shopnewsdialog;
    LinearLayout lin_cancle_add, lin_ok_add;
    TextView text_goods_name, text_jian, text_num, text_jia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_sale_add);
        ButterKnife.bind(this);
        // The "shop" preferences hold the session values (token, company_code, role_id,
        // staffer_id) read in inintView.
        sp = getSharedPreferences("shop", MODE_PRIVATE);
        inintView();
    }

    /**
     * Must run after ButterKnife.bind, because it sets text and visibility on the bound views
     * before starting the three loads.
     */
    private void inintView() {
        Tools.setToolBar(this, titleTop, getWindowManager());
        token = sp.getString("token", "");
        Tools.setNavigationBar(this, mBaseBottomLin, getWindowManager());
        company_code = sp.getString("company_code", "");
        role_id=sp.getString("role_id","");
        // oper_id and staffer_id start from the same stored value, but only oper_id is cleared
        // below. As a result, the car-list request can go out with an empty staffer_id, while both
        // submit requests still send staffer_id.
        oper_id=sp.getString("staffer_id","");
        staffer_id=sp.getString("staffer_id", "");
        if (role_id.equals("2018000001")){
            oper_id="";
        }
        // The launching Intent must carry a "type" extra, because equals is called on it directly;
        // "db" shows the depot and person rows, and anything else shows only the car row.
        type = getIntent().getStringExtra("type");
        if (type.equals("db")) {
            text_type_name.setText("新增调拨单");
            relayout_house.setVisibility(View.VISIBLE);
            relayout_car.setVisibility(View.GONE);
            relayout_person.setVisibility(View.VISIBLE);
        } else {
            text_type_name.setText("新增提货单");
            relayout_house.setVisibility(View.GONE);
            relayout_person.setVisibility(View.GONE);
            relayout_car.setVisibility(View.VISIBLE);
        }
        // The three loads run concurrently and may finish in any order; each one reports through
        // its own handler message code, so the order doesn't matter.
        getwarehouse();
        getcarsign();
        getUserList();
    }

    @Override
    @OnClick({R.id.baseRedTitleBack, R.id.choose_car, R.id.text_choose_ku, R.id.btn_add_order, R.id.btn_add_goods,R.id.text_choose_person,R.id.text_choose_ru})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.baseRedTitleBack:
                finish();
                break;
            case R.id.text_choose_ku:
                // The array is taken from datas_ku at click time, so before handler message 1
                // arrives the picker opens with no items.
                String[] ss_ku = datas_ku.toArray(new String[datas_ku.size()]);
                new BottomPopUpDialog.Builder().setDialogData(ss_ku).setItemTextColor(2, R.color.colorAccent)
                        .setItemTextColor(4, R.color.colorAccent)
                        .setCallBackDismiss(true)

                        .setItemLineColor(R.color.line_color)
                        .setItemOnListener(new BottomPopUpDialog.BottomPopDialogOnClickListener() {

                            @Override
                            public void onDialogClick(String tag) {
                                // The dialog returns the tapped name, not an index, so the depot
                                // is found by matching names. With duplicate names, each match
                                // runs the branch and the last match decides the result.
                                for (int i = 0; i < wareHouseBean.getData().size(); i++) {
                                    if (wareHouseBean.getData().get(i).getDepot_name().equals(tag)) {
                                        mydepot_id=""+wareHouseBean.getData().get(i).getDepot_id();
                                        // Example: with target_id "12", tapping the depot whose id
                                        // is 12 shows the same-depot toast and leaves depot_id
                                        // unchanged, while tapping id 7 sets depot_id to "7" and
                                        // shows the name.
                                        if (!mydepot_id.equals(target_id)) {
                                            depot_id=mydepot_id;
                                            text_choose_ku.setText(tag);
                                        } else {
                                            ToastUtil.show(getApplicationContext(), "调出调入仓库不能相同");
                                        }
                                    }
                                }
                            }
                        })
                        .show(getSupportFragmentManager(), "");
                break;
            case R.id.text_choose_ru:
                // The in-depot picker reuses datas_ku, since both ends of a transfer choose from
                // the same depot list.
                String[] ss_ru = datas_ku.toArray(new String[datas_ku.size()]);
                new BottomPopUpDialog.Builder().setDialogData(ss_ru).setItemTextColor(2, R.color.colorAccent)
                        .setItemTextColor(4, R.color.colorAccent)
                        .setCallBackDismiss(true)

                        .setItemLineColor(R.color.line_color)
                        .setItemOnListener(new BottomPopUpDialog.BottomPopDialogOnClickListener() {

                            @Override
                            public void onDialogClick(String tag) {
                                for (int i = 0; i < wareHouseBean.getData().size(); i++) {
                                    if (wareHouseBean.getData().get(i).getDepot_name().equals(tag)) {
                                        mytarget_id=""+wareHouseBean.getData().get(i).getDepot_id();
                                        // The mirror check against depot_id keeps the out-depot
                                        // and in-depot different whichever one is picked first.
                                        if (!mytarget_id.equals(depot_id)) {
                                            target_id=mytarget_id;
                                            text_choose_ru.setText(tag);
                                        } else {
                                            ToastUtil.show(getApplicationContext(), "调出调入仓库不能相同");
                                        }
                                    }
                                }
                            }
                        })
                        .show(getSupportFragmentManager(), "");
                break;
            case R.id.choose_car:
                // Before the car list has loaded, the tap does nothing. An empty list shows the
                // no-bound-car toast instead of opening a picker.
                if (carListBean != null && carListBean.getData() != null) {
                    if (carListBean.getData().size() > 0) {
                        // datas_car is only filled when there are two or more cars; with exactly
                        // one car, handler message 2 has already selected it and made this view
                        // unclickable.
                        String[] ss = datas_car.toArray(new String[datas_car.size()]);
                        new BottomPopUpDialog.Builder().setDialogData(ss).setItemTextColor(2, R.color.colorAccent)
                                .setItemTextColor(4, R.color.colorAccent)
                                .setCallBackDismiss(true)

                                .setItemLineColor(R.color.line_color)
                                .setItemOnListener(new BottomPopUpDialog.BottomPopDialogOnClickListener() {

                                    @Override
                                    public void onDialogClick(String tag) {
                                        // Maps the tapped car code back to car_id; the "" + prefix
                                        // turns whatever getCar_id returns into a String for the
                                        // later equals check.
                                        for (int i = 0; i < carListBean.getData().size(); i++) {
                                            if (carListBean.getData().get(i).getCar_code().equals(tag)) {
                                                car_id=""+carListBean.getData().get(i).getCar_id();
                                                choose_car.setText(tag);
                                            }
                                        }
                                    }
                                })
                                .show(getSupportFragmentManager(), "");
                    } else {
                        ToastUtil.show(getApplicationContext(), "暂无绑定车辆");
                    }
                }
                break;
            case R.id.text_choose_person:
                String[] ss_person=datas.toArray(new String[datas.size()]);
                new BottomPopUpDialog.Builder().setDialogData(ss_person).setItemTextColor(2, R.color.colorAccent)
                        .setItemTextColor(4, R.color.colorAccent)
                        .setCallBackDismiss(true)

                        .setItemLineColor(R.color.line_color)
                        .setItemOnListener(new BottomPopUpDialog.BottomPopDialogOnClickListener() {

                            @Override
                            public void onDialogClick(String tag) {
                                // assign_ren is set only here, so it stays null until a person is
                                // picked; getdbsign and setAddAllocation send whatever it holds.
                                for (int i = 0; i < userListBean.getData().size(); i++) {
                                    if (userListBean.getData().get(i).getStaffer_name().equals(tag)) {
                                        assign_ren=userListBean.getData().get(i).getStaffer_id();
                                        text_choose_person.setText(tag);
                                    }
                                }
                            }
                        })
                        .show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_add_goods:
                // Goods can only be chosen after an out-depot is set. The depot id and the last
                // returned goods string go to GoodListActivity, and request code 4 is matched in
                // onActivityResult.
                if (depot_id != null && !depot_id.equals("")) {
                    startActivityForResult(new Intent(CarSaleAddActivity.this, GoodListActivity.class).putExtra("depot_id", depot_id).putExtra("goods", goodsstring), 4);
                } else {
                    ToastUtil.show(getApplicationContext(), "请先选择调出仓库");
                }
                break;
            case R.id.btn_add_order:
                // The remark is read at submit time, so edits made right up to the tap are
                // included in both the signature and the body.
                remark = edit_message.getText().toString();
                // A fresh array on every tap keeps repeated submits from piling up duplicate goods
                // entries.
                jsonArray = new JSONArray();
                if (addGoodsListBeans != null) {
                    // A bean with an empty goods list falls through with no message; only a null
                    // bean, meaning goods were never returned, shows the add-goods toast.
                    if (addGoodsListBeans.getGoods().size() > 0) {
                        for (int i = 0; i < addGoodsListBeans.getGoods().size(); i++) {
                            // Each item becomes one object with good_id, good_unit, good_count,
                            // spec_name and good_spec. A JSONException on one item drops only that
                            // item.
                            object = new JSONObject();
                            try {
                                object.put("good_id", addGoodsListBeans.getGoods().get(i).getGood_id());
                                object.put("good_unit", addGoodsListBeans.getGoods().get(i).getGood_unit());
                                object.put("good_count", addGoodsListBeans.getGoods().get(i).getGoods_count());
                                object.put("spec_name", addGoodsListBeans.getGoods().get(i).getSpec_name());
                                object.put("good_spec", addGoodsListBeans.getGoods().get(i).getGood_spec());
                                jsonArray.put(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Example: two goods give a string like "[{...},{...}]", which is later
                        // put into the outer request JSON as a string value, so it travels escaped
                        // inside the "data" field.
                        goods_list=jsonArray.toString();
                        // Transfer orders need an in-depot and pickup orders need a car. Only
                        // after that check does the loading dialog open. The order request's
                        // response and failure handlers close it.
                        if (type.equals("db")) {
                            if (!target_id.equals("")&&target_id!=null) {
                                webdialog = WeiboDialogUtils.createLoadingDialog(CarSaleAddActivity.this, "新增中。。");
                                getdbsign();
                            } else {
                                ToastUtil.show(getApplicationContext(), "请选择调入仓库");
                            }
                        } else {
                            if (!car_id.equals("")) {
                                webdialog = WeiboDialogUtils.createLoadingDialog(CarSaleAddActivity.this, "新增中。。");
                                getscopesign();
                            } else {
                                ToastUtil.show(getApplicationContext(), "请选择车辆");
                            }
                        }
                    }
                } else {
                    ToastUtil.show(getApplicationContext(), "请添加商品");
                }

                break;
        }
    }

    private String goodsstring;
    AddGoodsListBean addGoodsListBeans;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 with non-null data is handled; resultCode isn't checked, so any
        // return that carries data reloads the goods list.
        if (data != null) {
            if (requestCode == 4) {
                // The returned string replaces the previous selection wholesale and is kept so the
                // next trip to GoodListActivity can pass it back.
                goodsstring = data.getStringExtra("goods");
                getgoodslist();
            }
        }
    }

    /**
     * Holds the same GoodsBean objects as addGoodsListBeans.getGoods(), not copies, so quantity
     * edits made in ShopDialog also change what btn_add_order serializes.
     */
    List<AddGoodsListBean.GoodsBean> listBeans = new ArrayList<>();
    JSONObject object;
    JSONArray jsonArray;

    private void getgoodslist() {
        // An empty string skips parsing and keeps the previously parsed bean, so the list is
        // rebuilt from the old selection.
        if (!goodsstring.equals("")) {
            addGoodsListBeans = new Gson().fromJson(goodsstring,
                    AddGoodsListBean.class);
        }
        if (addGoodsListBeans.getGoods() != null) {
            // Cleared before refilling so the adapter shows only the latest selection.
            listBeans.clear();
            for (int i = 0; i < addGoodsListBeans.getGoods().size(); i++) {
                listBeans.add(addGoodsListBeans.getGoods().get(i));
            }
            // A new adapter and item-click listener are set on each reload; the listener passes
            // the row position straight to ShopDialog as the index into listBeans.
            goodsMessageAdapter = new CarGoodsMessageAdapter(getApplicationContext(), listBeans);
            list_goods.setAdapter(goodsMessageAdapter);
            goodsMessageAdapter.notifyDataSetChanged();
            list_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ShopDialog(i);
                }
            });
        }
    }

    /**
     * Opens a quantity editor for row i of listBeans. Minus and plus change only the dialog text,
     * and the bean is updated only when OK is tapped.
     */
    public void ShopDialog(final int i) {
        try {
            View vi = getLayoutInflater().inflate(R.layout.updatecount, null);
            shopnewsdialog = new CircularBeadDialog_center(CarSaleAddActivity.this, 0, 0, vi, R.style.Dialog);
            text_goods_name = shopnewsdialog.findViewById(R.id.text_goods_name);
            text_jian = shopnewsdialog.findViewById(R.id.text_jian);
            text_num = shopnewsdialog.findViewById(R.id.text_num);
            text_jia = shopnewsdialog.findViewById(R.id.text_jia);
            lin_cancle_add = shopnewsdialog.findViewById(R.id.lin_cancle_add);
            lin_ok_add = shopnewsdialog.findViewById(R.id.lin_ok_add);
            text_goods_name.setText(listBeans.get(i).getGoods_name());
            // The count is stored as a String in the bean, so it is shown directly and parsed back
            // to an int by the buttons.
            text_num.setText(listBeans.get(i).getGoods_count());
            text_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Parses the displayed number and stops at 1, so minus can't take the count to
                    // zero or below.
                    int goods_num = Integer.parseInt(text_num.getText().toString());
                    if (goods_num > 1) {
                        goods_num -= 1;
                        text_num.setText("" + goods_num);
                    }
                }
            });
            text_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int goods_num = Integer.parseInt(text_num.getText().toString());
                    // Plus has no upper bound; each tap adds one to the displayed count.
                    goods_num += 1;
                    text_num.setText("" + goods_num);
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
                    goods_allmoney = 0.00;
                    // The number comes from the dialog text, not the bean, so everything minus and
                    // plus did before OK is applied here.
                    int goods_num = Integer.parseInt(text_num.getText().toString());
                    if (goods_num > 0) {
                        // Example: goods_money "2.5" with count 3 gives 7.5, stored as "7.5" in
                        // goods_allmoney and "3" in goods_count before the adapter refreshes.
                        goods_allmoney=Double.parseDouble(listBeans.get(i).getGoods_money());
                        goods_allmoney *= goods_num;
                        listBeans.get(i).setGoods_count("" + goods_num);
                        listBeans.get(i).setGoods_allmoney("" + goods_allmoney);
                        goodsMessageAdapter.notifyDataSetChanged();
                        shopnewsdialog.dismiss();
                    } else {
                        ToastUtil.show(getApplicationContext(), "商品数量不能小于1");
                    }
                }
            });
            shopnewsdialog.setCanceledOnTouchOutside(false);
            shopnewsdialog.show();
        } catch (Exception e) {
            // Any exception while building or showing the dialog is logged and printed, and no
            // dialog appears.
            Log.i("Error", "BuyChooseActivity.CodeDialog" + e.toString());
            e.printStackTrace();
        }
    }

    private void getwarehouse() {
        // This signature is the uppercase MD5 of company_code, token and key joined in a fixed
        // "name=value&" order, built by hand here rather than with SignUtil as the other requests
        // are.
        sign = MyMD5Utils.md5("company_code=" + company_code + "&" + "token=" + token + "&" + "key=" + "YOUR_SIGN_KEY").toUpperCase();
        JSONObject object = new JSONObject();
        try {
            object.put("company_code", company_code);
            object.put("token", token);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All five requests in this class share one body shape: a single form field "data" whose
        // value is the JSON string.
        String data = object.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("data", data)
                .build();
        final Request request = new Request.Builder()
                .url(ZURL.getCommonDepotList())
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);

        //开启异步线程访问网络
        call.enqueue(new Callback() {

            // A failed depot load is ignored, so the depot pickers simply stay empty.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread. The bean field is assigned here and read later
                // by the handler after message 1, so the message must be sent after the
                // assignment.
                String result = response.body().string();
                wareHouseBean = new Gson().fromJson(result, WareHouseBean.class);
                if (wareHouseBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // UI work is posted to the main thread because this callback isn't on it.
                    // Status 1003 or 1004 also clears the push tag and alias, opens the login
                    // screen and closes this one.
                    handler.post(() -> {
                    String error = wareHouseBean.getMsg();
                    ToastUtil.show(getApplicationContext(), error);
                    if (wareHouseBean.getStatus() == 1003 || wareHouseBean.getStatus() == 1004) {
                        JPushUtil.setTagAndAlias("", getApplicationContext());    //停止接收信息
                        Intent i = new Intent(getApplicationContext(),LoginOrRegisterActivity.class);
                        startActivity(i);
                        finish();
                    }
                    });
                }
            }
        });
    }

    /**
     * The TreeMap keeps the signed keys in sorted order for SignUtil. The three signed values are
     * exactly the ones getcarlist sends, so the two methods must change together.
     */
    private void getcarsign() {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("company_code", company_code);
        params.put("token", token);
        // For the role checked in inintView, oper_id is "" here, and the same empty value is both
        // signed and sent.
        params.put("staffer_id", oper_id);
        sign = SignUtil.createSign(params, "YOUR_SIGN_KEY");
        getcarlist();
    }

    /**
     * 选择提货车辆
     */
    private void getcarlist() {
        // These body fields must match the ones signed in getcarsign, and the sign field is read
        // from the value getcarsign just set.
        JSONObject object = new JSONObject();
        try {
            object.put("company_code", company_code);
            object.put("token", token);
            object.put("staffer_id", oper_id);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("data", data)
                .build();
        final Request request = new Request.Builder()
                .url(ZURL.getCommonCarList())
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);

        //开启异步线程访问网络
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                carListBean = new Gson().fromJson(result, CarListBean.class);
                // A non-1 status takes the same toast and re-login path as the depot load.
                if (carListBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    handler.post(() -> {
                    String error = carListBean.getMsg();
                    ToastUtil.show(getApplicationContext(), error);
                    if (carListBean.getStatus() == 1003 || carListBean.getStatus() == 1004) {
                        JPushUtil.setTagAndAlias("", getApplicationContext());    //停止接收信息
                        Intent i = new Intent(getApplicationContext(),LoginOrRegisterActivity.class);
                        startActivity(i);
                        finish();
                    }
                    });
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it. This field is
     * initialized while the activity is constructed on the main thread, so handleMessage can touch
     * views.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Appends without clearing. Repeated loads would duplicate names, but the
                    // lists are only loaded once, from inintView.
                    for (int i = 0; i < wareHouseBean.getData().size(); i++) {
                        datas_ku.add(wareHouseBean.getData().get(i).getDepot_name());
                    }
                    break;
                case 2:
                    // More than one car fills the picker. Exactly one is auto-selected, sets
                    // car_id and disables the picker. With zero cars, car_id stays "" and the
                    // picker shows the no-car toast.
                    if (carListBean.getData().size() > 1) {
                        for (int i = 0; i < carListBean.getData().size(); i++) {
                            datas_car.add(carListBean.getData().get(i).getCar_code());
                        }
                    } else if (carListBean.getData().size() == 1) {
                        choose_car.setText(carListBean.getData().get(0).getCar_code());
                        car_id = "" + carListBean.getData().get(0).getCar_id();
                        choose_car.setClickable(false);
                    }
                    break;
                case 3:
                    // Names are appended in the order the server returns them, and the person
                    // picker later matches them back by name.
                    for (int i = 0; i < userListBean.getData().size(); i++) {
                        datas.add(userListBean.getData().get(i).getStaffer_name());
                    }
                    break;
            }
        }
    };

    /**
     * Signs the seven fields setaddorder sends. remark and goods_list must already be set, which
     * btn_add_order does before it calls this.
     */
    private void getscopesign() {
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("company_code", company_code);
        params.put("token", token);
        params.put("depot_id", depot_id);
        params.put("car_id", car_id);
        params.put("oper_id", staffer_id);
        params.put("remark", remark);
        params.put("goods", goods_list);
        // add_sign is shared with getdbsign; only one of the two submit paths runs per tap, chosen
        // by type.
        add_sign = SignUtil.createSign(params, "YOUR_SIGN_KEY");
        setaddorder();
    }

    /**
     * 新增提货单
     */
    private void setaddorder() {
        // These body keys and values must match getscopesign exactly, plus the sign; a field added
        // to one place must also be added to the other.
        JSONObject object = new JSONObject();
        try {
            object.put("company_code", company_code);
            object.put("token", token);
            object.put("sign", add_sign);
            object.put("car_id", car_id);
            object.put("depot_id", depot_id);
            object.put("remark", remark);
            object.put("oper_id", staffer_id);
            object.put("goods", goods_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("data", data)
                .build();
        final Request request = new Request.Builder()
                .url(ZURL.getCarSaleOrderAdd())
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);

        //开启异步线程访问网络
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // On network failure the loading dialog opened in btn_add_order is closed and an
                // error toast is shown, leaving the user on the form to try again.
                handler.post(() -> {
                WeiboDialogUtils.closeDialog(webdialog);
                ToastUtil.show(getApplicationContext(), "网络异常");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                StatuesBean success = new Gson().fromJson(result, StatuesBean.class);
                // On success the dialog closes and finish() leaves the screen. Any other status
                // closes the dialog, shows the server message and, for 1003 or 1004, goes to
                // login.
                if (success.getStatus() == 1) {
                    handler.post(() -> {
                    ToastUtil.show(getApplicationContext(), "成功");
                    WeiboDialogUtils.closeDialog(webdialog);
                    finish();
                    });
                } else {
                    handler.post(() -> {
                    String error = success.getMsg();
                    WeiboDialogUtils.closeDialog(webdialog);
                    ToastUtil.show(getApplicationContext(), error);
                    if (success.getStatus() == 1003 || success.getStatus() == 1004) {
                        JPushUtil.setTagAndAlias("", getApplicationContext());    //停止接收信息
                        Intent i = new Intent(getApplicationContext(),LoginOrRegisterActivity.class);
                        startActivity(i);
                        finish();
                    }
                    });
                }
            }
        });
    }

    /**
     * （调拨单）
     */
    private void getdbsign(){
        // Transfer orders sign different key names than pickup orders: depot_out, target_id,
        // assign_ren, alloration_ren and alloration_remarks, along with company_code, token and
        // goods.
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("company_code", company_code);
        params.put("token", token);
        params.put("depot_out", depot_id);
        params.put("target_id", target_id);
        params.put("assign_ren",assign_ren);
        params.put("alloration_ren", staffer_id);
        params.put("alloration_remarks", remark);
        params.put("goods", goods_list);
        add_sign = SignUtil.createSign(params, "YOUR_SIGN_KEY");
        setAddAllocation();
    }
    private void setAddAllocation() {
        // The body repeats the eight fields signed in getdbsign and adds the sign; keys must stay
        // in step with that method.
        JSONObject object = new JSONObject();
        try {
            object.put("company_code", company_code);
            object.put("token", token);
            object.put("depot_out", depot_id);
            object.put("target_id", target_id);
            object.put("assign_ren", assign_ren);
            object.put("alloration_ren", staffer_id);
            object.put("alloration_remarks", remark);
            object.put("goods", goods_list);
            object.put("sign", add_sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("data", data)
                .build();
        final Request request = new Request.Builder()
                .url(ZURL.getAllorationAdd())
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);

        //开启异步线程访问网络
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                WeiboDialogUtils.closeDialog(webdialog);
                ToastUtil.show(getApplicationContext(), "网络异常");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // Parsed as SuccessBean, while the pickup path uses StatuesBean; both are read
                // only for status and message.
                SuccessBean success = new Gson().fromJson(result, SuccessBean.class);
                if (success.getStatus() == 1) {
                    handler.post(() -> {
                    ToastUtil.show(getApplicationContext(), "成功");
                    WeiboDialogUtils.closeDialog(webdialog);
                    finish();
                    });
                } else {
                    handler.post(() -> {
                    String error = success.getMsg();
                    WeiboDialogUtils.closeDialog(webdialog);
                    ToastUtil.show(getApplicationContext(), error);
                    if (success.getStatus() == 1003 || success.getStatus() == 1004) {
                        JPushUtil.setTagAndAlias("", getApplicationContext());    //停止接收信息
                        Intent i = new Intent(getApplicationContext(),LoginOrRegisterActivity.class);
                        startActivity(i);
                        finish();
                    }
                    });
                }
            }
        });
    }

    private void getUserList() {
        // Signed the same hand-built way as getwarehouse, from company_code and token only.
        sign = MyMD5Utils.md5("company_code=" + company_code + "&" + "token=" + token + "&" + "key=" + "YOUR_SIGN_KEY").toUpperCase();
        JSONObject object = new JSONObject();
        try {
            object.put("company_code", company_code);
            object.put("token", token);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("data", data)
                .build();
        final Request request = new Request.Builder()
                .url(ZURL.getCommonUserList())
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);

        //开启异步线程访问网络
        call.enqueue(new Callback() {

            // A failed staff load is ignored, so the person picker stays empty and assign_ren
            // can't be chosen.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                userListBean = new Gson().fromJson(result, UserListBean.class);
                // Status 1 hands off to handler message 3 to fill the name list; any other status
                // takes the shared toast and re-login path.
                if (userListBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                } else {
                    handler.post(() -> {
                    String error = userListBean.getMsg();
                    ToastUtil.show(getApplicationContext(), error);
                    if (userListBean.getStatus() == 1003 || userListBean.getStatus() == 1004) {
                        JPushUtil.setTagAndAlias("", getApplicationContext());    //停止接收信息
                        Intent i = new Intent(getApplicationContext(),LoginOrRegisterActivity.class);
                        startActivity(i);
                        finish();
                    }
                    });
                }
            }
        });
    }
}
