/*
 * Request parameters for an article's share count, with the article id and an int channel both set
 * by the constructor.
 */
package com.pribevan.xsb.module.news.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * @Description 新闻分享次数入参
 */
public class ShareCountRequest extends BaseRequest {
    public long articleId;
    public int channel;

    public ShareCountRequest(long articleId, int channel) {
        this.articleId = articleId;
        this.channel = channel;
    }
}
