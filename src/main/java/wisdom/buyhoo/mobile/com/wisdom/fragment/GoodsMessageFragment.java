/*
 * Shows and edits the goods of a new order inside AddNewOrderActivity, and loads the cars the
 * order can be given. At view creation the fragment reads login values from the "shop" preferences
 * and the customer and car already chosen in the activity, then signs and posts a car-list
 * request. The response is parsed on the OkHttp thread and handed to handler, which fills the
 * picker lists on the thread that created the fragment. Adding goods opens GoodListActivity with
 * request code 4, and its JSON result becomes the line list, the totals and the static goods_list
 * string. Tapping a line opens a count dialog whose confirmation rebuilds those same outputs.
 */
package wisdom.buyhoo.mobile.com.wisdom.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.AddNewOrderActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.GoodListActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CarGoodsMessageAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.AddGoodsListBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.CarListBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomerManageBean;
import wisdom.buyhoo.mobile.com.wisdom.dialog.CircularBeadDialog_center;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.view.BottomPopUpDialog;

/**
 * Must be hosted by AddNewOrderActivity: inintView casts getActivity() to it without a check, and
 * onAttach only looks up the activity's customer and car labels when the host is that type.
 */
public class GoodsMessageFragment extends Fragment implements View.OnClickListener {
    /**
     * Phone of the customer last picked in the customer dialog; static, so one value is shared by
     * every instance and outlives this fragment.
     */
    public static String custom_phone = "";
    View view_goods_message;
    ListView list_goods_message;
    TextView text_all_goods_num, text_all_goods_money;
    TextView text_add_goods;
    Button btn_add_ok;
    String car_name;//车牌号
    String customer_name;//客户简称
    CarGoodsMessageAdapter goodsMessageAdapter;
    AddGoodsListBean addGoodsListBeans;
    TextView text_jia, text_jian, text_num, text_goods_name;
    LinearLayout lin_cancle_add, lin_ok_add;
    private CircularBeadDialog_center shopnewsdialog;
    /**
     * JSON array text of the current goods lines in the server's field names, or null until goods
     * are chosen; static and public, so it is readable without a reference to the fragment.
     */
    public static String goods_list;
    String role_id,company_code,staffer_id,token;
    SharedPreferences sp = null;
    JSONObject object;
    JSONArray jsonArray;
    TextView text_choose_car;//选择客户
    TextView choose_car;//车牌号
    ImageView car_img;//车牌图标
    CustomerManageBean customerManageBean;//客户Bean
    List<String> datas_car = new ArrayList<>();//客户的集合
    CarListBean carListBean;
    List<String> car_list = new ArrayList<>();//车牌号的集合
    /**
     * Totals shown under the list; getgoodslist resets both to zero and sums them again on each
     * rebuild.
     */
    int goods_count=0;
    static double goods_money;
    /**
     * An empty string means no car is chosen yet, and text_add_goods refuses to open the goods
     * picker in that state.
     */
    String car_id = "";
    String custom_id="";
    /**
     * Shared by getcarsign and getcarordersign; each overwrites it and its request reads it right
     * after, so the signing step must run directly before its own request.
     */
    String sign;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A new order starts with none of the previous order's goods.
        goods_list = null;
        goods_money = 0;
        // The customer and car labels live in the activity's layout, not the fragment's, so they
        // are looked up here as soon as the host is known.
        if (context instanceof AddNewOrderActivity) {
            AddNewOrderActivity activity = (AddNewOrderActivity) context;
            text_choose_car = activity.findViewById(R.id.text_choose_car);
            choose_car = activity.findViewById(R.id.choose_car);
            car_img = activity.findViewById(R.id.car_img);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_goods_message = inflater.inflate(R.layout.fragment_goods_message, container, false);
        // Preferences are read in inintView, so they must be opened before it runs.
        sp = getActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        inintView(view_goods_message);
        return view_goods_message;
    }

