/*
 * Topic group request parameters: inherits articleId and lastMinPublishTime, and adds groupId and
 * next, both 0 unless set.
 */
package com.pribevan.xsb.module.news.request;

/**
 * @Description 专题列表入参
 */
public class GetNewsTopicGroupRequest extends GetNewsDetailRequest {
    public long groupId;
    public long next;

    public GetNewsTopicGroupRequest(long articleId) {
        super(articleId);
    }
}
