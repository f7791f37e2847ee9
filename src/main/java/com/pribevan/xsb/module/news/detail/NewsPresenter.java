/*
 * Loads news lists and column tabs for a NewsListView and caches the results per column. On a
 * plain LOAD, loadNews shows cached banners and articles from the database and calls the network
 * only when no cached articles exist. Network responses replace or extend that cache, and
 * non-paging results are held back so loading lasts at least minRefreshInterval. Tab lists are
 * stored as JSON in PreferenceStore, and saveTabs and getMyTabs both keep the headline tab (id -1)
 * in the user's list. The class also handles double-back exit and fills the shared service switch
 * map.
 */
package com.pribevan.xsb.module.news.detail;

import android.os.Handler;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.greendao.NewsBeanBannerDao;
import com.greendao.NewsBeanDao;
import com.pribevan.xsb.AppContext;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.mvp.IPresenter;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.manager.ActivityManager;
import com.pribevan.xsb.module.mine.bean.ServiceSwitch;
import com.pribevan.xsb.module.mine.bean.ServiceSwitchResponse;
import com.pribevan.xsb.module.news.view.NewsListView;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.bean.NewsBeanBanner;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.module.news.request.GetNewsRequest;
import com.pribevan.xsb.module.news.response.NewsListResponse;
import com.pribevan.xsb.module.news.response.NewsTabResponse;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.utils.PreferenceStore;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.ToastUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表业务具体实现的presenter
 *
 * @see NewsListView 新闻列表视图
 */
public class NewsPresenter extends BasePresenter<NewsListView> implements IPresenter {
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long lastBackPressTime;
	private long currentColumnId;
	/**
	 * One field shared by every loadNews call, so a newer request resets the delay timing for any
	 * older request still in flight.
	 */
	private long lastRequestTime;
	/**
	 * Minimum time in milliseconds from request start to delivery for LOAD and LOAD_FLASH results.
	 */
	private long minRefreshInterval = 1000;

	public NewsPresenter() {
	}

	public NewsPresenter(NewsListView view) {
		super(view);
	}

	private long elapsedSince(long time) {
		return System.currentTimeMillis() - time;
	}

