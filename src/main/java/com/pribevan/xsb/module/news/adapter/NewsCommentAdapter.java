/*
 * Binds comment rows: avatar, nickname, text, an optional county, time, like count with a liked or
 * unliked look, and grade. One adapter instance is the click listener for every like area.
 * bindItem stores the row's item and position as tags on that view, and onClick reads them back,
 * so OnZanClickListener gets the data of the row that was tapped.
 */
package com.pribevan.xsb.module.news.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.adapter.BaseViewHolder;
import com.pribevan.xsb.module.news.bean.NewsCommentBean;
import com.pribevan.xsb.utils.ImageLoader;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

/**
 * @Description: 新闻评论列表适配器
 */
public class NewsCommentAdapter extends XRecycleView.BaseItemAdapter<NewsCommentBean> implements View.OnClickListener {
    OnZanClickListener listener;
    Context context;

    /**
     * The context is used both to load avatars and to resolve like colours.
     */
    public NewsCommentAdapter(@LayoutRes int layoutId, Context context, OnZanClickListener listener) {
        super(layoutId);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zan:
                // These tags are written in bindItem, so the view must have been bound before it
                // can be clicked.
                NewsCommentBean item = (NewsCommentBean) v.getTag(R.id.tag_item_key);
                int position = (int) v.getTag(R.id.tag_item_position);
                // With no listener the click is read but has no effect.
                if (listener != null) {
                    listener.onZanClick(item, position, v);
                }
                break;
        }
    }

    public interface OnZanClickListener {
        /**
         * The clicked view is passed along so the receiver can update that row's like display
         * directly.
         */
        void onZanClick(NewsCommentBean item, int position, View v);
    }

    @Override
    public void bindItem(BaseViewHolder holder, NewsCommentBean item, int position) {
        LinearLayout ll_zan = (LinearLayout) holder.getView(R.id.ll_zan);
        // Rows are recycled, so the tags are rewritten on every bind to point at the item now
        // shown.
        ll_zan.setOnClickListener(this);
        ll_zan.setTag(R.id.tag_item_key, item);
        ll_zan.setTag(R.id.tag_item_position, position);
        ImageLoader.load(context, item.iconUrl, (ImageView) holder.getView(R.id.civ_header), R.mipmap.ic_user_header);
        holder.setText(R.id.tv_name, item.commentUserNickname);
        holder.setText(R.id.tv_comment, item.content);
        TextView tv_address = (TextView) holder.getView(R.id.tv_address);
        // VISIBLE is set again in the else branch because a recycled row may have been hidden for
        // an earlier comment with no county.
        if (StringUtils.isEmpty(item.countyName)) {
            tv_address.setVisibility(View.GONE);
        } else {
            tv_address.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_address, item.countyName);
        }
        holder.setText(R.id.tv_time, StringUtils.formatTime(item.publicTime));
        TextView tv_Zan = (TextView) holder.getView(R.id.tv_Zan);
        tv_Zan.setText(StringUtils.formatCount(item.praiseSum));//点赞数
        ImageView img_zan = (ImageView) holder.getView(R.id.img_zan);
        // Only isPraise 1 counts as liked, giving red text and the selected icon. Any other value
        // gets grey text and the plain icon. Both branches set both views, so recycled rows never
        // keep an earlier state.
        if (item.isPraise == 1) {
            tv_Zan.setTextColor(context.getResources().getColor(R.color.c_e74e4e_really));
            img_zan.setImageResource(R.mipmap.ic_comment_good_selected);
        } else {
            tv_Zan.setTextColor(context.getResources().getColor(R.color.c_777777));
            img_zan.setImageResource(R.mipmap.ic_comment_good);
        }

        holder.setText(R.id.tv_grade, item.gradeName);
    }

}
