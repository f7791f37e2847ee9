package com.pribevan.xsb.module.news.view;

import android.webkit.WebView;

import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.module.news.response.NewsCommentResponse;
import com.pribevan.xsb.module.news.response.NewsDetailResponse;
import com.pribevan.xsb.mvp.view.PresenterView;

/**
 * There are two toast callbacks. showMessage carries a code with the text, while showToast2 carries
 * only the text.
 */
public interface NewsDetailView extends PresenterView {
    void showTitle(String title);

    void showFontSize(int fontSize);

    void showNewsDetail(NewsDetailResponse response);

    void showComments(NewsCommentResponse response, LoadType type);

    void showError(String toast, LoadType type);

    void showToast2(String toast);

    void loadWebContent(WebView webView, String url);

    void showMessage(String s, int code);

    void showReadCount(int readTotalNum);

    void showCommentCount(int commentCount);

    void showShareUrl(String shareUrl);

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
