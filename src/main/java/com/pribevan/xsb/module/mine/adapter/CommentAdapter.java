/*
 * Binds each MyComment row of an XRecycleView list: its text, the formatted time, the like count
 * and the commented article's title. Taps on the like count or the article area go to
 * OnCommentActionListener with the comment, and a like tap also passes its position, so the screen
 * decides what happens.
 */
package com.pribevan.xsb.module.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.adapter.BaseViewHolder;
import com.pribevan.xsb.listener.NewsItemListener;
import com.pribevan.xsb.module.mine.bean.MyComment;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.utils.TimeFormatUtil;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

/**
 * @Description: 我的评论：评论内容、时间、点赞数，以及所评论的稿件
 */
public class CommentAdapter extends XRecycleView.BaseItemAdapter<MyComment> {
    private final OnCommentActionListener actionListener;

    public interface OnCommentActionListener {
        void onLike(MyComment comment, int position);

        void onLink(MyComment comment);
    }

    /**
     * @param newsListener the screen that hears of changed articles (through EventBus); the rows
     *                     themselves report none
     */
    public CommentAdapter(int layoutId, NewsItemListener<NewsBean> newsListener, OnCommentActionListener actionListener) {
        super(layoutId);
        this.actionListener = actionListener;
    }

    @Override
    public void bindItem(BaseViewHolder holder, final MyComment item, final int position) {
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_time, TimeFormatUtil.format(item.getPublicTime()));
        holder.setText(R.id.tv_article_title, item.getArticleTitle());
        TextView praiseView = (TextView) holder.getView(R.id.tv_praise);
        praiseView.setText(String.valueOf(item.getPraiseSum()));
        // The selected state marks a comment the user has liked; only the value 1 counts as liked.
        praiseView.setSelected(item.getIsPraise() == 1);
        praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter changes nothing on a tap; a new count or like state shows only after
                // the item is updated and bound again.
                actionListener.onLike(item, position);
            }
        });
        // Listeners are set again on every bind, so a recycled row never calls back with an older
        // comment.
        holder.getView(R.id.layout_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onLink(item);
            }
        });
    }
}
