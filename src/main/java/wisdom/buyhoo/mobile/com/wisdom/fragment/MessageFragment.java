/*
 * Shows the signed-in staff member's system messages in a pull-to-refresh list, paging them from
 * the server ten at a time, and opens a detail screen that depends on each message's type. Each
 * load runs getscopesign, then getmenu, then the handler: parameters are signed and posted with
 * OkHttp as one JSON form field, and the parsed MessageBean goes to the handler, which merges it
 * into dataBeans and sets or notifies the adapter. pageIndex and uptype are state shared by the
 * pull listener, the failure callback and the handler, and decide whether a result replaces or
 * extends the list. Tapping an item marks it read through setredersign and setreder, and on
 * success reloads page 1. Server statuses 1003 and 1004 send the user to the login screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleListDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSaleOrderDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CludyOrderListActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.ListOfReturnDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.RequisitionDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.UpdateCustomDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.MessageAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.MessageBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.StatuesBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCloudInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

public class MessageFragment extends Fragment {
    /**
     * The "shop" preferences supply the credentials, read once in inintView.
     */
    private SharedPreferences sp;
    /**
     * sign holds whichever signature was computed last; both request paths overwrite it right
     * before building their own body.
     */
    private String company_code,sign,token,staffer_id;
    /**
     * One-based page to request next: a footer pull raises it, while a header pull,
     * onHiddenChanged and a successful mark-read reset it to 1.
     */
    private int pageIndex=1;
    private int pageSize=10;
    /**
     * "refresh" replaces the list, "loading" appends to it, and "" is set once the handler has
     * run; the handler clears the list for any value other than "loading".
     */
    private String uptype = "refresh";
    private View message_view;
    private PullToRefreshListView list_message;
    private MessageAdapter messageAdapter;
    private TextView text_Empty;
    /**
     * ID of the most recently tapped message, read by setredersign.
     */
    private String id;
    private RelativeLayout mBaseNothingRel;

    /**
     * Written on the OkHttp callback thread in onResponse and read afterwards in the handler; the
     * message sent to the handler carries no data of its own.
     */
    private MessageBean messageBean;
    /**
     * Backs both the adapter and item-click lookups, so its order must match the rows shown.
     */
    private List<MessageBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        message_view=inflater.inflate(R.layout.fragment_message, container, false);
        // sp must be set before inintView, which reads the credentials from it.
        sp = getActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        inintView(message_view);
        return message_view;
    }
    private void inintView(View view) {
        TextView baseTitleName=view.findViewById(R.id.baseTitleName);
        LinearLayout baseRedTitleTop=view.findViewById(R.id.baseRedTitleTop);
        Tools.setToolBar(getActivity(),baseRedTitleTop,getActivity().getWindowManager());
        baseTitleName.setText(getString(R.string.driver_main_pop_more_message));
        view.findViewById(R.id.baseRedTitleBack).setVisibility(View.GONE);
        text_Empty = view.findViewById(R.id.baseNothingTv);
        text_Empty.setText(getString(R.string.driver_main_pop_more_message_empty));
        // Missing credentials become empty strings and are still signed and sent as they are.
        company_code =sp.getString("company_code", "");
        token =sp.getString("token","");
        staffer_id =sp.getString("staffer_id","");
        list_message = view.findViewById(R.id.list_message);
        mBaseNothingRel = view.findViewById(R.id.baseNothingRel);

        //上拉加载
        list_message.setMode(PullToRefreshBase.Mode.BOTH);
        // The (false, true) proxy sets the footer labels for load-more; the (true, false) proxy
        // below sets the header labels for refresh.
        list_message.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        list_message.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        list_message.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        list_message.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        list_message.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        list_message.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");
        // Example: with pageIndex 1, a footer pull asks for page 2 with uptype "loading", and the
        // result is appended; a header pull asks for page 1 again and replaces the list.
        list_message.setOnRefreshListener(refreshView -> {
            if (list_message.isHeaderShown()) {
                uptype="refresh";
                pageIndex = 1;
                getscopesign();
            } else if (list_message.isFooterShown()) {
                pageIndex += 1;
                uptype="loading";
                getscopesign();
            }
        });
        list_message.setOnItemClickListener((parent, itemView, position, rowId) -> {
            // The list is read as if row 0 is the pull header, so tapping position 1 reads
            // dataBeans[0].
            String sysmsg_type =dataBeans.get(position - 1).getSysmsg_type();//消息类别
            id=dataBeans.get(position - 1).getId();
            // The mark-read request is sent without waiting, so the detail screen opens at once;
            // if the request succeeds, the list behind it reloads page 1.
            setredersign();
            // Each handled type passes source_code under a different extra key; any other type
            // value only marks the message read.
            if(sysmsg_type.equals("1")){//物流单
                String source_code =dataBeans.get(position - 1).getSource_code();
                startActivity(new Intent(getActivity(), OrderCloudInfoActivity.class)
                        .putExtra("order_code",source_code));
            }else if(sysmsg_type.equals("2")){//车销出仓单

                String source_code =dataBeans.get(position - 1).getSource_code();
                Intent intent1=new Intent(getActivity(), CarSaleListDetailActivity.class);
                intent1.putExtra("id",source_code);
                startActivity(intent1);
            }else if(sysmsg_type.equals("7")){//云仓出仓
                String source_code =dataBeans.get(position - 1).getSource_code();
                Intent intent1=new Intent(getActivity(), CludyOrderListActivity.class);
                intent1.putExtra("logistics_code",source_code);
                startActivity(intent1);
            }else if(sysmsg_type.equals("3")){//客户跟进
                String source_code =dataBeans.get(position - 1).getSource_code();
                Intent intent1=new Intent(getActivity(), UpdateCustomDetailActivity.class);
                intent1.putExtra("customer_id",source_code);
                startActivity(intent1);
            }else if(sysmsg_type.equals("4")){//调拨
                String source_code =dataBeans.get(position - 1).getSource_code();
                Intent intent1=new Intent(getActivity(), RequisitionDetailActivity.class);
                intent1.putExtra("alloration_id",source_code);
                startActivity(intent1);
            }else if(sysmsg_type.equals("5")){//退货
                String source_code =dataBeans.get(position - 1).getSource_code();
                Intent intent1=new Intent(getActivity(), ListOfReturnDetailActivity.class);
                intent1.putExtra("returnOrderId",source_code);
                startActivity(intent1);
            }else if(sysmsg_type.equals("6")){//车销订单
                String source_code =dataBeans.get(position - 1).getSource_code();
                Intent intent1=new Intent(getActivity(), CarSaleOrderDetailActivity.class);
                intent1.putExtra("cartake_id",source_code);
                startActivity(intent1);
            }

        });
        // The first load asks for page 1 with uptype "refresh", its initial value.
        getscopesign();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, page 1 reloads; uptype is left as it was, so unless it
        // is "loading" the handler replaces the list.
        if(hidden!=true){
            pageIndex=1;
            getscopesign();
        }
    }

    private  void  getscopesign(){
        // The TreeMap yields keys in sorted order (company_code, pageIndex, pageSize, staffer_id,
        // token), and getmenu must send these same values for the sign to match.
        SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
        parameters.put("company_code",company_code);
        parameters.put("token",token);
        parameters.put("staffer_id",staffer_id);
        parameters.put("pageIndex",pageIndex);
        parameters.put("pageSize",pageSize);
        sign =SignUtil.createSign(parameters,"YOUR_SIGN_KEY");
        getmenu();
    }
    //  消息列表
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                if (!uptype.equals("loading")) {
                    dataBeans.clear();
                }
                List<MessageBean.DataBean> databeans = messageBean.getData();

                // Example: a refresh that returns nothing clears the list and shows the empty
                // layout; a load-more of page 3 that returns nothing while 20 rows are shown keeps
                // those rows and only shows a toast.
                if (databeans != null&&databeans.size() > 0) {
                        dataBeans.addAll(databeans);
                        mBaseNothingRel.setVisibility(View.GONE);
                } else if (dataBeans.size() == 0) {
                        mBaseNothingRel.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show(getActivity().getApplicationContext(), getString(R.string.list_not_data));
                }
                // A reload sets a fresh adapter. A load-more keeps the current adapter and only
                // notifies it, or sets one when no earlier load has.
                if (!uptype.equals("loading") || messageAdapter == null) {
                    messageAdapter = new MessageAdapter(getActivity(), dataBeans);
                    list_message.setAdapter(messageAdapter);
                }

                // Resetting uptype means a later reload from onHiddenChanged or mark-read counts
                // as a replacement.
                uptype="";
                messageAdapter.notifyDataSetChanged();
                // Ends the header or footer refreshing state so the user can pull again.
                list_message.onRefreshComplete();

            }
        }
    };
    private void getmenu() {
        // The JSON carries the same fields that getscopesign signed, plus the sign itself.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("company_code",company_code);
            jsonObject.put("token", token);
            jsonObject.put("staffer_id",staffer_id);
            jsonObject.put("pageIndex",pageIndex);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("sign",sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data=jsonObject.toString();
        // Each call builds its own OkHttpClient; nothing is shared between requests.
        OkHttpClient client=new OkHttpClient();
        FormBody body=new FormBody.Builder()
                .add("data",data)
                .build();
        Request request=new Request.Builder().url(ZURL.getOrderSystemMsg())
                .post(body)
                .build();
        Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed load-more undoes the footer's page increment, so the next pull asks for
                // the same page again: 2 goes to 3, fails, and is back at 2.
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
                String string = response.body().string();
                Gson gson=new Gson();
                messageBean = gson.fromJson(string, MessageBean.class);
                // Only status 1 reaches the list-merging code; any other status leaves dataBeans
                // and the adapter unchanged.
                if (messageBean.getStatus()==1){
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);

                }else{
                    // The toast and any login redirect run on the main thread through the
                    // handler.
                    handler.post(() -> {
                    String msg = messageBean.getMsg();
                    ToastUtil.show(getActivity(), msg);
                    // Statuses 1003 and 1004 clear the push tag and alias, open the login screen
                    // and finish the host activity.
                    if (messageBean.getStatus()==1003||messageBean.getStatus()==1004){
                        JPushUtil.setTagAndAlias("", getActivity());
                        Intent i = new Intent(getActivity(), LoginOrRegisterActivity.class);
                        MessageFragment.this.startActivity(i);
                        getActivity().finish();
                    }
                    });
                }
            }
        });
    }
    /**
     * Signs only company_code, id and token, in key order; setreder sends these same three values
     * with the sign.
     */
    private  void  setredersign(){
        SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
        parameters.put("company_code",company_code);
        parameters.put("token",token);
        parameters.put("id",id);
        sign =SignUtil.createSign(parameters,"YOUR_SIGN_KEY");
        setreder();
    }
    private void setreder() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("company_code",company_code);
            jsonObject.put("token", token);
            jsonObject.put("id",id);
            jsonObject.put("sign",sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data=jsonObject.toString();
        OkHttpClient client=new OkHttpClient();
        FormBody body=new FormBody.Builder()
                .add("data",data)
                .build();
        Request request=new Request.Builder().url(ZURL.getOrderUpdateSystemMsg())
                .post(body)
                .build();
        Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Gson gson=new Gson();
                StatuesBean statuesBean = gson.fromJson(string, StatuesBean.class);
                if (statuesBean.getStatus()==1){
                    // On success, page 1 is fetched again from the main thread so the list
                    // reflects the message's new state.
                    handler.post(() -> {
                    pageIndex=1;
                    getscopesign();
                    });

                }else{
                    handler.post(() -> {
                    String msg = statuesBean.getMsg();
                    ToastUtil.show(getActivity(), msg);
                    if (statuesBean.getStatus()==1003||statuesBean.getStatus()==1004){
                        JPushUtil.setTagAndAlias("", getActivity());
                        Intent i = new Intent(getActivity(), LoginOrRegisterActivity.class);
                        MessageFragment.this.startActivity(i);
                        getActivity().finish();
                    }
                    });
                }
            }
        });
    }

}
