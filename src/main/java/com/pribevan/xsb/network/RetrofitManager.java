/*
 * Builds and caches the Retrofit stack and runs requests through it. getHttpClient lazily creates
 * one OkHttpClient with 8-second connect and read timeouts, SessionCookieJar, and the header,
 * logging and network-state interceptors, in that order. getApiService lazily builds Retrofit on
 * that client, with the RxJava2 call adapter and JsonConverterFactory, and caches the ApiService
 * proxy. The base URL is the server address from getServerUrl followed by ApiConstants.baseUrl.
 * request subscribes an Observable on the IO scheduler, delivers results on the main thread, and
 * adds the subscription to the caller's CompositeDisposable.
 */
package com.pribevan.xsb.network;

import com.pribevan.xsb.api.ApiConstants;
import com.pribevan.xsb.api.ApiService;
import com.pribevan.xsb.callback.RequestCallback;
import com.pribevan.xsb.network.base.BaseBeanResponse;
import com.pribevan.xsb.network.base.BaseResponse;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.utils.PreferenceStore;
import com.pribevan.xsb.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * @描述：Retrofit网络请求方式，使用JsonConverterFactory实现json转换
 */

public class RetrofitManager {

    /**
     * retrofit and apiService are built together in getApiService; reset clears only retrofit, and
     * the next getApiService call rebuilds both.
     */
    private static Retrofit retrofit = null;
    private static ApiService apiService = null;
    private static RetrofitManager instance = null;
    private static String baseUrl;
    static {
        // The path part of the base URL is fixed at class load, while the server part is read
        // again whenever Retrofit is rebuilt.
        baseUrl = ApiConstants.baseUrl;
    }

    private static OkHttpClient httpClient = null;

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public static ApiService getApiService() {
        if (null == retrofit) {
            // getServerUrl is read here only, so a changed "test" preference takes effect only
            // after reset clears retrofit.
            retrofit = new Retrofit.Builder()
                    .baseUrl(getServerUrl() + baseUrl)
                    .client(getHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(JsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        if (null == apiService) {
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    /**
     * 获取服务器地址
     */
    public static String getServerUrl() {
        // A non-empty "test" preference overrides the server address; otherwise the built-in
        // default is used.
        String baseServerUrl = PreferenceStore.getInstance().getString("test");
        if (StringUtils.isEmpty(baseServerUrl)) {
            baseServerUrl = "http://api.example/";
        }
        return baseServerUrl;
    }

    /**
     * Shares the server part with the API base URL but appends "article/" instead of
     * ApiConstants.baseUrl.
     */
    public static String getArticleUrl() {
        return getServerUrl() + "article/";
    }

    /**
     * synchronized so concurrent first calls cannot build two clients; the client is never
     * cleared, so reset keeps the same client, cookie jar and interceptors.
     */
    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
                    new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            LogUtils.d("----HttpRetrofitUtils->" + message);
                        }
                    });
            // 只记录请求行，避免Cookie等会话信息写入日志
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // Interceptors run in the order added, so the logging interceptor sees the request
            // after the header interceptor has added its headers.
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(8000, TimeUnit.MILLISECONDS)
                    .readTimeout(8000, TimeUnit.MILLISECONDS)
                    .cookieJar(new SessionCookieJar())
                    .addInterceptor(new RequestHeaderInterceptor())
                    .addInterceptor(logging)
                    .addInterceptor(new NetworkStateInterceptor())
                    .build();
        }
        return httpClient;
    }

    /**
     * Forces the next getApiService call to rebuild Retrofit, for example after the "test" server
     * preference changes.
     */
    public void reset() {
        retrofit = null;
    }

    /**
     * 网络请求
     */
    public <T extends BaseBeanResponse> void request(final CompositeDisposable disposable, Observable<BaseResponse<T>> observable, final RequestCallback<T> callback) {
        // A null observable is ignored silently, and neither callback fires.
        if (observable != null) {
            disposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse<T>>() {
                @Override
                public void accept(BaseResponse<T> baseResponse) throws Exception {
                    handleSuccess(baseResponse);
                }

                public void handleSuccess(BaseResponse<T> baseResponse) {
                    try {
                        // Results that arrive after the caller disposed its CompositeDisposable,
                        // for example when a screen is torn down, are dropped instead of reaching
                        // a callback on a dead screen.
                        if (!disposable.isDisposed() && callback != null) {
                            callback.onSuccess(baseResponse);
                        }
                    } catch (Exception t) {
                        t.printStackTrace();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    handleError(throwable);
                }

                public void handleError(Throwable throwable) throws Exception {
                    try {
                        if (!disposable.isDisposed() && callback != null) {
                            callback.onError(throwable);
                        }
                    } catch (Exception t) {
                        t.printStackTrace();
                    }

                }
            }));
        }
    }
}
