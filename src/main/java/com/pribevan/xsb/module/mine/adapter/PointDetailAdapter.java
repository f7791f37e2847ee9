/*
 * Fills one point-history row with the entry's source title, its time as formatted by
 * TimeFormatUtil, and its point change, adding a plus sign to zero and positive values.
 */
package com.pribevan.xsb.module.mine.adapter;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.adapter.BaseViewHolder;
import com.pribevan.xsb.module.mine.bean.PointDetail;
import com.pribevan.xsb.utils.TimeFormatUtil;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

/**
 * @Description: 积分明细：来源、时间、积分变化（正数带加号）
 */
public class PointDetailAdapter extends XRecycleView.BaseItemAdapter<PointDetail.PointItem> {

    public PointDetailAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, PointDetail.PointItem item, int position) {
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_time, TimeFormatUtil.format(item.time));
        // Only non-negative values get a prefix, so 5 shows as "+5", 0 as "+0", and -3 as "-3"
        // because String.valueOf keeps the minus.
        holder.setText(R.id.tv_point, item.point >= 0 ? "+" + item.point : String.valueOf(item.point));
    }
}
