/*
 * Shows the point ranking list with a header for the user's own place, filled from data that the
 * host activity pushes into showRanking rather than from a presenter of its own. Pull-to-refresh
 * and the empty view's reload button both cast getActivity to MinePointActivity and ask it to load
 * points again, so this fragment works only inside that activity. Load-more is off, and each
 * result replaces the whole list.
 */
package com.pribevan.xsb.module.mine;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseFragment;
import com.pribevan.xsb.module.mine.adapter.PointRankingAdapter;
import com.pribevan.xsb.module.mine.bean.MyPoint;
import com.pribevan.xsb.utils.DensityUtils;
import com.pribevan.xsb.utils.LoadingDrawableUtils;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.xrecycleview.EmptyView;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

/**
 * Description :积分排行榜fragment
 */

public class MinePointRankingFragment extends BaseFragment implements EmptyView.OnReloadListener {
    @BindView(R.id.point_ranking_list)
    XRecycleView mPointRankingList;

    private PointRankingAdapter mRankingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_point_ranking;
    }

    /**
     * Arguments are an empty bundle, and nothing is read from it.
     */
    public static MinePointRankingFragment newInstance() {
        Bundle bundle = new Bundle();
        MinePointRankingFragment fragment = new MinePointRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        AnimationDrawable animationDrawable = LoadingDrawableUtils.createAnimationDrawable(false, null, "gold", 60, 6);
        mPointRankingList.setRefreshAnimation(R.mipmap.gold_1, animationDrawable,false);
        mPointRankingList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        EmptyView emptyView = new EmptyView(getContext(), getString(R.string.mine_point_ranking_empty), R.mipmap.ic_mine_point_ranking_empty, this);
        emptyView.setTopMargin(DensityUtils.dp2px(getContext(), 40.0F));
        mPointRankingList.setEmptyView(emptyView);
        // Each load replaces the whole ranking, so there is no further page to fetch and
        // onLoadMore does nothing.
        mPointRankingList.setLoadMoreEnable(false);
        mPointRankingList.setFlashEnable(true);
        // Refresh goes through the activity, and its result returns here through showRanking,
        // which ends the spinner.
        mPointRankingList.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                //刷新
                ((MinePointActivity)getActivity()).refreshPoints();
            }

            @Override
            public void onLoadMore() {
            }
        });

        mRankingAdapter = new PointRankingAdapter(R.layout.item_mine_point_ranking);
        mPointRankingList.setAdapter(mRankingAdapter);
        WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_POINT_RANK);
    }

    public void showRanking(final MyPoint point) {
        // Called first so the refresh spinner stops whatever the result.
        mPointRankingList.completeLoading();
        if(point == null || point.pointRanking == null ||point.pointRanking.size() ==0) {
            // An empty ranking drops the rows and rank header of an earlier load; a failed one
            // (null) keeps them.
            if (point != null) {
                mRankingAdapter.getData().clear();
                mRankingAdapter.notifyDataSetChanged();
                mPointRankingList.clearHeaderViews();
            }
            mPointRankingList.getEmptyView().setVisibility(View.VISIBLE);
        } else {
            // Rows are replaced in place in the adapter's own list, and then the whole list is
            // redrawn.
            mRankingAdapter.getData().clear();
            mRankingAdapter.getData().addAll(point.pointRanking);
            mRankingAdapter.notifyDataSetChanged();
            //已上榜时显示排名头视图，未上榜时显示纯文本提示
            if(point.myRank != -1) {
                // Headers are cleared before a new one is added, so repeated loads leave exactly
                // one rank header.
                mPointRankingList.clearHeaderViews();
                View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_point_ranking_header, null);
                TextView rankTv = headerView.findViewById(R.id.tv_desc_rank);
                rankTv.setText(""+point.myRank);
                TextView ratioTv = headerView.findViewById(R.id.tv_desc_part_2);
                ratioTv.setText(" 名，击败了" + point.myRatio + "%的用户");
                mPointRankingList.addHeaderView(headerView);
                //点击滑动到正中央
                if(point.myRank > 0 && point.myRank <= point.pointRanking.size()) {
                    headerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mPointRankingList.getLayoutManager();
                            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                            // Aims half a screen beyond the user's row. A downward smooth scroll
                            // stops once the target is visible, so that row ends up near the
                            // middle. For example, rank 10 with rows 3 to 9 visible gives 10 + 7/2
                            // = 13, and the call scrolls to 14; the +1 covers the header above the
                            // rows.
                            int pos = point.myRank + (lastPosition - firstPosition + 1) / 2;
                            mPointRankingList.smoothScrollToPosition(pos+1);
                        }
                    });
                }
            }else {
                mPointRankingList.clearHeaderViews();
                // An unranked user gets the plain-text header, which shows only the beaten
                // percentage.
                View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_point_ranking_header_none, null);
                TextView ratioTv = headerView.findViewById(R.id.text_view);
                ratioTv.setText("您击败了" + point.myRatio + "%的用户未上榜，还需继续努力哦");
                mPointRankingList.addHeaderView(headerView);
            }
        }
    }

    @Override
    public void onReload() {
        ((MinePointActivity)getActivity()).reloadPoints();
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return null;
    }
}
