/*
 * Request parameters for a news detail call: an article id fixed by the constructor and an
 * optional lastMinPublishTime that stays null unless set.
 */
package com.pribevan.xsb.module.news.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * @Description 新闻详情入参
 */
public class GetNewsDetailRequest extends BaseRequest {
    public long articleId;
    public Long lastMinPublishTime;

    public GetNewsDetailRequest(long articleId) {
        this.articleId = articleId;
    }
}
