package com.pribevan.xsb.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pribevan.xsb.mvp.presenter.BasePresenter;

/**
 * 带 Presenter 的界面基类。createPresenter runs once, before the layout is built; the screen is
 * attached when the presenter has no view yet.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    private P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    public P createPresenter() {
        return null;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
