/*
 * One page of point history; a hasMore of 1 means another page follows.
 */
package com.pribevan.xsb.module.mine.bean;

import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.List;

/**
 * @Description: 积分明细，一页
 */
public class PointDetail extends BaseBeanResponse {
    public List<PointItem> list;
    public int hasMore; //1 还有下一页

    /**
     * One history row; the adapter passes its time through TimeFormatUtil.format for display.
     */
    public static class PointItem {
        public String title; //积分来源
        public int point; //积分变化
        public long time; //时间
    }
}
