/*
 * Drives a news detail screen by building a WebView inside a caller-supplied root layout and
 * loading a URL or an HTML string into it. It maps the WebView's load callbacks onto the progress,
 * error and reload views found in that root. It also sends the screen's network calls (detail,
 * comments, likes, collect, share count, topics) through execute, and each callback forwards its
 * result to the attached view; detail responses are cached through saveEntity. setupWebView must
 * run before loadContent and showTextSizePopup, which dereference webView without a check.
 * destroyWebView clears the view fields, after which the null-guarded methods do nothing. The
 * reload button and the font-size options send their clicks back to this presenter's onClick.
 */
package com.pribevan.xsb.module.news.detail;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.greendao.NewsDetailResponseDao;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribevan.xsb.AppContext;
import com.pribevan.xsb.R;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.module.WebViewCallbackAdapter;
import com.pribevan.xsb.module.news.NewsDetailActivity;
import com.pribevan.xsb.module.news.NewsDetail_PhotoActivity;
import com.pribevan.xsb.module.news.view.BaseNewsDetailView;
import com.pribevan.xsb.module.news.view.NewsDetailView;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.request.GetNewsDetailRequest;
import com.pribevan.xsb.module.news.request.GetNewsTopicGroupRequest;
import com.pribevan.xsb.module.news.request.ShareCountRequest;
import com.pribevan.xsb.module.news.request.SubmitNewsCommentRequest;
import com.pribevan.xsb.module.news.request.ZanCommentRequest;
import com.pribevan.xsb.module.news.response.GetNewsTopicGroupDataResponse;
import com.pribevan.xsb.module.news.response.GetNewsTopicResponse;
import com.pribevan.xsb.module.news.response.NewsCommentResponse;
import com.pribevan.xsb.module.news.response.NewsDetailResponse;
import com.pribevan.xsb.network.base.BaseBeanResponse;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.utils.NetworkUtil;
import com.pribevan.xsb.utils.ShareTipHelper;
import com.pribevan.xsb.utils.ShareUtil;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.ToastUtil;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.AnimatedPopupWindow;
import com.pribevan.xsb.view.NewsWebView;
import com.pribevan.xsb.view.RectProgressView;
import com.pribevan.xsb.view.RoundTextView;

import java.io.InputStream;

/**
 * Used as the click listener for the reload button and the four font-size options, and onClick
 * dispatches on the view id.
 */
public class NewsDetailPresenter extends BasePresenter<NewsDetailView> implements View.OnClickListener {

    /**
     * Created in setupWebView and set back to null in destroyWebView; most methods check it for
     * null, but loadContent, onLoadError and showTextSizePopup use it directly.
     */
    private NewsWebView webView;
    private FrameLayout progressLayout;
    /**
     * Starts as the root's fl_error view, but showWebError replaces it with whatever errorView it
     * is given, so a later reload hides that view.
     */
    private FrameLayout errorLayout;
    /** 加载进度视图 */
    public RectProgressView progressView;
    /**
     * Last value given to loadContent, kept even when empty, so a reload outside
     * NewsDetailActivity replays the same URL or markup.
     */
    private String content;
    /** 字体大小选择弹框 */
    private AnimatedPopupWindow fontPopup;
    /** 记录之前选中的字体大小类型 */
    private TextView selectedSizeView;
    /**
     * Kept only so destroyWebView can detach webContainer from it.
     */
    private FrameLayout rootLayout;
    private FrameLayout webContainer;

    public NewsDetailPresenter(NewsDetailView view) {
        super(view);
    }

    public NewsWebView getWebView() {
        return webView;
    }

    /** 初始化WebView视图 */
    public void setupWebView(final FrameLayout root, NewsBean newsBean, boolean matchParent) {
        // Used for the wrapper container, which always fills the root; only the WebView's own
        // height depends on matchParent.
        FrameLayout.LayoutParams fillParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootLayout = root;
        errorLayout = root.findViewById(R.id.fl_error);
        progressView = root.findViewById(R.id.rpv_progress);
        RoundTextView reloadView = root.findViewById(R.id.rtv_reload);
        reloadView.setOnClickListener(this);
        progressLayout = root.findViewById(R.id.fl_progress);
        // Both the container and the WebView are built from AppContext.getInstance(), not from
        // root's context.
        webContainer = new FrameLayout(AppContext.getInstance());
        // Inserting at index 0 makes the container the first child of the FrameLayout, so it draws
        // beneath the progress and error layouts already in root.
        root.addView(webContainer, 0, fillParams);
        webView = new NewsWebView(AppContext.getInstance());
        // MATCH_PARENT height fills the root. WRAP_CONTENT lets the page set its own height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, matchParent ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);
        webContainer.addView(webView);
        webView.setNews(newsBean);
        webView.initSettings();
    }

