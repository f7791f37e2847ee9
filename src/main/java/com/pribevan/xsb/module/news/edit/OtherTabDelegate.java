/*
 * Builds and binds rows for the "other" tab list. Tapping a row's title calls the adapter's
 * dropToMyTabs with that row's holder. As in MyTabDelegate, createViewHolder caches the
 * RecyclerView and its adapter, and bindViewHolder's click listener needs both, so
 * createViewHolder must run first.
 */
package com.pribevan.xsb.module.news.edit;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.news.adapter.NewsTabAdapter;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.module.news.drag.TabItemDelegate;

public class OtherTabDelegate implements TabItemDelegate {
    private RecyclerView recyclerView;
    NewsTabAdapter adapter;

    @Override
    public NewsTabAdapter.TabViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent must be the RecyclerView whose adapter is a NewsTabAdapter, or these casts
        // throw.
        recyclerView = (RecyclerView) parent;
        adapter = (NewsTabAdapter) recyclerView.getAdapter();
        return new OtherTabViewHolder(inflater.inflate(R.layout.item_edit_news_tab_other, parent, false));
    }

    @Override
    public void bindViewHolder(final NewsTabAdapter.TabViewHolder holder, int position, final NewsTab data, int selectedTab) {
        final OtherTabViewHolder otherTabViewHolder = (OtherTabViewHolder) holder;
        otherTabViewHolder.titleView.setText(data.name);


        otherTabViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on each bind and hands over the holder, so a recycled
                // row acts on whatever tab it now shows.
                adapter.dropToMyTabs(recyclerView, holder);
            }
        });
    }

    private class OtherTabViewHolder extends NewsTabAdapter.TabViewHolder {
        private TextView titleView;

        private OtherTabViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.id_channel_title);
        }
    }
}
