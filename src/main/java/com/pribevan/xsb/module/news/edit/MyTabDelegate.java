/*
 * Builds and binds rows for the "my" tab list in NewsTabAdapter's edit screen, sending clicks,
 * touches and long presses back to the adapter. createViewHolder stores the RecyclerView and its
 * adapter in fields, so it must run before bindViewHolder, whose listeners use them. A tabType of
 * 1 marks a fixed tab: it shows no delete icon and gets no drag or long-press action.
 */
package com.pribevan.xsb.module.news.edit;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.news.adapter.NewsTabAdapter;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.module.news.drag.TabItemDelegate;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.view.RoundTextView;

public class MyTabDelegate implements TabItemDelegate {
    private RecyclerView recyclerView;
    private NewsTabAdapter adapter;

    @Override
    public NewsTabAdapter.TabViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent is cast to RecyclerView, so any other ViewGroup here throws
        // ClassCastException.
        recyclerView = (RecyclerView) parent;
        adapter = (NewsTabAdapter) recyclerView.getAdapter();
        return new MyTabViewHolder(inflater.inflate(R.layout.item_edit_news_tab_my, parent, false));
    }

    @Override
    public void bindViewHolder(final NewsTabAdapter.TabViewHolder holder, int position, final NewsTab data, int selectedTab) {
        final MyTabViewHolder myTabViewHolder = (MyTabViewHolder) holder;
        myTabViewHolder.titleView.setText(data.name);
        // Position is one ahead of selectedTab, e.g. position 3 turns red when selectedTab
        // is 2; every other tab uses #333333.
        myTabViewHolder.titleView.setTextColor((position - 1) == selectedTab ? ViewUtils.getColorById(R.color.c_e74e4e) : Color.parseColor("#333333"));

        if (data.tabType == 1) {
            myTabViewHolder.deleteIcon.setVisibility(View.GONE);
        } else {
            // Other tabs show the delete icon only while editStatus is 1. They use INVISIBLE
            // rather than GONE, so the icon keeps its layout space.
            myTabViewHolder.deleteIcon.setVisibility(data.editStatus == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        myTabViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are replaced on every bind, so a recycled holder always acts on the
                // tab last bound to it.
                adapter.onTabClick(data, recyclerView, holder);
            }
        });

        myTabViewHolder.titleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (data.tabType != 1) {
                    adapter.onDragTouch(event, holder);
                }
                // Returning false leaves the event unconsumed, so the click and long-click
                // listeners still get it after the adapter sees it.
                return false;
            }
        });

        myTabViewHolder.titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (data.tabType != 1) {
                    adapter.onTabLongPress(recyclerView, holder, data);
                }
                // Returns true even for fixed tabs, so a long press on them is consumed and no
                // click follows it.
                return true;
            }
        });
    }

    private class MyTabViewHolder extends NewsTabAdapter.TabViewHolder {
        private RoundTextView titleView;
        private ImageView deleteIcon;

        private MyTabViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.id_channel_title);
            deleteIcon = itemView.findViewById(R.id.id_delete_icon);
        }
    }
}
