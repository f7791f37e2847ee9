/*
 * Backs the tab-editing screen by handing tab loading and storage to an inner NewsPresenter, whose
 * listener passes results on to this presenter's view. loadTabs shows a loading indicator; the
 * inner presenter fetches the tabs, and showTabs or showMessage hides the indicator again.
 * saveTabs first stores both lists locally, then posts the joined column ids to the batch
 * subscribe API. The view must be set before loadTabs runs, because both listener callbacks
 * dereference it.
 */
package com.pribevan.xsb.module.news.detail;

import com.pribevan.xsb.mvp.IPresenter;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.module.news.EditNewTabFragment;
import com.pribevan.xsb.module.news.view.EmptyNewsListView;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.module.news.request.BatchSubscribeRequest;
import com.pribevan.xsb.utils.StringUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;

import com.pribevan.xsb.mvp.presenter.BasePresenter;

/**
 * EditNewTabPresenter 负责业务实现
 *
 * @see com.pribevan.xsb.module.news.EditNewTabFragment 负责ui实现及用户交互
 */
public class EditNewTabPresenter extends BasePresenter<EditNewTabFragment> implements IPresenter {

	/**
	 * Only showTabs and showMessage are overridden, so these are the only NewsListView callbacks
	 * that reach the edit fragment.
	 */
	public NewsPresenter newsPresenter = new NewsPresenter(new EmptyNewsListView() {
		@Override
		public void showTabs(List<NewsTab> myTabs, List<NewsTab> childTabs, boolean isChanged) {
			view.updateTabs(myTabs, childTabs, isChanged);
			view.hideLoading();
		}

		@Override
		public void showMessage(String msg, int code) {
			// A failed tab load shows no message here; it only calls clearMainFlag and hides the
			// loading indicator.
			view.clearMainFlag();
			view.hideLoading();
		}
	});


	public EditNewTabPresenter() {
		this(null);
	}

	public EditNewTabPresenter(EditNewTabFragment view) {
		super(view);
	}

	public void loadTabs() {
		view.showLoading("正在加载...");
		newsPresenter.loadTabs();
	}

	/**
	 * Each call re-parses the stored tabs, so resetting editStatus to 0 affects only the returned
	 * copies, which the edit screen starts from.
	 */
	public List<NewsTab> getMyTabs() {
		List<NewsTab> myTabs = newsPresenter.getMyTabs();

		Observable.fromIterable(myTabs).subscribe(new Consumer<NewsTab>() {
			@Override
			public void accept(NewsTab newsTab) throws Exception {
				resetStatus(newsTab);
			}

			public void resetStatus(NewsTab newsTab) throws Exception {
				newsTab.editStatus = 0;
			}
		});

		return myTabs;
	}

	public List<NewsTab> getChildTabs() {

		return newsPresenter.getChildTabs();
	}

	public void saveTabs(List<NewsTab> myTabs, List<NewsTab> childTabs) {
		newsPresenter.saveTabs(myTabs, childTabs);
		String columnIds = StringUtils.join(myTabs);
		// The null callback means the subscribe result is ignored; the local save above has
		// already happened by then.
		execute(getApi().batchSubscribe(new BatchSubscribeRequest(columnIds)), (RequestCallback) null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (newsPresenter != null)
			newsPresenter.onDestroy();
	}
}
