/*
 * Lets a tab adapter hand off creating and binding its TabViewHolder rows, passing each tab's
 * data, position and the selected tab index.
 */
package com.pribevan.xsb.module.news.drag;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pribevan.xsb.module.news.adapter.NewsTabAdapter;
import com.pribevan.xsb.module.news.bean.NewsTab;

public interface TabItemDelegate {
	NewsTabAdapter.TabViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent);

	void bindViewHolder(NewsTabAdapter.TabViewHolder holder, int position, NewsTab data, int selectedTab);

}
