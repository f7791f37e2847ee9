/*
 * Response for a news list: a list of NewsBean articles, a list of NewsBeanBanner focus images,
 * and the refresh time of the returned data.
 */
package com.pribevan.xsb.module.news.response;

import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.bean.NewsBeanBanner;
import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.List;

public class NewsListResponse extends BaseBeanResponse {

    public long refreshTime;    // 返回数据的刷新时间
    public List<NewsBean> articleList;
    public List<NewsBeanBanner> focusImageList;

}
