/*
 * Gives list-style activities a shared setup. initViews installs the refresh header and load-more
 * footer, forwards pull-to-refresh and load-more to overridable hooks, and wraps the subclass
 * adapter for the RecyclerView. It ends by putting the MultiStateView into its initial state.
 * Subclasses must supply createAdapter and onItemClick, and may override the refresh, load-more
 * and empty-state hooks. retryLoad and hasState work on the same MultiStateView, so they are valid
 * only after the views are bound.
 */
package com.pribevan.xsb.module.activity;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.module.activity.widget.ActivityBaseAdapter;
import com.pribevan.xsb.module.activity.widget.AnimRefreshHeader;
import com.pribevan.xsb.module.activity.widget.FooterAdapter;
import com.pribevan.xsb.module.activity.widget.LoadMoreView;
import com.pribevan.xsb.module.activity.widget.MultiStateView;
import com.pribevan.xsb.module.activity.widget.NoChangeItemAnimator;
import com.pribevan.xsb.module.activity.widget.OnItemClickListener;

/**
 * desc: 活动列表基类
 */

public abstract class BaseListActivity<T, VH extends RecyclerView.ViewHolder, P extends BasePresenter> extends BaseMvpActivity<P> {

    @BindView(R.id.multi_state_view)
    public MultiStateView mMultiStateView;
    @BindView(R.id.refresh_layout)
    public TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Assigned in initViews from createAdapter, so it is null before initViews runs.
     */
    protected ActivityBaseAdapter<T, VH> adapter;

    @Override
    public void initViews() {
        //初始化刷新头尾部
        AnimRefreshHeader animRefreshHeader = new AnimRefreshHeader(this);
        mRefreshLayout.setHeaderView(animRefreshHeader);
        LoadMoreView loadMoreView = new LoadMoreView(this);
        mRefreshLayout.setBottomView(loadMoreView);
        //设置底部可加载
        mRefreshLayout.setEnableLoadmore(isLoadMoreEnabled());
        // isLoadMoreEnabled is read only in initViews. Returning false disables both pull-up
        // loading and automatic loading, and changing the answer later has no effect.
        mRefreshLayout.setAutoLoadMore(isLoadMoreEnabled());
        //设置刷新回调监听
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Both library callbacks forward to the empty hooks below and drop the layout
                // argument. Subclasses override onRefresh and onLoadMore to fetch data.
                BaseListActivity.this.onRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                BaseListActivity.this.onLoadMore();
            }
        });
        //初始化适配器
        adapter = createAdapter();
        // createAdapter must return a non-null adapter, because the listener is attached to it
        // right away.
        adapter.setOnItemClickListener(new OnItemClickListener<T>() {
            @Override
            public void onItemClick(T data, int position, View view) {
                // The adapter reports (data, position, view), but the hook takes position first
                // and never sees the clicked view.
                BaseListActivity.this.onItemClick(position, data);
            }
        });
        //设置items动画
        mRecyclerView.setItemAnimator(new NoChangeItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView is given a FooterAdapter built from layout_no_more around the inner
        // adapter, not the inner adapter itself.
        FooterAdapter footerAdapter = new FooterAdapter(R.layout.layout_no_more, adapter);
        mRecyclerView.setAdapter(footerAdapter);
        //设置状态
        mMultiStateView.setViewState(getInitialState());
    }


    /**
     * Reached from the refresh callback and from retryLoad. It does nothing by default.
     */
    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected abstract void onItemClick(int position, T data);

    protected abstract ActivityBaseAdapter<T, VH> createAdapter();

    @DrawableRes
    protected int getEmptyImageRes() {
        // Default empty-state drawable, which a screen can override.
        return R.mipmap.ic_empty;
    }

    protected String getEmptyText() {
        // Default empty-state text, meaning no data yet.
        return "暂无数据";
    }

    /**
     * True for every state except content.
     */
    protected boolean hasState() {
        return mMultiStateView.getState() != MultiStateView.STATE_CONTENT;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_base_list;
    }

    /**
     * Applied at the end of initViews; retryLoad also sets the loading state.
     */
    protected int getInitialState() {
        return MultiStateView.STATE_LOADING;
    }

    protected void retryLoad() {
        // Sets the loading state before refreshing, so a screen showing STATE_EMPTY switches back
        // to loading before any new data arrives.
        mMultiStateView.setViewState(MultiStateView.STATE_LOADING);
        onRefresh();
    }
}
