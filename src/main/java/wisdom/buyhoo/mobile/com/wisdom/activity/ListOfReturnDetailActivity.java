/*
 * Shows the details of one return order. onCreate binds the views, reads the stored token and the
 * intent extras, then getscopesign signs the token and order id and getorderdetail posts them as
 * JSON. The OkHttp callback runs off the main thread: it parses the reply with Gson and, on status
 * 1, stores it in detailBean and sends message 1 to handler. handleMessage runs on the main thread
 * and is the only reader of detailBean; it fills the text fields and the goods list.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Context;
import android.content.Intent;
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
import butterknife.BindViews;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.ListOfReturnDetailAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.ListOfReturnDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

public class ListOfReturnDetailActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;
    @BindView(R.id.baseTitleName)
    TextView text_Title;
    /**
     * ButterKnife fills this list in id order, so index 0 is warehouse_name, 1 is car_name and 2
     * is text_remark; handleMessage writes indexes 0 and 2 only.
     */
    @BindViews({R.id.warehouse_name, R.id.car_name, R.id.text_remark})
    List<TextView> list_detail;
    @BindView(R.id.list_goods_detail)
    ListView list_goods_detail;
    @BindView(R.id.text_car_remark)
    TextView text_car_remark;
    private String returnOrderId;//订单id
    private String car_code;
    private String staffer_name;
    /**
     * Holds the value of the "returnOrderId" extra; it is both signed and sent under that key.
     */
    private String alloration_id;
    private SharedPreferences sp=null;
    private String sign;
    private String token;
    private ListOfReturnDetailBean detailBean;
    /**
     * Filled from the reply in handleMessage and handed to the adapter as its backing list.
     */
    private List<ListOfReturnDetailBean.DataBean.GoodsDetailBean> goodsBeans=new ArrayList<>();
    private ListOfReturnDetailAdapter listOfReturnDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_return_detail);
        ButterKnife.bind(this);
        // The token saved under "shop" is read in inintView, and an absent key gives "".
        sp=getSharedPreferences("shop", Context.MODE_PRIVATE);
        inintView();
    }

    private void inintView()
    {
        Tools.setToolBar(this, titleTop, getWindowManager());
        text_Title.setText(getString(R.string.Order_Return_Detial));
        Intent intent=getIntent();
        alloration_id=intent.getStringExtra("returnOrderId");
        // A message tap sends the order id alone: no car or salesman then.
        car_code=intent.getStringExtra("car_code")==null?"":intent.getStringExtra("car_code");
        staffer_name=intent.getStringExtra("staffer_name")==null?"":intent.getStringExtra("staffer_name");
        token=sp.getString("token", "");

        // Runs only after token and alloration_id are set, because it signs both and then starts
        // the request.
        getscopesign();
    }

    /**
     * The generated binding class attaches this to the back button through a debouncing listener.
     */
    @OnClick({R.id.baseRedTitleBack})
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.baseRedTitleBack:
                finish();
                break;
        }
    }

    private void getscopesign()
    {
        // TreeMap keeps keys in natural order, so createSign receives returnOrderId before token,
        // whatever the put order.
        SortedMap<Object,Object> wxsign = new TreeMap<Object,Object>();
        wxsign.put("token", token);
        wxsign.put("returnOrderId", alloration_id);

        // Stored in a field because getorderdetail reads it, so the signature must exist before
        // the request is built.
        sign = SignUtil.createSign(wxsign, "YOUR_SIGN_KEY");

        getorderdetail();
    }

    private void getorderdetail()
    {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("returnOrderId", alloration_id);
            jsonObject.put("token", token);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        OkHttpClient client = new OkHttpClient();
        // The server gets one form field, "data", whose value is the whole JSON text, for example
        // {"returnOrderId":"…","token":"…","sign":"…"}.
        RequestBody requestBody = new FormBody.Builder()
                .add("data", json)
                .build();
        Request request = new Request.Builder().post(requestBody)
                .url(ZURL.getBaseAppRetureGoodsInfo())
                .build();
        Call call = client.newCall(request);

        // enqueue runs both callbacks on an OkHttp worker thread, so views are touched only
        // through handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                ListOfReturnDetailBean bean;
                try {
                    // A reply that is not valid JSON ends the callback quietly, and so does a
                    // status other than 1.
                    bean = new Gson().fromJson(result, ListOfReturnDetailBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (bean != null && bean.getStatus() == 1) {
                    // Written before sendMessage, so handleMessage reads the new bean when message
                    // 1 arrives.
                    detailBean = bean;
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Created during field initialisation on the thread that builds the activity, which is the
     * main thread, so the no-argument Handler binds to the main looper and can update views.
     */
    final android.os.Handler handler = new android.os.Handler()
    {
        @Override
        public void handleMessage(android.os.Message msg)
        {
            switch(msg.what)
            {
                case 1:
                    // The customer name goes into the warehouse_name view and the remarks into
                    // text_remark; car_name is left as the layout has it.
                    list_detail.get(0).setText(detailBean.getData().getCustomer_name());
                    list_detail.get(2).setText(detailBean.getData().getRemarks());
                    
                    // Adds a dash only when both parts are non-empty: "S" and "C" give "S-C", and
                    // "" and "C" give "C".
                    StringBuffer stringBuffer=new StringBuffer();
                    stringBuffer.append(staffer_name);
                    if (!staffer_name.isEmpty() && !car_code.isEmpty())
                    {
                        stringBuffer.append("-");
                    }
                    stringBuffer.append(car_code);

                    text_car_remark.setText(stringBuffer.toString());

                    // Copies each goods row of the reply into goodsBeans, so the list shows one
                    // row per entry.
                    for (int i=0;i<detailBean.getData().getGoodsDetail().size();i++)
                    {
                        goodsBeans.add(detailBean.getData().getGoodsDetail().get(i));
                    }
                    // The adapter is built only here, after data arrives; before that the ListView
                    // has no adapter.
                    listOfReturnDetailAdapter=new ListOfReturnDetailAdapter(getApplicationContext(),goodsBeans);
                    list_goods_detail.setAdapter(listOfReturnDetailAdapter);
                    listOfReturnDetailAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

}
