/*
 * Shows one in-app web page in three modes: a news item passed as a Parcelable, a local service
 * opened through startFromService, or a forum page flagged by start. initViews reads the mode from
 * the intent, sets the title bar and asks the presenter to build and load the web view. The
 * presenter's results come back through the anonymous listener, which moves the progress bar,
 * refreshes the title and back buttons, and stores the news detail for sharing. Lifecycle,
 * back-key and share callbacks are all passed to the presenter or to ShareUtil.
 */
package com.pribevan.xsb.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.detail.NewsDetailPresenter;
import com.pribevan.xsb.module.news.request.GetNewsDetailRequest;
import com.pribevan.xsb.module.news.response.NewsDetailResponse;
import com.pribevan.xsb.module.service.bean.ServiceListBean;
import com.pribevan.xsb.module.service.widget.BundleBuilder;
import com.pribevan.xsb.utils.AppUtils;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.ShareTipHelper;
import com.pribevan.xsb.utils.ShareUtil;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.NewsWebView;

/**
 * description: H5 网页页面，可打开新闻链接、本地服务或论坛
 */
@Route(path = "/WebViewH5Activity/WebViewH5Activity")
public class WebViewH5Activity extends BaseMvpActivity<NewsDetailPresenter> implements NewsWebView.ScrollListener, UMShareListener {

    //加载web view 的容器布局
    @BindView(R.id.fl_webView)
    FrameLayout fl_webView;

    //title 名
    String title;

    //文章 url
    String currentUrl;

    /**
     * Injected from the "bean" extra; when it is non-null the page is in news mode, and initViews
     * takes both its URL and its title from it.
     */
    @Autowired
    public NewsBean newsBean;
    /**
     * Set only by showNewsDetail; stays null until the detail request succeeds, and the share
     * button does nothing in news mode until then.
     */
    NewsDetailResponse detailResponse;

    /**
     * Read once from "webview_isLunTan" in initViews; in this mode the title always follows the
     * page title and the share button shares the web view's current URL.
     */
    public boolean isLunTan;

    /**
     * True when launched through startFromService; the service fields below are filled only in
     * that case.
     */
    private boolean fromService;
    private String serviceName;
    private String serviceImageUrl;
    private String serviceSummary;
    private String serviceShareUrl;

    /**
     * Defaults to 0 when the intent has no "service_id".
     */
    private long serviceId;

    @BindView(R.id.pb_load)
    ProgressBar pb_load;

