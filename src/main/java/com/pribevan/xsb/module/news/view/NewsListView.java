package com.pribevan.xsb.module.news.view;

import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.module.news.bean.NewsBeanBanner;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.module.news.response.NewsListResponse;
import com.pribevan.xsb.mvp.view.PresenterView;

import java.util.List;

/**
 * The int of showBanners is the result code of the load that brought the banners, or 0 for cached
 * or edited banners.
 */
public interface NewsListView extends PresenterView {
    void showTabs(List<NewsTab> newsTabs, List<NewsTab> otherTabs, boolean isChanged);

    void showBanners(List<NewsBeanBanner> newsBeanBanners, int code);

    void showNewsList(NewsListResponse newsListResponse, LoadType loadType);

    void showError(String toast, LoadType loadType);

    void showMessage(String toast, int state);
}
