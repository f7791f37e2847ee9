/*
 * Callbacks for the user's comment list: paged display, refreshing one row by position, and
 * opening a comment's article.
 */
package com.pribevan.xsb.module.mine.view;

import com.pribevan.xsb.module.mine.bean.MyComment;

import java.util.List;

/**
 * 我的评论
 */
public interface MineCommentView {
    void updateComment(MyComment comment, int position);

    void openArticle(MyComment comment);

    void showList(List records, boolean isRefresh, boolean hasMore);
}
