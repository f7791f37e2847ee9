/*
 * Request parameters for a batch subscription, holding the column ids as one string alongside
 * whatever BaseRequest holds.
 */
package com.pribevan.xsb.module.news.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * @Description 添加订阅入参
 */
public class BatchSubscribeRequest extends BaseRequest {

    public String columnIds;

    public BatchSubscribeRequest(String columnIds) {
        this.columnIds = columnIds;
    }
}
