/*
 * Lists the user's favorited news items, letting the user open each one in its detail screen and
 * reloading the list afterwards if the shared favoriteChanged flag was set meanwhile. The first
 * page is loaded when the screen starts and again on pull-to-refresh, and the presenter's replies
 * replace or extend the adapter's data in showList. Item taps are recorded as events and handed to
 * the presenter, which calls back into openNewsDetail.
 */
package com.pribevan.xsb.module.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.mine.bean.MyFavorite;
import com.pribevan.xsb.module.mine.presenter.MineFavoritePresenter;
import com.pribevan.xsb.module.mine.view.MineFavoriteView;
import com.pribevan.xsb.module.news.NewsTabFragment;
import com.pribevan.xsb.module.news.adapter.NewsListAdapter;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.xrecycleview.EmptyView;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module/mine/MineFavoriteActivity", extras = 1)
public class MineFavoriteActivity extends BaseMvpActivity<MineFavoritePresenter> implements MineFavoriteView {
    @BindView(R.id.rv_list)
    XRecycleView mXrvFavorite;

    NewsListAdapter adapter;
    /**
     * Request code used for the detail screen. Its result is checked only through the shared flag,
     * not through resultCode.
     */
    private static final int REQUEST_CODE_DETAIL = 1000;

    @Override
    public MineFavoritePresenter createPresenter() {
        return new MineFavoritePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_list;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_favorite);

        // The flag is cleared at start, so only changes made after this screen opened can trigger
        // a reload.
        Constants.ServiceSwitchConfig.favoriteChanged = false;
        mXrvFavorite.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvFavorite.setEmptyView(new EmptyView(this, R.string.mine_favorite_empty, R.mipmap.ic_mine_favorite_empty));
        adapter = new NewsListAdapter(R.layout.item_news, new ArrayList<NewsBean>(), new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NewsBean news, int position) {
                // The cast assumes every item the presenter supplies is a MyFavorite.
                MyFavorite myFavorite = (MyFavorite) news;
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_FAVOURITE_LINK.setObjectID(String.valueOf(myFavorite.getSynMetadataid())).setObjectName(myFavorite.getListTitle()));
                getPresenter().onFavoriteClick(myFavorite);
            }
        });
        mXrvFavorite.setAdapter(adapter);

        mXrvFavorite.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                getPresenter().requestFirstPage();
            }

            @Override
            public void onLoadMore() {
                // Only refresh reaches the presenter; a load-more gesture just ends the footer's
                // loading state.
                mXrvFavorite.completeLoading();
            }
        });
        getPresenter().requestFirstPage();
    }

    @Override
    public void onLeftClick(View view) {
        WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_FAVOURITE_BACK);
        super.onLeftClick(view);
    }

    @Override
    public void showList(List records, boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            adapter.setData(records);
        } else {
            // Appends at the current item count, that is, after the last row.
            adapter.addData(adapter.getDataCount(), records);
        }
        mXrvFavorite.completeLoading();

        // When the presenter reports no more pages, the footer shows the no-more text.
        if (!hasMore) {
            mXrvFavorite.showNoMore(getString(R.string.no_more));
        }
    }

    @Override
    public void openNewsDetail(NewsBean news) {
        // Marked as kept before opening, so the detail screen starts with the item shown as
        // favorited.
        news.setIsKeeped(1);
        NewsTabFragment.openNewsInActivity(this, news, REQUEST_CODE_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                if (Constants.ServiceSwitchConfig.favoriteChanged) {
                    // The flag is cleared before the reload, so a later return from another detail
                    // screen reloads only if that visit changed something.
                    Constants.ServiceSwitchConfig.favoriteChanged = false;
                    getPresenter().requestFirstPage();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_MineFavorite;
    }
}
