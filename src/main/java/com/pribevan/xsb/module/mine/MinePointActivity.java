/*
 * Shows the user's point total and today's change above a two-page tab strip, a ranking page and a
 * detail page, with a wave animation that runs only between resume and pause. initViews builds the
 * pages and asks the presenter for points. The presenter answers through showPointData, which
 * hands the result to the ranking fragment and keeps the last non-null result for the share
 * button. The ranking fragment's pull-to-refresh and empty-view reload call back into
 * refreshPoints and reloadPoints, which closes the loop. Tab taps, page changes and the header
 * buttons each record an analytics event through WMUtils.
 */
package com.pribevan.xsb.module.mine;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.module.login.presenter.BindPhonePresenter;
import com.pribevan.xsb.module.mine.bean.MyPoint;
import com.pribevan.xsb.module.mine.presenter.MinePointPresenter;
import com.pribevan.xsb.module.mine.view.MinePointView;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.WaveView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module/mine/MinePointActivity", extras = 1)
public class MinePointActivity extends BaseMvpActivity<MinePointPresenter> implements SmartTabLayout.TabProvider
        , MinePointView {
    @BindView(R.id.smartTabLayout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.waveView)
    WaveView mWaveView;
    @BindView(R.id.tv_total_point)
    TextView mTotalPointTv;

    @BindView(R.id.tv_today_point)
    TextView mTodayPointTv;

    /**
     * Kept so showPointData can push each load result into the ranking page; it is assigned in
     * initViews, so showPointData must not run before initViews.
     */
    private MinePointRankingFragment mRankingFragment;

    /**
     * Holds the last non-null result of a point load; it stays null until the first one arrives,
     * and onRightOneClick checks it before sharing.
     */
    private MyPoint mPoint;

    @Override
    public MinePointPresenter createPresenter() {
        return new MinePointPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_my_point;
    }

    @Override
    public void initViews() {
        // The right-hand icon is the share button, which onRightOneClick handles.
        setTitle(getString(R.string.mine_point_title), 0, R.mipmap.ic_share_white);
        // SmartTabLayout builds its tabs when setViewPager is called, so the custom tab provider
        // has to be set before that call or createTabView would not be used.
        mSmartTabLayout.setCustomTabView(this);
        // List order fixes the page positions: 0 is ranking and 1 is detail, matching
        // createTabView and both event listeners.
        List<Fragment> fragments = new ArrayList<>();
        mRankingFragment = MinePointRankingFragment.newInstance();
        fragments.add(mRankingFragment);
        fragments.add(new MinePointDetailFragment());
        mViewPager.setAdapter(new MinePointPagerAdapter(getSupportFragmentManager(),
                fragments));
        mSmartTabLayout.setViewPager(mViewPager);
        // Fires when a tab is tapped and records the tap variant of the ranking or detail event.
        mSmartTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                if (position == 0) {
                    //积分排行
                    WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_POINT_RANK.setEventDetail("点击切换"));
                } else {
                    //积分明细
                    WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_POINT_DETAIL.setEventDetail("点击切换"));
                }
            }
        });
        // Registered on the tab layout, which forwards ViewPager callbacks to it. onPageSelected
        // runs whenever the selected page changes, and here it records the swipe variant of the
        // event.
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    //积分排行
                    WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_POINT_RANK.setEventDetail("滑动切换"));
                } else {
                    //积分明细
                    WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_POINT_DETAIL.setEventDetail("滑动切换"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first load uses the same true flag as reloadPoints; refreshPoints passes false.
        getPresenter().loadMyPoint(true);
    }

    /**
     * Both header buttons reach this method through debounced click listeners, and the view id
     * picks the action.
     */
    @OnClick({R.id.layout_go_exchange, R.id.layout_earn_point})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_earn_point:
                Router.getInstance().navigate("/module/mine/MineRewardTaskActivity");
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_POINT_EARN);
                break;
            //积分商城
            case R.id.layout_go_exchange:
                // The shop opens, and its event is recorded, only when checkBindPhone returns
                // true; otherwise the click does nothing here.
                if (BindPhonePresenter.checkBindPhone()) {
                    Router.getInstance().navigate("/PointShoppingActivity/PointShoppingActivity");
                    WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_POINT_EXCHANGE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        //返回
        WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_POINT_BACK);
    }

    @Override
    public void onRightOneClick(View v) {
        // mPoint stays null until a load returns data, so sharing before that, or after only
        // failed loads, shows a toast instead.
        if (mPoint == null) {
            showToast("未获取到分享数据，请重新加载页面");
        } else {
            MinePointShareActivity.start(this, mPoint);
            // Passing zero for both resources turns off the window transition for the share
            // screen.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // attachToRoot is false because the tab layout adds the returned view itself.
        View tabView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_mine_point_tab, container, false);
        TextView titleView = tabView.findViewById(R.id.tv_mine_point_tab_text);
        Resources resources = container.getContext().getResources();
        ImageView iconView = tabView.findViewById(R.id.tv_mine_point_tab_icon);

        // Only positions 0 and 1 occur because the adapter holds two fragments; adding a third
        // page needs a case here, or tab creation throws.
        switch (position) {
            case 0:
                iconView.setImageDrawable(resources.getDrawable(R.mipmap.ic_point_ranking));
                titleView.setText(getText(R.string.mine_point_tab_ranking));
                break;
            case 1:
                iconView.setImageDrawable(resources.getDrawable(R.mipmap.ic_point_detail));
                titleView.setText(getText(R.string.mine_point_tab_detail));
                break;
            default:
                throw new IllegalStateException("Invalid position: " + position);
        }

        return tabView;
    }

    @Override
    public void showPointData(MyPoint point) {
        // Forwarded even when point is null so the ranking page can stop its spinner and show its
        // empty view. The header figures and mPoint change only for non-null data, so a failed
        // load keeps the previous values.
        mRankingFragment.showRanking(point);
        if (point != null) {
            mPoint = point;
            mTotalPointTv.setText(point.totalPoint + "");
            // Non-negative values get an explicit plus: 5 shows as 今日+5 and 0 as 今日+0, while -3
            // shows as 今日-3 using its own minus sign.
            if (point.todayPoint >= 0) {
                mTodayPointTv.setText("今日+" + point.todayPoint);
            } else {
                mTodayPointTv.setText("今日" + point.todayPoint);
            }
        }
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_MinePoint;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the wave here and starting it in onResume keeps it animating only while the
        // screen is in the foreground.
        mWaveView.stopWave();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWaveView.startWave();
    }

    /**
     * Serves a fixed list of fragments by position; initViews builds that list once.
     */
    public class MinePointPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        private MinePointPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Left empty so the base implementation's detach never runs: pages scrolled out of range
         * keep their fragment and views attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Called from the ranking page's empty-view reload; it differs from refreshPoints only in the
     * flag passed to loadMyPoint.
     */
    public void reloadPoints() {
        getPresenter().loadMyPoint(true);
    }

    /**
     * Pull-to-refresh on the ranking list calls this method, and the result comes back through
     * showPointData.
     */
    public void refreshPoints() {
        getPresenter().loadMyPoint(false);
    }
}
