/*
 * Declares the two callbacks a comment list screen receives: a loaded page of comments, or a
 * message for a load of the given LoadType.
 */
package com.pribevan.xsb.module.news.view;

import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.module.news.response.NewsCommentResponse;
import com.pribevan.xsb.mvp.view.PresenterView;

public interface NewsCommentView extends PresenterView {

    void showComments(NewsCommentResponse commentResponse, LoadType loadType);

    void showLoadMessage(String toast, LoadType loadType);
}
