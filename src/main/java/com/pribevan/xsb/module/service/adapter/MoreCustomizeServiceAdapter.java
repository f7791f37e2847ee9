/*
 * Fills a grid of all custom services through BaseListAdapter. Each cell shows a title and an
 * icon, and a tap passes the view, position and item to an optional listener.
 */
package com.pribevan.xsb.module.service.adapter;

import android.view.View;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.adapter.BaseListAdapter;
import com.pribevan.xsb.base.adapter.BaseViewHolder;
import com.pribevan.xsb.listener.OnItemClickListener;
import com.pribevan.xsb.module.service.bean.ServiceListBean;

import java.util.ArrayList;

/**
 * 全部定制服务的网格：图标与名称，点击打开该服务
 */
public class MoreCustomizeServiceAdapter extends BaseListAdapter<ServiceListBean> {
    private OnItemClickListener<ServiceListBean> listener;

    public MoreCustomizeServiceAdapter(ArrayList<ServiceListBean> services) {
        // Cells use the item_affair layout, which must contain tv_title and iv_icon for convert to
        // fill.
        super(R.layout.item_affair, services);
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceListBean> listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, final ServiceListBean item, final int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.loadImage(R.id.iv_icon, item.getIconUrl(), holder.itemView.getContext());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position given is the one captured at bind time; with no listener set, a
                    // tap does nothing.
                    listener.onItemClick(v, position, item);
                }
            }
        });
    }
}
