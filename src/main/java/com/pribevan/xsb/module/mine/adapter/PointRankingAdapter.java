/*
 * Fills one leaderboard row with the entry's rank, nickname and point total, turning both numbers
 * into text first.
 */
package com.pribevan.xsb.module.mine.adapter;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.adapter.BaseViewHolder;
import com.pribevan.xsb.module.mine.bean.PointRanking;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

/**
 * @Description: 积分排行榜：名次、昵称、积分
 */
public class PointRankingAdapter extends XRecycleView.BaseItemAdapter<PointRanking> {

    public PointRankingAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, PointRanking item, int position) {
        // The rank is the server's sortId, not the row position, so ties or gaps in sortId show as
        // they arrive.
        holder.setText(R.id.tv_rank, String.valueOf(item.sortId));
        holder.setText(R.id.tv_nick_name, item.nickName);
        holder.setText(R.id.tv_point, String.valueOf(item.userPoint));
    }
}