    /** 加载新闻内容详情 */
    public void loadContent(String htmlContent, final String errorMessage) {
        // Stored before the branch so onClick's reload can call loadContent again with the same
        // input.
        this.content = htmlContent;
        // An empty input is shown as error code 404, which leads to the error_pager text with
        // reload hidden, unless the device is offline or errorMessage is non-empty.
        if (StringUtils.isEmpty(htmlContent)) {
            showLoading(false);
            showWebError(404, errorLayout, errorMessage);
        }else {
            // Any string starting with "http", https included, is loaded as a URL; anything else
            // is treated as markup with no base URL and no history URL.
            if (htmlContent.startsWith("http")) {
                webView.loadUrl(htmlContent);
            } else {
                webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
            }
            // Each call installs a new callback object, and its handlers capture this call's
            // errorMessage.
            webView.setOnWebViewLoadListener(new NewsWebView.LoadCallbacks() {
                @Override
                public void onProgressChanged(NewsWebView newsWebView, int progress) {
                    // Progress reaches the view only when it implements WebViewCallbackAdapter;
                    // other views get no progress updates.
                    if (view instanceof WebViewCallbackAdapter) {
                        ((WebViewCallbackAdapter) view).updateProgress(progress);
                    }
                }

                @Override
                public void onTitleReceived(NewsWebView newsWebView, String title) {
                    if (view instanceof WebViewCallbackAdapter) {
                        ((WebViewCallbackAdapter)view).onPageUpdated(newsWebView,title);
                    }
                }

                @Override
                public void onPageStarted(NewsWebView newsWebView, String url) {
                    if (view != null) {
                        view.loadWebContent(newsWebView,url);
                    }
                    // Shows the progress layout on every page start, including pages opened from
                    // links inside the WebView.
                    showLoading(true);
                }

                @Override
                public void onPageFinished(NewsWebView wv, String url) {
                    // Makes the WebView visible again, because onLoadError hides it and a later
                    // successful load must bring it back.
                    if (webView != null) {
                        webView.setVisibility(View.VISIBLE);
                    }
                    showLoading(false);
                    if (errorLayout != null) {
                        errorLayout.setVisibility(View.GONE);
                    }
                    /** 页面加载完毕时通知 Activity 刷新 */
                    if(view instanceof NewsDetailActivity){
                        ((NewsDetailActivity)view).refreshViews();
                    }
                }

                /** WebView 加载出错时显示错误页 */
                @Override public void onLoadError(NewsWebView wv, int errorCode) {
                    // The error page shown here uses the errorMessage captured when loadContent
                    // was called, so a non-empty message overrides the code-based text.
                    showLoading(false);
                    webView.setVisibility(View.GONE);
                    showWebError(errorCode, errorLayout, errorMessage);
                }

                @Override public InputStream openResource(NewsWebView wv, String url) {
                    /** 不显示图片或无网络时返回默认图片 */
                    LogUtils.d("--------------onInterceptRequest---------->" + url);
                    InputStream is = null;
                    try {
                        // Returns the placeholder asset stream when image display is switched off
                        // or the device is offline; otherwise it returns null. Any exception while
                        // opening the asset is swallowed, which also gives null.
                        if (!Constants.ServiceSwitchConfig.isShowImage() || !NetworkUtil.isConnected(AppContext.getInstance())) {
                            is = AppContext.getInstance().getAssets().open(NewsWebView.PLACEHOLDER_IMAGE);
                        }
                    } catch (Exception e) {
                    }
                    return is;
                }

            });
        }
    }

