package com.pribevan.xsb.base;

import com.pribevan.xsb.mvp.presenter.BasePresenter;

/**
 * 带 Presenter 的 Fragment 基类。The presenter is made once, after the first view binding, and
 * kept when the view is made again.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    private P presenter;

    @Override
    protected void onViewsBound() {
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
    }

    public P createPresenter() {
        return null;
    }

    /**
     * Null until the view was first made.
     */
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
