package com.pribevan.xsb.d.a;

/**
 * Same base as mvp.presenter.BasePresenter, under the name the mine presenters import.
 */
public class BasePresenter<V> extends com.pribevan.xsb.mvp.presenter.BasePresenter<V> {
    public BasePresenter() {
    }

    public BasePresenter(V view) {
        super(view);
    }
}
