/*
 * Callbacks to show the reward task list, with a flag for all tasks done, or an error state.
 */
package com.pribevan.xsb.module.mine.view;

import com.pribevan.xsb.module.mine.bean.TaskInfo;

import java.util.List;

/**
 * 任务奖励
 */
public interface MineRewardTaskView {
    void showTasks(List<TaskInfo> tasks, boolean isCompleteAll);

    /**
     * @param errorType 1: 异常，可重新加载；2: 空数据
     */
    void showError(int errorType, String info);
}
