package com.pribevan.xsb.module.news.view;

import android.webkit.WebView;

import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.module.news.response.NewsCommentResponse;
import com.pribevan.xsb.module.news.response.NewsDetailResponse;
import com.pribevan.xsb.mvp.view.PresenterView;

/**
 * showMessage carries a code with the text of a failed detail load. Sending a comment, collecting
 * and liking each report their outcome through their own pair of callbacks.
 */
public interface NewsDetailView extends PresenterView {
    void showCommentFailed(String msg);

    void showCommentSent(int code);

    void showNewsDetail(NewsDetailResponse response);

    void showComments(NewsCommentResponse response, LoadType type);

    void showError(String toast, LoadType type);

    void showCollectFailed(String msg);

    void loadWebContent(WebView webView, String url);

    void showMessage(String s, int code);

    void showLiked(int position);

    void showCollectChanged(int code);

    void showLikeFailed(String msg);

    void showLoadingWithMessage(String msg);

    void dismissLoading();

    @Override
    default void showLoading(String msg) {
        showLoadingWithMessage(msg);
    }

    @Override
    default void hideLoading() {
        dismissLoading();
    }
}
