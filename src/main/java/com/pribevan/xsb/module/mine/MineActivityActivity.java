/*
 * Shows a list on top of BaseListActivity that the presenter loads when the screen opens and again
 * on each pull-to-refresh. The result comes back through showActivities or onLoadFailed. Paging is
 * off, so each load replaces the list. A MultiStateView switches between the content, empty and
 * error states.
 */
package com.pribevan.xsb.module.mine;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.module.activity.ActivityListFragment;
import com.pribevan.xsb.module.activity.BaseListActivity;
import com.pribevan.xsb.module.activity.adapter.MyActivityListAdapter;
import com.pribevan.xsb.module.activity.adapter.holder.MyActivityViewHolder;
import com.pribevan.xsb.module.activity.bean.ActivityBean;
import com.pribevan.xsb.module.activity.widget.ActivityBaseAdapter;
import com.pribevan.xsb.module.activity.widget.MultiStateView;
import com.pribevan.xsb.module.mine.presenter.MineActivityPresenter;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 我的活动：用户关注的活动，下拉刷新，点击打开活动详情
 */
@Route(path = "/module/mine/MineActivityActivity", extras = 1)
public class MineActivityActivity extends BaseListActivity<ActivityBean, MyActivityViewHolder, MineActivityPresenter> {

    @Override
    public MineActivityPresenter createPresenter() {
        return new MineActivityPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.mine_activity);
        // The first load starts right after the base set-up, without waiting for the user to pull.
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        getPresenter().loadActivities();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Off: each load replaces the list through showActivities instead of adding a page to it.
        return false;
    }

    @Override
    protected ActivityBaseAdapter<ActivityBean, MyActivityViewHolder> createAdapter() {
        return new MyActivityListAdapter();
    }

    /**
     * pageFrom 1: the detail screen is opened from my activities.
     */
    @Override
    protected void onItemClick(int position, ActivityBean data) {
        ActivityListFragment.startDetail(this, data, position, 1);
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.mine_activity_empty);
    }

    /**
     * Replaces the list; none followed shows the empty view, which reloads when pulled.
     */
    public void showActivities(List<ActivityBean> items) {
        // The pull indicator is stopped on every result, whether or not any rows came back.
        mRefreshLayout.finishRefreshing();
        if (mMultiStateView.getState() == MultiStateView.STATE_EMPTY) {
            // Leaves a previous empty state before a new state is set; if this load is also empty,
            // the empty state is set again below.
            mMultiStateView.reset();
        }
        // Null and an empty list are handled the same way.
        if (items == null || items.isEmpty()) {
            mMultiStateView.setViewState(MultiStateView.STATE_EMPTY).setRefreshHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    onRefresh();
                }
            }).setEmptyText(getEmptyText());
        } else {
            mMultiStateView.setViewState(MultiStateView.STATE_CONTENT);
            // Only this branch gives the adapter new rows; an empty result leaves the old items in
            // the adapter behind the empty view.
            adapter.setItems(items);
        }
    }

    /**
     * With no rows shown, the error view offers a retry; otherwise the old list stays.
     */
    public void onLoadFailed(String msg) {
        showToast(msg);
        mRefreshLayout.finishRefreshing();
        // A non-empty adapter means an earlier load succeeded, so those rows stay visible and only
        // the toast reports the failure.
        if (adapter.getItemCount() == 0) {
            mMultiStateView.setViewState(MultiStateView.STATE_ERROR).setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad();
                }
            });
        }
    }
}
