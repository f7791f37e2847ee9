/*
 * Shows one news tab: a pull-to-refresh, load-more list, optionally headed by a looping banner
 * pager, fed by a NewsPresenter whose results come back through the NewsListView methods. The
 * parent NewsFragment calls requestFirstPage when the tab is selected, and tabs with tabType 1
 * also load as soon as their views are built. The loading and loaded flags make that first load
 * happen once. onRefresh and onLoadMore reuse a single GetNewsRequest whose lastMinPublishTime
 * acts as the paging cursor. Item clicks open news and mark it read, while bus events update list
 * rows and drop matching banners.
 */
package com.pribevan.xsb.module.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.pribevan.xsb.MainActivity;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpFragment;
import com.pribevan.xsb.listener.NewsItemListener;
import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.module.news.adapter.NewsBannerAdapter;
import com.pribevan.xsb.module.news.adapter.NewsListAdapter;
import com.pribevan.xsb.module.news.view.NewsListView;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.bean.NewsBeanBanner;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.module.news.detail.NewsPresenter;
import com.pribevan.xsb.module.news.newshelper.NewsTypeHelper;
import com.pribevan.xsb.module.news.request.GetNewsRequest;
import com.pribevan.xsb.module.news.response.NewsListResponse;
import com.pribevan.xsb.utils.ClickUtils;
import com.pribevan.xsb.utils.DensityUtils;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.MyViewPager;
import com.pribevan.xsb.view.RectProgressView;
import com.pribevan.xsb.view.xrecycleview.EmptyView;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NewsTabFragment extends BaseMvpFragment implements NewsItemListener<NewsBean>, NewsListAdapter.OnItemClickListener, NewsListView, XRecycleView.OnXRecycleListener {
    public static final String ARG_TAB = "key";
    public static final String ARG_HAS_READ_NEWS_ID = "HAS_READ_NEWS_ID_Key";

    /**
     * Set both in newInstance and from the arguments in initViews.
     */
    public NewsTab tab;
    public GetNewsRequest request;
    @BindView(R.id.xrv_news)
    XRecycleView xrv_news;
    public NewsListAdapter listAdapter;

    MyViewPager bannerPager;
    View bannerView;
    public NewsBannerAdapter bannerAdapter;

    NewsFragment parentNewsFragment;

    /**
     * loading is true between starting the first load and its result; loaded stays true after the
     * first result or error.
     */
    public boolean loading = false;
    public boolean loaded = false;

    @BindView(R.id.rpv_progress)
    RectProgressView rpv_progress;
    @BindView(R.id.fl_progress)
    FrameLayout fl_progress;

    public NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_xrecycle_notitle;
    }

    @Override
    protected void initViews() {
        parentNewsFragment = (NewsFragment) getParentFragment();
        // Reading the tab back from the arguments keeps it available when the fragment is
        // recreated from saved state, where newInstance does not run.
        tab = getArguments().getParcelable(ARG_TAB);

        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_viewpage, null);
        bannerPager = bannerView.findViewById(R.id.vp_pager);
        FrameLayout.LayoutParams pagerParams = (FrameLayout.LayoutParams) bannerPager.getLayoutParams();
        pagerParams.width = DensityUtils.getScreenWidth(getActivity());
        // Keeps a 375:200 aspect ratio with integer division; e.g. a 1080 px wide screen gives
        // 1080 * 200 / 375 = 576 px.
        pagerParams.height = pagerParams.width * 200 / 375;
        bannerPager.setLayoutParams(pagerParams);
        bannerPager.setCanLoop(true);

        xrv_news.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrv_news.setEmptyView(new EmptyView(getActivity(), R.string.news_detail_noNews, R.mipmap.ic_news_empty));
        xrv_news.setOnXRecycleListener(this);
        // If the view is rebuilt while this fragment survives, the new adapter starts with the old
        // adapter's data instead of an empty list.
        listAdapter = new NewsListAdapter(R.layout.item_news, listAdapter == null ? null : listAdapter.getData(), this);
        // The request is kept across view rebuilds, so its paging cursor is not lost.
        request = request == null ? new GetNewsRequest(tab.id) : request;
        // Reattaches banners loaded before a view rebuild, since the freshly inflated banner pager
        // has no adapter yet.
        if (bannerAdapter != null) {
            bannerPager.setAdapter(bannerAdapter);
            bannerAdapter.notifyDataSetChanged();
            xrv_news.addHeaderView(bannerView);
            bannerPager.startLoop();
        }
        xrv_news.setAdapter(listAdapter);
        //request first page
        if (tab.tabType == 1)
            requestFirstPage();
    }

    /**
     * 加载数据
     */
    public void requestFirstPage() {
        // The flags make this one-shot: later calls do nothing once a result or error has arrived,
        // and calls made before a presenter exists are ignored.
        if (!loading && !loaded&&getPresenter()!=null) {
            loading = true;
            ((NewsPresenter) getPresenter()).loadNews(request, LoadType.LOAD);
        }
    }

    @Override
    public void onRefresh() {
        request.isRequestIng = false;
        // A null cursor makes the reload start from the newest items; the cast below requires the
        // host activity to be MainActivity.
        request.lastMinPublishTime = null;
        ((MainActivity) getActivity()).reloadNews();
        ((NewsPresenter) getPresenter()).loadNews(request, LoadType.LOAD_FLASH);
        WMUtils.recordEvent(WMUtils.EvenMsg.C_news_flash.setClassifyName(tab.name).setClassifyID(String.valueOf(tab.synColumnId)));
    }

    @Override
    public void onLoadMore() {
        request.isRequestIng = false;
        int count = listAdapter.getData().size();
        if (count > 0) {
            // The last item's sortNum becomes the cursor for the next page; with an empty list the
            // previous cursor is kept.
            request.lastMinPublishTime = listAdapter.getData().get(count - 1).sortNum;
        }
        ((NewsPresenter) getPresenter()).loadNews(request, LoadType.LOAD_MORE);
        WMUtils.recordEvent(WMUtils.EvenMsg.C_news_loadMore.setClassifyName(tab.name).setClassifyID(String.valueOf(tab.synColumnId)));

    }

    @Override
    public void showNewsList(NewsListResponse response, LoadType loadType) {
        loaded = true;
        loading = false;
        xrv_news.setData(loadType, response.articleList);
        // A LOAD_CATCH result is shown at once, and a refresh of the list is then scheduled 200 ms
        // later.
        if (loadType == LoadType.LOAD_CATCH) {
            xrv_news.postDelayed(new Runnable() {
                @Override
                public void run() {
                    xrv_news.refresh();
                }
            }, 200);
        }
    }

    @Override
    public void showError(String msg, LoadType loadType) {
        xrv_news.completeLoading();
        showToast(msg);
        // Marking loaded even on error stops requestFirstPage from retrying; refresh and load-more
        // still work because they ignore these flags.
        loaded = true;
        loading = false;
    }

    @Override
    public void showBanners(List<NewsBeanBanner> banners, int code) {
        // A null or empty list stops the loop and removes the banner header; otherwise a new
        // adapter is shown starting from the first banner.
        if (banners == null || banners.size() == 0) {
            bannerPager.stopLoop();
            xrv_news.removeView(bannerView);
            xrv_news.removeHeaderView(bannerView);
        } else {
            bannerAdapter = new NewsBannerAdapter(banners, R.layout.item_news_vp);
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.setCurrentPos(0);
            bannerPager.startLoop();
            xrv_news.addHeaderView(bannerView);
        }
        // The list adapter is notified in both cases, after the header has been added or removed.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(NewsBean item, int position) {
        WMUtils.recordEvent(WMUtils.EvenMsg.C_news_click.setObjectID(String.valueOf(item.synMetadataid)).setObjectName(item.listTitle)
                .setSelfObjectID(String.valueOf(item.id)).setClassifyName(item.columnName).setClassifyID(String.valueOf(tab.synColumnId)));
        openNews(item);
    }

    public static NewsTabFragment newInstance(NewsTab tab) {
        NewsTabFragment fragment = new NewsTabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_TAB, tab);
        fragment.setArguments(bundle);
        // The tab keeps a link back to this fragment, and the field is set directly so it is
        // usable before initViews runs.
        tab.setTabFragment(fragment);
        fragment.tab = tab;
        return fragment;
    }

    public static void openNews(NewsBean newsBean) {
        // Null items and rapid repeat taps are ignored; the item is marked read before routing by
        // its docType.
        if (newsBean != null && !ClickUtils.isFastClick()) {
            NewsListAdapter.markNewsRead(newsBean.id);
            Router.getInstance().navigate(NewsTypeHelper.getRoute(newsBean.docType), newsBean);
        }
    }

    public static void openNewsInActivity(Activity activity, NewsBean newsBean, int requestCode) {
        // Routes by docType like openNews, but opens for a result with the given requestCode.
        Router.getInstance().openForResult(activity, NewsTypeHelper.getRoute(newsBean.docType), newsBean, requestCode);
    }

    @Override
    public void showLoading(String message) {
        fl_progress.setVisibility(View.VISIBLE);
        rpv_progress.start();
    }

    @Override
    public void hideLoading() {
        rpv_progress.stop();
        fl_progress.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg, int msgType) {

    }

    @Override
    public void showTabs(List<NewsTab> selectedTabs, List<NewsTab> unSelectedTabs, boolean isChanged) {
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_News_tab.setObjectID(String.valueOf(tab.synColumnId)).setObjectName(tab.name)
                .setClassifyID(String.valueOf(tab.synColumnId)).setClassifyName(tab.name);
    }

    @Override
    public void onDestroy() {
        // The banner loop is stopped before teardown; bannerPager is null if the views were never
        // built.
        if (bannerPager != null) bannerPager.stopLoop();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(NewsBean newsBean) {
        if (listAdapter != null)
            listAdapter.updateItem(newsBean);
        if (bannerAdapter != null && bannerAdapter.getBanners() != null) {
            // Matching relies on NewsBeanBanner.equals against a banner built from only the id; a
            // hit removes that banner and redraws, and removing the last one hides the header.
            int index = bannerAdapter.getBanners().indexOf(new NewsBeanBanner(newsBean.id));
            if (index >= 0) {
                bannerAdapter.getBanners().remove(index);
                showBanners(bannerAdapter.getBanners(), 0);
            }
        }
        LogUtils.d("-------------onEvent-------->" + newsBean);

    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

}
