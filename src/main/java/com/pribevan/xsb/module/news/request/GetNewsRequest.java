/*
 * Request parameters for a column's news: a nullable column id (null with the no-arg constructor),
 * an optional lastMinPublishTime and an isRequestIng flag that starts false.
 */
package com.pribevan.xsb.module.news.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * @Description 栏目详情入参
 */
public class GetNewsRequest extends BaseRequest {
    public Long columnId;
    public Long lastMinPublishTime;
    public Boolean isRequestIng = false;

    public GetNewsRequest() {
    }

    public GetNewsRequest(long columnId) {
        this.columnId = columnId;
    }
}
