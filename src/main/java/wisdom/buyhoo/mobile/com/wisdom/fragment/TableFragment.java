/*
 * Shows three bar charts on the report screen, each fed by its own signed POST request that sends
 * company_code, token and sign as JSON text in a form field named data. Creation, and every return
 * to visibility, starts all three requests. Each response is parsed on OkHttp's callback thread
 * into its own report field and, on status 1, sends handler a message with what set to 1, 2 or 3.
 * handler then refills the matching label and value lists and adds a new chart view to its
 * container. The sign field is shared: each get*sign method sets it and at once calls its request
 * builder, which reads it before the next overwrite.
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
import wisdom.buyhoo.mobile.com.wisdom.bean.CludyReport;
import wisdom.buyhoo.mobile.com.wisdom.bean.SaleTuBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

/**
 * 用户 报表
 */
public class TableFragment extends Fragment {

    View table_view;
    TextView add_customer_num;
    SharedPreferences sp;
    String company_code;
    String token;
    String sign;
    /**
     * Last parsed response of each report, written on the callback thread and read later by
     * handler, so a chart draws from whichever response was stored last before its message is
     * handled.
     */
    CludyReport cludyReport1;
    SaleTuBean cludyReport2;
    CludyReport cludyReport3;
    //Y轴数据
    String[] yLabel = {"0", "10", "20", "30", "40", "50", "60", "70", "80", "90"};
    /**
     * Scratch lists for chart 1 (x labels and counts as strings); handler clears and refills them
     * on each message 1, and the 2 and 3 pairs serve charts 2 and 3 the same way.
     */
    List<String> listy = new ArrayList<>();
    List<String> listx = new ArrayList<>();
    List<String> listy2 = new ArrayList<>();
    List<String> listx2 = new ArrayList<>();
    List<String> listy3 = new ArrayList<>();
    List<String> listx3 = new ArrayList<>();
    /**
     * Containers that each receive one new CustomBarChart view per successful response.
     */
    LinearLayout customBarChart1;
    LinearLayout customBarChart2;
    LinearLayout customBarChart3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        table_view = inflater.inflate(R.layout.fragment_table, container, false);
        sp = getActivity().getSharedPreferences("shop", Context.MODE_PRIVATE);
        inintView(table_view);
        return table_view;
    }

    /**
     * Sets up the title bar, reads credentials, looks up the chart containers and then starts the
     * three report requests; the containers must be assigned before any response is handled,
     * because handler adds views to them.
     */
    private void inintView(View table_view) {
        TextView mIvBelow = table_view.findViewById(R.id.baseTitleName);
        LinearLayout baseRedTitleTop = table_view.findViewById(R.id.baseRedTitleTop);
        Tools.setToolBar(getActivity(), baseRedTitleTop, getActivity().getWindowManager());
        mIvBelow.setText(getString(R.string.driver_main_pop_more_Report_form));
        table_view.findViewById(R.id.baseRedTitleBack).setVisibility(View.GONE);
        // Missing keys yield empty strings, which are still signed and sent.
        company_code = sp.getString("company_code", "");//用户标识
        token = sp.getString("token", "");//短标识
        add_customer_num = table_view.findViewById(R.id.add_customer_num);
        customBarChart1 = table_view.findViewById(R.id.customBarChart1);
        customBarChart2 = table_view.findViewById(R.id.customBarChart2);
        customBarChart3 = table_view.findViewById(R.id.customBarChart3);
        getscopesign();//获取 订单信息
        getreportsign();//获取 销售信息
        getaddsign();//获取 增加客户信息
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Runs when a fragment transaction shows or hides this fragment, not on first creation, which
     * inintView covers.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Old charts are removed first because each successful response adds a chart to its
            // container rather than replacing one; without this, charts would stack on every
            // return to the screen.
            customBarChart1.removeAllViews();
            customBarChart2.removeAllViews();
            customBarChart3.removeAllViews();
            getscopesign();//获取 订单信息
            getreportsign();//获取 销售信息
            getaddsign();//获取 增加客户信息
        }
    }

    //获取 订单 数据
    private void getscopesign() {
        // The TreeMap hands SignUtil the parameters in sorted key order, company_code then token.
        SortedMap<Object, Object> paramsOne = new TreeMap<>();
        paramsOne.put("company_code", company_code);
        paramsOne.put("token", token);
        // Stored in the shared field and read by getmenu on the very next call, before any other
        // method can overwrite it.
        sign = SignUtil.createSign(paramsOne, "YOUR_SIGN_KEY");
        getmenu();
    }

    /**
     * Posts the order report request and enqueues it, so the response arrives on an OkHttp worker
     * thread rather than the caller's.
     */
    private void getmenu() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            // JSONObject.put throws only for a null key or a non-finite number, so with these
            // string values this branch is not expected to run.
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("data", json)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getReportYunOrder())
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as a string on the callback thread, then Gson maps it
                // onto CludyReport.
                String json = response.body().string();
                Gson gson = new Gson();
                try {
                    cludyReport1 = gson.fromJson(json, CludyReport.class);
                } catch (JsonParseException e) {
                    // Unparseable bodies are dropped without a message, so the chart is not drawn.
                    return;
                }
                if (cludyReport1 == null) return;
                // Status 1 means data is ready; drawing is handed to handler's thread through a
                // message.
                if (cludyReport1.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // The toast and any login redirect run on the main thread through the handler.
                    handler.post(() -> {
                    if (getActivity() == null) return;
                    String msg = cludyReport1.getMsg();
                    ToastUtil.show(getActivity(), msg);
                    // Statuses 1003 and 1004 clear the push tag and alias, open the login screen
                    // and close the current activity; any other status other than 1 only shows the
                    // message.
                    if (cludyReport1.getStatus() == 1003 || cludyReport1.getStatus() == 1004) {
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

    //获取 销售 数据
    private void getreportsign() {
        SortedMap<Object, Object> paramsOne = new TreeMap<>();
        paramsOne.put("company_code", company_code);
        paramsOne.put("token", token);
        sign = SignUtil.createSign(paramsOne, "YOUR_SIGN_KEY");
        getcarreport();
    }

    /**
     * Same request shape as getmenu, sent to the car sale report URL; the response is parsed as
     * SaleTuBean into cludyReport2.
     */
    private void getcarreport() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("data", json)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getReportCarSale())
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Gson gson = new Gson();
                try {
                    cludyReport2 = gson.fromJson(json, SaleTuBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (cludyReport2 == null) return;
                // Only status 1 is acted on; any other status, unlike the order report, gives no
                // toast and no login redirect.
                if (cludyReport2.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取 增加 数据
    private void getaddsign() {
        SortedMap<Object, Object> paramsOne = new TreeMap<>();
        paramsOne.put("company_code", company_code);
        paramsOne.put("token", token);
        sign = SignUtil.createSign(paramsOne, "YOUR_SIGN_KEY");
        getaddreport();
    }

    /**
     * Same request shape again for the customer-add report, parsed as CludyReport into
     * cludyReport3.
     */
    private void getaddreport() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_code", company_code);
            jsonObject.put("token", token);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("data", json)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getReportCustomerAdd())
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Gson gson = new Gson();
                try {
                    cludyReport3 = gson.fromJson(json, CludyReport.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (cludyReport3 == null) return;
                if (cludyReport3.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that constructs
     * this fragment; message.what picks which of the three charts to rebuild.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // An answer that arrives after the user has left the screen draws nothing.
            if (getActivity() == null) return;
            // Running total used only by case 3.
            int num = 0;
            switch (message.what) {
                case 1:
                    listx.clear();
                    listy.clear();
                    // The leading "0" label means x labels always outnumber values by one: seven
                    // data rows give xLabel1 eight entries ("0" plus seven dates) and arrItaInt
                    // seven counts.
                    listx.add(0, "0");
                    for (int i = 0; i < cludyReport1.getData().size(); i++) {
                        // Counts arrive as strings and are converted below with Integer.parseInt,
                        // so each must be a decimal integer string or parseInt throws.
                        listy.add(cludyReport1.getData().get(i).getCount());
                        listx.add(cludyReport1.getData().get(i).getCreate_date());
                    }
                    String[] arr1 = listy.toArray(new String[listy.size()]);
                    int[] arrItaInt = new int[arr1.length];//结果集
                    for (int i = 0; i < arr1.length; i++) {//数组转换开始
                        arrItaInt[i] = Integer.parseInt(arr1[i]);
                    }
                    String[] xLabel1 = listx.toArray(new String[listx.size()]);
                    // One int array per series; each chart here has a single series.
                    List<int[]> values1 = new ArrayList<>();
                    values1.clear();
                    values1.add(arrItaInt);
                    // Color resource ids, not resolved color values, are passed to CustomBarChart.
                    List<Integer> colors = new ArrayList<>();
                    colors.add(R.color.color12);
                    colors.add(R.color.color13);
                    colors.add(R.color.color16);
                    // All three charts share the same fixed yLabel scale, 0 to 90 in steps of 10.
                    CustomBarChart chart = new CustomBarChart(getActivity(), xLabel1, yLabel, values1, colors);
                    // The chart is added, not swapped; clearing is left to onHiddenChanged before
                    // it refetches.
                    customBarChart1.addView(chart);
                    break;
                case 2:
                    listx2.clear();
                    listy2.clear();
                    listx2.add(0, "0");
                    for (int i = 0; i < cludyReport2.getData().size(); i++) {
                        listy2.add(cludyReport2.getData().get(i).getCount());
                        listx2.add(cludyReport2.getData().get(i).getSale_date());
                    }
                    String[] arr2 = listy2.toArray(new String[listy2.size()]);
                    int[] arrItaInt2 = new int[arr2.length];//结果集
                    for (int i = 0; i < arr2.length; i++) {//数组转换开始
                        arrItaInt2[i] = Integer.parseInt(arr2[i]);
                    }
                    String[] xLabel2 = listx2.toArray(new String[listx2.size()]);
                    List<int[]> values2 = new ArrayList<>();
                    values2.clear();
                    values2.add(arrItaInt2);
                    List<Integer> colors2 = new ArrayList<>();
                    colors2.add(R.color.color14);
                    colors2.add(R.color.color15);
                    colors2.add(R.color.color11);
                    CustomBarChart chart2 = new CustomBarChart(getActivity(), xLabel2, yLabel, values2, colors2);
                    customBarChart2.addView(chart2);
                    break;
                case 3:
                    listx3.clear();
                    listy3.clear();
                    listx3.add(0, "0");
                    for (int i = 0; i < cludyReport3.getData().size(); i++) {
                        // Sums the counts for the label, e.g. counts "2", "0" and "5" give num 7.
                        num += Integer.parseInt(cludyReport3.getData().get(i).getCount());
                        listy3.add(cludyReport3.getData().get(i).getCount());
                        listx3.add(cludyReport3.getData().get(i).getCreate_date());
                    }
                    // The summed total is placed into the fixed label text before the chart is
                    // built.
                    add_customer_num.setText("近七天新增" + num + "个客户");
                    String[] arr3 = listy3.toArray(new String[listy3.size()]);
                    int[] arrItaInt3 = new int[arr3.length];//结果集
                    for (int i = 0; i < arr3.length; i++) {//数组转换开始
                        arrItaInt3[i] = Integer.parseInt(arr3[i]);
                    }
                    String[] xLabel3 = listx3.toArray(new String[listx3.size()]);
                    List<int[]> values3 = new ArrayList<>();
                    values3.clear();
                    values3.add(arrItaInt3);
                    List<Integer> colors3 = new ArrayList<>();
                    colors3.add(R.color.color14);
                    colors3.add(R.color.blue);
                    colors3.add(R.color.color11);
                    CustomBarChart chart3 = new CustomBarChart(getActivity(), xLabel3, yLabel, values3, colors3);
                    customBarChart3.addView(chart3);
                    break;
            }
        }
    };

}
