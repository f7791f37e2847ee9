/*
 * Response carrying a list of NewsCommentBean comments together with a long refreshTime value.
 */
package com.pribevan.xsb.module.news.response;

import com.pribevan.xsb.module.news.bean.NewsCommentBean;
import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.List;

public class NewsCommentResponse extends BaseBeanResponse {
    public long refreshTime;
    public List<NewsCommentBean> commentList;
}
