package com.pribevan.xsb.module.news.adapter;

import com.pribevan.xsb.module.news.bean.NewsTab;

/**
 * Edits made in the column editor (NewsTabAdapter), passed on to the news pager's adapter.
 * Positions are indexes in the user's tab list.
 */
public interface TabEditListener {
    /**
     * A tab was picked outside edit mode.
     */
    void pickTab(NewsTab tab, int position);

    void addTab(NewsTab tab);

    void removeTab(NewsTab tab, int position);

    void moveTab(int fromPosition, int toPosition);
}
