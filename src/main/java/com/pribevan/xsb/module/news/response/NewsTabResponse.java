/*
 * Response carrying two lists of NewsTab columns, stored in the fields myColumnList and
 * childColumnList.
 */
package com.pribevan.xsb.module.news.response;

import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.List;

public class NewsTabResponse extends BaseBeanResponse {

    public List<NewsTab> myColumnList;
    public List<NewsTab> childColumnList;
}
