/*
 * Presenter contract for screens: a single teardown call, onDestroy, that releases work.
 */
package com.pribevan.xsb.mvp;

/**
 * 标记接口：界面持有的 Presenter
 */
public interface IPresenter {
    void onDestroy();
}
