/*
 * Hosts four bottom tabs as fragments made on first selection and afterwards hidden or shown, so
 * each keeps its state while another tab is on screen. A NewsPresenter loads service switches and
 * news columns. Its column result marks tabsReady and, when the columns changed, reaches the news
 * fragment. Key presses go to the presenter before the default handling.
 */
package com.pribevan.xsb;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.module.activity.ActivityListFragment;
import com.pribevan.xsb.module.mine.MineNewFragment;
import com.pribevan.xsb.module.news.NewsFragment;
import com.pribevan.xsb.module.news.NewsTabFragment;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.module.news.detail.NewsPresenter;
import com.pribevan.xsb.module.news.view.EmptyNewsListView;
import com.pribevan.xsb.module.service.ServiceFragment;
import com.pribevan.xsb.utils.Router;

import java.util.List;

/**
 * 主界面：底部四个标签（新闻、活动、服务、我的），切换时显示对应页面、隐藏其余页面。
 */
@Route(path = "/MainActivity/MainActivity")
public class MainActivity extends BaseMvpActivity<NewsPresenter> implements RadioGroup.OnCheckedChangeListener {
    /**
     * True once the column editor holds the columns from the server; it loads them while false.
     */
    public boolean tabsReady;
    /**
     * Indexed by tab position 0 to 3; an entry stays null until that tab is first shown.
     */
    private final Fragment[] pages = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    /**
     * The columns from the server reach the news home here; the column editor then uses them.
     */
    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenter(new EmptyNewsListView() {
            @Override
            public void showTabs(List<NewsTab> tabs, List<NewsTab> otherTabs, boolean isChanged) {
                tabsReady = true;
                // pages[0] is cast to NewsFragment, which createTab makes for index 0, so it must
                // already exist when changed columns arrive.
                if (isChanged) {
                    ((NewsFragment) pages[0]).updateTabs(tabs);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        setTitleBarVisible(false);
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        RadioGroup bottomTabs = findViewById(R.id.rg_tabs);
        // The listener is set before check, so the initial selection runs onCheckedChanged and a
        // page appears.
        bottomTabs.setOnCheckedChangeListener(this);
        bottomTabs.check(R.id.rb_news);
        getPresenter().loadServiceSwitches();
        getPresenter().loadTabs();
        // An article named by a deep link opens on top of the news tab.
        Parcelable routeData = getIntent().getParcelableExtra(Router.KEY_BEAN);
        if (routeData instanceof NewsBean) {
            NewsTabFragment.openNews((NewsBean) routeData);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index is the button's child position in the group, so the layout order must match
        // createTab: the third child gives index 2 and ServiceFragment.
        showTab(group.indexOfChild(group.findViewById(checkedId)));
    }

    private void showTab(int index) {
        // Reselecting the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        if (pages[index] == null) {
            pages[index] = createTab(index);
            transaction.add(R.id.fl_content, pages[index]);
        } else {
            transaction.show(pages[index]);
        }
        // commitNow applies the change at once, so pages and current agree with the screen when
        // this returns.
        transaction.commitNow();
        current = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1: // the activities tab
                return new ActivityListFragment();
            case 2: // the services tab
                return new ServiceFragment();
            case 3: // the mine tab
                return new MineNewFragment();
        }
        // Index 0, and any index outside 1 to 3, gives the news fragment.
        return new NewsFragment();
    }

    /**
     * A refreshed news list may come with changed columns, so they are loaded again.
     */
    public void reloadNews() {
        getPresenter().loadTabs();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter sees the key first; only when it returns false does the default handling
        // run.
        return getPresenter().onBackPressed(keyCode) || super.onKeyDown(keyCode, event);
    }
}
