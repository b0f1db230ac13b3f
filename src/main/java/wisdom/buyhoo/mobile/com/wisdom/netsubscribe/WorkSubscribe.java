/*
 * Builds and starts network requests for the work screens. Each static method packages its input
 * as a single "data" field, gets an Observable from the HTTP API object held by HttpMethods, and
 * passes it with the caller's DisposableObserver to toSubscribe, so results reach the caller only
 * through that observer. getmenus is the one method that builds its own payload: it writes
 * role_id, token and sign into a JSON object and sends the text as a form body. The other methods
 * take an already-built string and send it in a map. The only shared state is the static
 * jsonObject that getmenus uses.
 */
package wisdom.buyhoo.mobile.com.wisdom.netsubscribe;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.netutils.HttpMethods;

public class WorkSubscribe {

    /**
     * Reassigned on every getmenus call, so it holds only the most recent menu payload; no other
     * method reads it.
     */
    private static JSONObject jsonObject;
    public static void getmenus(String role_id, String token,String sign,DisposableObserver<ResponseBody> subscriber){
        // A fresh object per call keeps keys from an earlier call out of this payload.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("role_id", role_id);
            jsonObject.put("token", token);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            // If a put throws, the stack trace is printed and the request still goes out with
            // whatever keys were already added.
            e.printStackTrace();
        }

        // The single form field "data" carries the JSON text; for example role_id "3", token "t"
        // and sign "s" give one field whose value is a JSON object with those three string
        // entries. A null argument leaves its key out, because org.json removes a key that is put
        // with null.
        FormBody formBody = new FormBody.Builder()
                .add("data", jsonObject.toString())
                .build();
        Observable observable = HttpMethods.getInstance().getHttpApi().getworkmenus(formBody);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    //车主接货
    public static void getcarlading(String data, DisposableObserver<ResponseBody> subscriber){

        // From here on, each method takes a pre-built data string and sends it as a map entry, not
        // as a form body like getmenus.
        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().getcarorderlist(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    //订单详情
    public static void getcardetail(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().getcarorderdetail(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    //运单货物
    public static void getaddcargoods(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().getcaraddgoods(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }
    //车主运单
    public static void getaddorder(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().getaddorder(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    public static void gethouselist(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().gethouselist(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    /**
     * This calls the API's getcarlist, while setsalecarlist below calls the API's setcarlist, so
     * the two are easy to swap by mistake.
     */
    public static void setcarlist(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().getcarlist(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    //调动记录
    public static void getcarjilu(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        // This get-named helper calls the API's set-prefixed setcarjilu. getpersonlist,
        // getsaledetail, getvehiclelist, getvehicledetail and getfenleilist below also call
        // set-prefixed API methods.
        Observable observable = HttpMethods.getInstance().getHttpApi().setcarjilu(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    //人员信息
    public static void getpersonlist(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().setpersonlist(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    /**
     * Sends the data map to the API's setcarlist, which is not the getcarlist used by setcarlist
     * above.
     */
    public static void setsalecarlist(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().setcarlist(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    public static void getsaledetail(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().setsaledetail(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

//车辆信息
    public static void getvehiclelist(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().setvehiclelist(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    public static void getvehicledetail(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().setvehicledetail(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    //分类列表
    public static void getfenleilist(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().setgoodsfenlei(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    //货物列表
    public static void getcargoods(String data, DisposableObserver<ResponseBody> subscriber){

        // As in every helper here, the map is built fresh per call, so nothing carries over
        // between requests.
        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        // Goods list requests go through the API's getgoodslist method.
        Observable observable = HttpMethods.getInstance().getHttpApi().getgoodslist(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

}