    private void inintView(View view_goods_message) {
        list_goods_message = view_goods_message.findViewById(R.id.list_goods_message);
        text_all_goods_num = view_goods_message.findViewById(R.id.text_all_goods_num);
        text_all_goods_money = view_goods_message.findViewById(R.id.all_goods_money);
        text_add_goods = view_goods_message.findViewById(R.id.text_add_goods);
        text_add_goods.setOnClickListener(this);
        // Missing keys come back as empty strings, which are then signed and sent as they are.
        role_id=sp.getString("role_id","");
        company_code=sp.getString("company_code","");
        staffer_id=sp.getString("staffer_id","");
        token=sp.getString("token","");
        // The fragment starts from the customer and car the activity already holds; car_id may
        // later be replaced by the single car the server returns.
        car_name = ((AddNewOrderActivity) getActivity()).getCar_name();
        customer_name = ((AddNewOrderActivity) getActivity()).getCusomer_name();
        car_id = ((AddNewOrderActivity) getActivity()).getCar_id();
        custom_id = ((AddNewOrderActivity) getActivity()).getCustomer_id();
        text_choose_car.setText(customer_name);
        choose_car.setText(car_name);
        choose_car.setOnClickListener(this);
        // For this role_id the staffer filter is dropped, so the car-list request and its sign
        // carry an empty staffer_id.
        if(role_id.equals("2018000001")){
            staffer_id="" ;
        }
        // The position indexes listBeans, the same list the adapter shows.
        list_goods_message.setOnItemClickListener((parent, view, position, id) -> {
            ShopDialog(position);
        });
        // The car list is requested once per view creation; choose_car can only offer cars after
        // handler has processed the reply.
        getcarsign();//车辆列表

    }

    /**
     * Signs only company_code and token, the same two values getcustomer sends with the sign; the
     * TreeMap keeps the keys in sorted order for SignUtil.createSign.
     */
    private void getcarordersign() {
        SortedMap<Object, Object> m = new TreeMap<>();
        m.put("company_code", company_code);
        m.put("token", token);
        sign = SignUtil.createSign(m, "YOUR_SIGN_KEY");
        getcustomer();
    }

