/*
 * Lets a detail screen implement NewsDetailView by overriding only the callbacks it needs, and
 * adds four abstract topic callbacks of its own.
 */
package com.pribevan.xsb.module.news.view;

import android.webkit.WebView;

import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.module.news.response.GetNewsTopicGroupDataResponse;
import com.pribevan.xsb.module.news.response.GetNewsTopicResponse;
import com.pribevan.xsb.module.news.response.NewsCommentResponse;
import com.pribevan.xsb.module.news.response.NewsDetailResponse;
import com.pribevan.xsb.mvp.presenter.BasePresenter;

/**
 * Gives no-op defaults for most NewsDetailView callbacks. showCollectFailed and showCollectChanged
 * are not implemented here, so subclasses must supply them along with the four abstract topic methods.
 */
public abstract class BaseNewsDetailView implements NewsDetailView {
    @Override
    public void showCommentFailed(String msg) {
    }

    @Override
    public void showCommentSent(int code) {
    }

    @Override
    public void showNewsDetail(NewsDetailResponse response) {
    }

    @Override
    public void showMessage(String toast, int code) {
    }

    @Override
    public void loadWebContent(WebView webView, String url) {
    }

    @Override
    public void showLiked(int position) {
    }

    @Override
    public void showLikeFailed(String msg) {
    }


    @Override
    public void showComments(NewsCommentResponse response, LoadType type) {
    }

    @Override
    public void showMessage(String msg, boolean isClick) {
    }

    /**
     * Replaces the NewsDetailView default that forwards to showLoadingWithMessage, so a subclass
     * that overrides only showLoadingWithMessage does not see showLoading calls.
     */
    @Override
    public void showLoading(String msg) {
    }

    /**
     * Likewise replaces the default that forwards to dismissLoading.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoadingWithMessage(String msg) {
    }

    @Override
    public void dismissLoading() {
    }

    /**
     * No presenter is attached here; a subclass with one overrides this.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void showError(String toast, LoadType type) {
    }

    public abstract void showTopicGroups(GetNewsTopicGroupDataResponse response, LoadType refreshType);

    public abstract void showTopic(GetNewsTopicResponse response);

    public abstract void showTopicMessage(String toast, int state);

    public abstract void showTopicError(String msg, LoadType state, int commentStatus);
}
