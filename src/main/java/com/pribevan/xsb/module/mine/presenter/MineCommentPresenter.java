/*
 * Loads the user's comments a page at a time and remembers the last page that loaded, so loadMore
 * asks for the next one. A like is sent only for a comment not yet liked. On success that comment
 * object is changed in place and its row redrawn. Article taps go straight to the view.
 */
package com.pribevan.xsb.module.mine.presenter;

import com.pribevan.xsb.module.mine.bean.MineListResponse;
import com.pribevan.xsb.module.mine.bean.MyComment;
import com.pribevan.xsb.module.mine.request.MinePageRequest;
import com.pribevan.xsb.module.mine.view.MineCommentView;
import com.pribevan.xsb.module.news.request.ZanCommentRequest;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.network.base.BaseBeanResponse;
import com.pribevan.xsb.utils.ToastUtil;

/**
 * 我的评论：按页加载，点赞，打开评论所在的稿件
 */
public class MineCommentPresenter extends BasePresenter<MineCommentView> {
    /**
     * The last page that loaded, 0 before any success, so a loadMore issued first asks for page 1.
     */
    private int pageNo;

    public void requestFirstPage() {
        requestPage(1);
    }

    public void loadMore() {
        requestPage(pageNo + 1);
    }

    private void requestPage(final int page) {
        execute(getApi().getMyComments(new MinePageRequest(page)), new RequestCallback<MineListResponse<MyComment>>() {
            @Override
            public void onSuccess(MineListResponse<MyComment> data, int code) {
                // Advanced only on success, so a failed loadMore asks for the same page again next
                // time.
                pageNo = page;
                // Page 1 tells the view to replace the list, and any other page to append; a
                // hasMore of 1 keeps loading more enabled.
                view.showList(data.list, page == 1, data.hasMore == 1);
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtil.show(msg);
                // A failure still reports more pages, so the list can retry; the null list means
                // nothing new to add.
                view.showList(null, page == 1, true);
            }
        });
    }

    /**
     * A comment is liked once; the row then shows the new count.
     */
    public void likeComment(final MyComment comment, final int position) {
        // A praise flag of 1 means already liked, and this is checked locally before any request
        // is sent.
        if (comment.getIsPraise() == 1) {
            ToastUtil.show("您已点过赞");
            return;
        }
        execute(getApi().zanComment(new ZanCommentRequest(comment.getId())), new RequestCallback<BaseBeanResponse>() {
            @Override
            public void onSuccess(BaseBeanResponse data, int code) {
                // Changes the object the list holds, so updateComment only has to redraw that
                // position.
                comment.setIsPraise(1);
                comment.setPraiseSum(comment.getPraiseSum() + 1);
                view.updateComment(comment, position);
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtil.show(msg);
            }
        });
    }

    public void onArticleClick(MyComment comment) {
        view.openArticle(comment);
    }
}
