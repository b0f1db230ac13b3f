package wisdom.buyhoo.mobile.com.wisdom.netutils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

/**
 * The Retrofit side of the app: one OkHttp client, the HttpApi built on ZURL.BASE_URL (built again
 * when the base URL has been switched), and toSubscribe, which runs a call off the main thread and
 * hands its body to the observer on the main thread.
 */
public class HttpMethods {
    private static HttpMethods instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private HttpApi httpApi;
    private String baseUrl;

    public static synchronized HttpMethods getInstance() {
        if (instance == null) {
            instance = new HttpMethods();
        }
        return instance;
    }

    public synchronized HttpApi getHttpApi() {
        if (httpApi == null || !ZURL.BASE_URL.equals(baseUrl)) {
            baseUrl = ZURL.BASE_URL;
            httpApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpApi.class);
        }
        return httpApi;
    }

    public void toSubscribe(Observable<ResponseBody> observable, DisposableObserver<ResponseBody> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
