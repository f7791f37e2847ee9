/*
 * Wraps a single page number in a request object for a paged query.
 */
package com.pribevan.xsb.module.mine.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * @Description 分页入参，页码从1开始
 */
public class MinePageRequest extends BaseRequest {
    public int pageNo;

    public MinePageRequest(int pageNo) {
        this.pageNo = pageNo;
    }
}
