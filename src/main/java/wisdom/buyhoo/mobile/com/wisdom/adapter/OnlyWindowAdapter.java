/*
 * Supplies AMap marker info windows that show the marker title and its snippet as a customer
 * address, and also holds a signed request that saves selected shops. getscopesign signs
 * company_code, token and shops_uniques, and then getqueryscope posts those fields plus the
 * signature as JSON in a form field named data. The company code and token come from static fields
 * of MapAddCludyActivity.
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

public class OnlyWindowAdapter implements AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {

    private static final String TAG = "WindowAdapter";
    private Context context;
    String shopname,sign;
    String shops_uniques;

    public OnlyWindowAdapter(Context context) {
        this.context = context;
        // Records privacy display and consent with AMap's ServiceSettings for this context as soon
        // as the adapter is created.
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // A fresh view is inflated for each marker, and the address line is the snippet placed
        // after a fixed label.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_info_item3, null);
        TextView info_title = (TextView) inflate.findViewById(R.id.info_title);
        TextView info_address = (TextView) inflate.findViewById(R.id.info_address);
        info_title.setText(marker.getTitle());
        info_address.setText("客户地址:" + marker.getSnippet());
        return inflate;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow already returns a view for every marker, so no content view is supplied
        // here.
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map run its default marker-click handling.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    private void getscopesign(){

        // The TreeMap orders parameters by key, so the signing input depends only on the values
        // and not on insertion order.
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("company_code",MapAddCludyActivity.company_code);
        parameters.put("token",MapAddCludyActivity.token);
        parameters.put("shops_uniques",shops_uniques);

        sign = SignUtil.createSign(parameters, "YOUR_SIGN_KEY");

        // getqueryscope reads the sign field, so it must run only after the signature has been
        // stored.
        getqueryscope();

    }
    private void getqueryscope() {

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("company_code",MapAddCludyActivity.company_code);
            jsonObject.put("token",MapAddCludyActivity.token);
            jsonObject.put("shops_uniques",shops_uniques);
            jsonObject.put("sign",sign);

        } catch (JSONException e) {
            // On a JSONException the stack trace is printed, and the request still goes out with
            // whatever fields were added.
            e.printStackTrace();
        }
        final String jsonObjectString = jsonObject.toString();

        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("data", jsonObjectString)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getHtmlShopsSelectedShopsSave())
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        // enqueue sends the request asynchronously, and a failure is ignored.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                Gson gson = new Gson();
                StatuesBean statuesBean = gson.fromJson(result, StatuesBean.class);
                int status = statuesBean.getStatus();
                if (status == 1){
                    // onResponse runs on an OkHttp worker thread, so the toast is posted to the
                    // main looper; any status other than 1 shows nothing.
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtil.show(context,"添加成功"));

                }


            }
        });
    }
}
