package com.pribevan.xsb.module.news.view;

import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.module.news.bean.NewsBeanBanner;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.module.news.response.NewsListResponse;
import com.pribevan.xsb.mvp.view.PresenterView;

import java.util.List;

/**
 * The int of showBanners is called position here and total in EmptyNewsListView; both receive the
 * same argument.
 */
public interface NewsListView extends PresenterView {
    void showTabs(List<NewsTab> newsTabs, List<NewsTab> otherTabs, boolean isChange);

    void showBanners(List<NewsBeanBanner> newsBeanBanners, int position);

    void showNewsList(NewsListResponse newsListResponse, LoadType loadType);

    void showError(String toast, LoadType loadType);

    void showMessage(String toast, int state);
}
