/*
 * Response type built on BaseBeanResponse that carries an int hasNext field and a list of NewsBean
 * articles.
 */
package com.pribevan.xsb.module.news.response;

import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.List;

public class GetNewsTopicGroupDataResponse extends BaseBeanResponse {
    public int hasNext;
    public List<NewsBean> articleList;
}
