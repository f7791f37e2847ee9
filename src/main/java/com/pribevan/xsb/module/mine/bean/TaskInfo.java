package com.pribevan.xsb.module.mine.bean;

/**
 * @Description: 奖励任务
 */
public class TaskInfo {
    public String name; //任务名称
    public int point; //每次奖励积分
    public int finishCount; //今日已完成次数
    public int totalCount; //每日次数

    public String getName() {
        return name;
    }
}
