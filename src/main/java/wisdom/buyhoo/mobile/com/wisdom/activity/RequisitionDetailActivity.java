/*
 * Shows one transfer order: its source and destination warehouse names, remarks, staff name and
 * goods lines. onCreate binds the views and opens the "shop" preferences. inintView then takes the
 * order id from the Intent and the token from the preferences, and starts the chain getscopesign
 * then getorderdetail. The request runs through OkHttp's asynchronous call. When the response
 * parses with status 1, it posts a message to the Handler, which fills the four labels and builds
 * the goods adapter. detailBean is the state shared between the network callback and the handler.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Context;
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
import wisdom.buyhoo.mobile.com.wisdom.adapter.RequisitionOrderDetailAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.RequisitionDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

public class RequisitionDetailActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.baseTitleName)
    TextView text_Title;
    @BindView(R.id.baseRedTitleTop)
    LinearLayout titleTop;

    @BindView(R.id.list_goods_detail)
    ListView list_goods_detail;

    /**
     * Order matters: index 0 is the source warehouse, 1 the destination, 2 the remark and 3 the
     * staff name, as handleMessage reads them.
     */
    @BindViews({R.id.warehouse_name,R.id.car_name,R.id.text_remark,R.id.text_person_name})
    List<TextView> list_detail;

    SharedPreferences sp  = null;
    String token;
    String alloration_id;
    RequisitionDetailBean detailBean;
    List<RequisitionDetailBean.DataBean.GoodListBean> goodsBeans = new ArrayList<>();
    RequisitionOrderDetailAdapter requisitionOrderDetailAdapter;

    String sign;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requisition_detail);
        ButterKnife.bind(this);
        // Preferences must be loaded before inintView, which reads the token from them.
        sp = getSharedPreferences("shop", Context.MODE_PRIVATE);
        inintView();
    }

    private void inintView() {
        Tools.setToolBar(this, titleTop, getWindowManager());
        text_Title.setText(getString(R.string.Transfer_order_ListsDetial));
        alloration_id = getIntent().getStringExtra("alloration_id");
        token = sp.getString("token", "");
        getscopesign();
    }

    @OnClick({R.id.baseRedTitleBack})
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.baseRedTitleBack:
                finish();
                break;
        }
    }
    private void getscopesign()
    {
        // The TreeMap keeps keys in natural order, alloration_id before token, whenever the signer
        // iterates it.
        SortedMap<Object,Object> map = new TreeMap<>();
        map.put("token",token);
        map.put("alloration_id",alloration_id);
        sign = SignUtil.createSign(map,"YOUR_SIGN_KEY");
        // The request is built only after sign is set, because sign is sent as one of its fields.
        getorderdetail();
    }
    private void getorderdetail()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("alloration_id",alloration_id);
            jsonObject.put("token",token);
            jsonObject.put("sign",sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All three values travel as one JSON string under the single form field "data".
        String strData = jsonObject.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("data", strData)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getAllorationInfo())
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks off the main thread, so views are not touched here. A
        // network failure leaves the screen unchanged.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A body that is not valid JSON ends the callback silently. A body that parses but
                // has a status other than 1 also updates nothing.
                String str = response.body().string();
                try {
                    detailBean = new Gson().fromJson(str,RequisitionDetailBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if(detailBean != null && detailBean.getStatus() == 1)
                {
                    // Sending a message to the Handler moves the view updates onto the main
                    // thread.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        });
    }
    /**
     * Created without a Looper argument while the activity is being constructed, this Handler is
     * tied to the main thread, so handleMessage runs there.
     */
    final Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1)
            {
                list_detail.get(0).setText(detailBean.getData().getDepot_out_name());
                list_detail.get(1).setText(detailBean.getData().getDepot_in_name());
                list_detail.get(2).setText(detailBean.getData().getAlloration_remarks());
                list_detail.get(3).setText(detailBean.getData().getStaffer_name());
                // Goods are appended to goodsBeans, and each message creates a new adapter over
                // that list.
                for(int i = 0;i < detailBean.getData().getGoodList().size();i++)
                {
                    goodsBeans.add(detailBean.getData().getGoodList().get(i));
                }
                requisitionOrderDetailAdapter = new RequisitionOrderDetailAdapter(getApplicationContext(),goodsBeans);
                list_goods_detail.setAdapter(requisitionOrderDetailAdapter);
                requisitionOrderDetailAdapter.notifyDataSetChanged();
            }
        }
    };
}
