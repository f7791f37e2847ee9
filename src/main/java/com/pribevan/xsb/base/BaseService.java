/*
 * Creates the presenter when the service starts, attaches the service to it, and destroys it when
 * the service stops; createPresenter must not return null, as both steps use it unchecked.
 */
package com.pribevan.xsb.base;

import android.app.Service;

import com.pribevan.xsb.mvp.presenter.BasePresenter;

/**
 * 带 Presenter 的服务基类
 */
public abstract class BaseService<P extends BasePresenter> extends Service {
    private P presenter;

    public abstract P createPresenter();

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = createPresenter();
        presenter.attachView(this);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
