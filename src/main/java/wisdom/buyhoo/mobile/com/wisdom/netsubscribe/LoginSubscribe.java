/*
 * Five static helpers each put a caller-supplied string under the single key "data" in a new map
 * and pass that map to one method of the API object from HttpMethods.getInstance().getHttpApi().
 * Each then hands the resulting Observable and the caller's DisposableObserver to
 * HttpMethods.toSubscribe. No state is kept between calls, so the helpers can be called in any
 * order. The caller builds the payload and gets the ResponseBody through its observer.
 */
package wisdom.buyhoo.mobile.com.wisdom.netsubscribe;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import wisdom.buyhoo.mobile.com.wisdom.netutils.HttpMethods;

public class LoginSubscribe {


    /**
     * The data string is sent as given; for example "abc" becomes the map {data=abc}.
     */
    public static void getphonecode(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();
        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().getphonecode(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    /**
     * Despite the set prefix, this request goes through the API's getcodelogin method.
     */
    public static void setcodelogin(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();
        userMap.put("data", data);
        Observable observable = HttpMethods.getInstance().getHttpApi().getcodelogin(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    public static void getpasslogin(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().getPasswordLogin(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    public static void setverification(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().setcodeverification(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }

    /**
     * Same request shape as the others, sent through the API's resetpassword method.
     */
    public static void setresetpassword(String data, DisposableObserver<ResponseBody> subscriber){

        Map<String, String> userMap = new HashMap<>();

        userMap.put("data", data);

        Observable observable = HttpMethods.getInstance().getHttpApi().resetpassword(userMap);
        HttpMethods.getInstance()
                .toSubscribe(observable, subscriber);
    }



}
