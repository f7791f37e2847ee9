/*
 * Binds government service items into a grid built on XRecycleView's item adapter. Each cell shows
 * a title and an icon, and a tap passes the view, item and position to an optional listener set
 * after construction.
 */
package com.pribevan.xsb.module.service.adapter;

import android.view.View;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.adapter.BaseViewHolder;
import com.pribevan.xsb.module.service.bean.GovBean;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

/**
 * 政务服务网格：图标与名称，点击打开该服务
 */
public class GovAffairAdapter extends XRecycleView.BaseItemAdapter<GovBean> {
    /**
     * Null until setOnGovItemClickListener is called; a tap before that does nothing.
     */
    private OnGovItemClickListener listener;

    public GovAffairAdapter(int layoutId) {
        super(layoutId);
    }

    public void setOnGovItemClickListener(OnGovItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindItem(BaseViewHolder holder, final GovBean item, final int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.loadImage(R.id.iv_icon, item.getIconUrl(), holder.itemView.getContext());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, item, position);
                }
            }
        });
    }

    public interface OnGovItemClickListener {
        /**
         * The argument order differs from OnItemClickListener: view, bean, then position.
         */
        void onItemClick(View itemView, GovBean bean, int position);
    }
}
