/*
 * Supplies a custom AMap info window for shop markers, whose add text lets the user add that shop
 * to a selection. Tapping add on a visible marker finds the shop by marker title in
 * MapAddCludyActivity.selectFarBean and stores its shop_unique. It then calls getscopesign to
 * compute the signature and getqueryscope to post the request, and hides the marker. A hidden
 * marker counts as already added and only produces a toast. The request runs asynchronously
 * through OkHttp: a failure makes the marker visible again, and a status of 1 shows a success
 * toast on the main thread.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.Gson;

import java.io.IOException;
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
import wisdom.buyhoo.mobile.com.wisdom.activity.MapAddCludyActivity;
import wisdom.buyhoo.mobile.com.wisdom.bean.StatuesBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;

public class WindowAdapter implements AMap.InfoWindowAdapter, AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener {
    private static final String TAG = "WindowAdapter";
    private Context context;
    /**
     * Written by getscopesign and read by getqueryscope, so the signature must be computed before
     * the request is built.
     */
    String sign;
    String shops_uniques,shopname;
    public WindowAdapter(Context context) {
        this.context = context;
        // Reports privacy-notice display and consent to the AMap services SDK, which checks them
        // before its services run.
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default click handling, which includes opening the
        // window built by getInfoWindow.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // A new view is inflated on each call, and its add listener captures this marker.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_info_item, null);
        TextView tv_layout = view.findViewById(R.id.info_title);
        TextView tv_address = view.findViewById(R.id.info_address);
        TextView tv_add = view.findViewById(R.id.text_add);
        tv_layout.setText(marker.getTitle());
        tv_address.setText("客户地址:" + marker.getSnippet());
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marker visibility serves as the already-added flag.
                if(marker.isVisible()){
                    shopname = marker.getTitle();
                    // The scan does not stop at a match, so each shop whose name equals the title
                    // sends its own request. shops_uniques is read into the request body before
                    // the next match overwrites it.
                    for (int i = 0; i < MapAddCludyActivity.selectFarBean.getData().size(); i++) {
                        if (shopname.equals(MapAddCludyActivity.selectFarBean.getData().get(i).getShop_name())) {
                            shops_uniques = MapAddCludyActivity.selectFarBean.getData().get(i).getShop_unique();
                            getscopesign(marker);
                            marker.setVisible(false);

                        }

                    }
                }else {
                    ToastUtil.show(context,"该超市已添加,请不要重复添加");
                }



            }
        });
        return view;
    }
    /**
     * The TreeMap sorts the keys, so the signature input always follows the order company_code,
     * shops_uniques, token.
     */
    private void getscopesign(Marker marker) {
        SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
        parameters.put("company_code", MapAddCludyActivity.company_code);
        parameters.put("token", MapAddCludyActivity.token);
        parameters.put("shops_uniques", shops_uniques);

        sign = SignUtil.createSign(parameters, "YOUR_SIGN_KEY");
        getqueryscope(marker);
    }

    private void getqueryscope(Marker marker) {
        // The same three values plus the sign go into one JSON object, which is sent as the single
        // form field "data".
        JSONObject params = new JSONObject();
        try {
            params.put("company_code", MapAddCludyActivity.company_code);
            params.put("token", MapAddCludyActivity.token);
            params.put("shops_uniques", shops_uniques);
            params.put("sign", sign);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = params.toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().add("data", json).build();
        final Request request = new Request.Builder()
                .url(ZURL.getHtmlShopsSelectedShopsSave())
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The shop was not saved: its marker shows again, so it can be added once more.
                new Handler(Looper.getMainLooper()).post(() -> {
                    marker.setVisible(true);
                    ToastUtil.show(context, "网络异常");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs on an OkHttp worker thread, so the toast is posted to the main
                // thread.
                String json = response.body().string();
                Gson gson = new Gson();
                StatuesBean statuesBean = gson.fromJson(json, StatuesBean.class);
                // Any other status shows no message, and the marker stays hidden.
                if (statuesBean.getStatus() == 1) {
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtil.show(context, "添加成功"));
                }
            }

        });


    }

    /**
     * Returns null because getInfoWindow supplies the whole window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
