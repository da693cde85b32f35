/*
 * Builds one shared Retrofit client for MyParameters.ServerUrl and hands out service proxies from
 * it. Gson maps response bodies onto bean classes, and the RxJava2 adapter lets service methods
 * return Observables. applySchedulers moves a stream onto the io and main threads and subscribes
 * the given observer itself.
 */
package com.cn.network;

import com.dy.safetyinspectionforengineer.utils.MyParameters;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TecentNetworkApi {

    /**
     * Read without a lock on the fast path, so volatile is what makes the fully built instance
     * visible to other threads.
     */
    private static volatile TecentNetworkApi sInstance;

    private final Retrofit retrofit;

    private TecentNetworkApi() {
        retrofit = new Retrofit.Builder()
                .baseUrl(MyParameters.ServerUrl)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static TecentNetworkApi getInstance() {
        if (sInstance == null) {
            synchronized (TecentNetworkApi.class) {
                // Rechecked under the lock so that two threads which both saw null build only one
                // client.
                if (sInstance == null) {
                    sInstance = new TecentNetworkApi();
                }
            }
        }
        return sInstance;
    }

    public static <T> T getService(Class<T> service) {
        // Each call makes a new proxy, but all of them share this one Retrofit and OkHttp client.
        return getInstance().retrofit.create(service);
    }

    /**
     * 请求在 io 线程、结果回到主线程，并由 observer 订阅（调用方不再订阅 compose 的结果）
     */
    public <T> ObservableTransformer<T, T> applySchedulers(final Observer<T> observer) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // The subscription happens here, so the request starts as soon as compose runs.
                observable.subscribe(observer);
                return observable;
            }
        };
    }
}
