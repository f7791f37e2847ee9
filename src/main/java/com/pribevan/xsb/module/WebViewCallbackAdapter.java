/*
 * Base for listeners that only care about web-page events. Every NewsDetailView callback here is
 * an empty no-op, so a subclass stays silent on news, comment, like, collect, loading and error
 * results unless it overrides them. Subclasses must supply progress updates, page-change handling
 * and the host Activity. getPresenter returns null, so this adapter is never tied to a presenter
 * of its own.
 */
package com.pribevan.xsb.module;

import android.app.Activity;
import android.webkit.WebView;

import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.module.news.response.NewsCommentResponse;
import com.pribevan.xsb.module.news.response.NewsDetailResponse;
import com.pribevan.xsb.module.news.view.NewsDetailView;
import com.pribevan.xsb.mvp.presenter.BasePresenter;

//新闻详情回调的空实现，子类只需实现网页相关的回调
public abstract class WebViewCallbackAdapter implements NewsDetailView {

    @Override
    public void showCommentSent(int code) {

    }

    @Override
    public void showNewsDetail(NewsDetailResponse bean) {

    }

    @Override
    public void showCommentFailed(String msg) {

    }

    @Override
    public void showLiked(int position) {

    }

    @Override
    public void showLikeFailed(String msg) {

    }

    @Override
    public void showComments(NewsCommentResponse bean, LoadType loadType) {

    }

    @Override
    public void showCollectChanged(int code) {
    }

    /**
     * Receives the page load progress; the caller decides the scale, and the one subclass shown
     * treats it as a percentage.
     */
    public abstract void updateProgress(int progress);

    /**
     * Called when the web view's page changes, with the view and its page title.
     */
    public abstract void onPageUpdated(WebView view, String title);

    @Override
    public void showError(String msg, LoadType loadType) {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void showCollectFailed(String msg) {

    }

    @Override
    public void showMessage(String msg, int code) {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * The Activity that hosts the web content; the only subclass shown returns its enclosing
     * activity.
     */
    public abstract Activity getActivity();

    @Override
    public void showLoading(String tip) {

    }

    @Override
    public void showLoadingWithMessage(String msg) {

    }
}