	public void loadNews(final GetNewsRequest request, final LoadType loadType) {
		currentColumnId = request.columnId;
		// The column id is recorded before this guard, so a request already marked in flight still
		// updates currentColumnId but starts no new call.
		if (request.isRequestIng) return;
		request.isRequestIng = true;
		lastRequestTime = System.currentTimeMillis();
		if (loadType == LoadType.LOAD) {
			view.showLoading("正在加载...");
			//显示缓存
			//获取缓存文章列表
			List<NewsBean> cachedNews = queryList(NewsBean.class, NewsBeanDao.Properties.columnId.eq(request.columnId));
			//获取缓存Banner
			List<NewsBeanBanner> cachedBanners = queryList(NewsBeanBanner.class, NewsBeanBannerDao.Properties.columnId.eq(request.columnId));

			if (cachedBanners != null && cachedBanners.size() > 0) {
				view.showBanners(cachedBanners, 0);
			}

			// Cached articles end the load here with LOAD_CATCH and no network call. If only
			// banners are cached, they stay shown and the request below still runs.
			if (cachedNews != null &&
					cachedNews.size() > 0) {
				//有缓存，显示缓存，无视网络
				NewsListResponse newsListResponse = new NewsListResponse();
				newsListResponse.articleList = cachedNews;
				view.hideLoading();
				view.showNewsList(newsListResponse, LoadType.LOAD_CATCH);

				return;
			}
		}

		//columnId 为 -1 时是头条列
		execute(request.columnId == -1
				? (loadType == LoadType.LOAD_MORE ? getApi().getMoreHeadlineNews(request) : getApi().getHeadlineNews(request))
				: (loadType == LoadType.LOAD_MORE ? getApi().getMoreColumnNews(request) : getApi().getColumnNews(request)),
				new RequestCallback<NewsListResponse>() {
			@Override
			public void onSuccess(final NewsListResponse response, final int code) {
				// Example: a response after 300 ms on a LOAD is posted 700 ms later. LOAD_MORE is
				// always handled at once. new Handler() binds to the calling thread's Looper, so
				// that thread must have one.
				final long interval = elapsedSince(lastRequestTime);
				if (interval < minRefreshInterval && loadType != LoadType.LOAD_MORE) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							handleResponse(response, code);
						}
					}, minRefreshInterval - interval);
				} else handleResponse(response, code);

			}

			// The column's banners are deleted on every response, including LOAD_MORE, but the
			// banner view updates only on LOAD or LOAD_FLASH. Each saved entity is tagged with
			// request.columnId so the cache queries in loadNews find it again.
			private void handleResponse(final NewsListResponse response, int code) {
				if (view != null) {
					// 刷新前先删除对应columnId的Banner
					AppContext.getInstance().getDao(NewsBeanBanner.class).queryBuilder()
							.where(NewsBeanBannerDao.Properties.columnId.eq(request.columnId))
							.buildDelete().executeDeleteWithoutDetachingEntities();
					if (response.focusImageList != null && response.focusImageList.size() > 0) {
						Observable.fromIterable(response.focusImageList).subscribe(new Consumer<NewsBeanBanner>() {
							@Override
							public void accept(NewsBeanBanner newsBeanBanner) throws Exception {
								saveBanner(newsBeanBanner);
							}

							public void saveBanner(NewsBeanBanner beanBanner) throws Exception {
								beanBanner.columnId = request.columnId;
								saveEntity(beanBanner, NewsBeanBanner.class);
							}
						});
					}

					//刷新的时候才去更新banner数据
					if (loadType == LoadType.LOAD_FLASH || loadType == LoadType.LOAD)
						view.showBanners(response.focusImageList, code);
					if (response.articleList != null) {
						// Refreshes replace the column's cached articles; LOAD_MORE appends to
						// them. If articleList is null, nothing is shown, but the loading
						// indicator is still hidden.
						if (loadType == LoadType.LOAD_FLASH || loadType == LoadType.LOAD) {
							AppContext.getInstance().getDao(NewsBean.class).queryBuilder()
									.where(NewsBeanDao.Properties.columnId.eq(request.columnId))
									.buildDelete().executeDeleteWithoutDetachingEntities();
						}
						Observable.fromIterable(response.articleList).subscribe(new Consumer<NewsBean>() {
							@Override
							public void accept(NewsBean newsBean) throws Exception {
								saveArticle(newsBean);
							}

							public void saveArticle(NewsBean bean) throws Exception {
								bean.columnId = request.columnId;
								saveEntity(bean, NewsBean.class);
							}
						});
						view.showNewsList(response, loadType);
					}
					view.hideLoading();
				}
			}

			@Override
			public void onError(final String msg, final int code) {
				final long interval = elapsedSince(lastRequestTime);

				if (interval < minRefreshInterval && loadType != LoadType.LOAD_MORE) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							deliverError(msg);
						}
					}, minRefreshInterval - interval);
				} else deliverError(msg);
			}

			// The view check skips delivery when the view is gone, for example when the delayed
			// post runs after detach.
			private void deliverError(String msg) {
				if (view != null) {
					view.hideLoading();
					view.showError(msg, loadType);
				}
			}
		});

	}

	/**
	 * Errors go to showMessage; success goes through renderTabs with this presenter's current
	 * view.
	 */
	public void loadTabs() {
		execute(getApi().getNewsTabs(), new RequestCallback<NewsTabResponse>() {
			@Override
			public void onError(String msg, int code) {
				view.showMessage(msg, code);
			}

			@Override
			public void onSuccess(NewsTabResponse response, int code) {
				renderTabs(response, code, view);
			}
		});
	}

	public void renderTabs(NewsTabResponse newsTabResponse, int code, NewsListView newsListView) {
		List<NewsTab> myTabs = newsTabResponse.myColumnList;
		List<NewsTab> childTabs = newsTabResponse.childColumnList;
		// This is read before saveTabs overwrites storage, so isChanged compares the previously
		// stored tabs with the new ones.
		List<NewsTab> savedTabs = getMyTabs();
		LogUtils.d("-------------initTab------->" + savedTabs);
		saveTabs(myTabs, childTabs);

		LogUtils.d("-------------initTab---myColumnList---->" + myTabs);

		// saveTabs has already added any missing headline tab to myTabs, matching getMyTabs, so
		// that alone is not counted as a change. Equality depends on order and NewsTab.equals. A
		// null myColumnList stays null here and always makes isChanged true.
		newsListView.showTabs(myTabs, childTabs, !savedTabs.equals(myTabs));
	}

	/**
	 * Mutates the caller's list by inserting the headline tab at index 0 when contains (which
	 * relies on NewsTab.equals) finds none. A null myTabs gets a new local list, so the caller's
	 * reference stays null.
	 */
	public void saveTabs(List<NewsTab> myTabs, List<NewsTab> childTabs) {

		if (myTabs == null) {
			myTabs = new ArrayList<>();
			myTabs.add(new NewsTab("头条", -1, 1));
		} else {
			NewsTab tab = new NewsTab("头条", -1, 1);
			if (!myTabs.contains(tab)) {
				myTabs.add(0, tab);
			}
		}
		String myTabsJson = JSON.toJSONString(myTabs);
		// A null childTabs becomes an empty string, so the child-tabs key is left untouched and
		// the previously stored child list survives.
		String childTabsJson = childTabs == null ? "" : JSON.toJSONString(childTabs);
		PreferenceStore.getInstance().put(Constants.PrefKeys.myTabs, myTabsJson);
		if (StringUtils.isNotEmpty(childTabsJson))
			PreferenceStore.getInstance().put(Constants.PrefKeys.childTabs, childTabsJson);
	}

	public List<NewsTab> getMyTabs() {
		// When parsing yields null, the list falls back to just the headline tab.
		List<NewsTab> myTabs = JSONArray.parseArray(PreferenceStore.getInstance().getString(Constants.PrefKeys.myTabs), NewsTab.class);
		if (myTabs == null) {
			myTabs = new ArrayList<>();
			myTabs.add(new NewsTab("头条", -1, 1));
		} else {
			NewsTab tab = new NewsTab("头条", -1, 1);
			if (!myTabs.contains(tab)) {
				myTabs.add(0, tab);
			}
		}
		// The first entry gets tabType 1 whatever it is, which is not the headline tab when the
		// stored list holds it at another position.
		myTabs.get(0).tabType = 1;
		return myTabs;
	}

	/**
	 * Never returns null; a missing or unparsed value gives an empty list.
	 */
	List<NewsTab> getChildTabs() {
		List<NewsTab> childTabs = JSONArray.parseArray(PreferenceStore.getInstance().getString(Constants.PrefKeys.childTabs), NewsTab.class);
		if (childTabs == null) {
			childTabs = new ArrayList<>();
		}
		return childTabs;
	}


	/**
	 * 再按一次退出APP
	 *
	 * @param keyCode 按键的键值
	 * @return 是否点击了返回键
	 */
	public boolean onBackPressed(int keyCode) {
		boolean isExit = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Example: a press at t=0 shows the toast, and a second press at t=1500 exits. A press
			// at t=2500 shows the toast again instead. Every back-key press returns true.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				ToastUtil.show("再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				ActivityManager.getInstance().exitApp(AppContext.getInstance());
			}
			isExit = true;
		}
		return isExit;
	}

	/**
	 * Failures are ignored, leaving the switch map unchanged.
	 */
	public void loadServiceSwitches() {
		execute(getApi().getServiceSwitches(), new RequestCallback<ServiceSwitchResponse>() {

			@Override
			public void onError(String msg, int code) {
			}

			@Override
			public void onSuccess(ServiceSwitchResponse response, int code) {
				List<ServiceSwitch> list = response.getList();
				if (list != null && list.size() > 0) {
					for (ServiceSwitch serviceSwitch : list) {
						LogUtils.i("ServiceSwitch====>" + serviceSwitch.toString());
						// Status 1 maps to true and any other status to false. Names absent from
						// the response keep their old values, and for duplicate names the last one
						// wins.
						Constants.ServiceSwitchConfig.switchMap.put(serviceSwitch.getName(), serviceSwitch.getStatus() == 1);
					}
				}
			}
		});
	}

}
