/*
 * Loading show and hide calls, a message hook that does nothing by default, and access to the
 * screen's presenter.
 */
package com.pribevan.xsb.mvp.view;

import com.pribevan.xsb.mvp.presenter.BasePresenter;

/**
 * Presenter 所驱动的界面
 */
public interface PresenterView {
    void showLoading(String msg);

    void hideLoading();

    default void showMessage(String msg, boolean flag) {
    }

    BasePresenter getPresenter();
}
