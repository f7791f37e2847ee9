/*
 * Gives fragment list screens a shared setup. initViews builds the refresh header and load-more
 * footer from the fragment's context and forwards pull-to-refresh and load-more to overridable
 * hooks. It then wraps the subclass adapter for the RecyclerView and puts the MultiStateView into
 * its initial state. Subclasses must supply createAdapter, while onRefresh, onLoadMore and
 * onItemClick do nothing by default. The state helpers read the MultiStateView that initViews
 * configures, so they are valid only after the views are bound.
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
import com.pribevan.xsb.base.BaseMvpFragment;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.module.activity.widget.ActivityBaseAdapter;
import com.pribevan.xsb.module.activity.widget.AnimRefreshHeader;
import com.pribevan.xsb.module.activity.widget.FooterAdapter;
import com.pribevan.xsb.module.activity.widget.LoadMoreView;
import com.pribevan.xsb.module.activity.widget.MultiStateView;
import com.pribevan.xsb.module.activity.widget.NoChangeItemAnimator;
import com.pribevan.xsb.module.activity.widget.OnItemClickListener;

/**
 * desc: 列表基类
 */

public abstract class BaseListFragment<T, VH extends RecyclerView.ViewHolder, P extends BasePresenter>
        extends BaseMvpFragment<P> {
    /**
     * The view fields are package-private, so binding code in this package can assign and clear
     * them.
     */
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Assigned in initViews from createAdapter, so it is null before initViews runs.
     */
    protected ActivityBaseAdapter<T, VH> adapter;

    @Override
    protected void initViews() {
        //初始化刷新头尾部
        AnimRefreshHeader animRefreshHeader = new AnimRefreshHeader(getContext());
        // getContext() is used for the header and footer, so initViews must run while the fragment
        // is attached.
        mRefreshLayout.setHeaderView(animRefreshHeader);
        LoadMoreView loadMoreView = new LoadMoreView(getContext());
        // isLoadMoreEnabled is consulted once, just below. It switches only manual load-more, and
        // auto load-more keeps the refresh layout's own setting.
        mRefreshLayout.setBottomView(loadMoreView);
        //设置底部可加载
        mRefreshLayout.setEnableLoadmore(isLoadMoreEnabled());
        //设置刷新回调监听
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Both callbacks forward to the empty hooks below and drop the layout argument.
                BaseListFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                BaseListFragment.this.onLoadMore();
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
                BaseListFragment.this.onItemClick(position, data);
            }
        });
        //设置items动画
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new NoChangeItemAnimator());
        // The RecyclerView is given a FooterAdapter built from layout_no_more around the inner
        // adapter, not the inner adapter itself.
        FooterAdapter footerAdapter = new FooterAdapter(R.layout.layout_no_more, adapter);
        mRecyclerView.setAdapter(footerAdapter);
        //设置状态
        mMultiStateView.setViewState(getInitialState());
    }


    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    /**
     * Optional here, so by default item clicks are ignored.
     */
    protected void onItemClick(int position, T data) {
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected abstract ActivityBaseAdapter<T, VH> createAdapter();

    @DrawableRes
    protected int getEmptyImageRes() {
        return R.mipmap.ic_empty;
    }

    protected String getEmptyText() {
        return "暂无数据";
    }

    protected boolean hasState() {
        // True for every state except content.
        return mMultiStateView.getState() != MultiStateView.STATE_CONTENT;
    }

    /**
     * True only in the content or the empty state.
     */
    protected boolean isStateContentOrEmpty() {
        // With the default initial state STATE_LOADING this returns false. It becomes true once
        // the view is set to content or empty.
        return mMultiStateView.getState() == MultiStateView.STATE_CONTENT || mMultiStateView.getState() == MultiStateView.STATE_EMPTY;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_base_list;
    }

    /**
     * Applied at the end of initViews. Override it to start in another state, for example
     * STATE_CONTENT.
     */
    protected int getInitialState() {
        return MultiStateView.STATE_LOADING;
    }
}
