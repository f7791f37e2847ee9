/*
 * Hosts the news screen: a tab strip over a ViewPager whose pages come from NewsTabAdapter2, built
 * from the tabs the presenter's getMyTabs returns. Selecting a tab asks that page's
 * NewsTabFragment to load its first page and records a click event. Tapping image_tab opens
 * EditNewTabFragment, which reports back through onTabPicked and onTabsSaved. Those two callbacks
 * share currentTab, tabEdited and tabsUnchanged to decide whether the adapter is rebuilt and which
 * page to show. Outside code can replace the tab list with updateTabs or send the visible page
 * back to its top with scrollToTop.
 */
package com.pribevan.xsb.module.news;

import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpFragment;
import com.pribevan.xsb.listener.TabSelectedListener;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.module.news.adapter.NewsTabAdapter2;
import com.pribevan.xsb.module.news.view.EmptyNewsListView;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.module.news.detail.NewsPresenter;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.utils.ClickUtils;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.view.tab.TabLayout;

import java.util.List;

public class NewsFragment extends BaseMvpFragment implements View.OnClickListener, EditNewTabFragment.TabsSaveCallback, NewsTabAdapter2.Listener {
    @BindView(R.id.tl_title)
    TabLayout mTabLayout;
    @BindView(R.id.vp_news)
    ViewPager mViewPager;
    @BindView(R.id.image_tab)
    ImageView image_tab;
    NewsTabAdapter2 pagerAdapter;
    FragmentManager fragmentManager;
    List<NewsTab> tabs;

    EditNewTabFragment editTabFragment;

    /**
     * Index of the page treated as current; set on selection or pick and read by onClick,
     * onTabsSaved and scrollToTop.
     */
    int currentTab;
    // set when a tab was picked in the edit dialog, cleared once the tabs are saved
    boolean tabEdited = false;
    // whether the saved tabs equal the tabs already shown
    boolean tabsUnchanged = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViews() {
        fragmentManager = getChildFragmentManager();
        tabs = ((NewsPresenter) getPresenter()).getMyTabs();
        pagerAdapter = new NewsTabAdapter2(fragmentManager, tabs);
        pagerAdapter.setListener(this);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(new TabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.d("------------addOnTabSelectedListener----onTabSelected-------->" + mViewPager.getId());
                // After a pick, selections are ignored until onTabsSaved clears tabEdited, unless
                // the last save found the tabs unchanged.
                if (!tabEdited || tabsUnchanged) {
                    int position = tab.getPosition();
                    currentTab = position;
                    // The cast requires every page from the adapter to be a NewsTabFragment;
                    // requestFirstPage does nothing once that page has loaded.
                    NewsTabFragment fragment = (NewsTabFragment) pagerAdapter.getFragment(currentTab);
                    fragment.requestFirstPage();
                    if (fragment.tab != null)
                        WMUtils.recordEvent(WMUtils.EvenMsg.C_NewsTab_Click.setObjectID(String.valueOf(fragment.tab.synColumnId)).setObjectName(fragment.tab.name)
                                .setClassifyID(String.valueOf(fragment.tab.synColumnId)).setClassifyName(fragment.tab.name));
                }
            }
        });
        // A limit equal to the tab count keeps every page retained while off screen instead of
        // destroying it when the user switches tabs.
        mViewPager.setOffscreenPageLimit(tabs.size());

        image_tab.setOnClickListener(this);

        // One dialog instance is reused for every edit and is given the pager adapter.
        editTabFragment = new EditNewTabFragment();
        editTabFragment.setTabsSaveCallback(this);
        editTabFragment.setOrderAdapter(pagerAdapter);
    }

    @Override
    public void onTabMoved(int fromPosition, int toPosition) {

    }

    @Override
    public void onTabAdded(NewsTab tab) {

    }

    @Override
    public void onTabRemoved(NewsTab tab, int position) {

    }

    @Override
    public void onTabPicked(NewsTab tab, int position) {
        // The picked position becomes the tab to show after saving. onTabsSaved clamps it if it
        // is now past the end.
        currentTab = position;
        tabEdited = true;
        editTabFragment.dismiss();
    }

    @Override
    public void onTabsSaved(List<NewsTab> selectedTabs, List<NewsTab> unselectedTabs) {
        // List.equals is order-sensitive, so a reorder counts as a change, while an identical list
        // leaves the adapter untouched.
        tabsUnchanged = pagerAdapter.getTabs().equals(selectedTabs);
        if (!tabsUnchanged) {
            int count = selectedTabs.size();
            pagerAdapter.updateTabs(selectedTabs);
            pagerAdapter.notifyDataSetChanged();
            mViewPager.setOffscreenPageLimit(count);
            // Clamps to the last page; e.g. currentTab 4 with 3 saved tabs becomes 2.
            currentTab = currentTab >= count ? count - 1 : currentTab;
            mViewPager.setCurrentItem(currentTab);//after add/delete tab
            // load the current tab once the pager has settled
            new Handler().postDelayed(new Runnable() {
                // currentTab is read when the runnable runs, 300 ms later, not when it is posted.
                @Override
                public void run() {
                    ((NewsTabFragment) pagerAdapter.getFragment(currentTab)).requestFirstPage();
                }
            }, 300);
        } else {
            // Only a pick moves the pager in this branch; a save with no change and no pick keeps
            // the current page.
            if (tabEdited)
                mViewPager.setCurrentItem(currentTab);
            pagerAdapter.notifyDataSetChanged();
        }
        // Cleared in both branches, which turns tab-selection handling back on.
        tabEdited = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //编辑栏目
            case R.id.image_tab:

                // A dialog that is already shown is not added again, and the fast-click check
                // drops rapid repeat taps, while the event below is recorded on every tap.
                if (editTabFragment.isAdded()) {
                } else {
                    if (!ClickUtils.isFastClick()) {
                        editTabFragment.showAt(getFragmentManager(), "addTab", currentTab);
                    }
                }
                WMUtils.recordEvent(WMUtils.EvenMsg.C_edit_newsTab);
                break;
            default:
                break;
        }
    }

    /**
     * 主页面更新栏目
     */
    public void updateTabs(List<NewsTab> tabs) {
        /**
         * 通过获取的栏目长度确定预加载的page个数
         */
        mViewPager.setOffscreenPageLimit(tabs == null ? 1 : tabs.size());
        // With null tabs the offscreen limit above falls back to 1; the adapter is rebuilt only
        // when the list differs by equals.
        if (!pagerAdapter.getTabs().equals(tabs)) {
            pagerAdapter.updateTabs(tabs);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The presenter gets an EmptyNewsListView as its view; in this class it is used only for
     * getMyTabs.
     */
    public NewsPresenter createPresenter() {
        return new NewsPresenter(new EmptyNewsListView());
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return null;
    }

    /**
     * Jumps the current page's list to its first item and then triggers that list's refresh.
     */
    public void scrollToTop() {
        NewsTabFragment fragment = (NewsTabFragment) pagerAdapter.getFragment(currentTab);
        fragment.xrv_news.scrollToPosition(0);
        fragment.xrv_news.refresh();

    }
}