    private void getcustomer() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("data", s)
                .build();
        // The JSON is not sent as the body itself but as the value of a single form field named
        // "data".
        Request request = new Request.Builder().url(ZURL.getBaseCustomer())
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                customerManageBean = new Gson().fromJson(data, CustomerManageBean.class);
                switch (customerManageBean.getStatus()) {
                    case 1:
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        break;
                    default:
                        handler.post(() -> {
                        // The reply can arrive after the fragment has left its activity; without
                        // this check the toast and the login redirect would have no context.
                        if (getActivity() == null) {
                            return;
                        }
                        String msg = customerManageBean.getMsg();
                        ToastUtil.show(getActivity(), msg);
                        // Statuses 1003 and 1004 clear the push tag and alias, open the login
                        // screen and close the order screen.
                        if (customerManageBean.getStatus() == 1003|| customerManageBean.getStatus() == 1004) {
                            JPushUtil.setTagAndAlias("", getActivity());
                            Intent i = new Intent(getActivity(), LoginOrRegisterActivity.class);
                            startActivity(i);
                            getActivity().finish();
                        }
                        });
                        break;
                }

            }
        });
    }

    /**
     * Built with no Looper argument, so it is bound to the thread that creates the fragment, and
     * handleMessage can touch views; what 1 carries customers, what 2 carries cars.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Cleared first so a repeated reply replaces the names instead of appending
                    // duplicates.
                    datas_car.clear();
                    for (int i = 0; i < customerManageBean.getRows().size(); i++) {
                        datas_car.add(customerManageBean.getRows().get(i).getCom_name());
                    }
                    break;
                case 2:
                        car_list.clear();
                        // With two or more cars the user must pick one; with exactly one it is
                        // selected at once, e.g. a single car coded "A1" with id 7 sets the label
                        // to "A1" and car_id to "7". With none, car_list stays empty and car_id
                        // keeps its earlier value.
                        if(carListBean.getData().size()>1){
                            for (int i = 0; i <carListBean.getData().size(); i++) {
                                car_list.add(carListBean.getData().get(i).getCar_code());
                            }
                        }else if(carListBean.getData().size()==1){
                            choose_car.setText(carListBean.getData().get(0).getCar_code());
                            car_id=carListBean.getData().get(0).getCar_id()+"";
                            car_list.add(carListBean.getData().get(0).getCar_code());
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_add_goods://添加商品
                // Request code 4 below is the one onActivityResult matches; the car id is passed
                // so the picker can work against the chosen car.
                if(!car_id.equals("")){
                    startActivityForResult(new Intent(getActivity(), GoodListActivity.class).putExtra("type", 1).putExtra("car_id",car_id), 4);
                }else{
                    ToastUtil.show(getActivity(), "请先选择车辆");
                }

                break;
            case R.id.text_choose_car://选择客户
                if(datas_car.size()>0){
                    String[] strings = datas_car.toArray(new String[datas_car.size()]);
                    new BottomPopUpDialog.Builder().setDialogData(strings)
                            .setItemTextColor(2, R.color.colorAccent)
                            .setItemTextColor(4, R.color.colorAccent)
                            .setCallBackDismiss(true)
                            .setItemLineColor(R.color.line_color)
                            .setItemOnListener(res -> {
                                // Matches by display name, so if two customers share a name the
                                // later row's id and phone are kept.
                                for (int i = 0; i <customerManageBean.getRows().size(); i++) {
                                    if(customerManageBean.getRows().get(i).getCom_name().equals(res)){
                                        custom_id=customerManageBean.getRows().get(i).getCustomer_id()+"";
                                        custom_phone=customerManageBean.getRows().get(i).getCustomer_phone();
                                        text_choose_car.setText(res);
                                    }
                                }

                            })
                            .show(getActivity().getSupportFragmentManager(), "tag");
                }else{
                    ToastUtil.show(getActivity(), "暂无客户");
                }
                break;
            case R.id.choose_car://选择车牌号
                // the car list may not have arrived yet
                if(carListBean != null && carListBean.getData()!=null){
                    // A single car was already selected by handler, so the dialog is only offered
                    // when there is a real choice.
                    if(carListBean.getData().size()>0){
                        if(carListBean.getData().size()==1){
                            ToastUtil.show(getActivity(), "车主只有该辆车");
                        }else{
                            // car_list was filled by handler in the server's order, so the dialog
                            // lists codes in that order.
                            String[] strings = car_list.toArray(new String[car_list.size()]);
                            new BottomPopUpDialog.Builder().setDialogData(strings)
                                    .setItemTextColor(2, R.color.colorAccent)
                                    .setItemTextColor(4, R.color.colorAccent)
                                    .setCallBackDismiss(true)
                                    .setItemLineColor(R.color.line_color)
                                    .setItemOnListener(new BottomPopUpDialog.BottomPopDialogOnClickListener() {
                                        @Override
                                        public void onDialogClick(String res) {
                                            // Looks the car up again by its code; with duplicate
                                            // codes the last matching row sets car_id.
                                            for (int i = 0; i <carListBean.getData().size(); i++) {
                                                if(carListBean.getData().get(i).getCar_code().equals(res)){
                                                    car_id =carListBean.getData().get(i).getCar_id()+"";
                                                    choose_car.setText(res);
                                                }
                                            }
                                        }

                                    })
                                    .show(getActivity().getSupportFragmentManager(), "");
                        }
                    }else{
                        ToastUtil.show(getActivity(), "没有绑定的车辆");
                    }

                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any returned Intent with request code 4 is applied.
        if (data != null) {
            if ((requestCode == 4)) {
                String good_list = data.getStringExtra("goods");
                getgoodslist(good_list);
            }
        }
    }

    /**
     * 商品列表
     * @param good_list
     */
    private void getgoodslist(String good_list) {
        // An empty string means "rebuild from the beans already held", which is how ShopDialog
        // reuses this method after editing a count.
        if(!good_list.equals("")){
            addGoodsListBeans = new Gson().fromJson(good_list, AddGoodsListBean.class);
        }
        if(addGoodsListBeans.getGoods()!=null){
            // Renames fields for the server: goods_money is sent as good_price, goods_count as
            // good_count, and goods_allmoney as good_amt. goods_list is built here, also after
            // ShopDialog changes a line's count.
            jsonArray = new JSONArray();
            for (int i = 0; i <addGoodsListBeans.getGoods().size(); i++) {
                object = new JSONObject();
                try {
                    object.put("good_id",addGoodsListBeans.getGoods().get(i).getGood_id());
                    object.put("good_unit", addGoodsListBeans.getGoods().get(i).getGood_unit());
                    object.put("good_price", addGoodsListBeans.getGoods().get(i).getGoods_money());
                    object.put("good_count", addGoodsListBeans.getGoods().get(i).getGoods_count());
                    object.put("spec_name", addGoodsListBeans.getGoods().get(i).getSpec_name());
                    object.put("good_spec", addGoodsListBeans.getGoods().get(i).getGood_spec());
                    object.put("good_amt",addGoodsListBeans.getGoods().get(i).getGoods_allmoney());
                    jsonArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Set before the totals are summed, so if a count or amount string fails to parse
            // below, goods_list already holds the new lines while the totals and labels do not.
            goods_list = jsonArray.toString();
            // Example: counts "2" and "3" with amounts "10.5" and "6" give the labels "5件" and
            // "16.5".
            goods_count=0;
            goods_money = 0;
            listBeans.clear();
            for (int i = 0; i <addGoodsListBeans.getGoods().size(); i++) {
                // The list holds the parsed beans themselves, so changes ShopDialog makes through
                // listBeans also change addGoodsListBeans.
                listBeans.add(addGoodsListBeans.getGoods().get(i));
                goods_count+=Integer.parseInt(addGoodsListBeans.getGoods().get(i).getGoods_count());
                goods_money+=Double.parseDouble(addGoodsListBeans.getGoods().get(i).getGoods_allmoney());
            }
            text_all_goods_num.setText(goods_count+"件");
            text_all_goods_money.setText(goods_money+"");
            // A new adapter is set on each rebuild rather than refreshing the old one, so the
            // ListView always shows the current listBeans.
            goodsMessageAdapter = new CarGoodsMessageAdapter(getActivity(),listBeans);
            list_goods_message.setAdapter(goodsMessageAdapter);
            goodsMessageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Backing list of the adapter, rebuilt by getgoodslist; ShopDialog reads and edits it by row
     * position.
     */
    List<AddGoodsListBean.GoodsBean> listBeans = new ArrayList<>();

    /**
     * Edits the count of one line: the dialog only changes text_num until the confirm button
     * writes the count and the new line amount back and rebuilds everything.
     */
    public void ShopDialog(final int i) {
        try {

            View dialogView = getLayoutInflater().inflate(R.layout.updatecount, null);
            shopnewsdialog = new CircularBeadDialog_center(getActivity(), 0, 0, dialogView, R.style.Dialog);
            text_goods_name=shopnewsdialog.findViewById(R.id.text_goods_name);
            text_jian=shopnewsdialog.findViewById(R.id.text_jian);
            text_num=shopnewsdialog.findViewById(R.id.text_num);
            text_jia=shopnewsdialog.findViewById(R.id.text_jia);
            lin_cancle_add=shopnewsdialog.findViewById(R.id.lin_cancle_add);
            lin_ok_add=shopnewsdialog.findViewById(R.id.lin_ok_add);
            text_goods_name.setText(listBeans.get(i).getGoods_name());
            // The count is stored as a string; the minus and plus handlers parse it back on every
            // tap.
            text_num.setText(listBeans.get(i).getGoods_count());
            text_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(text_num.getText().toString());
                    // The count never goes below 1 through this button; removing a line is not
                    // possible here.
                    if(num>1){
                        num=num-1;
                        text_num.setText(num + "");
                    }
                }
            });

            text_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(text_num.getText().toString());
                    num = num + 1;
                    text_num.setText(num + "");
                }
            });
            lin_cancle_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shopnewsdialog.dismiss();
                }
            });
            lin_ok_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(text_num.getText().toString());
                    // goods_money holds the unit price of the line, e.g. "2.5" with a count of 4
                    // gives an amount of 10.0, stored as "10.0".
                    double goods_price = Double.parseDouble(listBeans.get(i).getGoods_money());
                    double goods_amt= goods_price*num;
                    listBeans.get(i).setGoods_count(num+"");
                    listBeans.get(i).setGoods_allmoney(goods_amt + "");
                    // listBeans holds the selection's own beans: goods_list, the totals and the
                    // labels are rebuilt from it with the changed line.
                    getgoodslist("");
                    shopnewsdialog.dismiss();

                }
            });
            // Touching outside does not close it, so a change is kept or dropped through the two
            // buttons.
            shopnewsdialog.setCanceledOnTouchOutside(false);
            shopnewsdialog.show();
        } catch (Exception e) {
            Log.i("Error", "BuyChooseActivity.CodeDialog" + e.toString());
            e.printStackTrace();
        }

    }
   /**
    * Signs company_code, token and staffer_id, the three values getcarlist sends next to the sign;
    * staffer_id may already be empty because of the role check in inintView.
    */
   private void getcarsign() {
        SortedMap<Object, Object> m = new TreeMap<>();
        m.put("company_code", company_code);
        m.put("token", token);
        m.put("staffer_id", staffer_id);
        sign = SignUtil.createSign(m, "YOUR_SIGN_KEY");
        getcarlist();
    }
    private void getcarlist() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("staffer_id", staffer_id);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s1 = jsonObject.toString();
        OkHttpClient okHttpClient1 = new OkHttpClient();

        RequestBody requestBody1 = new FormBody.Builder()
                .add("data", s1)
                .build();
        Request request1 = new Request.Builder().url(ZURL.getCommonCarList())
                .post(requestBody1)
                .build();
        // Asynchronous: inintView returns before the reply, and carListBean stays null until it is
        // parsed, which choose_car checks for.
        okHttpClient1.newCall(request1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure runs off the main thread, so the toast is posted through handler and
                // skipped when the fragment is detached.
                handler.post(() -> {
                    if (getActivity() != null) {
                        ToastUtil.show(getActivity(), "车辆列表加载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                // Stored in a field so handler and the choose_car dialog read the same parsed
                // reply.
                carListBean = new Gson().fromJson(string, CarListBean.class);
                switch (carListBean.getStatus()) {
                    case 1:
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                        break;
                    default:
                        handler.post(() -> {
                        if (getActivity() == null) {
                            return;
                        }
                        String msg = carListBean.getMsg();
                        ToastUtil.show(getActivity(), msg);
                        // Same handling as the customer reply: statuses 1003 and 1004 clear the
                        // push tag and alias, open the login screen and finish the order screen.
                        if (carListBean.getStatus() == 1003|| carListBean.getStatus() == 1004) {
                            JPushUtil.setTagAndAlias("", getActivity());
                            Intent i = new Intent(getActivity(), LoginOrRegisterActivity.class);
                            startActivity(i);
                            getActivity().finish();
                        }
                        });
                        break;
                }
            }

        });

    }
}