    /**
     * 提交评论信息
     */
    public void submitComment(final SubmitNewsCommentRequest request) {
        // The dialog is dismissed in both callbacks; unlike most other callbacks here, these do
        // not check view for null.
        view.showLoadingWithMessage("正在发送...");
        execute(getApi().submitComment(request), new RequestCallback<BaseBeanResponse>() {
            @Override
            public void onFailure(String msg, int errorCode) {
                view.showCommentFailed(msg);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(BaseBeanResponse response, int code) {
                view.showCommentSent(code);
                view.dismissLoading();
            }
        });

    }


    /**
     * 执行收藏或者取消收藏操作
     */
    public void toggleCollect(NewsBean newsBean, final GetNewsDetailRequest request) {
        //isKeeped 为 1 时取消收藏, 否则收藏
        execute(newsBean.isKeeped == 1 ? getApi().cancelCollect(request) : getApi().collect(request), new RequestCallback<BaseBeanResponse>() {
            @Override
            public void onFailure(String msg, int errorCode) {
                view.showCollectFailed(msg);
            }

            @Override
            public void onSuccess(BaseBeanResponse commentsSubmitResponse, int code) {
                view.showCollectChanged(code);
                // My favourites reloads on return when this changed.
                Constants.ServiceSwitchConfig.favoriteChanged = true;

            }
        });
    }

    public void praiseNews(GetNewsDetailRequest request) {
        execute(getApi().praiseNews(request), new RequestCallback<BaseBeanResponse>() {
            @Override
            public void onFailure(String msg, int errorCode) {
                view.showLikeFailed(msg);
            }

            @Override
            public void onSuccess(BaseBeanResponse response, int code) {
                // Sends -1 where likeComment sends a list position, so showLiked gets -1 for the
                // article like and a comment index for a comment like.
                view.showLiked(-1);
            }
        });
    }

    /** 加载资讯详情 */
    public void loadNewsDetail(GetNewsDetailRequest request, boolean showLoading) {
        // Only the progress layout is shown here; neither callback hides it, so it stays until the
        // page load callbacks, showWebError or showLoading(false) hide it.
        if (showLoading) {
            showLoading(true);
        }
        execute(getApi().getNewsDetail(request), new RequestCallback<NewsDetailResponse>() {
            @Override
            public void onFailure(String msg, int errorCode) {
                if(view!=null){
                    view.showMessage(msg, errorCode);
                }
            }

            @Override
            public void onSuccess(NewsDetailResponse response, int code) {
                if(view!=null) {
                    view.showNewsDetail(response);
                    // The response is cached only after it has been shown, and only while a view
                    // is attached.
                    cacheDetail(response);
                }
            }
        });
    }

    /**
     * Every branch checks for null, so this is safe to call after destroyWebView. Showing starts
     * the progress animation only if progressView is already visible; hiding stops the animation
     * before hiding the layout.
     */
    public void showLoading(boolean show) {
        if (show) {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.VISIBLE);
            }
            if (progressView != null) {
                if (progressView.getVisibility() == View.VISIBLE) {
                    progressView.start();
                }
            }
        } else {
            if (progressView != null) {
                progressView.stop();
            }
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        }
    }

    /** 加载评论列表 */
    public void loadComments(GetNewsDetailRequest request, final LoadType type) {
        // Only a first load shows the dialog, but both callbacks call dismissLoading for every
        // type.
        if (type == LoadType.LOAD) {
            view.showLoadingWithMessage("正在加载...");
        }
        // LOAD_MORE uses loadMoreComments; every other type, LOAD included, uses getComments, and
        // type is passed back so the view can tell how to merge the results.
        execute(type == LoadType.LOAD_MORE ? getApi().loadMoreComments(request) : getApi().getComments(request), new RequestCallback<NewsCommentResponse>() {
            @Override
            public void onSuccess(NewsCommentResponse newsCommentsResponse, int code) {
                if(view!=null) {
                    view.showComments(newsCommentsResponse, type);
                    view.dismissLoading();
                }
            }

            @Override
            public void onFailure(final String msg, int errorCode) {
                if(view!=null) {
                    view.showError(msg, type);
                    view.dismissLoading();
                }
            }

        });
    }

    /** 给评论点赞 */
    public void likeComment(final ZanCommentRequest request, final int position) {
        execute(getApi().zanComment(request), new RequestCallback<BaseBeanResponse>() {
            @Override
            public void onFailure(final String msg, int errorCode) {
                if(view!=null) {
                    view.showLikeFailed(msg);
                }
            }
            @Override
            public void onSuccess(BaseBeanResponse response, int code) {
                if(view!=null) {
                    // The position given by the caller is passed back unchanged so the view can
                    // update that row.
                    view.showLiked(position);
                }
            }
        });
    }

    /** 显示WebView加载错误 */
    public void showWebError(int errorCode, final FrameLayout errorView, String errorMessage) {
        // A null errorView does nothing. Otherwise it replaces errorLayout, so reload later hides
        // this view. Message priority: no network first, then a non-empty errorMessage, then the
        // error code. Codes -2, 404 and -10 hide reload. Codes -8 and -102 show a timeout message
        // with reload. Any other code leaves the earlier text as it was.
        LogUtils.d("-------------webError----------->" + errorMessage);
        if (errorView != null) {
            this.errorLayout = errorView;
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
            // Only changes visibility when the view is hidden with GONE; a view hidden with
            // INVISIBLE stays hidden.
            if (errorView.getVisibility() == View.GONE) {
                errorView.setVisibility(View.VISIBLE);
            }
            // errorView must contain tv_errorMsg, rtv_reload and, for the offline branch,
            // img_error; these lookups are used without null checks.
            TextView errorMsgView = errorView.findViewById(R.id.tv_errorMsg);
            RoundTextView reloadView = errorView.findViewById(R.id.rtv_reload);
            if (!NetworkUtil.isConnected(AppContext.getInstance())) {
                errorMsgView.setText(R.string.empty_no_net);
                reloadView.setVisibility(View.VISIBLE);
                // The listener is set again because errorView may not be the layout whose reload
                // button setupWebView wired up.
                reloadView.setOnClickListener(this);
                ImageView imgView = errorView.findViewById(R.id.img_error);
                imgView.setImageResource(R.mipmap.ic_exception);
            } else {
                if (StringUtils.isNotEmpty(errorMessage)) {
                    errorMsgView.setText(errorMessage);
                    if (reloadView.getVisibility() == View.VISIBLE) {
                        reloadView.setVisibility(View.GONE);
                    }
                } else {
                    if (errorCode == -2) {
                        errorMsgView.setText(R.string.error_pager);
                        if (reloadView.getVisibility() == View.VISIBLE) {
                            reloadView.setVisibility(View.GONE);
                        }
                    } else if (errorCode == -8 || errorCode == -102) {
                        errorMsgView.setText(R.string.news_detail_timeOut);
                        reloadView.setVisibility(View.VISIBLE);
                        reloadView.setOnClickListener(this);
                    } else if (errorCode == 404) {
                        errorMsgView.setText(R.string.error_pager);
                        if (reloadView.getVisibility() == View.VISIBLE) {
                            reloadView.setVisibility(View.GONE);
                        }
                    } else if (errorCode == -10) {
                        errorMsgView.setText(R.string.error_pager);
                        if (reloadView.getVisibility() == View.VISIBLE) {
                            reloadView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示字体选择弹窗
     */
    public <T extends Activity> AnimatedPopupWindow showTextSizePopup(NewsBean bean, final T activity, final View anchor) {
        // The popup is built only on the first call. The bean tags and the initial highlight are
        // set then, so later calls reuse the first call's bean and rely on applyTextSize to move
        // the highlight.
        if (fontPopup == null) {
            fontPopup = new AnimatedPopupWindow(activity, R.layout.pop_news_text_font)
                    .setShowAnimations(R.anim.alpha_in, R.anim.top_down).setDismissAnimations(R.anim.alpha_out, R.anim.down_up);

            // Only types 0 to 3 map to an option; any other value leaves every option
            // unhighlighted.
            int textType = webView.getTextSizeType();

            /** 小号字体 */
            TextView smallView = (TextView) fontPopup.findViewAndListen(R.id.tv_small, this);
            smallView.setTag(bean);
            /** 中号字体 */
            TextView middleView = (TextView) fontPopup.findViewAndListen(R.id.tv_middle, this);
            middleView.setTag(bean);
            /** 大号字体 */
            TextView bigView = (TextView) fontPopup.findViewAndListen(R.id.tv_big, this);
            bigView.setTag(bean);
            /** 特大号字体 */
            TextView excessView = (TextView) fontPopup.findViewAndListen(R.id.tv_supBig, this);
            excessView.setTag(bean);
            if (textType == 0) {
                highlightSizeOption(smallView);
            } else if (textType == 1) {
                highlightSizeOption(middleView);
            } else if (textType == 2) {
                highlightSizeOption(bigView);
            } else if (textType == 3) {
                highlightSizeOption(excessView);
            }

        }
        // Shown on every call, whether the popup was just built or reused.
        fontPopup.showAsDropDown(anchor);
        return fontPopup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the error page and shows progress at once, then reloads one second later on
            // the thread that created the Handler.
            case R.id.rtv_reload://重新加载
                if (errorLayout != null) {
                    errorLayout.setVisibility(View.GONE);
                }
                // NewsDetail_PhotoActivity shows its own progress in place of this presenter's
                // progress layout.
                if (view instanceof NewsDetail_PhotoActivity) {
                    ((NewsDetail_PhotoActivity) view).showProgress();
                } else {
                    showLoading(true);
                }

                /** 延时 1 秒后重新加载 */
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        // NewsDetailActivity reloads itself. Other views replay the stored content
                        // with a null message, so any new error is described by its code. If
                        // webView has been destroyed, nothing is reloaded.
                        if (view instanceof NewsDetailActivity) {
                            ((NewsDetailActivity) view).onReload();
                        }else if (webView != null) {
                            loadContent(content, null);
                        }
                    }
                }, 1000);
                break;
            // Each option's type index matches the one showTextSizePopup uses to highlight it:
            // small 0, middle 1, big 2, supBig 3.
            case R.id.tv_middle: //字体菜单-中号字体
                trackTextSizeClick(v);
                applyTextSize(v, 1);
                break;
            case R.id.tv_small: //字体菜单-小号字体
                trackTextSizeClick(v);
                applyTextSize(v, 0);
                break;
            case R.id.tv_big: //字体菜单-大号字体
                trackTextSizeClick(v);
                applyTextSize(v, 2);
                break;
            case R.id.tv_supBig: //字体菜单-特大号字体
                trackTextSizeClick(v);
                applyTextSize(v, 3);
                break;
        }
    }

    public void trackTextSizeClick(View view) {
        // The tag is the NewsBean set in showTextSizePopup. A missing tag records null id and
        // name, and the trimmed label of the option is recorded as the event detail.
        NewsBean newsBean = (NewsBean) view.getTag();
        WMUtils.recordEvent(WMUtils.EvenMsg.C_newsDetail_textSize_detail
                .setObjectID(newsBean == null ? null : String.valueOf(newsBean.synMetadataid))
                .setObjectName(newsBean == null ? null : newsBean.listTitle)
                .setEventDetail(((TextView) view).getText().toString().trim()));
    }

    /** 高亮选中的字体大小选项 */
    private void highlightSizeOption(TextView textSizeView) {
        // Clicking the option that is already selected changes nothing. Otherwise the previous
        // option gets back its plain color and loses its mark.
        if (textSizeView != selectedSizeView) {
            if (selectedSizeView != null) {
                selectedSizeView.setTextColor(ViewUtils.getColorById(R.color.c646464));
                selectedSizeView.setCompoundDrawables(null, null, null, null);
            }
            Drawable selector = ViewUtils.getDrawableById(R.mipmap.ic_choose_right);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set first or the check mark has no size.
            selector.setBounds(0, 0, selector.getMinimumWidth(), selector.getMinimumHeight());
            textSizeView.setCompoundDrawables(null, null, selector, null);
            textSizeView.setTextColor(ViewUtils.getColorById(R.color.c_e74e4e));
            selectedSizeView = textSizeView;
        }
    }

    /** 应用文本字体大小 */
    private void applyTextSize(View view, int textFont) {
        TextView textView = (TextView) view;
        highlightSizeOption(textView);
        if (webView != null) {
            // Passes the option's own text size in pixels, cut to an int, along with the type
            // index from onClick.
            webView.setTextSizeType((int) textView.getTextSize(), textFont);
        }
        // Dismissing here closes the popup right after a choice; the selection stays highlighted
        // for the next time it is shown.
        if (fontPopup != null && fontPopup.isShowing()) {
            fontPopup.dismiss();
        }

    }

    /** 回收 WebView */
    public void destroyWebView() {
        // The whole teardown runs only while webView exists, so a second call does nothing.
        // Loading is hidden while the fields are still set, the child views are cleared, and the
        // container and WebView are detached from their parents before destroy().
        if (webView != null) {
            showLoading(false);
            progressView = null;
            if (progressLayout != null) {
                // Empties the progress and error layouts themselves, not just the references to
                // them.
                progressLayout.removeAllViews();
            }
            progressLayout = null;
            if (errorLayout != null) {
                errorLayout.removeAllViews();
            }
            errorLayout = null;
            if (rootLayout != null) {
                rootLayout.removeView(webContainer);
            }
            rootLayout = null;
            if(webContainer!=null){
                webContainer.removeView(webView);
            }
            webContainer = null;
            webView.destroy();
            webView = null;
        }
    }

    /** 重新启动webview */
    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    /** 暂停webview */
    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /** 若 WebView 能够响应后退事件，则优先响应该事件 */
    public boolean handleBack(int keyCode) {
        boolean isConsume = false;
        // Returns true only for the back key when the WebView has history to go back to; in every
        // other case the caller should handle the key itself.
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                isConsume = true;
            }
        }
        return isConsume;
    }

    /** 缓存新闻详情数据 */
    private void cacheDetail(NewsDetailResponse response) {
        // Saved as a NewsDetailResponse entity so that loadCachedDetail can find it later by id.
        saveEntity(response, NewsDetailResponse.class);
    }

    /** 加载缓存的新闻详情 */
    public NewsDetailResponse loadCachedDetail(NewsBean newsBean) {
        // Looks up the cached entity whose Id equals newsBean.id. greenDAO's unique() returns null
        // when there is no match and throws when more than one row matches.
        NewsDetailResponse response = (NewsDetailResponse) AppContext.getInstance().getDao(NewsDetailResponse.class)
                .queryBuilder().where(NewsDetailResponseDao.Properties.Id.eq(newsBean.id)).unique();
        return response;
    }

    /** 删除缓存的新闻详情数据 */
    public void removeCachedDetail(NewsBean newsBean) {
        // Removes the cached entity stored under newsBean.id.
        deleteCache(newsBean.id, NewsDetailResponse.class);
    }

    /** 分享上报 */
    public void reportShareCount(long newsId, int mediaCode) {
        // The tip is shown before the report is sent. No callback is passed, so the result is
        // never reported to the view.
        new ShareTipHelper().show("分享资讯给好友");
        LogUtils.d("-----------------onShareCount---------------->");
        execute(getApi().shareCount(new ShareCountRequest(newsId, mediaCode)), (RequestCallback) null);
    }

    /** 分享新闻 */
    public void shareNews(SHARE_MEDIA platform, NewsDetailResponse response, String content) {
        // With no detail loaded yet, only a toast is shown, and neither the event nor the share
        // happens.
        if (response == null) {
            ToastUtil.show("正在获取详情");
            return;
        }
        // Records the news id, list title and platform name before the share starts.
        WMUtils.recordEvent(WMUtils.EvenMsg.C_newsDetail_SHARE.setObjectID(String.valueOf(response.synMetadataid))
                .setObjectName(response.listTitle).setEventDetail(WMUtils.getPlatformName(platform)));
        // The view is cast to Activity, so it must be an Activity.
        ShareUtil.share((Activity) view,
                platform,
                ShareUtil.createShareBean((Activity) view,
                        response.shareUrl,
                        response.title,
                        content,
                        response.summary));
    }

    /** 加载专题分组 */
    public void loadTopicGroup(GetNewsTopicGroupRequest request, final LoadType type, final BaseNewsDetailView topicView) {
        // The dialog is shown only for a first load, but both callbacks dismiss it.
        if (type == LoadType.LOAD) {
            view.showLoadingWithMessage("正在加载...");
        }
        // Results go to topicView. view only dismisses the dialog.
        execute(getApi().getTopicGroup(request), new RequestCallback<GetNewsTopicGroupDataResponse>() {
            @Override
            public void onFailure(final String msg, int errorCode) {
                // errorCode is passed along so topicView can react to the specific failure.
                topicView.showTopicError(msg, type, errorCode);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(GetNewsTopicGroupDataResponse response, int code) {
                topicView.showTopicGroups(response, type);
                view.dismissLoading();

            }
        });
    }

    /** 加载专题 */
    public void loadTopic(GetNewsDetailRequest request, final BaseNewsDetailView topicView, final LoadType type) {
        // Takes topicView before type, the reverse of loadTopicGroup. As there, the view shows the
        // dialog only on LOAD, and topicView receives the result.
        if (type == LoadType.LOAD) {
            view.showLoadingWithMessage("正在加载...");
        }
        execute(getApi().getTopic(request), new RequestCallback<GetNewsTopicResponse>() {

            @Override
            public void onFailure(String msg, int errorCode) {
                // Failures go to showTopicMessage with the code, and the dialog is dismissed on
                // both paths.
                topicView.showTopicMessage(msg, errorCode);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(GetNewsTopicResponse response, int code) {
                topicView.showTopic(response);
                view.dismissLoading();
            }
        });
    }
}
