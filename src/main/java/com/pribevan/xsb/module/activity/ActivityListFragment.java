/*
 * Shows the activity list and keeps each row's interest state in step with the server and with
 * detail screens. Loading starts in initViews and again on every pull-to-refresh. Both paths call
 * ActivityListPresenter.loadActivities, which answers through showActivities or onLoadFailed. A
 * focus tap changes the row's bean locally before the interest or cancel request is sent. EventBus
 * events posted elsewhere replace or remove a row by its position, and the fragment is registered
 * for them between onCreate and onDestroy.
 */
package com.pribevan.xsb.module.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.activity.adapter.ActivityListAdapter;
import com.pribevan.xsb.module.activity.adapter.holder.ActivityViewHolder;
import com.pribevan.xsb.module.activity.bean.ActivityBean;
import com.pribevan.xsb.module.activity.bean.event.ActivityChangeEvent;
import com.pribevan.xsb.module.activity.bean.event.ActivityNotFoundEvent;
import com.pribevan.xsb.module.activity.presenter.ActivityListPresenter;
import com.pribevan.xsb.module.activity.request.ActivityCancelInterestRequest;
import com.pribevan.xsb.module.activity.request.ActivityInterestRequest;
import com.pribevan.xsb.module.activity.widget.ActivityBaseAdapter;
import com.pribevan.xsb.module.activity.widget.MultiStateView;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.tip.FloatTipView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description： 活动列表
 */
