/*
 * Loads the route entries for the current logistics code and shows them in a list, with an
 * empty-state layout when there are none. On view creation and on each resume, it reads the
 * company code and token from the "shop" preferences, signs them together with the logistics code,
 * and posts all four as JSON inside one form field. The network callback parses the reply into
 * routeBean on a background thread. Status 1 sends a handler message that copies the data into
 * dataBeans, the list shared by the adapter and the row-click listener. Any other status shows the
 * server message, and 1003 or 1004 also send the user to login.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import wisdom.buyhoo.mobile.com.wisdom.activity.CludyOrderListActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.RouDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.adapter.RouteStateAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.RouteBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;

public class RouteFragment extends LazyLoadFragment{
    private View route_view;
    private ListView listview_route;
    private String company_code;
    private SharedPreferences sp;
    private String token;
    private String sign;
    /**
     * Written on the network callback thread and read later by the handler, so it always holds the
     * most recent reply.
     */
    private RouteBean routeBean;
    private List<RouteBean.DataBean> dataBeans=new ArrayList<>();
    private RouteStateAdapter routeStateAdapter;
    private RelativeLayout mBaseNothingRel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        route_view = inflater.inflate(R.layout.fragment_route, container,false);
        // sp has to be set before inintView, which reads the stored codes from it.
        sp=getActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        inintView(route_view);
        return route_view;
    }

    private void inintView(View route_view) {
        // Missing keys yield empty strings, and those empty values are still signed and sent.
        company_code = sp.getString("company_code", "");
        token = sp.getString("token", "");
        listview_route= (ListView) route_view.findViewById(R.id.listview_route);
        TextView baseNothingTv=route_view.findViewById(R.id.baseNothingTv);
        baseNothingTv.setText(getString(R.string.cludeListrder_empty_text));
        mBaseNothingRel=route_view.findViewById(R.id.baseNothingRel);
        // The position indexes dataBeans, the rows the adapter shows.
        listview_route.setOnItemClickListener((adapterView, view, i, l) -> {
            String customer_code = dataBeans.get(i).getCustomer_code();
            Intent intent=new Intent(getActivity(), RouDetailActivity.class);
            // The logistics code comes from a static field of CludyOrderListActivity, so it
            // carries whatever value that field holds when the row is tapped.
            intent.putExtra("logistics_code",CludyOrderListActivity.logistics_code);
            intent.putExtra("customer_code",customer_code);
            startActivity(intent);
        });
        getroutesign();
    }

    private void getroutesign() {
        // A TreeMap keeps String keys in natural order, so SignUtil receives company_code,
        // logistics_code and then token, whatever order they are put in.
        SortedMap<Object, Object> map = new TreeMap<>();
        map.put("company_code", company_code);
        map.put("token", token);
        map.put("logistics_code", CludyOrderListActivity.logistics_code);
        // The sign must be computed before getqueryscope runs, because the request body includes
        // it.
        sign = SignUtil.createSign(map, "YOUR_SIGN_KEY");
        getqueryscope();
    }

    /**
     * Loading does not use this hook; it runs from onCreateView and onResume instead.
     */
    @Override
    protected void lazyLoad() {

    }

    private void getqueryscope() {
        JSONObject object=new JSONObject();
        try {
            object.put("company_code", company_code);
            object.put("token", token);
            object.put("logistics_code", CludyOrderListActivity.logistics_code);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String object_str = object.toString();
        OkHttpClient okHttpClient=new OkHttpClient();
        // The server receives a single form field, data, whose value is JSON text with the keys
        // company_code, token, logistics_code and sign.
        RequestBody requestBody=new FormBody.Builder().add("data",object_str).build();
        Request request=new Request.Builder().url(ZURL.getOrderLogisticsCode()).post(requestBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                // This runs on OkHttp's background thread, so no view is touched here; the handler
                // reads the stored bean later.
                routeBean = new Gson().fromJson(result, RouteBean.class);
                if (routeBean.getStatus()==1){
                    Message message=new Message();
                    message.what=1;
                    handler.sendMessage(message);
                }else {
                    // The toast and any login redirect run on the main thread through the handler.
                    handler.post(() -> {
                    String msg = routeBean.getMsg();
                    ToastUtil.show(getActivity(),msg);
                    // For status 1003 or 1004, the push tag and alias are set to empty, the login
                    // screen opens and the host activity finishes.
                    if (routeBean.getStatus()==1003||routeBean.getStatus()==1004){
                        JPushUtil.setTagAndAlias("",getActivity());
                        Intent intent2 = new Intent(getActivity(), LoginOrRegisterActivity.class);
                        startActivity(intent2);
                        getActivity().finish();
                    }
                    });
                }
            }
        });
    }

    @Override
    protected int setContentView() {
        // This is the same layout that onCreateView inflates.
        return R.layout.fragment_route;
    }

    @Override
    protected void stopLoad() {

    }
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * fragment, so handleMessage and posted runnables run on that thread.
     */
    final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            if (msg.what==1){
                // Clearing first means repeated loads, which happen on every resume, replace the
                // rows instead of appending duplicates.
                dataBeans.clear();
                List<RouteBean.DataBean> data = routeBean.getData();
                int size = routeBean.getData().size();
                // A non-empty list hides the empty-state layout and sets a new adapter; an empty
                // one shows the empty state and empties the rows shown.
                if (!data.isEmpty()){
                    dataBeans.addAll(data);
                    //修改状态页隐藏
                    mBaseNothingRel.setVisibility(View.GONE);
                    // Each successful load builds a new adapter around the same dataBeans list.
                    routeStateAdapter=new RouteStateAdapter(getActivity(),dataBeans);
                    listview_route.setAdapter(routeStateAdapter);
                    routeStateAdapter.notifyDataSetChanged();
                } else {
                    mBaseNothingRel.setVisibility(View.VISIBLE);
                    // The adapter is still null if no non-empty reply has arrived yet, and then
                    // there is nothing to refresh.
                    if (routeStateAdapter != null) routeStateAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the view is first created, so each return to this screen
        // re-signs and reloads the list.
        getroutesign();
    }
}
