/*
 * One page of a list response for any item type, with a flag for further pages.
 */
package com.pribevan.xsb.module.mine.bean;

import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.List;

/**
 * @Description: 我的评论、我的收藏、任务列表的响应：一页数据
 */
public class MineListResponse<T> extends BaseBeanResponse {
    public List<T> list;
    public int hasMore; //1 还有下一页
}
