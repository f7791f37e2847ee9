/*
 * Implements every NewsListView callback as a no-op and returns null from getPresenter, so calls
 * made on it have no effect.
 */
package com.pribevan.xsb.module.news.view;

import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.module.news.bean.NewsBeanBanner;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.module.news.response.NewsListResponse;
import com.pribevan.xsb.mvp.presenter.BasePresenter;

import java.util.List;

public class EmptyNewsListView implements NewsListView {
    @Override
    public void showTabs(List<NewsTab> tabs, List<NewsTab> otherTabs, boolean isChanged) {
    }

    @Override
    public void showNewsList(NewsListResponse response, LoadType type) {
    }

    @Override
    public void showError(String toast, LoadType type) {
    }

    /**
     * This boolean overload comes from above NewsListView and is separate from the int overload
     * below; both do nothing.
     */
    @Override
    public void showMessage(String msg, boolean isEmptyData) {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void showBanners(List<NewsBeanBanner> newsBeanBanners, int code) {
    }

    @Override
    public void showMessage(String toast, int msgState) {
    }
}
