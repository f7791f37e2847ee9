/*
 * A router-reached screen that lists a news item's comments. It reuses NewsDetailActivity's
 * comment input and presenter, with the count, collection and share buttons hidden. The news bean
 * arrives through the autowired "bean" extra, and its id builds a GetNewsDetailRequest whose
 * lastMinPublishTime serves as the paging cursor. Load, refresh and load-more calls go through the
 * presenter, which answers through showComments, showError, showLiked and showLikeFailed. Liking a
 * comment needs a login and updates the row locally once the presenter confirms it.
 */
package com.pribevan.xsb.module.news;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.module.news.adapter.NewsCommentAdapter;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.bean.NewsCommentBean;
import com.pribevan.xsb.module.news.detail.NewsDetailPresenter;
import com.pribevan.xsb.module.news.request.GetNewsDetailRequest;
import com.pribevan.xsb.module.news.request.ZanCommentRequest;
import com.pribevan.xsb.module.news.response.NewsCommentResponse;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.tip.FloatTipView;
import com.pribevan.xsb.view.xrecycleview.EmptyView;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

@Route(path = "/NewsCommentListActivity/NewsCommentListActivity")
public class NewsCommentListActivity extends NewsDetailActivity implements NewsCommentAdapter.OnZanClickListener, XRecycleView.OnXRecycleListener {
    /**
     * Filled by ARouter injection from the "bean" intent extra; it stays null if the extra is
     * missing.
     */
    @Autowired
    NewsBean routedNewsBean;
    @BindView(R.id.xrv_Comment)
    XRecycleView xrv_Comment;
    NewsCommentAdapter commentAdapter;
    @BindView(R.id.ll_newsDetail_Bottom)
    LinearLayout ll_newsDetail_Bottom;

    @Override
    public int getLayoutId() {
        // Sets wrap-content mode on the parent before returning the layout id.
        setWrapContent(true);
        return R.layout.activity_comment_list;
    }

    @Override
    public void initViews() {
        setTitle("评论", 0, 0);
        setNewsBean(routedNewsBean);
        ll_newsDetail_Bottom.findViewById(R.id.fl_CommentNum).setVisibility(View.GONE);
        ll_newsDetail_Bottom.findViewById(R.id.img_collection).setVisibility(View.GONE);
        ll_newsDetail_Bottom.findViewById(R.id.img_share).setVisibility(View.GONE);
        // The activity serves as both the context and the like-click listener.
        commentAdapter = new NewsCommentAdapter(R.layout.item_news_comment,this, this);
        xrv_Comment.setLayoutManager(new LinearLayoutManager(this));
        xrv_Comment.setAdapter(commentAdapter);
        xrv_Comment.setEmptyView(new EmptyView(this,getString(R.string.news_noComment),R.mipmap.ic_mine_comment_empty));
        xrv_Comment.setOnXRecycleListener(this);
        // routedNewsBean comes from the "bean" extra and must be non-null here. The request keeps the
        // paging cursor.
        detailRequest = new GetNewsDetailRequest(routedNewsBean.id);
        loadComments(LoadType.LOAD);

    }

    /**
     * Uses the shared detailRequest, so the cursor left by showComments or onRefresh decides which
     * page comes back.
     */
    private void loadComments(LoadType loadType) {

        ((NewsDetailPresenter) getPresenter()).loadComments(detailRequest, loadType);
    }

    @Override
    public void showCommentSent(int code) {
        // Runs after a comment posts: it records the event, sets RESULT_OK for the caller, clears
        // and closes the input, then refreshes the list.
        WMUtils.recordEvent(WMUtils.EvenMsg.C_newsCommentList_comment.setObjectID(String.valueOf(routedNewsBean.synMetadataid)).setObjectName(routedNewsBean.listTitle));
        setResult(RESULT_OK);
        showToast(COMMENT_SUCCESS_MSG);
        commentInput.setText("");
        dismissCommentDialog();
        xrv_Comment.refresh();
    }

    @Override
    public void showComments(NewsCommentResponse response, LoadType loadType) {
        xrv_Comment.setData(loadType, response.commentList);
        // The cursor comes from the adapter's whole list after the merge, not just the new page.
        // With 20 rows held, it takes row 19's publicTime; an empty list clears it.
        int size = commentAdapter.getData().size();
        if (size > 0)
            detailRequest.lastMinPublishTime = commentAdapter.getData().get(size - 1).publicTime;
        else
            detailRequest.lastMinPublishTime = null;
    }

    @Override
    public void showError(String msg, LoadType loadType) {
        showToast(msg);
        xrv_Comment.loadError();
    }

    @Override
    public void onRefresh() {
        // Clears the cursor first so the refresh request carries none.
        detailRequest.lastMinPublishTime = null;
        loadComments(LoadType.LOAD_FLASH);
    }

    @Override
    public void onLoadMore() {
        // Keeps the cursor set by the last showComments, so the next page follows the last row
        // held.
        loadComments(LoadType.LOAD_MORE);
    }

    @Override
    public void onZanClick(NewsCommentBean commentBean, int position, View view) {
        // Comments already praised (isPraise 1) send no request.
        if (Router.getInstance().checkLogin(this, LOGIN_REQUEST_CODE) && commentBean.isPraise != 1) {
            WMUtils.recordEvent(WMUtils.EvenMsg.C_newsCommentList_comment_zan.setObjectID(String.valueOf(routedNewsBean.synMetadataid)).setObjectName(routedNewsBean.listTitle).setAttachObjectID(String.valueOf(commentBean.synMetadataid)));
            ((NewsDetailPresenter) getPresenter()).likeComment(new ZanCommentRequest(commentBean.id), position);
        }
    }
    @Override
    public void showLikeFailed(String msg){
        showToast(msg);
    }
    /**
     * 标记评论已点赞并刷新列表
     */
    @Override
    public void showLiked(int position) {
        // position indexes the adapter data. A repeated success for the same row changes nothing
        // because of the isPraise check.
        NewsCommentBean bean = commentAdapter.getData().get(position);
        if (bean.isPraise != 1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) xrv_Comment.getLayoutManager();
            // The view is found at position + 1 while the data uses position, so list layout
            // positions must stay one ahead of the adapter data. A row scrolled off screen has no
            // view, and then no tip shows.
            View row = layoutManager.findViewByPosition(position + 1);
            // When the row is off screen it has no view, so the tip is skipped but the data still
            // updates below.
            if (row != null) {
                ImageView targetView = row.findViewById(R.id.img_zan);
                FloatTipView floatTipView = new FloatTipView(NewsCommentListActivity.this, 14);
                floatTipView.show(targetView);
            }
            // Updates the bean locally instead of reloading. The flag stops further like requests
            // in onZanClick, and the count rises by one.
            bean.isPraise = 1;
            bean.praiseSum++;
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLeftClick(View v) {
        // Records the back event with the news ids before the parent handles the click.
        WMUtils.recordEvent(WMUtils.EvenMsg.C_newsCommentList_back.setObjectID(String.valueOf(routedNewsBean.synMetadataid)).setObjectName(routedNewsBean.listTitle));
        super.onLeftClick(v);
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        // The page event carries the news bean's ids, so routedNewsBean must be non-null whenever
        // this is read.
        return WMUtils.EvenMsg.P_NewsDtail_Comment.setObjectID(String.valueOf(routedNewsBean.synMetadataid)).setObjectName(routedNewsBean.listTitle);
    }

}
