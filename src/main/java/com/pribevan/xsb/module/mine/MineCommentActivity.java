/*
 * Shows the user's own comments in a pull-to-refresh list whose refresh and load-more gestures
 * both go to the presenter. Liking a comment or opening its article is first recorded as an event
 * and then passed to the presenter, which answers through updateComment, openArticle and showList.
 * openArticle rebuilds a news item from the comment's fields and routes to the screen matching its
 * document type. Any NewsBean posted on the EventBus reloads the first page.
 */
package com.pribevan.xsb.module.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.listener.NewsItemListener;
import com.pribevan.xsb.module.mine.adapter.CommentAdapter;
import com.pribevan.xsb.module.mine.bean.MyComment;
import com.pribevan.xsb.module.mine.presenter.MineCommentPresenter;
import com.pribevan.xsb.module.mine.view.MineCommentView;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.newshelper.NewsTypeHelper;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.xrecycleview.EmptyView;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/module/mine/MineCommentActivity", extras = 1)
public class MineCommentActivity extends BaseMvpActivity<MineCommentPresenter> implements NewsItemListener<NewsBean>, MineCommentView {
    @BindView(R.id.rv_list)
    XRecycleView mXrvComment;

    /**
     * Created in initViews and used by updateComment, so row updates only work after initViews has
     * run.
     */
    CommentAdapter adapter;

    @Override
    public MineCommentPresenter createPresenter() {
        return new MineCommentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_list;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_comment);

        mXrvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvComment.setEmptyView(new EmptyView(this, R.string.mine_comment_empty, R.mipmap.ic_mine_comment_empty));

        adapter = new CommentAdapter(R.layout.item_mine_comment, this, new CommentAdapter.OnCommentActionListener() {
            @Override
            public void onLike(MyComment comment, int position) {
                // The event carries the comment's metadata id as the object id and the article
                // title as the object name, before the presenter handles the like.
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_COMMENT_LIKE.setObjectID(String.valueOf(comment.getSynMetadataid())).setObjectName(comment.getArticleTitle()));
                getPresenter().likeComment(comment, position);
            }

            @Override
            public void onLink(MyComment comment) {
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_COMMENT_LINK.setObjectID(String.valueOf(comment.getSynMetadataid())).setObjectName(comment.getArticleTitle()));
                getPresenter().onArticleClick(comment);
            }
        });
        mXrvComment.setAdapter(adapter);
        mXrvComment.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh and the initial load both request the first page, and showList
                // tells them apart from load-more by its isRefresh flag.
                getPresenter().requestFirstPage();
            }

            @Override
            public void onLoadMore() {
                getPresenter().loadMore();
            }
        });
        getPresenter().requestFirstPage();
    }

    @Override
    public void onLeftClick(View view) {
        WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_COMMENT_BACK);
        super.onLeftClick(view);
    }

    @Override
    public void updateComment(MyComment comment, int position) {
        // Replaces the row at the position the adapter reported with the updated comment.
        adapter.updateItem(comment, position);
    }

    @Override
    public void openArticle(MyComment comment) {
        // Only these fields are copied from the comment, and the news route is chosen from docType
        // alone.
        NewsBean news = new NewsBean();
        news.setId(comment.getArticleId());
        news.setDocType(comment.getDocType());
        news.setListTitle(comment.getArticleTitle());
        news.setPraised(comment.getIsPraise());
        news.setPublishTime(comment.getPublicTime());
        news.setSynColumnId(comment.getSynColumnId());
        news.setSynMetadataid(comment.getSynMetadataid());
        Router.getInstance().navigate(NewsTypeHelper.getRoute(news.docType), news);
    }

    @Override
    public void showList(List records, boolean isRefresh, boolean hasMore) {
        // A refresh replaces the list (LOAD_FLASH), while any other result is appended
        // (LOAD_MORE).
        if (isRefresh) {
            mXrvComment.setData(LoadType.LOAD_FLASH, records);
        } else {
            mXrvComment.setData(LoadType.LOAD_MORE, records);
        }
    }

    @Subscribe
    public void onEvent(NewsBean bean){
        getPresenter().requestFirstPage();
        LogUtils.d("-------------onEvent-------->"+bean);
    }

    @Override
    public boolean needsEventBus() {
        // Returning true opts this activity into EventBus registration, which onEvent needs in
        // order to receive posts.
        return true;
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_MineComment;
    }
}
