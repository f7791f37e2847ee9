/*
 * Shows the user's reward tasks in a list, with a loading message while they load. initViews adds
 * a footer that cannot be selected, shows the loading message and asks the presenter to load the
 * tasks. The presenter answers through showTasks or showError, and each of them hides the loading
 * message again. showTasks builds a new TaskAdapter on every call and shows the footer's
 * congratulation row when all tasks are complete. Tapping a task records an event, posts an empty
 * TaskInfo on the default EventBus and returns to MainActivity. The error view's reload button
 * repeats the same load call.
 */
package com.pribevan.xsb.module.mine;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.MainActivity;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.module.mine.adapter.TaskAdapter;
import com.pribevan.xsb.module.mine.presenter.MineRewardTaskPresenter;
import com.pribevan.xsb.module.mine.bean.TaskInfo;
import com.pribevan.xsb.module.mine.view.MineRewardTaskView;
import com.pribevan.xsb.utils.WMUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 任务奖励界面
 **/
@Route(path = "/module/mine/MineRewardTaskActivity", extras = 1)
public class MineRewardTaskActivity extends BaseMvpActivity<MineRewardTaskPresenter> implements MineRewardTaskView {
    /**
     * These fields are assigned by MineRewardTaskActivity_ViewBinding, so they must not be
     * private.
     */
    @BindView(R.id.lv_reward)
    ListView mLvTasks;
    @BindView(R.id.ll_error)
    View mErrorView;
    /**
     * Inflated once in initViews and kept here, so showTasks can still reach its congratulation
     * row after the adapter has been replaced.
     */
    private View footerView;
    private TaskAdapter taskAdapter;

    @Override
    public MineRewardTaskPresenter createPresenter() {
        return new MineRewardTaskPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a loading message that may still be open because a load has not answered yet.
        dismissLoading();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_reward;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_reward);
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_mine_reward_task_footer, null);
        // Passing false for isSelectable stops the footer from acting as a list item when tapped.
        mLvTasks.addFooterView(footerView, null, false);
        showLoading(R.string.loading);
        getPresenter().loadTasks();

    }

    @Override
    public void onLeftClick(View view) {
        WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_TASK_BACK);
        super.onLeftClick(view);
    }

    @Override
    public void showTasks(List<TaskInfo> tasks, boolean isCompleteAll) {
        mErrorView.setVisibility(View.GONE);
        // A new adapter is created on every call, so a reload replaces the list instead of adding
        // to it.
        mLvTasks.setAdapter(new TaskAdapter(this, tasks, new TaskAdapter.TaskClickListener() {
            @Override
            public void onTaskClick(TaskInfo task) {
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_TASK_GO.setEventDetail(task.getName()));
                // The posted TaskInfo is a blank instance, so subscribers only learn that a task
                // was tapped, not which one.
                EventBus.getDefault().post(new TaskInfo());
                Intent intent = new Intent(MineRewardTaskActivity.this, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity lower in the back stack
                // is reused and the activities above it, this one included, are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }));
        // For example, isCompleteAll true shows the row and false removes it from the layout.
        footerView.findViewById(R.id.ll_congratulation).setVisibility(isCompleteAll ? View.VISIBLE : View.GONE);
        dismissLoading();
    }

    @Override
    public void showError(int errorType, String info) {
        mErrorView.setVisibility(View.VISIBLE);
        // 1: 异常，可重新加载；2: 空数据
        switch (errorType) {
            case 1:
                ((ImageView) mErrorView.findViewById(R.id.img_emptyImg)).setImageResource(R.mipmap.ic_exception);
                mErrorView.findViewById(R.id.tv_emptyText).setVisibility(View.GONE);
                mErrorView.findViewById(R.id.rtv_reload).setVisibility(View.VISIBLE);
                // Setting the listener again on each type 1 error replaces the old one, so
                // repeated errors do not stack listeners.
                mErrorView.findViewById(R.id.rtv_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading(R.string.loading);
                        getPresenter().loadTasks();
                    }
                });
                break;
            case 2:
                ((ImageView) mErrorView.findViewById(R.id.img_emptyImg)).setImageResource(R.mipmap.ic_empty);
                ((TextView) mErrorView.findViewById(R.id.tv_emptyText)).setText(info);
                // INVISIBLE hides the reload button but keeps its space, so the empty text stays
                // in the same place.
                mErrorView.findViewById(R.id.rtv_reload).setVisibility(View.INVISIBLE);
                break;
            // Any other type shows the error view with whatever image and text it had before.
            default:
                break;
        }


        dismissLoading();
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_MineRewardTask;
    }

    /**
     * Resolves the string resource and passes false as the second argument of the base
     * showLoading.
     */
    public void showLoading(@StringRes int msgId) {
        showLoading(getString(msgId), false);
    }

}
