package com.pribevan.xsb.module.mine.service;

import android.net.Uri;
import android.os.Parcelable;

import com.pribevan.xsb.module.news.bean.NewsBean;

/**
 * 解析外部链接（xsb://news?id=稿件id&docType=稿件类型），得到要打开的稿件
 */
public class UriSchemeActivity {
    public static final String SCHEME = "xsb";

    /**
     * Returns the article the link names, or null for no link, another scheme or a link without
     * an id. A link without a docType opens as type 1.
     */
    public static Parcelable parseUri(Uri uri, boolean fromRunningApp) {
        if (uri == null || !SCHEME.equals(uri.getScheme())) {
            return null;
        }
        String id = uri.getQueryParameter("id");
        String docType = uri.getQueryParameter("docType");
        if (id == null) {
            return null;
        }
        try {
            NewsBean newsBean = new NewsBean();
            newsBean.id = Long.parseLong(id);
            newsBean.docType = docType == null ? 1 : Integer.parseInt(docType);
            return newsBean;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
