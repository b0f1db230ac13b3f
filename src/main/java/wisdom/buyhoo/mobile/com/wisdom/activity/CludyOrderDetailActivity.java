/*
 * Loads one cloud-warehouse order by code and fills the detail screen with it. onCreate reads the
 * company code and token from the "shop" preferences and the order code from the intent. It then
 * builds a signature over those three values and posts them, with the sign, as JSON to the
 * order-by-code endpoint. The network callback parses the reply into a shared bean on OkHttp's
 * thread. If the status is 1, it posts message 1 to a main-thread Handler, which writes the bean's
 * fields into the views and rebuilds the depot list adapter.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.CludyOrderDetailAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.CludyDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

/**
 * 云仓订单详情页
 */

public class CludyOrderDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate before inintView, which reads it right away.
     */
    private SharedPreferences sp = null;
    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;
    @BindView(R.id.baseTitleName)
    TextView text_Title;
    @BindView(R.id.cludy_detail_shopname)
    TextView cludy_detail_shopname;//收货方；
    @BindView(R.id.cludy_detail_phone)
    TextView cludy_detail_phone;//收货方电话；
    @BindView(R.id.cludy_address)
    TextView cludy_address;//收货地址；
    @BindView(R.id.tvCludyFreight)
    TextView mFreight;//运费；
    @BindView(R.id.cludy_detail_state)
    TextView cludy_detail_state;//订单状态；
    @BindView(R.id.text_all_num)
    TextView text_all_num;
    @BindView(R.id.text_all_price)
    TextView text_all_price;
    @BindView(R.id.listview_house)
    ListView listview_house;

    private String order_code;
    private String company_code;
    private String token;
    /**
     * The single backing list for the depot adapter; each reply clears and refills it.
     */
    private List<CludyDetailBean.DataBean.DepotListBean> depotListBeans = new ArrayList<>();
    private CludyOrderDetailAdapter cludyOrderDetailAdapter;

    private String sign;
    /**
     * Written on the network thread and read by the Handler afterwards; the message is sent only
     * after this is assigned.
     */
    private CludyDetailBean cludyDetailBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cludy_order_detail);
        ButterKnife.bind(this);

        sp = getSharedPreferences("shop", MODE_PRIVATE);
        inintView();
    }

    private void inintView() {
        Tools.setToolBar(this, titleTop, getWindowManager());
        text_Title.setText(getString(R.string.cludeOrder_detail_title));
        order_code = getIntent().getStringExtra("order_code");
        // Missing preference keys give empty strings, and those are still signed and sent.
        company_code = sp.getString("company_code", "");
        token = sp.getString("token", "");
        // Starts the sign-then-request chain; nothing is shown until the reply arrives.
        getscopesign();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Tools.hideNavigationBar(this, getWindow().getDecorView());
    }

    /**
     * Only the back button is handled; any other ID does nothing.
     */
    @OnClick({R.id.baseRedTitleBack})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.baseRedTitleBack:
                finish();

                break;
        }
    }

    //获取签名数据；
    private void getscopesign() {
        // TreeMap orders the keys, so the map is signed as company_code, order_code, token no
        // matter the insertion order.
        SortedMap<Object, Object> mMap = new TreeMap<Object, Object>();
        mMap.put("company_code", company_code);
        mMap.put("token", token);
        mMap.put("order_code", order_code);

        // The sign field must be set before getqueryscope runs, since the request body reads it.
        sign = SignUtil.createSign(mMap, "YOUR_APP_KEY");
        getqueryscope();
    }

    private void getqueryscope() {
        // The same three values plus sign go into one JSON object; a JSONException only prints a
        // trace, and the object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("order_code", order_code);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON string travels as the single form field "data".
        String jsonStr = jsonObject.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        //3.构建RequestBody
        RequestBody requestBody = new FormBody.Builder().add("data",
                jsonStr).build();
        //4.构建Request
        Request request = new Request.Builder()
                .url(ZURL.getOrderByCode())
                .post(requestBody)
                .build();
        //6.执行Call
        okHttpClient.newCall(request).enqueue(new Callback() {
            // A network failure posts no message, so the screen keeps its layout text.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's worker thread, so the views are not touched here and only
                // message 1 is posted.
                String result = response.body().string();
                Gson gson = new Gson();
                cludyDetailBean = gson.fromJson(result, CludyDetailBean.class);
                // A null parse or any status other than 1 leaves the screen unchanged.
                if (cludyDetailBean != null && cludyDetailBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Created with the activity on the main thread, so its messages run where views may be
     * updated.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CludyDetailBean.DataBean dataBean = cludyDetailBean.getData();
                    if (dataBean != null) {
                        cludy_detail_shopname.setText("名称:" + dataBean.getCollect_name());
                        cludy_detail_phone.setText("电话:" + dataBean.getCollect_phone());
                        cludy_address.setText("配送地址:" + dataBean.getCollect_address());
                        // A null fee shows as "运费：" with nothing after it.
                        String fee = dataBean.getDelivery_fee() == null ? "" : dataBean.getDelivery_fee();
                        mFreight.setText("运费：" + fee);
                        // Status codes map to text: "1" becomes 待发货, "2" 待配送, "3" 配送中, and any
                        // other non-null value 已完成; for example "2" shows 待配送.
                        String status_name = dataBean.getOrder_status();
                        // A null status skips the mapping and is passed to setText as is.
                        if (status_name != null) {
                            switch (status_name) {
                                case "1":
                                    status_name = "待发货";
                                    break;
                                case "2":
                                    status_name = "待配送";
                                    break;
                                case "3":
                                    status_name = "配送中";
                                    break;
                                default:
                                    status_name = "已完成";
                                    break;
                            }
                        }
                        cludy_detail_state.setText(status_name);
                        text_all_num.setText("合计:" + dataBean.getNum_all() + "件");
                        text_all_price.setText("应收款:" + dataBean.getOrder_money());
                        // The list is cleared before refilling, so a reply with a null or empty
                        // depot list shows no rows.
                        depotListBeans.clear();
                        List<CludyDetailBean.DataBean.DepotListBean> depotListBean = dataBean.getDepot_list();
                        if (depotListBean != null && depotListBean.size() > 0) {
                            depotListBeans.addAll(depotListBean);
                        }
                        // A new adapter is created on each reply, using the application context
                        // instead of the activity.
                        cludyOrderDetailAdapter = new CludyOrderDetailAdapter(getApplicationContext(), depotListBeans);
                        listview_house.setAdapter(cludyOrderDetailAdapter);
                        cludyOrderDetailAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
}
