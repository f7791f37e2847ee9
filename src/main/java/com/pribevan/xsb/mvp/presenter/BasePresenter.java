/*
 * Runs API requests on an I/O thread and delivers results on the main thread, where each response
 * is sorted by its resultCode into a RequestCallback's onSuccess or onFailure. errorCode maps
 * transport failures to an HTTP status or to one of three negative codes. Subscriptions that carry
 * a callback are held in one CompositeDisposable, so onDestroy can stop them and drop the view
 * together. The class also reads and writes local greenDAO tables through the application's DAO
 * lookup by entity class.
 */
package com.pribevan.xsb.mvp.presenter;

import com.pribevan.xsb.AppContext;
import com.pribevan.xsb.api.ApiService;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.network.RetrofitManager;
import com.pribevan.xsb.network.base.BaseBeanResponse;

import org.greenrobot.greendao.query.WhereCondition;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Presenter 基类：持有界面，发请求，读写本地缓存。界面销毁后不再回调。
 */
public class BasePresenter<V> {
    /**
     * These codes are negative so they never collide with HTTP status codes, which errorCode
     * passes through as they are.
     */
    public static final int ERROR_NO_NETWORK = -101;
    public static final int ERROR_TIMEOUT = -102;
    public static final int ERROR_OTHER = -103;

    protected V view;
    /**
     * Holds every request that has a callback. onDestroy clears it rather than disposing it, so
     * new requests could still be added afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {
    }

    public BasePresenter(V view) {
        attachView(view);
    }

    /**
     * The host screen attaches itself only when the presenter was built without a view.
     */
    @SuppressWarnings("unchecked")
    public void attachView(Object host) {
        // A view given to the constructor is kept. A later host is cast unchecked to the erased V,
        // so a wrong type only fails where view is used.
        if (view == null) {
            view = (V) host;
        }
    }

    public ApiService getApi() {
        return RetrofitManager.getApiService();
    }

    /**
     * Runs the request off the main thread and answers on it: resultCode 0 goes to onSuccess,
     * anything else to onFailure. A null callback sends the request and ignores the answer, and is
     * not cancelled by onDestroy.
     */
    public <T extends BaseBeanResponse> void execute(Observable<T> observable, final RequestCallback<T> callback) {
        // subscribeOn puts the network call on the io pool. observeOn makes both consumers below
        // run on the main thread, where views may be touched.
        Observable<T> request = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (callback == null) {
            // Both consumers are supplied so that an error ends here instead of going to RxJava's
            // global error handler.
            request.subscribe(new Consumer<T>() {
                @Override
                public void accept(T t) {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                }
            });
            return;
        }
        disposables.add(request.subscribe(new Consumer<T>() {
            @Override
            public void accept(T bean) {
                // Example: resultCode 0 goes to onSuccess(bean, 0). resultCode 1001 with a message
                // goes to onFailure(message, 1001).
                if (bean.resultCode == 0) {
                    callback.onSuccess(bean, bean.resultCode);
                } else {
                    callback.onFailure(bean.resultMsg, bean.resultCode);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // For network or HTTP failures the message is the throwable's own, and the code
                // comes from errorCode.
                callback.onFailure(throwable.getMessage(), errorCode(throwable));
            }
        }));
    }

    /**
     * Example: a 404 response gives 404, a read timeout gives -102, an unreachable or unresolvable
     * host gives -101, and anything else gives -103.
     */
    static int errorCode(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code();
        }
        if (throwable instanceof SocketTimeoutException) {
            return ERROR_TIMEOUT;
        }
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return ERROR_NO_NETWORK;
        }
        return ERROR_OTHER;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> queryList(Class<T> cls, WhereCondition condition) {
        // Looks up the DAO for the entity class and returns every row that matches the condition.
        return AppContext.getInstance().getDao(cls).queryBuilder().where(condition).list();
    }

    @SuppressWarnings("unchecked")
    public <T> void saveEntity(T entity, Class<T> cls) {
        // Inserts the entity, or replaces the row that has the same key.
        AppContext.getInstance().getDao(cls).insertOrReplace(entity);
    }

    @SuppressWarnings("unchecked")
    public void deleteCache(long key, Class<?> cls) {
        // Removes the row with that primary key from the class's table.
        AppContext.getInstance().getDao(cls).deleteByKey(key);
    }

    /**
     * Call this when the screen is destroyed. Pending requests stop and the view reference is
     * dropped, so a late response can't reach a finished screen.
     */
    public void onDestroy() {
        disposables.clear();
        view = null;
    }
}
