/*
 * A dialog fragment for editing news tabs in a four-column grid, with selected tabs and other tabs
 * each under a full-width header. The tab lists come from EditNewTabPresenter. If the host
 * MainActivity's tabsReady flag is false, initViews also asks the presenter to load them, and
 * updateTabs later swaps in the loaded lists and sets the flag. The grid adapter reports edits to
 * the order adapter supplied by the host. On dismiss, the current lists are saved through the
 * presenter when drag is enabled, and they are handed to the save callback whenever one is set.
 */
package com.pribevan.xsb.module.news;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.xsb.MainActivity;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseDialogFragment;
import com.pribevan.xsb.module.news.adapter.NewsTabAdapter;
import com.pribevan.xsb.module.news.adapter.NewsTabAdapter2;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.module.news.detail.EditNewTabPresenter;
import com.pribevan.xsb.module.news.edit.GridSpacingDecoration;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.utils.WMUtils;

import java.util.List;

public class EditNewTabFragment extends BaseDialogFragment {

    public static final int SPACING = 5;

    @BindView(R.id.rcv_tabs)
    RecyclerView rcv_tabs;
    EditNewTabPresenter tabPresenter;
    /**
     * 对应的tab列表
     */
    List<NewsTab> selectedTabs, unselectedTabs;
    NewsTabAdapter tabsAdapter;


    NewsTabAdapter2 orderAdapter;
    /**
     * Index of the tab that was open when the dialog was shown. showAt sets it before show so that
     * each new adapter built in initViews or updateTabs marks it.
     */
    public int initialTab;

    @Override
    public BasePresenter createPresenter() {
        // Each call creates a new presenter and stores it in tabPresenter. initViews reads
        // tabPresenter, so this must run first.
        return initPresenter();
    }

    public void setOrderAdapter(NewsTabAdapter2 orderAdapter) {
        this.orderAdapter = orderAdapter;
    }

    @OnClick(R.id.imb_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                WMUtils.recordEvent(WMUtils.EvenMsg.C_edit_newsTab_close);
                dismiss();
                break;
        }
    }


    /**
     * Lets the host receive the final selected and other tab lists when the dialog closes.
     */
    interface TabsSaveCallback {
        void onTabsSaved(List<NewsTab> myTabs, List<NewsTab> otherTabs);
    }

    TabsSaveCallback tabsSaveCallback;

    public void setTabsSaveCallback(TabsSaveCallback tabsSaveCallback) {
        this.tabsSaveCallback = tabsSaveCallback;
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_Edit_NewsTab;
    }

    @Override
    public void initViews() {

        LogUtils.d("----------------------->" + initialTab);

        selectedTabs = tabPresenter.getMyTabs();
        unselectedTabs = tabPresenter.getChildTabs();
        GridLayoutManager layoutManager;
        GridLayoutManager.SpanSizeLookup spanSizeLookup;
        // Four columns; headers span all four through the lookup below.
        layoutManager = new GridLayoutManager(getActivity(), 4);
        // The lookup reads the tabsAdapter field at layout time, so it follows whichever adapter
        // updateTabs installs later.
        spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                //类型为0和2的item占满一行
                boolean isHeader = tabsAdapter.getItemViewType(i) == NewsTabAdapter.TYPE_HEADER_MY ||
                        tabsAdapter.getItemViewType(i) == NewsTabAdapter.TYPE_HEADER_OTHER;
                return isHeader ? 4 : 1;
            }
        };
        tabsAdapter = new NewsTabAdapter(getActivity(), rcv_tabs, selectedTabs, unselectedTabs);
        // orderAdapter must be set through setOrderAdapter before the dialog shows; otherwise null
        // is passed as the edit listener.
        tabsAdapter.setEditListener(orderAdapter);
        tabsAdapter.selectedTab = initialTab;

        layoutManager.setSpanSizeLookup(spanSizeLookup);
        rcv_tabs.setLayoutManager(layoutManager);
        rcv_tabs.addItemDecoration(new GridSpacingDecoration(SPACING));
        rcv_tabs.setAdapter(tabsAdapter);
        // The cast requires a MainActivity host. Once updateTabs has set tabsReady, a rebuilt view
        // does not trigger another load.
        if (!((MainActivity) getActivity()).tabsReady)
            ((EditNewTabPresenter) getPresenter()).loadTabs();

    }

    /**
     * 替换tab数据
     *
     * @param updateOrder    是否更新排序adapter
     */
    public void updateTabs(List<NewsTab> selectedTabs, List<NewsTab> unselectedTabs, boolean updateOrder) {
        ((MainActivity) (getActivity())).tabsReady = true;
        this.selectedTabs = selectedTabs;
        this.unselectedTabs = unselectedTabs;
        // Builds a new adapter rather than updating the old one, with the same edit listener and
        // style.
        tabsAdapter = new NewsTabAdapter(getActivity(), rcv_tabs, this.selectedTabs, this.unselectedTabs);
        tabsAdapter.setEditListener(orderAdapter);
        tabsAdapter.selectedTab = initialTab;
        rcv_tabs.setAdapter(tabsAdapter);
        tabsAdapter.notifyDataSetChanged();
        // Also pushes the new selected list to the order adapter, which must be non-null at this
        // point.
        if (updateOrder) {
            orderAdapter.updateTabs(selectedTabs);
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets the activity flag so the next initViews loads the tabs again; nothing happens when
     * the fragment is detached.
     */
    public void clearMainFlag() {
        if (getActivity() != null)
            ((MainActivity) (getActivity())).tabsReady = false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reads the lists from the adapter, which holds the user's edits, rather than from the
        // fields.
        List<NewsTab> selectedTabs = tabsAdapter.getMyTabs();
        List<NewsTab> unselectedTabs = tabsAdapter.getOtherTabs();
        //保存tab数据
        if (tabsAdapter.isDragEnabled()) {
            tabPresenter.saveTabs(selectedTabs,unselectedTabs);
        }
        if (tabsSaveCallback != null) tabsSaveCallback.onTabsSaved(selectedTabs, unselectedTabs);

        // The parent handler runs only after saving and the callback.
        super.onDismiss(dialog);
    }

    /**
     * Called by createPresenter; each call replaces tabPresenter with a new instance.
     */
    public EditNewTabPresenter initPresenter() {
        tabPresenter = new EditNewTabPresenter(this);
        return tabPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_news_tab;
    }

    /**
     * initialTab must be stored before show, because initViews reads it when the views are built.
     */
    public void showAt(FragmentManager manager, String tag, int currentTab) {
        this.initialTab = currentTab;
        show(manager, tag);
    }
}