    /**
     * Passed to the presenter in createPresenter, so it exists before initViews starts any load.
     */
    WebViewCallbackAdapter listener = new WebViewCallbackAdapter() {
        @Override
        public void updateProgress(int progress) {
            //隐藏进度条
            if (pb_load.getVisibility() == View.VISIBLE)
                pb_load.setProgress(progress);

            // Hides the bar once progress passes 92. For example, a call with 93 first sets the
            // bar to 93, then hides it, and later calls change nothing until loadWebContent shows
            // it again.
            if (progress > 92 && pb_load.getVisibility() == View.VISIBLE)
                pb_load.setVisibility(View.GONE);
        }

        @Override
        public void onPageUpdated(WebView view, String pageTitle) {
            if (titleView != null) {
                // The second left button is shown only while the web view has history to go back
                // to.
                if (view.canGoBack()) {
                    titleView.getLeftTwo().setVisibility(View.VISIBLE);
                } else {
                    titleView.getLeftTwo().setVisibility(View.GONE);
                }
            }
            // Forum mode always takes the page title and keeps the share icon; a plain URL page
            // takes a non-null page title with no icon. News and service pages keep the title set
            // in initViews.
            if (isLunTan) {
                setTitle(pageTitle, 0, R.mipmap.share_btn_white);
            } else if (pageTitle != null && newsBean == null && !fromService) {
                setTitle(pageTitle, 0, 0);
            }
        }

        @Override
        public void showNewsDetail(NewsDetailResponse response) {
            if (response != null) {
                detailResponse = response;
                // newsBean is non-null here because the detail request is sent only when a news
                // item was passed in.
                newsBean.linkUrl = response.linkUrl;
                newsBean.shareUrl = response.shareUrl;
                // If the news item arrived without a link, the page is loaded from the detail's
                // link now; otherwise it was already loaded in initViews and is not reloaded.
                if (StringUtils.isEmpty(currentUrl)) {
                    currentUrl = newsBean.linkUrl;
                    WebViewH5Activity.this.getPresenter().loadContent(currentUrl, null);
                }
            }
        }

        @Override
        public Activity getActivity() {
            return WebViewH5Activity.this;
        }


        @Override
        public void showMessage(String msg, int code) {
            // Only with a news item open: for either of these two codes it shows the message,
            // marks the item removed globally and in AppUtils, then closes the page. Any other
            // code is ignored.
            if ((code == -2 || code == 10014) && newsBean != null) {
                showErrorToast(msg);
                Constants.ServiceSwitchConfig.newsRemoved = true;
                AppUtils.onNewsRemoved(newsBean);
                WebViewH5Activity.this.finish();
            }
        }

        @Override
        public void loadWebContent(WebView webView, String url) {
            // Shows the bar again at the start of each load so updateProgress can fill and then
            // hide it.
            pb_load.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(listener);
    }

    @Override
    public int getLayoutId() {
        // Called before the layout id is returned, so the wrap-content setting is in place when
        // the base class uses it.
        setWrapContent(true);
        return R.layout.activity_webview_h5;
    }

    @Override
    public void initViews() {
        // News mode takes the link and title from the news item; otherwise they come from the
        // extras put by start or startFromService, and may be null.
        currentUrl = newsBean != null ? newsBean.linkUrl : getIntent().getStringExtra("webview_url");
        title = newsBean != null ? newsBean.listTitle : getIntent().getStringExtra("webview_title");
        fromService = getIntent().getBooleanExtra("page_from", false);

        isLunTan = getIntent().getBooleanExtra("webview_isLunTan", false);

        // A service page replaces any title with the service name.
        if (fromService) {
            serviceName = getIntent().getStringExtra("server_name");
            title = serviceName;
            serviceId = getIntent().getLongExtra("service_id", 0);
            serviceSummary = getIntent().getStringExtra("server_summary");
            serviceImageUrl = getIntent().getStringExtra("service_image_url");
            serviceShareUrl = getIntent().getStringExtra("server_share_url");
        }
        // The share icon appears in forum, news and service modes; a plain URL page gets no right
        // icon. A forum title starts empty and is filled by onPageUpdated.
        int iconRes = isLunTan || newsBean != null || fromService ? R.mipmap.share_btn_white : 0;
        setTitle(isLunTan ? "" : title, 0, iconRes);

        LogUtils.d("----------------->" + currentUrl + "---->" + title + "---->" + fromService);

        //先初始化 webView
        getPresenter().setupWebView(fl_webView, newsBean, true);
        // setupWebView must run first, since these calls use the web view it creates.
        getPresenter().getWebView().setOnScrollListener(this);
        getPresenter().getWebView().getSettings().setDefaultFontSize(getPresenter().getWebView().defaultTextSize);

        //加载网页链接
        if (StringUtils.isNotEmpty(currentUrl))
            getPresenter().loadContent(currentUrl, null);

        //加载新闻详情，以获取链接和分享地址
        if (newsBean != null)
            getPresenter().loadNewsDetail(new GetNewsDetailRequest(newsBean.id), true);
    }

    @Override
    public void onRightOneClick(View view) {
        // Checks service mode first, then forum, then news detail; a plain URL page, or a news
        // page whose detail has not arrived, shares nothing.
        if (fromService) {
            ShareUtil.share(this,
                    ShareUtil.createShareBean(this, serviceShareUrl,
                            serviceName, serviceImageUrl, TextUtils.isEmpty(serviceSummary) ? "点击即可使用" + serviceName + "，更多便捷服务，请下载" + getString(R.string.app_name) : serviceSummary));

        } else if (isLunTan) {
            String title = titleView != null ? titleView.getTitle() : getString(R.string.app_name);
            // Shares the page the user is on now, falling back to the starting URL when the web
            // view reports none.
            String shareUrl = getPresenter().getWebView().getUrl();
            LogUtils.d("-----------shareUrl----->" + shareUrl);
            ShareUtil.share(this, ShareUtil.createShareBean(this, shareUrl == null ? currentUrl : shareUrl, title, null, getString(R.string.share_description)));
        } else if (detailResponse != null) {
            ShareUtil.share(this, ShareUtil.createShareBean(this, detailResponse.shareUrl, detailResponse.listTitle, detailResponse.titleBackgroundImage, detailResponse.summary));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter gets the key first; only when it does not consume it does the default
        // handling run.
        return getPresenter().handleBack(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View view) {
        if (isLunTan) {
            WMUtils.recordEvent(WMUtils.EvenMsg.C_LUNTAN_BACK);
        }
        // Same rule as the hardware back key: the activity closes only when the presenter does not
        // consume the back.
        if (!getPresenter().handleBack(KeyEvent.KEYCODE_BACK)) {
            finish();
        }
    }

    @Override
    public void onLeftTwoClick(View view) {
        if (isLunTan) {
            WMUtils.recordEvent(WMUtils.EvenMsg.C_LUNTAN_CLOSE);
        }
        super.onLeftTwoClick(view);
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the base class destroys the activity.
        getPresenter().destroyWebView();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().resumeWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().pauseWebView();
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        if (newsBean != null) {
            return WMUtils.EvenMsg.P_NewsDetail
                    .setObjectID(String.valueOf(newsBean.synMetadataid)).setObjectName(newsBean.listTitle)
                    .setSelfObjectID(String.valueOf(newsBean.id)).setClassifyID(String.valueOf(newsBean.synColumnId)).setClassifyName(newsBean.columnName);
        }
        if (fromService) {
            return WMUtils.EvenMsg.P_Service_Detail.setObjectID(String.valueOf(serviceId)).setObjectName(serviceName);
        }
        if (isLunTan) {
            return WMUtils.EvenMsg.P_LUNTAN;
        }
        return null;
    }

    @Override
    public void onScrolled(int l, int t, int oldl, int oldt) {
        // Interception is turned on only while the horizontal scroll offset is exactly 0.
        if (l == 0) {
            contentView.setIntercept(true);
        } else {
            contentView.setIntercept(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes share results on to ShareUtil.
        ShareUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Only successful shares are recorded; start, error and cancel do nothing.
        onShare(platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

    public void onShare(SHARE_MEDIA platform) {
        // The share event is recorded only in forum mode, tagged with the platform name.
        if (isLunTan) {
            WMUtils.recordEvent(WMUtils.EvenMsg.C_LUNTAN_SHARE.setEventDetail(WMUtils.getPlatformName(platform)));
        }
    }

    /**
     * 打开网页
     *
     * @param url     要打开的h5网页地址
     * @param isLunTan 是否是论坛，决定右上角分享按钮是否显示
     */
    public static void start(String url, String title, boolean... isLunTan) {
        // Navigates by the same route path declared on this class, so ARouter opens this activity
        // with the bundle as extras.
        Bundle bundle = BundleBuilder.create()
                .put("webview_url", url)
                .build();
        // With no title the key is left out, so initViews reads null for it.
        if (title != null) {
            bundle.putString("webview_title", title);
        }
        // Only the first vararg is used; when none is given, the key is absent and initViews
        // treats the page as not a forum.
        if (isLunTan != null && isLunTan.length > 0) {
            bundle.putBoolean("webview_isLunTan", isLunTan[0]);
        }
        Router.getInstance().navigate("/WebViewH5Activity/WebViewH5Activity", bundle);
    }

    /**
     * bean must be non-null; its id, icon, title and summary become the service extras read by
     * initViews. The "使用本地服务" tip is shown before navigating.
     */
    public static void startFromService(String url, String shareUrl, ServiceListBean bean) {
        new ShareTipHelper().show("使用本地服务");
        Bundle bundle = BundleBuilder.create()
                .put("webview_url", url)
                .put("server_share_url", shareUrl)
                .put("service_id", bean.getId())
                .put("page_from", true)
                .put("service_image_url", bean.getIconUrl())
                .put("server_name", bean.getTitle())
                .put("server_summary", bean.getSummary())
                .build();
        Router.getInstance().navigate("/WebViewH5Activity/WebViewH5Activity", bundle);
    }
}
