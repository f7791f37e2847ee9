/*
 * Request parameters for posting a comment on an article; the constructor sets only articleId and
 * content, so parentId and parentCommentUserId stay null unless the caller assigns them.
 */
package com.pribevan.xsb.module.news.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * @Description 提交评论入参
 */
public class SubmitNewsCommentRequest extends BaseRequest {
    public long articleId;
    public String content;
    public Long parentId;//评论id
    public Long parentCommentUserId;//评论用户id（评论）

    public SubmitNewsCommentRequest(long articleId, String content) {
        this.articleId = articleId;
        this.content = content;
    }
}
