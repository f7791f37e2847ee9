/*
 * Supplies one NewsTabFragment per news tab to a ViewPager and passes tab-editing actions on to a
 * Listener. The constructor builds the fragments list from the tabs, and getItem, getCount and
 * getPageTitle all read that list, so the pages follow fragments rather than the tabs field.
 * instantiateItem adds each fragment to the FragmentManager itself and destroyItem leaves it
 * there. updateTabs rebuilds the list for a new tab order and removes fragments of dropped tabs.
 * getItemPosition returning POSITION_NONE makes the pager request every page again on the next
 * notifyDataSetChanged.
 */
package com.pribevan.xsb.module.news.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.pribevan.xsb.module.news.NewsTabFragment;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.utils.WMUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NewsTabAdapter2 extends FragmentStatePagerAdapter implements TabEditListener {

    /**
     * The tab list last set by the constructor, setTabs or updateTabs; updateTabs looks up
     * reusable fragments in it.
     */
    List<NewsTab> tabs = new ArrayList<>();
    NewsTabFragment currentFragment;
    /**
     * Pages by position: getItem, getCount, getPageTitle and instantiateItem all index into it, so
     * it must hold a fragment for every position the pager may ask for.
     */
    public List<NewsTabFragment> fragments = new ArrayList<>();
    Listener listener;

    /**
     * Kept for the transactions that instantiateItem and updateTabs commit themselves.
     */
    FragmentManager fragmentManager;

    public NewsTabAdapter2(FragmentManager fm, List<NewsTab> tabs) {
        super(fm);
        this.fragmentManager = fm;
        this.tabs = tabs;
        // fromIterable with no scheduler emits on this thread, so fragments is filled in tab order
        // before the constructor returns.
        Observable.fromIterable(tabs).subscribe(new Consumer<NewsTab>() {
            void addFragment(NewsTab tab) throws Exception {
                fragments.add(NewsTabFragment.newInstance(tab));
            }

            @Override
            public void accept(NewsTab tab) throws Exception {
                addFragment(tab);
            }
        });
    }

    public List<NewsTab> getTabs() {
        return tabs;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces tabs only; fragments, and so the pages, stay as they are until updateTabs runs.
     */
    public void setTabs(List<NewsTab> tabs) {
        this.tabs = tabs;

    }


    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the NewsTab stored under "key" in the fragment's arguments, so the title follows
        // fragments even after setTabs.
        Bundle bundle = fragments.get(position).getArguments();
        NewsTab tab = bundle.getParcelable("key");
        return tab.name;
    }

    public void pickTab(NewsTab tab, int position) {
        if (listener != null) {
            listener.onTabPicked(tab, position);
        }
    }

    public void addTab(NewsTab tab) {
        // The event is recorded whether or not a listener is set.
        WMUtils.recordEvent(WMUtils.EvenMsg.C_edit_newsTab_add.setObjectID(String.valueOf(tab.synColumnId)).setObjectName(tab.name));
        if (listener != null) {
            listener.onTabAdded(tab);
        }
    }

    public void removeTab(NewsTab tab, int position) {
        WMUtils.recordEvent(WMUtils.EvenMsg.C_edit_newsTab_remove.setObjectID(String.valueOf(tab.synColumnId)).setObjectName(tab.name));
        if (listener != null) {
            listener.onTabRemoved(tab, position);
        }
    }

    public void moveTab(int fromPosition, int toPosition) {
        if (listener != null) {
            listener.onTabMoved(fromPosition, toPosition);
        }
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes the ViewPager destroy and re-instantiate all pages on
        // notifyDataSetChanged, which picks up a reordered fragments list.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Does not call super, so the fragment stays added to the FragmentManager and
        // instantiateItem finds it added again later; updateTabs removes the fragments of dropped
        // tabs.
        LogUtils.d("------------------------>" + position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NewsTabFragment tabFragment = fragments.get(position);
        // Starts hidden until the pager makes it the primary item, so an off-screen page does not
        // act as visible.
        tabFragment.setMenuVisibility(false);
        tabFragment.setUserVisibleHint(false);
        if (!tabFragment.isAdded()) { // 如果fragment还没有added
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The fragment is tagged with its tab's name.
            ft.add(container.getId(), tabFragment, tabFragment.tab.name);
            // Committed now so the fragment is added before it is returned; the state-loss variant
            // does not throw once the activity state has been saved.
            ft.commitNowAllowingStateLoss();
        }
        return tabFragment;
    }

    /**
     * The pager sees the new list only after notifyDataSetChanged, which this method does not
     * call. E.g. old tabs [A, B, C] and newTabs [C, A, D] give fragments [C's, A's, a new one for
     * D], and only B's fragment is removed.
     */
    public void updateTabs(List<NewsTab> newTabs) {

        // Fragments are rebuilt in newTabs order. A tab equal to an old one (same id and name) keeps
        // its fragment, so a renamed tab gets a new fragment.
        fragments.clear();
        // 复用仍然存在的栏目的fragment，其余新建
        Observable.fromIterable(newTabs).subscribe(new Consumer<NewsTab>() {
            void updateFragment(NewsTab tab) throws Exception {
                NewsTabFragment tabFragment = null;
                if (tabs.contains(tab)) {
                    // indexOf uses NewsTab.equals as contains does, and the old object's fragment
                    // is moved onto the new tab object so a later update can find it there.
                    int index = tabs.indexOf(tab);
                    tabFragment = tabs.get(index).getTabFragment();
                    tab.setTabFragment(tabFragment);
                }
                if (tabFragment == null) {
                    tabFragment = NewsTabFragment.newInstance(tab);
                }

                fragments.add(tabFragment);
            }

            @Override
            public void accept(NewsTab tab) throws Exception {
                updateFragment(tab);
            }
        });

        // 移除已不再显示的栏目的fragment
        // On a copy: the old list may be the caller's own (given to the constructor or setTabs,
        // or got from getTabs), even newTabs itself.
        tabs = new ArrayList<>(tabs);
        tabs.removeAll(newTabs);
        // After removeAll the copy holds only the dropped tabs.
        for (NewsTab droppedTab : tabs) {
            NewsTabFragment tabFragment = droppedTab.getTabFragment();
            // A dropped tab that holds no fragment reference has nothing to remove.
            if (tabFragment != null && fragmentManager != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(tabFragment);
                ft.commitNowAllowingStateLoss();
                if (fragmentManager.getFragments() != null) {
                    fragmentManager.getFragments().remove(tabFragment);
                }

            }
        }
        // A copy: the editor goes on changing its own list, and those edits must show as changes
        // when its tabs are saved.
        this.tabs = new ArrayList<>(newTabs);
    }

    /**
     * Receives the actions forwarded by pickTab, addTab, removeTab and moveTab; each call is
     * dropped while no listener is set.
     */
    public interface Listener {
        void onTabAdded(NewsTab tab);

        void onTabRemoved(NewsTab tab, int position);

        /**
         * A tab was picked outside edit mode.
         */
        void onTabPicked(NewsTab tab, int position);

        void onTabMoved(int fromPosition, int toPosition);
    }
}
