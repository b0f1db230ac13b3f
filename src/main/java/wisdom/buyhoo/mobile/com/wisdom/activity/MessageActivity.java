/*
 * Shows the user's system messages in a list that pulls down to reload and pulls up to fetch the
 * next page. Each fetch first computes a signature over the session values and paging numbers in
 * getscopesign, then posts them to the message endpoint in getmenu. The parsed response goes to
 * the main-thread handler, which replaces or extends dataBeans depending on uptype and refreshes
 * the adapter. Tapping a message marks it read through a second signed request and opens a detail
 * screen chosen by its sysmsg_type; once the mark succeeds the list reloads from page one. A 1003
 * or 1004 status on either request sends the user to the login screen.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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
import wisdom.buyhoo.mobile.com.wisdom.adapter.MessageAdapter;
import wisdom.buyhoo.mobile.com.wisdom.base.BaseActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.MessageBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.StatuesBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCloudInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity {
    private PullToRefreshListView list_message;
    private MessageAdapter messageAdapter;
    /**
     * 1-based page asked for next: incremented on pull-up, set to 1 on pull-down and after a
     * message is marked read, and rolled back when a pull-up request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String id;
    private MessageBean messageBean;
    /**
     * Tells the handler how to merge a response: "loading" appends to dataBeans, while any other
     * value replaces its contents. It is set to "" after each handled response.
     */
    private String uptype = "refresh";
    /**
     * Backing list passed to the adapter; the handler clears it or adds to it in place.
     */
    private List<MessageBean.DataBean> dataBeans = new ArrayList<>();
    private RelativeLayout mBaseNothingRel;
    private TextView text_Empty;
    private SharedPreferences sp;
    private String company_code, token, sign, staffer_id;
    private ImageButton image_back;


    /**
     * Built on the main thread, so work posted here may touch views. messageBean must already hold
     * the response when a what==1 message arrives.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: with 10 rows shown, a pull-up sets "loading", so those 10 stay and
                    // page 2's rows are added; a pull-down sets "refresh" and the list starts
                    // empty again.
                    if (!uptype.equals("loading")) {//判断首次加载还是上拉加载
                        dataBeans.clear();
                    }
                    List<MessageBean.DataBean> dataBeanList = messageBean.getData();
                    if (dataBeanList != null && dataBeanList.size() > 0) { //判断是否有数据返回
                        dataBeans.addAll(dataBeanList); //全局集合添加
                        mBaseNothingRel.setVisibility(View.GONE);
                    } else {
                        // Example: page 3 returns no rows while dataBeans holds 20, so the 20 stay
                        // and only the toast shows; page 1 returning none leaves dataBeans empty
                        // and the empty view appears.
                        if (dataBeans.size() == 0) { //空
                            mBaseNothingRel.setVisibility(View.VISIBLE);

                        } else { //没有更多加载数据， 使用吐司提示
                            ToastUtil.show(MessageActivity.this, getString(R.string.list_not_data));

                        }
                    }
                    //加载 listView 的数据集合， 数据填充
                    if (!uptype.equals("loading") || messageAdapter == null) {//判断首次加载还是上拉加载
                        messageAdapter = new MessageAdapter(MessageActivity.this, dataBeans);
                        list_message.setAdapter(messageAdapter);
                    }
                    // Reset so that a later reload, such as the one after marking a message read,
                    // replaces the rows instead of appending.
                    uptype = "";
                    // A "loading" response creates the adapter only when no earlier response has.
                    messageAdapter.notifyDataSetChanged();
                    // Stops the header or footer spinner started by the pull, whichever one
                    // triggered this request.
                    list_message.onRefreshComplete(); //完成加载
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are opened before inintView, which reads the session values from them.
        sp = getSharedPreferences("shop", MODE_PRIVATE);
        inintView();
    }

    private void inintView() {
        company_code = sp.getString("company_code", "");
        token = sp.getString("token", "");
        staffer_id = sp.getString("staffer_id", "");
        image_back = findViewById(R.id.baseRedTitleBack);
        list_message = findViewById(R.id.list_message);
        mBaseNothingRel = findViewById(R.id.baseNothingRel);
        text_Empty = findViewById(R.id.baseNothingTv);
        TextView base_title_name = findViewById(R.id.baseTitleName);
        LinearLayout linearLayout = findViewById(R.id.baseRedTitleTop);
        Tools.setToolBar(this, linearLayout, getWindowManager());
        base_title_name.setText(getString(R.string.driver_main_pop_more_message));
        text_Empty.setText(getString(R.string.driver_main_pop_more_message_empty));
        // BOTH enables pull-down and pull-up; the refresh listener below tells them apart by which
        // loading layout is showing.
        list_message.setMode(PullToRefreshBase.Mode.BOTH);
        image_back.setVisibility(View.VISIBLE);
        image_back.setOnClickListener(view -> finish());
        // The (false, true) proxy sets the footer labels and the (true, false) proxy sets the
        // header labels.
        list_message.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        list_message.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        list_message.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        list_message.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        list_message.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        list_message.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");

        list_message.setOnRefreshListener(refreshView -> {
            if(list_message.isHeaderShown()){ //下拉刷新
                uptype = "refresh";
                pageIndex = 1;
                getscopesign();
            }else if(list_message.isFooterShown()) { //上拉加载
                // The page is advanced before the request is sent; onFailure undoes this if the
                // request fails.
                pageIndex ++;
                uptype = "loading";
                getscopesign();
            }
        });
        list_message.setOnItemClickListener((parent, view, position, rowId) -> {
            // Click positions run one ahead of dataBeans indexes, so each lookup uses position-1.
            String sysmsg_type = dataBeans.get(position-1).getSysmsg_type();
            id = dataBeans.get(position-1).getId();
            // id is set first because setredersign reads it from the field for both the signature
            // and the body. The mark-read request is sent while the detail screen opens.
            setredersign();
            // Each known type opens a different screen and passes source_code under the extra key
            // that screen is given; any other type only marks the message read.
            if (sysmsg_type.equals("1")) {
                String order_code = dataBeans.get(position - 1).getSource_code();
                Intent intent = new Intent(MessageActivity.this, OrderCloudInfoActivity.class);
                intent.putExtra("order_code", order_code);
                startActivity(intent);
            } else if (sysmsg_type.equals("2")) {
                String order_code = dataBeans.get(position - 1).getSource_code();
                Intent intent = new Intent(MessageActivity.this, CarSaleListDetailActivity.class);
                intent.putExtra("id", order_code);
                startActivity(intent);
            } else if (sysmsg_type.equals("7")) {
                String order_code = dataBeans.get(position - 1).getSource_code();
                Intent intent = new Intent(MessageActivity.this, CludyOrderListActivity.class);
                intent.putExtra("logistics_code", order_code);
                startActivity(intent);
            } else if (sysmsg_type.equals("3")) {
                String order_code = dataBeans.get(position - 1).getSource_code();
                Intent intent = new Intent(MessageActivity.this, UpdateCustomDetailActivity.class);
                intent.putExtra("customer_id", order_code);
                startActivity(intent);
            } else if (sysmsg_type.equals("4")) {
                String order_code = dataBeans.get(position - 1).getSource_code();
                Intent intent = new Intent(MessageActivity.this, RequisitionDetailActivity.class);
                intent.putExtra("alloration_id", order_code);
                startActivity(intent);
            } else if (sysmsg_type.equals("5")) {
                String order_code = dataBeans.get(position - 1).getSource_code();
                Intent intent = new Intent(MessageActivity.this, ListOfReturnDetailActivity.class);
                intent.putExtra("returnOrderId", order_code);
                startActivity(intent);
            } else if (sysmsg_type.equals("6")) {
                String order_code = dataBeans.get(position - 1).getSource_code();
                Intent intent = new Intent(MessageActivity.this, CarSaleOrderDetailActivity.class);
                intent.putExtra("cartake_id", order_code);
                startActivity(intent);
            }
        });
        getscopesign();
    }

    private void getscopesign() {
        // TreeMap keeps the keys sorted, so SignUtil gets the parameters in one fixed order
        // whatever order they are added in. These are the same five values getmenu sends next to
        // the sign.
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("company_code", company_code);
        params.put("token", token);
        params.put("staffer_id", staffer_id);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        sign = SignUtil.createSign(params, "YOUR_SIGN_KEY");//签名
        // getmenu reads the sign field just set, so it must run after the signature is computed.
        getmenu();
    }

    private void getmenu() {
        JSONObject object = new JSONObject();
        try {
            object.put("company_code", company_code);
            object.put("token", token);
            object.put("staffer_id", staffer_id);
            object.put("pageIndex", pageIndex);
            object.put("pageSize", pageSize);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The whole JSON object travels as a single form field named data.
        RequestBody body = new FormBody.Builder()
                .add("data", data)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getOrderSystemMsg())
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure runs off the main thread, so the rollback and spinner stop are posted
                // to the handler. Example: a pull-up to page 3 fails, pageIndex goes back to 2,
                // and the next pull-up asks for page 3 again.
                handler.post(() -> {
                    if (uptype.equals("loading")) {
                        pageIndex -= 1;
                        uptype="";
                    }
                    list_message.onRefreshComplete();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread; the bean is stored in the field before the
                // message is sent so the handler reads this response.
                String data_del = response.body().string();
                Gson gson = new Gson();
                messageBean = gson.fromJson(data_del, MessageBean.class);
                if (messageBean.getStatus() == 1) {
                    //消息发送
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // The toast and any login redirect run on the main thread through the
                    // handler.
                    handler.post(() -> {
                    String msg = messageBean.getMsg();
                    ToastUtil.show(MessageActivity.this, msg);
                    // For statuses 1003 and 1004 the push tag and alias are reset through
                    // JPushUtil, the login screen opens and this screen finishes.
                    if (messageBean.getStatus() == 1003 || messageBean.getStatus() == 1004) {
                        JPushUtil.setTagAndAlias("", MessageActivity.this);
                        Intent intent = new Intent(MessageActivity.this, LoginOrRegisterActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    });
                }
            }
        });
    }

    //修改消息状态
    private void setredersign() {
        // Signs company_code, token and the clicked message's id, in sorted key order, for the
        // mark-read request.
        SortedMap<Object, Object> params = new TreeMap<Object, Object>();
        params.put("company_code", company_code);
        params.put("token", token);
        params.put("id", id);
        sign = SignUtil.createSign(params, "YOUR_SIGN_KEY");//签名
        setreder();
    }

    private void setreder() {
        JSONObject object = new JSONObject();
        try {
            object.put("company_code", company_code);
            object.put("token", token);
            object.put("id", id);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("data", data)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getOrderUpdateSystemMsg())
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data_del = response.body().string();
                Gson gson = new Gson();
                StatuesBean statuesBean = gson.fromJson(data_del, StatuesBean.class);
                // On success the list reloads from page 1. Since uptype is "" once the previous
                // response was handled, the handler replaces dataBeans with a fresh first page.
                if (statuesBean.getStatus() == 1) {
                    handler.post(() -> {
                    pageIndex = 1;
                    getscopesign();
                    });
                } else {
                    handler.post(() -> {
                    String msg = statuesBean.getMsg();
                    ToastUtil.show(MessageActivity.this, msg);
                    if (statuesBean.getStatus() == 1003 || statuesBean.getStatus() == 1004) {
                        JPushUtil.setTagAndAlias("", MessageActivity.this);
                        Intent intent = new Intent(MessageActivity.this, LoginOrRegisterActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    });
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_message;
    }
}
