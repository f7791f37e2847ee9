/*
 * Shows one news channel tab, either as a web page in bwv_news_tab or as a paged list in
 * xrv_news_tab, and when a list response carries secondary navigation it swaps the list for a
 * pager of child NewsTabFragment pages. initView picks which ViewStub to inflate as the tab bar,
 * initRecyclerView builds the adapter and request, and loadData then routes to loadRecyclerData or
 * loadWebView. The presenter reports list results back through the annotated getNewsListSuccess
 * and getNewsListFail, which read mLoadType to decide between rebuilding headers and appending.
 * Scroll deltas travel up to the host NewsFragment and a parent NewsTabFragment, whose
 * changeSearchHeight collapses or expands its tab bar, blocked by isSearchHeightChangeIng until
 * onAnimationIng sees matching from and to values.
 */
package com.pribevan.xsb_news.fragment;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pribevan.d.j;
import com.pribevan.d.l;
import com.pribevan.d.m;
import com.pribevan.main.R;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.web.IProgressWebView;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.adapter.NewsTabWithSecondTabPagerAdapter;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.presenter.NewsFragmentPresenter;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.d;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 新闻标签页面
 */
public class NewsTabFragment extends BaseFragment<NewsFragmentPresenter> implements com.pribevan.c.a<Object>,
        com.pribevan.commone.b.a, LoadingView.a, XRecyclerView.d, IProgressWebView, a {
    /**
     * Container for the flat list; hidden while the secondary-tab pager or the web page is shown,
     * and notifyFragmentFlash reads its visibility to decide whether to scroll up and refresh.
     */
    @BindView(R.mipmap.module_core_audio_unrecord)
    @Nullable
    FrameLayout fl_recylerView;
    /**
     * Container for the secondary-tab pager; made visible only in getNewsListSuccess when the
     * response has app_nav entries, and its visibility makes notifyFragmentFlash reload instead of
     * scrolling.
     */
    @BindView(com.pribevan.xsb_news.R.mipmap.module_scaner_capture)
    @Nullable
    FrameLayout fl_tab;
    /**
     * Container shown instead of the list when the tab is rendered as a web page.
     */
    @BindView(com.pribevan.xsb_news.R.mipmap.news_ic_write_comments_icon)
    @Nullable
    FrameLayout fl_web;
    /**
     * Web view handed to presenter.initUrlWebView in loadWebView and destroyed in onDestroyView
     * before the view hierarchy goes away.
     */
    @BindView(R.mipmap.app_navigation_searchbar_search)
    BaseWebView bwv_news_tab;
    /**
     * 当前tab
     */
    NewsTab currentTab;
    /**
     * Pager holding the child tab fragments built from a response's app_nav list.
     */
    @BindView(2131493112)
    @Nullable
    ViewPager mvp_news;
    @BindView(2131493389)
    @Nullable
    XRecyclerView xrv_news_tab;
    @BindView(2131493101)
    LoadingView lv_loading;
    @BindView(2131493130)
    ProgressBar pb_load;
    /**
     * 带二级标签的页面父容器
     */
    @BindView(2131493374)
    @Nullable
    ViewStub vs_secondTabFragment;
    /**
     * 标签栏父容器
     */
    @BindView(2131493373)
    @Nullable
    ViewStub vs_homeTabFragment;
    /**
     * 带二级标签的页面
     */
    ViewPagerTabLayout vtl_vTab;
    /**
     * Kind of the request in flight, set in loadRecyclerData before the request is sent; the
     * result callbacks read it, so headers are rebuilt only for LOAD and FLASH while MORE just
     * appends.
     */
    protected com.pribevan.view.xrecyclerview.a mLoadType;
    protected NewsBeanListAdapter mAdapter;
    /**
     * Created only in list mode; channel_id or channel_code is set per request, and start is the
     * paging cursor, cleared on refresh and set to the last item's sort_number on load more.
     */
    protected NewsListRequest mRequest;

    View headView;
    /**
     * Held for the web bridge through saveSubscribeEvent and getSubscribeEvent.
     */
    Zjrb_Save_cp_subscribe_event events;
    /**
     * 是否能切换标题
     */
    private boolean canChangeTitle = true;
    /**
     * Full tab bar height, captured once after inflation; changeSearchHeight animates between 0
     * and this value, and it stays 0 when no tab bar was inflated.
     */
    int searchHeight;//搜索框高度
    /**
     * 网络断开广播接收
     */
    BroadcastReceiver receiver;
    /**
     * recyclerView缓存数
     */
    int recyclerViewItemViewCacheSize = 200;
    /**
     * h5调用对象
     */
    NewsJavaScriptObjectInterface javaScriptObjectInterface;
    /**
     * 是否加载过
     */
    public boolean hasLoad;

    /**
     * 新闻首页
     */
    NewsFragment newsFragment;
    /**
     * 搜索高度是否改变中
     */
    boolean isSearchHeightChangeIng = false;
    /**
     * 获取NewsTabFragment 实例
     *
     * @param tab 栏目部署对象
     * @return 实例
     */
    public static NewsTabFragment getInstance(NewsTab tab) {
        // Same as the two-argument factory with no preloaded response, so the first list comes
        // from a network request.
        return getInstance(tab, null);
    }

    /**
     * 获取NewsTabFragment 实例
     *@param tab 栏目部署对象
     * @param response 初始化响应数据
     * @return 实例
     */
    public static NewsTabFragment getInstance(NewsTab tab, NewsListResponse response) {
        // getTab later reads the "NewsTab" parcelable and initRecyclerView reads
        // "args_newsResponse_key" from this fragment's arguments, so the returned instance must
        // carry them.
        return j.a(tab, response);
    }

    /**
     * Runs the setup order the rest of the class relies on: resolve the host, inflate the tab bar,
     * build the list, then record the tab bar height.
     */
    @Override
    public void initView(View parentView, NewsFragmentPresenter presenter) {
        //隐藏分隔线
        Fragment fragment = getParentFragment();
        if (titleView != null) {
            m.a(titleView.getView_line(), View.GONE);
            titleView.setTitleTextColor(com.pribevan.xsb_news.R.color.news_homeTabTitleTextColor);
        }
        // The host is the direct parent or, for a child page inside another NewsTabFragment, the
        // grandparent; it stays null otherwise, and every later use checks for null.
        if (fragment instanceof NewsFragment)
            newsFragment = (NewsFragment) fragment;
        else if (fragment instanceof NewsTabFragment && fragment.getParentFragment() instanceof NewsFragment)
            newsFragment = (NewsFragment) fragment.getParentFragment();


        // Tab types 0 and 1 inflate the second-tab stub and every other type the home-tab stub; a
        // ViewStub can be inflated only once, so this must run only once per view.
        if (getTab().tab_type == 1 || getTab().tab_type == 0) {
            if (vs_secondTabFragment != null) {
                vtl_vTab = (ViewPagerTabLayout) vs_secondTabFragment.inflate();
            }
        } else {
            if (vs_homeTabFragment != null) {
                vtl_vTab = (ViewPagerTabLayout) vs_homeTabFragment.inflate();
            }
        }

        initRecyclerView();
        // Read after inflation and before any collapse animation, so searchHeight holds the
        // expanded height.
        if (vtl_vTab != null)
            searchHeight = vtl_vTab.getLayoutParams().height;
        // Registers this fragment as the listener of the loading view; reLoad is the retry
        // callback this class supplies.
        lv_loading.setListener(this);
    }

    /**
     * 初始化recyclerview
     */
    public void initRecyclerView() {
        //是否为h5
        if(!j.b(getTab())) {
            m.a(fl_recylerView,View.VISIBLE);
            m.a(fl_web,View.GONE);
            // A null tab gives an empty nav_parameter; the request is built before the
            // xrv_news_tab check, so loadRecyclerData has a request even when the list view is
            // missing.
            mRequest = new NewsListRequest(getTab() == null ? "" : getTab().nav_parameter);
            if (xrv_news_tab == null)
                return;
            // A large item view cache (200) keeps many rows bound, trading memory for fewer
            // rebinds on long feeds.
            xrv_news_tab.setItemViewCacheSize(recyclerViewItemViewCacheSize);
            xrv_news_tab.setHasFixedSize(true);
            xrv_news_tab.setNestedScrollingEnabled(false);
            // canChangeTitle is passed to the adapter; clicks in horizontal layouts open the item
            // through j.a without the analytics event that onItemClick sends.
            xrv_news_tab.setXRecyclerViewListener(this).setAdapter(mAdapter = new NewsBeanListAdapter(getActivity()).setFirstNeedRadios(canChangeTitle).setOnHorizontalLayoutClickListener(new com.pribevan.c.a() {
                @Override
                public void onItemClick(View view, Object o, int position) {
                    openNews(view, (NewsBean) o, position);
                }

                public void openNews(View view, NewsBean item, int position) {
                    j.a(item, getActivity());
                }
            }));
            mAdapter.setOnItemClickListener(this);
            // Cleared before adding so that calling initRecyclerView again does not stack
            // duplicate scroll listeners.
            xrv_news_tab.clearOnScrollListeners();
            xrv_news_tab
                    .addOnScrollListener(getOnScrollListener());
            // When the header grows to a positive height, the host is sent a fixed delta of -15.
            xrv_news_tab.setOnHeaderHeightChangeListener(new XRecyclerView.a() {
                @Override
                public void heightChange(float height) {
                    if (height > 0) {
                        if (newsFragment != null)
                            newsFragment.changeSearchHeight(-15);
                    }
                }
            });
            // A response preloaded into the arguments is shown without a network request.
            if (getArguments() != null && xrv_news_tab != null) {
                Bundle bundle = getArguments();
                if (bundle.containsKey("args_newsResponse_key")) {
                    final NewsListResponse response = (NewsListResponse) bundle.get("args_newsResponse_key");
                    if (response != null) {
                        // app_nav is nulled, so the preloaded data carries no secondary navigation
                        // into getNewsListSuccess.
                        response.app_nav = null;
                        // Posted so it runs after the list view is attached; mLoadType is set to
                        // LOAD first so the success path rebuilds headers instead of appending.
                        xrv_news_tab.post(new Runnable() {
                            @Override
                            public void run() {
                                mLoadType = com.pribevan.view.xrecyclerview.a.LOAD;
                                getNewsListSuccess(response);
                            }
                        });
                        return;
                    }
                }
            }
        } else {
            m.a(fl_recylerView, View.GONE);
            m.a(fl_web, View.VISIBLE);
        }
    }

    @MvpNetResult(netRequestCode = 1)
    protected void getNewsListSuccess(NewsListResponse data) {
        // Results arriving after the fragment is detached are dropped, because the code below
        // needs the context and child fragment manager.
        if(!isAdded())return;
        disMissProgress();
        // currentTab is updated from the response even when the list view is missing.
        currentTab = data.channel;
        if (xrv_news_tab == null) {
            return;
        }
        // Secondary navigation replaces the flat list with a pager of child tabs; only in this
        // branch does fl_tab become visible.
        if (!m.a((Collection) data.app_nav) && mvp_news != null && vtl_vTab != null) {
            m.a(vtl_vTab, m.b((Collection) data.app_nav) > 1 ? View.VISIBLE : View.GONE);
            m.a(fl_recylerView, View.GONE);
            m.a(fl_tab, View.VISIBLE);

            // The child fragment manager makes the child pages belong to this fragment.
            final NewsTabWithSecondTabPagerAdapter pagerAdapter = new NewsTabWithSecondTabPagerAdapter(getChildFragmentManager());
            pagerAdapter.setFragments(data.app_nav, data, canChangeTitle);
            mvp_news.setAdapter(pagerAdapter);
            mvp_news.setOffscreenPageLimit(m.b((Collection) data.app_nav));
            vtl_vTab.setupWithViewPager(mvp_news);
            // On each page change this calls d.d().c(), sends the host -10000 when the new page is
            // not a list page, and asks the page for a LOAD, which its hasLoad flag turns into a
            // no-op after the first visit.
            mvp_news.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    mvp_news.setCurrentItem(position);
                    d.d().c();
                    NewsTabFragment fragment = pagerAdapter.getItem(position);
                    if (!fragment.isRecyclerViewFragment() && newsFragment != null)
                        newsFragment.changeSearchHeight(-10000);
                    fragment.loadData(com.pribevan.view.xrecyclerview.a.LOAD);
                }
            });
        } else {
            m.a(fl_recylerView, View.VISIBLE);
            m.a(fl_tab, View.GONE);
            // A MORE load skips header work and only appends articles.
            if (mLoadType == com.pribevan.view.xrecyclerview.a.LOAD || mLoadType == com.pribevan.view.xrecyclerview.a.FLASH) {
                boolean hasBanner = !m.a((Collection) data.focus_list);
                int oldHeaderSize = m.b((Collection) xrv_news_tab.getheaderViews());
                // The header list is read before removeAllHeaderView clears it, so each old header
                // is first removed from the list view's children.
                for (int i = 0; i < oldHeaderSize; i++) {
                    xrv_news_tab.removeView((View) xrv_news_tab.getheaderViews().get(i));
                }
                xrv_news_tab.removeAllHeaderView();
                // The banner header is added only when focus_list has entries; when canChangeTitle
                // is true the shared header view's visibility follows the same test.
                if (hasBanner) {
                    xrv_news_tab.addHeaderView(presenter.getProxyView(xrv_news_tab, getHeaderView(), getViewPager(), data.focus_list, canChangeTitle));
                }
                if (canChangeTitle)
                    m.a(getHeaderView(), hasBanner ? View.VISIBLE : View.GONE);

                // Child channels become one synthetic NewsBean with list_type 1210, inserted at
                // index 0 so it shows above the articles; a null article_list is replaced with a
                // new list first.
                if (!m.a((Collection) data.channel_children)) {
                    if (data.article_list == null)
                        data.article_list = new ArrayList<>();
                    NewsBean newsBean = new NewsBean();
                    newsBean.channel_children = data.channel_children;
                    newsBean.list_type = 1210;
                    if(data.channel != null)
                    newsBean.channel_name = data.channel.place_number_parent_name;
                    data.article_list.add(0, newsBean);
                }
            }
            // notifyComplete gets the load type, the articles and m.c's result for the same list.
            xrv_news_tab.notifyComplete(mLoadType, data.article_list, m.c(data.article_list));
        }
    }

    //网络错误
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    protected void getNewsListFail(String msg, int code) {
        // Same detach guard as the success path.
        if(!isAdded())return;
        disMissProgress();
        if (xrv_news_tab != null) {
            // The refresh or load-more indicator is stopped with the load-more error text only
            // when a load type is known.
            if (mLoadType != null)
                xrv_news_tab.stopFlashOrLoad(mLoadType, getString(com.pribevan.xsb_news.R.string.news_load_more_error));
            m.a(getHeaderView(), m.a((Collection) xrv_news_tab.getheaderViews()) ? View.GONE : View.VISIBLE);
            // A full-page error code goes to the loading view only when there are neither headers
            // nor items; otherwise msg goes to l.a and the existing content stays.
            if (m.a((Collection) xrv_news_tab.getheaderViews()) && m.a((Collection) mAdapter.getData())) {
                m.a(lv_loading, code);
            } else {
                l.a(getContext(), msg);
            }
        }
    }

    /**
     * Checks run in order: no presenter or no tab does nothing, a disabled tab shows the disabled
     * layout, then the tab is loaded as a web page or as a list.
     */
    @Override
    public void loadData(com.pribevan.view.xrecyclerview.a loadType) {
        NewsTab tab = getTab();
        if (presenter != null) {
            if (tab == null)
                return;
            //可用处理
            if (loadEnableLayout(tab))
                return;
            if (!j.b(tab))
                loadRecyclerData(tab, loadType);
            else
                loadWebView();
        }
    }

    /**
     * Only applies when the host asks for the enabled check; a missing or disabled tab stops the
     * progress, passes 506 to the loading view, and returns true so loadData stops.
     */
    public boolean loadEnableLayout(NewsTab tab) {
        if (newsFragment != null && newsFragment.isNeedJudgeEnable()) {
            if (tab == null || !tab.enabled) {
                disMissProgress();
                m.a(lv_loading, 506);
                return true;
            }
        }
        return false;
    }

    public void loadWebView() {
        // The web page is set up once; the presenter returns the JavaScript bridge object that
        // getJavaScriptObjectInterface exposes.
        if (!hasLoad) {
            //webview
            javaScriptObjectInterface = presenter.initUrlWebView(this, getTab().nav_parameter, bwv_news_tab);
            hasLoad = true;
        }
    }

    public void loadRecyclerData(NewsTab navChannel, com.pribevan.view.xrecyclerview.a loadType) {
        // Tab type 0 sends nav_parameter as channel_id; any other type clears channel_id and sends
        // nav_parameter as channel_code.
        if (navChannel.tab_type == 0) {
            mRequest.channel_id = navChannel.nav_parameter;
        } else {
            mRequest.channel_id = null;
            mRequest.channel_code = navChannel.nav_parameter;
        }
        mLoadType = loadType;

        // A LOAD fetches only on the first call until reLoad clears hasLoad; FLASH and MORE always
        // fetch.
        if (loadType == com.pribevan.view.xrecyclerview.a.LOAD) {
            if (!hasLoad)
                presenter.getNewsList(mRequest, loadType, navChannel.tab_type);
            hasLoad = true;
        } else {
            presenter.getNewsList(mRequest, loadType, navChannel.tab_type);
        }
    }

    @Override
    public void onFlash() {
        // Clearing the cursor makes the refresh fetch from the start of the feed.
        mRequest.start = null;
        loadData(com.pribevan.view.xrecyclerview.a.FLASH);
    }

    @Override
    public void loadMore() {
        // With items present, start becomes the last item's sort_number; with none, start keeps
        // its previous value, which is null after a refresh.
        int dataSize = m.b((Collection) mAdapter.getData());
        if (dataSize > 0)
            mRequest.start = ((NewsBean) mAdapter.getNewsBean(dataSize - 1)).sort_number;
        loadData(com.pribevan.view.xrecyclerview.a.MORE);
    }

    @Override
    public NewsTab getTab() {
        // The tab comes from the fragment arguments, so it must not be called before arguments are
        // set.
        return getArguments().getParcelable("NewsTab");
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        //跳转详情
        if (o instanceof NewsBean) {
            NewsBean bean = (NewsBean) o;
            j.a(bean, this);
            // nav_parameter picks the analytics kind: "zhibo" gives 2, "huodong" gives 3, a
            // "difanghao" prefix gives 4, anything else 1; kind 3 later sends "C31" and the rest
            // "C01".
            int se = "zhibo".equals(getTab().nav_parameter) ? 2 : "huodong".equals(getTab().nav_parameter) ? 3 : getTab().nav_parameter.startsWith("difanghao") ? 4 : 1;
            m.a(m.a(presenter.getSe_Name(se, bean), presenter.getEvent_Code(se, bean), "AppContentClick", presenter.getPageType(se, bean))
                    .a("newsID", bean.mlf_id).a("selfNewsID", bean.id).a("newsTitle", bean.list_title)
                    .a("selfChannelID", bean.channel_id).a("channelName", bean.channel_name)
                    .a("objectType", presenter.getObjectType(se, bean)).a("se_ilurl", bean.url).a(null, "se_objectType", se == 3 ? "C31" : "C01"));
        }
    }

    @Override
    public boolean reLoad(View view) {
        // Clearing hasLoad makes the following LOAD actually fetch again, or set up the web view
        // again.
        hasLoad = false;
        loadData(com.pribevan.view.xrecyclerview.a.LOAD);
        return true;
    }

    /**
     * 通知刷新
     */
    @Override
    public void notifyFragmentFlash() {
        //当为recyclerView 返回顶部并开启刷新
        if (xrv_news_tab != null && fl_recylerView != null && fl_recylerView.getVisibility() == View.VISIBLE) {
            // Jump to the top first, then start the refresh 200 ms later from a posted runnable
            // that removes its own callback.
            xrv_news_tab.getLayoutManager().scrollToPosition(0);
            xrv_news_tab.postDelayed(new Runnable() {
                @Override
                public void run() {
                    xrv_news_tab.removeCallbacks(this);
                    xrv_news_tab.startFlashing(true);
                }
            }, 200);
        }
        //当为二级标签时重新加载
        if (fl_tab != null && fl_tab.getVisibility() == View.VISIBLE) {
            // In pager mode a FLASH goes to loadRecyclerData, which always sends a request.
            loadData(com.pribevan.view.xrecyclerview.a.FLASH);
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        lv_loading.startLoading(msg);
    }

    @Override
    public void disMissProgress() {
        lv_loading.stopLoading();
    }

    @Override
    public RecyclerView.OnScrollListener getOnScrollListener() {
        // Each scroll delta goes to the host, and, for a page with its own tab bar nested in
        // another NewsTabFragment, also to the parent's changeSearchHeight.
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (newsFragment != null)
                    newsFragment.changeSearchHeight(dy);
                if (getParentFragment() instanceof NewsTabFragment && vtl_vTab != null) {
                    NewsTabFragment fragment = (NewsTabFragment) getParentFragment();
                    fragment.changeSearchHeight(dy);
                }
            }
        };
    }

    /**
     * 改变搜索高度
     *
     * @param move 滑动差
     */
    public void changeSearchHeight(int move) {
        // Does nothing without a tab bar or while an animation is running.
        if (vtl_vTab == null)
            return;
        if (isSearchHeightChangeIng)
            return;
        int height = vtl_vTab.getLayoutParams().height;
        // Example with searchHeight 120: a delta of 12 on a full bar animates 120 to 0 over 250
        // ms, a delta of -12 on a hidden bar animates 0 to 120, and deltas from -10 to 10 change
        // nothing.
        if (move > 10 && height == searchHeight) {
            isSearchHeightChangeIng = true;
            com.pribevan.d.a.a(vtl_vTab, 2, searchHeight, 0, 250L, this);
        }
        if (move < -10 && height == 0) {
            isSearchHeightChangeIng = true;
            com.pribevan.d.a.a(vtl_vTab, 2, 0, searchHeight, 250L, this);
        }
    }

    //复写这个方法 从而自定义失败网络样式
    @Override
    public void disMissProgressError(String msg, int errorCode) {
        // The error code goes to the loading view instead of the default progress error handling.
        m.a(lv_loading, errorCode);
    }

    /**
     * 获取headView
     */
    public View getHeaderView() {
        // When canChangeTitle is true the banner header found in the layout is cached; otherwise
        // each call inflates a new header into no parent, so getViewPager then returns null.
        if (canChangeTitle) {
            if (headView == null)
                headView = findViewById(com.pribevan.xsb_news.R.id.fl_banner_header);
            return headView;
        } else {
            return LayoutInflater.from(getActivity()).inflate(com.pribevan.xsb_news.R.layout.news_header_newstab, xrv_news_tab, false);
        }
    }

    /**
     * 获取viewpager
     */
    public MyViewPager getViewPager() {
        return canChangeTitle ? (MyViewPager) getHeaderView().findViewById(com.pribevan.xsb_news.R.id.vp_pager) : null;
    }

    /**
     * 是否能切换标题
     */
    public boolean isCanChangeTitle() {
        return canChangeTitle;
    }

    /**
     * 设置是否能切换标题
     */
    public void setCanChangeTitle(boolean canChangeTitle) {
        this.canChangeTitle = canChangeTitle;
    }

    @Override
    public ProgressBar getProgressBar() {
        return pb_load;
    }

    @Override
    public WebView getWebView() {
        return bwv_news_tab;
    }

    @Override
    public View getWebViewParentView() {
        // Parent of the web view, cast to View for the web presenter.
        return (View) bwv_news_tab.getParent();
    }

    @Override
    public void onLoadUrlTitle(BaseWebView view, String title) {

    }

    @Override
    public void saveSubscribeEvent(Zjrb_Save_cp_subscribe_event event) {
        this.events = event;
    }

    @Override
    public Zjrb_Save_cp_subscribe_event getSubscribeEvent() {
        return events;
    }

    @Override
    public void subscribe_event(String object, String objectType, String channelId, String channelName) {
        // A new BaseWebPresenter is created for each subscribe call, sending it to the current web
        // view.
        new BaseWebPresenter(this).subscribe_event(getWebView(), object, objectType, channelId, channelName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The network receiver is registered only in the branch that loadData sends to
        // loadWebView, and is unregistered in onPause and when hidden. A hidden page registers it
        // when shown (onHiddenChanged).
        if (!isHidden() && j.b(getTab())) {
            // Only web-page tabs that are not hidden register the receiver.
            registerNetReceiver();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws when the receiver is not registered, so the exception is
        // swallowed here and when hidden.
        try {
            if (receiver != null)
                getContext().unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void registerNetReceiver() {
        // Each call creates a new receiver and replaces the field, so only the latest one can be
        // unregistered later.
        getContext().registerReceiver(receiver = new BaseWebPresenter(this).getNetChangeReceiver(), d.a());
    }

    @Override
    public NewsJavaScriptObjectInterface getJavaScriptObjectInterface() {
        return javaScriptObjectInterface;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            try {
                if (receiver != null)
                    getContext().unregisterReceiver(receiver);
            } catch (Exception e) {
            }
            // Hiding the tab also calls d.d().c(), as page changes and onDestroyView do.
            d.d().c();
        } else if (j.b(getTab())) {
            registerNetReceiver();
        }
    }

    /**
     * 页面销毁是否同时销毁当前视频播放
     */
    boolean isDestroyVideoWhenDestroy;

    /**
     * When set true, onDestroyView also calls d.d().c().
     */
    public void setIsDestroyVideoWhenDestroy(boolean isDestroyVideoWhenDestroy) {
        this.isDestroyVideoWhenDestroy = isDestroyVideoWhenDestroy;
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before super.onDestroyView tears down the views.
        if (bwv_news_tab != null)
            bwv_news_tab.destroy();
        if (isDestroyVideoWhenDestroy)
            d.d().c();
        super.onDestroyView();
    }

    public NewsTab getCurrentTab() {
        return currentTab;
    }

    /**
     * The animation callback clears the busy flag only when it reports equal from and to values,
     * which lets changeSearchHeight start the next animation.
     */
    @Override
    public void onAnimationIng(int move, int from, int to) {
        if (to == from)
            isSearchHeightChangeIng = false;
    }

    @Override
    public boolean isRecyclerViewFragment() {
        // Always true here, so in onPageSelected only a page that overrides this with false makes
        // the host receive -10000.
        return true;
    }
}
