/*
 * Loads today's reward tasks and reports whether every one is done. Errors go to the view with a
 * type code: 1 for a failed request, 2 for a missing or empty list.
 */
package com.pribevan.xsb.module.mine.presenter;

import com.pribevan.xsb.module.mine.bean.MineListResponse;
import com.pribevan.xsb.module.mine.bean.TaskInfo;
import com.pribevan.xsb.module.mine.view.MineRewardTaskView;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;

/**
 * 任务奖励：今日任务及完成情况
 */
public class MineRewardTaskPresenter extends BasePresenter<MineRewardTaskView> {

    public void loadTasks() {
        execute(getApi().getTasks(), new RequestCallback<MineListResponse<TaskInfo>>() {
            @Override
            public void onSuccess(MineListResponse<TaskInfo> data, int code) {
                if (data.list == null || data.list.isEmpty()) {
                    view.showError(2, "暂无任务");
                    return;
                }
                // Starts true and is cleared by any task still short of its daily count; counts of
                // 3/3 and 1/2 give false, and all tasks at or past their count give true.
                boolean completeAll = true;
                for (TaskInfo task : data.list) {
                    if (task.finishCount < task.totalCount) {
                        completeAll = false;
                    }
                }
                view.showTasks(data.list, completeAll);
            }

            @Override
            public void onError(String msg, int code) {
                view.showError(1, msg);
            }
        });
    }
}