public class ActivityListFragment extends BaseListFragment<ActivityBean, ActivityViewHolder, ActivityListPresenter> implements
        ActivityListPresenter.ActivityListView, ActivityViewHolder.OnFocusClickListener {
    /**
     * Set to the row's bean on each focus tap; getStatusText reads it, so that method needs a
     * focus tap to have happened first.
     */
    private ActivityBean selectedActivity;


    @Override
    protected void onItemClick(int position, ActivityBean item) {
        // Row taps always open the list's own detail flow with pageFrom 0.
        openActivity(position, item);
    }


    public ActivityListPresenter createPresenter() {
        return new ActivityListPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle(-1, "活动");

        // The first load runs after the base views exist, because showActivities touches
        // mRefreshLayout, mMultiStateView and the adapter.
        loadData();
    }

    ///刷新也是调用的当前接口
    private void loadData() {
        // The whole list is fetched on each call; there is no paging, which matches
        // isLoadMoreEnabled returning false.
        getPresenter().loadActivities();
    }

    @Override
    protected void onRefresh() {
        loadData();
    }

    @Override
    protected ActivityBaseAdapter<ActivityBean, ActivityViewHolder> createAdapter() {
        return new ActivityListAdapter(this);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void showActivities(List<ActivityBean> items) {
        // A response can arrive after the fragment has left its activity, and the views must not
        // be touched then.
        if (isDetached()) {
            return;
        }
        mRefreshLayout.finishRefreshing();
        // The empty view is set below. It is reset first so a non-empty result does not stay
        // hidden behind it.
        if (mMultiStateView.getState() == MultiStateView.STATE_EMPTY) {
            mMultiStateView.reset();
        }
        if (items == null || items.size() == 0) {
            // An empty or null list shows the empty view, which gets its own pull handler so the
            // user can still refresh from it.
            mMultiStateView.setViewState(MultiStateView.STATE_EMPTY).setRefreshHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                    onRefresh();
                }
            }).setEmptyText("暂无活动");
        } else {
            mMultiStateView.setViewState(MultiStateView.STATE_CONTENT);
            // The adapter's items are replaced, not appended, and the list jumps back to the top.
            adapter.setItems(items);
            //滚动至第一个位置
            mRecyclerView.scrollToPosition(0);
        }
    }

    protected void openActivity(int position, ActivityBean item) {
        // The analytics event is recorded after navigation starts, with the bean's id turned into
        // a string.
        startDetail(getActivity(), item, position, 0);
        WMUtils.recordEvent(WMUtils.EvenMsg.C_ACTIVITY_LIST_ITEM
                .setObjectID(item.getId() + "").setObjectName(item.getName()));
    }

    /**
     * Items of TYPE_LINK are routed by path with the bean itself. Every other type opens
     * ActivityDetailActivity with the bundle from buildDetailArguments.
     */
    public static void startDetail(Context context, ActivityBean item, int position, int pageFrom) {
        // This is static so other screens can reuse the same routing. Link-type items hand the
        // bean to the router; for example, pageFrom 2 only matters on the else branch.
        if (item.getType() == ActivityBean.TYPE_LINK) {
            Router.getInstance()
                    .navigate("/LinkActivityDetailActivity/LinkActivityDetailActivity", item);
        } else {
            ActivityDetailActivity.start(context, buildDetailArguments(item, position, pageFrom));
        }
    }

    public static Bundle buildDetailArguments(ActivityBean item, int position, int pageFrom) {
        // ActivityDetailActivity reads the position back so it can later post change or not-found
        // events that point at this same row.
        Bundle arguments = new Bundle();
        arguments.putInt(ActivityDetailActivity.EXTRA_POSITION, position);
        arguments.putParcelable(ActivityDetailActivity.EXTRA_ACTIVITY, item);
        arguments.putInt(ActivityDetailActivity.EXTRA_PAGE_FROM, pageFrom);
        return arguments;
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        if (isDetached()) {
            return;
        }
        showToast(errorMessage);
        mRefreshLayout.finishRefreshing();
        // The empty state is cleared first; if the adapter still has rows they stay visible and
        // only the toast reports the failure.
        if (mMultiStateView.getState() == MultiStateView.STATE_EMPTY) {
            mMultiStateView.reset();
        }
        if (adapter.getItemCount() == 0) {
            // The error view appears only when nothing has been loaded yet. Retry switches to the
            // loading state before the request is sent again.
            mMultiStateView.setViewState(MultiStateView.STATE_ERROR).setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateView.setViewState(MultiStateView.STATE_LOADING);
                    onRefresh();
                }
            });
        }
    }

    /**
     * The bean was already updated in onFocusClick, so nothing else is needed on success.
     */
    @Override
    public void onInterestSucceeded() {

    }

    @Override
    public void onInterestFailed(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onCancelInterestSucceeded() {

    }

    @Override
    public void onCancelInterestFailed(String errorMessage) {
        showToast(errorMessage);
    }


    @Override
    public void onFocusClick(View v, int position) {
        // A logged-out user is sent to login and the row is left as it was.
        if (!Constants.ServiceSwitchConfig.userInfo.isLogin) {
            Router.getInstance().navigate("/module/service/LoginActivity");
            return;
        }
        ActivityBean activity = adapter.getItem(position);
        selectedActivity = activity;
        int count = activity.getInterest();
        // Example: interest 5, not interested, becomes 6 and interested, with a floating "+1"; a
        // second tap turns it back to 5 and not interested.
        if (activity.getIsInterested() == 0) {
            count += 1;
            activity.setInterest(count);
            activity.setIsInterested(1);
            FloatTipView floatTipView = new FloatTipView(getContext());
            floatTipView.setTip("+1", Color.parseColor("#f66467"), 16);
            floatTipView.show(v);

            getPresenter().requestInterest(new ActivityInterestRequest(activity.getId()));
        } else {
            count--;
            activity.setInterest(count);
            activity.setIsInterested(0);
            getPresenter().requestCancelInterest(new ActivityCancelInterestRequest(activity.getId()));
        }
        // The row is redrawn from the changed bean before any server reply arrives.
        adapter.updateItem(position, activity);

        // The analytics event follows the new state: focus after becoming interested, cancel-focus
        // after becoming not interested.
        if (activity.getIsInterested() == 1) {
            WMUtils.recordEvent(WMUtils.EvenMsg.C_ACTIVITY_LIST_FOCUS
                    .setObjectID(activity.getId() + "")
                    .setObjectName(activity.getName())
            );
        } else {
            WMUtils.recordEvent(WMUtils.EvenMsg.C_ACTIVITY_LIST_CANCEL_FOCUS
                    .setObjectID(activity.getId() + "")
                    .setObjectName(activity.getName())
            );
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy must stay paired, or events reach a
        // destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityChangeEvent(ActivityChangeEvent event) {
        // Events can arrive before the adapter is created, so a missing adapter just drops the
        // event.
        if (adapter != null) {
            adapter.updateItem(event.position, event.bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityNotFoundEvent(ActivityNotFoundEvent event) {
        if (adapter != null) {
            // The row at the event's position is removed.
            adapter.removeItem(event.position);
        }
    }

    private String getStatusText() {
        String statusText = "";
        // Status 0 to 4 each map to a label; any other value gives an empty string.
        if (selectedActivity.getStatus() == 0) {
            statusText = "预热";
        } else if (selectedActivity.getStatus() == 1) {
            statusText = "报名中";
        } else if (selectedActivity.getStatus() == 2) {
            statusText = "未开始";
        } else if (selectedActivity.getStatus() == 3) {
            statusText = "活动中";
        } else if (selectedActivity.getStatus() == 4) {
            statusText = "已结束";
        }
        return statusText;
    }

	@Override
	public WMUtils.EvenMsg getPageEvent() {
		// The page event for this screen, used by the base class.
		return WMUtils.EvenMsg.P_Activity_List;
	}
}
