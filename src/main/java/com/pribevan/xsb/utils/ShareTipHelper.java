/*
 * Shows the task name as a short toast through ToastUtil.
 */
package com.pribevan.xsb.utils;

/**
 * 任务提示：用户做了一件算作任务的事（分享资讯、使用本地服务）时给出提示
 */
public class ShareTipHelper {

    public void show(String taskName) {
        ToastUtil.show(taskName);
    }
}
