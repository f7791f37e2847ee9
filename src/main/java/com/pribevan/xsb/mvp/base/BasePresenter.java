package com.pribevan.xsb.mvp.base;

/**
 * Same base as mvp.presenter.BasePresenter, under the name some presenters import.
 */
public class BasePresenter<V> extends com.pribevan.xsb.mvp.presenter.BasePresenter<V> {
    public BasePresenter() {
    }

    public BasePresenter(V view) {
        super(view);
    }
}
