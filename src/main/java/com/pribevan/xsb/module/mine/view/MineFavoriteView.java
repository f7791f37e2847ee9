/*
 * Callbacks for the favourites list: paged display and opening one saved news item.
 */
package com.pribevan.xsb.module.mine.view;

import com.pribevan.xsb.module.news.bean.NewsBean;

import java.util.List;

/**
 * 我的收藏
 */
public interface MineFavoriteView {
    void showList(List records, boolean isRefresh, boolean hasMore);

    void openNewsDetail(NewsBean news);
}
