/*
 * Request parameters that carry only the id of the comment to act on.
 */
package com.pribevan.xsb.module.news.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * @Description 评论点赞入参
 */
public class ZanCommentRequest extends BaseRequest {

    public long commentId;

    public ZanCommentRequest(long commentId) {
        this.commentId = commentId;
    }
}
