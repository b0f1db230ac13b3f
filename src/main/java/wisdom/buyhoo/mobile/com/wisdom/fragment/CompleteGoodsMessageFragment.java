/*
 * Shows the goods list, the totals and the receiver's name, phone and address for one order or car
 * sale inside CompleteDetailActivity. When the view is created, it reads the company code and
 * token from the "shop" preferences and takes the order code from the host activity. It then
 * builds a sign from the sorted request fields and posts the fields as one JSON string to one of
 * two endpoints, chosen by CompleteDetailActivity.type. The OkHttp callback parses the reply into
 * the shared completeDetailBean field and signals the handler, which fills the header views found
 * in onAttach and the list. Other statuses show the server message, and 1003 or 1004 send the user
 * to login.
 */
package wisdom.buyhoo.mobile.com.wisdom.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import wisdom.buyhoo.mobile.com.wisdom.activity.CompleteDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.GoodsMessageAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.CompleteDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;

public class CompleteGoodsMessageFragment extends Fragment implements View.OnClickListener {


    private View view_goods_message;
    private ListView list_goods_message;
    private TextView text_all_goods_num;
    private TextView text_all_goods_money;
    private GoodsMessageAdapter goodsMessageAdapter;
    private TextView text_add_goods;
    private LinearLayout lin_add_goods;
    private LinearLayout lin_heji;
    private SharedPreferences sp = null;
    private String company_code;
    private String token;
    private String sign;
    private String car_id;
    private double order_money = 0.00;
    private TextView complete_detail_shopname, complete_phone, complete_address;
    private CompleteDetailBean completeDetailBean;
    /**
     * Backing list given to each new GoodsMessageAdapter; handleMessage clears it before copying
     * in the reply's goods, so a repeated load replaces the list instead of appending to it.
     */
    private List<CompleteDetailBean.DataBean.GoodsListBean> dataBeans = new ArrayList<CompleteDetailBean.DataBean.GoodsListBean>();
    /**
     * Static, so the last loaded receiver phone is shared by every instance and can be read from
     * other classes; it is set only in handleMessage.
     */
    public static String customer_phone;
    /**
     * Static and written twice: first from the host activity in inintView, then replaced by the
     * order code in the reply. Both sign builders and both request bodies read it, and the
     * car-sale path sends it as carsale_id.
     */
    public static String order_code;
    private RelativeLayout completeDetailLogisticfareRel;
    private TextView completeDetailLogisticfareTv;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CompleteDetailActivity) {
            CompleteDetailActivity completeDetailActivity = (CompleteDetailActivity) context;
            complete_detail_shopname = completeDetailActivity.findViewById(R.id.complete_detail_shopname);
            complete_phone = completeDetailActivity.findViewById(R.id.complete_phone);
            complete_address = completeDetailActivity.findViewById(R.id.complete_address);
            completeDetailLogisticfareRel=completeDetailActivity.findViewById(R.id.completeDetailLogisticfareRel);
            completeDetailLogisticfareTv=completeDetailActivity.findViewById(R.id.completeDetailLogisticfareTv);
            if (CompleteDetailActivity.isShow){
                completeDetailLogisticfareRel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_goods_message = inflater.inflate(R.layout.fragment_goods_message, container, false);
        // The preferences must be loaded before inintView runs, because it reads company_code and
        // token from them.
        sp = getActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        inintView(view_goods_message);
        return view_goods_message;
    }

    private void inintView(View view_goods_message) {
        list_goods_message = view_goods_message.findViewById(R.id.list_goods_message);
        text_all_goods_num = view_goods_message.findViewById(R.id.text_all_goods_num);
        text_all_goods_money = view_goods_message.findViewById(R.id.all_goods_money);
        text_add_goods = view_goods_message.findViewById(R.id.text_add_goods);
        lin_add_goods = view_goods_message.findViewById(R.id.lin_add_goods);
        lin_add_goods.setVisibility(View.GONE);
        lin_heji = view_goods_message.findViewById(R.id.lin_heji);
        text_add_goods.setOnClickListener(this);
        company_code = sp.getString("company_code", "");
        token = sp.getString("token", "");
        // Casts the host without a check, so this fragment expects CompleteDetailActivity as its
        // host.
        order_code = ((CompleteDetailActivity) getActivity()).getOrder_code();
        // "complete" and "dd" load order logistics info keyed by company_code, token and
        // order_code. Every other type loads a car sale, sending order_code as carsale_id and no
        // company code. The type is compared by calling equals on it, so it must be non-null here.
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
    public void onClick(View v) {
        v.getId();
    }

    private void getscopesign() {

        // TreeMap sorts the keys, so the sign sees company_code, order_code, token in that order,
        // whatever order they are put in.
        SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
        parameters.put("company_code", company_code);
        parameters.put("token", token);
        parameters.put("order_code", order_code);
        // The sign is stored in a field rather than passed, so it must be computed before
        // getcarlist builds its body.
        sign = SignUtil.createSign(parameters, "YOUR_SIGN_KEY");
        getcarlist();

    }

    private void getcarlist() {

        // The fields, sign included, go into one JSON object sent as the single form value "data",
        // not as separate form fields.
        JSONObject object = new JSONObject();
        try {
            object.put("company_code", company_code);
            object.put("token", token);

            object.put("order_code", order_code);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // Uses a new client for each request; the call runs asynchronously, and its callbacks
        // arrive off the main thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("data", data)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getOrderLogisticsOrderCompleteInfo())
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's worker thread, so no view is touched here; the parsed bean is
                // saved in the shared field for the handler to read.
                String s = response.body().string();
                Gson gson = new Gson();
                try {
                    completeDetailBean = gson.fromJson(s, CompleteDetailBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (completeDetailBean == null) return;
                // Status 1 is success; the message only carries what = 1, and handleMessage reads
                // the data from completeDetailBean.
                if (completeDetailBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // the toast runs on the main thread through the handler
                    handler.post(() -> {
                    // The fragment may be detached by the time the post runs; without a host there
                    // is nothing to toast on or finish.
                    if (getActivity() == null) return;
                    String msg = completeDetailBean.getMsg();
                    ToastUtil.show(getActivity(), msg);
                    // Statuses 1003 and 1004 also call JPushUtil.setTagAndAlias with an empty
                    // string, then open LoginOrRegisterActivity and finish the host.
                    if (completeDetailBean.getStatus() == 1003 || completeDetailBean.getStatus() == 1004) {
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

    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * fragment; messages sent from the network threads are handled there.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Reads the bean most recently written by whichever request finished last.
                    CompleteDetailBean.DataBean data = completeDetailBean.getData();
                    if (data!=null){
                        customer_phone= data.getCollect_phone();
                        // Replaces the static order code with the one the server returned.
                        order_code = data.getOrder_code();
                        complete_detail_shopname.setText(data.getCollect_name());
                        complete_phone.setText(data.getCollect_phone());
                        complete_address.setText(data.getCollect_address());
                        // The fare is filled in only if onAttach left the row visible; for
                        // example, a fee returned as 5.0 shows as ￥5.0.
                        if (completeDetailLogisticfareRel.getVisibility()== View.VISIBLE){
                            completeDetailLogisticfareTv.setText("￥"+data.getDelivery_fee());
                        }
                        dataBeans.clear();
                        List<CompleteDetailBean.DataBean.GoodsListBean> goods_list = data.getGoods_list();
                        if (goods_list!=null&&goods_list.size()>0){
                            dataBeans.addAll(goods_list);
                        }
                        // A fresh adapter is attached on each load, over the same dataBeans list.
                        goodsMessageAdapter = new GoodsMessageAdapter(getActivity(), dataBeans);
                        list_goods_message.setAdapter(goodsMessageAdapter);
                        goodsMessageAdapter.notifyDataSetChanged();
                        order_money = data.getOrder_money();
                        // The total count gets the 件 unit suffix, so 12 becomes 12件; the money is
                        // shown in its plain string form with no currency sign.
                        text_all_goods_num.setText(data.getNum_all() + "件");
                        text_all_goods_money.setText(data.getOrder_money() + "");
                        String order_status = data.getOrder_status();
                        if (order_status==null||order_status.isEmpty()){

                        }else {
                            "3".equals(order_status);
                        }
                    }
                    break;
            }
        }
    };


    /**
     * The car-sale sign covers only carsale_id and token, sorted by the TreeMap, and must be ready
     * before getcarshopdetail reads the sign field.
     */
    private void getcarshopsign() {
        SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
        parameters.put("token", token);
        parameters.put("carsale_id", order_code);
        sign = SignUtil.createSign(parameters, "YOUR_SIGN_KEY");
        getcarshopdetail();
    }

    private void getcarshopdetail() {


        // Same body shape as getcarlist but without company_code, matching the fields that were
        // signed.
        JSONObject object = new JSONObject();
        try {
            object.put("token", token);

            object.put("carsale_id", order_code);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("data", data)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getCarSaleInfo())
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is parsed into the same CompleteDetailBean type and field as on the
                // order path, so one handler serves both endpoints.
                String s = response.body().string();
                Gson gson = new Gson();
                try {
                    completeDetailBean = gson.fromJson(s, CompleteDetailBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (completeDetailBean == null) return;
                if (completeDetailBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    handler.post(() -> {
                    if (getActivity() == null) return;
                    String msg = completeDetailBean.getMsg();
                    ToastUtil.show(getActivity(), msg);
                    if (completeDetailBean.getStatus() == 1003 || completeDetailBean.getStatus() == 1004) {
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

}
