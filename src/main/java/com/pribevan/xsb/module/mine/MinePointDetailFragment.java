/*
 * Lists the user's point history in a pull-to-refresh, load-more list. The list's refresh and
 * load-more gestures call the presenter. The presenter answers through showDetails for a first
 * page, appendDetails for later pages, or one of the finish methods when no rows change. Each of
 * these ends with completeLoading so the list leaves its loading state. The list refreshes again
 * each time onShow is called.
 */
package com.pribevan.xsb.module.mine;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.mine.adapter.PointDetailAdapter;
import com.pribevan.xsb.module.mine.bean.PointDetail;
import com.pribevan.xsb.module.mine.presenter.MinePointDetailPresenter;
import com.pribevan.xsb.module.mine.view.MinePointDetailView;
import com.pribevan.xsb.utils.DensityUtils;
import com.pribevan.xsb.utils.LoadingDrawableUtils;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.xrecycleview.EmptyView;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

import java.util.List;

/**
 * Description :我的积分明细列表
 */

public class MinePointDetailFragment extends MinePointBaseFragment<MinePointDetailPresenter> implements MinePointDetailView{
    @BindView(R.id.point_detail_list)
    XRecycleView mPointDetailList;
    private PointDetailAdapter mDetailAdapter;

    @Override
    public MinePointDetailPresenter createPresenter() {
        return new MinePointDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_point_detail;
    }

    @Override
    protected void initViews() {
        // Builds the gold frame animation that the list shows while it refreshes.
        AnimationDrawable animationDrawable = LoadingDrawableUtils.createAnimationDrawable(false, null, "gold", 60, 6);
        mPointDetailList.setRefreshAnimation(R.mipmap.gold_1, animationDrawable,false);
        mPointDetailList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        EmptyView emptyView = new EmptyView(getContext(), R.string.mine_point_detail_empty, R.mipmap.ic_mine_point_detail_empty);
        emptyView.setTopMargin(DensityUtils.dp2px(getContext(), 40.0F));
        // Shown in place of rows when the adapter has no data, placed 40 dp below the top.
        mPointDetailList.setEmptyView(emptyView);
        mPointDetailList.setFlashEnable(true);
        mPointDetailList.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                //刷新
                getPresenter().refresh();
            }

            @Override
            public void onLoadMore() {
                getPresenter().loadMore();
            }
        });
        mDetailAdapter = new PointDetailAdapter(R.layout.item_mine_point_detail);
        mPointDetailList.setAdapter(mDetailAdapter);
        // Recorded once per view setup, separately from the tab events that the activity records.
        WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_POINT_DETAIL);
    }

    @Override
    protected void onShow() {
       // The list refreshes itself whenever the base fragment calls onShow.
       mPointDetailList.refresh();
    }

    @Override
    public void showDetails(List<PointDetail.PointItem> items, boolean hasMore, boolean isRefresh) {
        // Replaces all rows with the first page.
        mDetailAdapter.setData(items);
        // When there are no further pages, a no-more footer replaces load-more; otherwise
        // load-more is switched on so reaching the end asks for the next page.
        if(!hasMore) {
            mPointDetailList.showNoMore(getString(R.string.no_more));
        }else{
            mPointDetailList.setLoadMoreEnable(true);
        }
        mPointDetailList.completeLoading();
    }

    /**
     * Ends the loading state and leaves the rows unchanged.
     */
    @Override
    public void finishRefresh() {
        mPointDetailList.completeLoading();
    }

    @Override
    public void finishLoadMore() {
        mPointDetailList.completeLoading();
    }

    @Override
    public void appendDetails(List<PointDetail.PointItem> items, boolean hasMore) {
        // Inserting at the current row count appends: with 20 rows, the new items start at index
        // 20.
        mDetailAdapter.addData(mDetailAdapter.getDataCount(),items);
        if(!hasMore) {
            mPointDetailList.showNoMore(getString(R.string.no_more));
        }else{
            mPointDetailList.setLoadMoreEnable(true);
        }
        mPointDetailList.completeLoading();
    }

    @Override
    public void finishLoading() {
        mPointDetailList.completeLoading();
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return null;
    }
}
