/*
 * A WebView for news article bodies. It wraps HTML fragments in a styled page, serves image
 * requests from a stream that the caller provides, reports progress, finish and errors to a single
 * LoadCallbacks listener, and hosts fullscreen video on top of the current activity's decor view.
 * initSettings must run before loading, because it creates the two client handlers and the
 * JavaScript image bridge that the rest of the class uses. The load methods set isLoadingHtmlData.
 * The client handler's start, error and finish callbacks share hasError, pageStarted and lastUrl,
 * so only errors for the current main page reach the listener. destroy sets destroyed, and most
 * callbacks return early once it is true.
 */
package com.pribevan.xsb.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.pribevan.xsb.R;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.manager.ActivityManager;
import com.pribevan.xsb.module.news.JsImageInterface;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.newshelper.NewsTypeHelper;
import com.pribevan.xsb.utils.DensityUtils;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.utils.NetworkUtil;
import com.pribevan.xsb.utils.PreferenceStore;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

import java.io.InputStream;

/**
 * <p>自定义WebView类</p>
 */
public class NewsWebView extends WebView {
    /**
     * Asset file name that the wrapping style sheet uses as the background of images that are
     * still loading.
     */
    public static final String PLACEHOLDER_IMAGE = "pic_default.png";// 图片加载默认图
    /**
     * Prefix and separator of the image list built by the injected click script.
     */
    public static final String HEADER_PREFIX = "HEADER:";
    public static final String IMAGE_SEPARATOR = "@:@";
    /**
     * Name under which the image bridge is exposed to page JavaScript, and which the injected
     * script calls.
     */
    public static final String IMAGE_CLICK_INTERFACE = "imageClick";
    public static final String TEXT_SIZE_KEY = "WEB_TEXT_SIZE";
    /**
     * Middle of the four text size levels. With textSizeStep 3 the levels are 12, 15, 18 and 21.
     */
    public int defaultTextSize = 15;//默认的字体大小
    /**
     * Set by destroy and cleared by initSettings. While it is true, the client callbacks ignore
     * events.
     */
    public boolean destroyed;
    JsImageInterface imageBridge;
    /**
     * Created by initSettings and set to null by destroy. exitFullscreen needs chromeClient to be
     * non-null.
     */
    WebClientHandler viewClient;
    WebChromeHandler chromeClient;
    LoadCallbacks loadListener;
    /**
     * Set when a main-frame error arrives for the current load and reset when a page starts. While
     * it is set, both finish paths stop reporting onPageFinished.
     */
    boolean hasError;
    /**
     * True when the current content came from loadDataWithBaseURL. Only then is the image click
     * script injected.
     */
    boolean isLoadingHtmlData;
    NewsBean news;
    /**
     * Left and right body margin, in CSS pixels, written into the wrapping style sheet.
     */
    int horizontalMargin = 15;
    /**
     * Black layer that holds a fullscreen video and its title bar. It is non-null only while
     * fullscreen is showing.
     */
    FullscreenContainer fullscreenContainer;
    ScrollListener scrollListener;
    /**
     * The video view handed over by onShowCustomView. It is non-null exactly while fullscreen is
     * active.
     */
    private View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    //字号档位间隔
    int textSizeStep = 3;
    /**
     * Restores the size saved by setTextSizeType, falling back to defaultTextSize. The initializer
     * reads defaultTextSize, so that field must stay declared above this one.
     */
    int textSize = PreferenceStore.getInstance().getInt(TEXT_SIZE_KEY, defaultTextSize);
    int textSizeType;
    private Context context;
    private View videoLoadingView;

    public NewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NewsWebView(Context context) {
        this(context, null);
    }

    /**
     * Maps the current size back to level 0 to 3 by exact match. A size that matches no level,
     * such as 16, leaves textSizeType at its previous value, which is 0 before any match.
     */
    public int getTextSizeType() {
        if (textSize == defaultTextSize - textSizeStep) {
            textSizeType = 0;
        }
        if (textSize == defaultTextSize) {
            textSizeType = 1;
        }
        if (textSize == defaultTextSize + textSizeStep) {
            textSizeType = 2;
        }
        if (textSize == defaultTextSize + textSizeStep * 2) {
            textSizeType = 3;
        }
        return textSizeType;
    }

    /**
     * The level selects the size: 0 is default minus one step and 3 is default plus two steps, so
     * level 2 gives 15 + 3 = 18. The size is applied and saved so that new instances start with
     * it. A level outside 0 to 3 keeps the current size, but the level is still stored.
     */
    public void setTextSizeType(int textSize, int textSizeType) {
        WebSettings webSettings = getSettings();
        if (textSizeType == 0) {
            this.textSize = defaultTextSize - textSizeStep;
        }
        if (textSizeType == 1) {
            this.textSize = defaultTextSize;
        }
        if (textSizeType == 2) {
            this.textSize = defaultTextSize + textSizeStep;
        }
        if (textSizeType == 3) {
            this.textSize = defaultTextSize + textSizeStep * 2;
        }
        this.textSizeType = textSizeType;
        webSettings.setDefaultFontSize(this.textSize);
        //存储字体大小
        PreferenceStore.getInstance().put(TEXT_SIZE_KEY, this.textSize);
    }

    /**
     * Must run before any load, since it creates the image bridge and the client handlers that the
     * callbacks and exitFullscreen rely on.
     */
    public void initSettings() {
        destroyed = false;
        WebSettings webSettings = getSettings();
        setBackgroundColor(ViewUtils.getColorById(R.color.color_f0f0f0));
        // 设置文本编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 设置支持JavaScript时脚本
        webSettings.setJavaScriptEnabled(true);
        // Applies the size restored from preferences.
        webSettings.setDefaultFontSize(textSize);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Text autosizing exists only from KitKat, so older versions fall back to the normal
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        //无网络下自动采用缓存
        if (NetworkUtil.isConnected(context)) {
            // Connectivity is checked only here, so a view set up while offline keeps loading from
            // cache only even after the network returns.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        //启用DOM Storage
        webSettings.setDomStorageEnabled(true);
        //添加js交互接口类，并起别名
        addJavascriptInterface(imageBridge = new JsImageInterface(), IMAGE_CLICK_INTERFACE);
        webSettings.setDatabaseEnabled(true);
        String dir = Constants.Net.WEB_CACHE_PATH;
        webSettings.setDatabasePath(dir);
        //配置应用缓存
        webSettings.setAppCachePath(dir);
        webSettings.setAppCacheEnabled(true);
        // Long.MAX_VALUE sets no practical limit on the application cache size.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //启用支持file协议
        webSettings.setAllowFileAccess(true);
        viewClient = new WebClientHandler();
        //处理全屏视频等
        chromeClient = new WebChromeHandler();
        // Both handlers must be installed so that errors, progress, image interception and
        // fullscreen video are routed through this class.
        setWebViewClient(viewClient);
        setWebChromeClient(chromeClient);
        // From Lollipop, compatibility mode lets an HTTPS page load some plain HTTP subresources,
        // such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    public void setOnWebViewLoadListener(LoadCallbacks callback) {
        loadListener = callback;
    }

    @Override
    public void loadUrl(String url) {
        // Marks a URL load, so onPageFinished will not inject the image click script.
        isLoadingHtmlData = false;
        super.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        isLoadingHtmlData = true;
        // Adds allowfullscreen to every iframe unless the attribute already appears anywhere in
        // the fragment, so that embedded players can request fullscreen and reach
        // onShowCustomView.
        if (data != null && data.contains("<iframe ") && !data.contains("allowfullscreen=\"true\"")) {
            data = data.replaceAll("<iframe ", "<iframe allowfullscreen=\"true\"");
        }
        // Wraps the fragment in a full page. Its style sheet fits images and iframes to the width,
        // shows the placeholder asset behind images until they load, and applies horizontalMargin
        // on both sides of the body.
        final String html = StringUtils.concat(
                "<!DOCTYPE HTML html>",
                "<html>",
                "<header>",
                "<meta charset=\"utf-8\"/>",
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>",
                "<style>",
                "figure{margin: 0 auto;font-size:12px;color:#929292 !important;text-align:center !important;}"
                , "img {width:100% !important;height:auto !important;min-height:50px !important;background: #ebebeb url(file:///android_asset/" + PLACEHOLDER_IMAGE + ") center;background-size:100% auto;background-repeat:no-repeat;}",
                "iframe{width:100%;height:auto;font-size:12px;color:#929292;text-align:center;scrolling:no;min-height:210px;}"
                , "body {margin-right:", String.valueOf(horizontalMargin), "px;margin-left:", String.valueOf(horizontalMargin), "px;"
                , "word-wrap:break-word !important;text-align:justify !important;}",
                "</style>",
                "</header>", "<body>", data, "</body>",
                "</html>"
        );
        super.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, historyUrl);
    }

    /**
     * 设置所加载的新闻
     */
    public void setNews(NewsBean news) {
        // The news item decides in shouldOverrideUrlLoading whether link clicks leave this view.
        // Until one is set, links load inside the view.
        this.news = news;

    }

    /**
     * 图片链接改由监听器提供的数据流返回，并按扩展名设置图片类型
     * @param url 请求地址
     * @return 拦截后的响应，不拦截时为null
     */
    @MainThread
    public WebResourceResponse interceptRequest(String url) {
        // Returns null, so the WebView fetches the resource itself, when the view is destroyed,
        // when the URL has no known image extension, when no listener is set, or when the listener
        // returns no stream.
        WebResourceResponse result = null;
        if (!destroyed) {
            String mimeType = getMimeType(url);
            if (mimeType != null) {
                InputStream input = null;
                // Read once: destroy() on the main thread may clear the field meanwhile.
                LoadCallbacks listener = loadListener;
                if (listener != null) {
                    input = listener.openResource(this, url);
                }
                if (input != null) {
                    result = new WebResourceResponse(mimeType, "UTF-8", input);
                }
            }
        }
        return result;
    }

    /**
     * Takes the text from the last dot and matches it without regard to case. For example, a/b.PNG
     * gives .png, which maps to image/png. A URL with no dot or with another extension gives null.
     */
    public String getMimeType(String url) {
        String mimeType = null;
        if (url != null && url.lastIndexOf(".") >= 0) {
            String ext = url.substring(url.lastIndexOf("."));
            if (ext.toLowerCase().endsWith(".jpg")) {
                mimeType = "image/jpg";
            } else if (ext.toLowerCase().endsWith(".gif")) {
                mimeType = "image/gif";
            } else if (ext.toLowerCase().endsWith(".jpeg")) {
                mimeType = "image/jpeg";
            } else if (ext.toLowerCase().endsWith(".bmp")) {
                mimeType = "image/bmp";
            } else if (ext.toLowerCase().endsWith(".png")) {
                mimeType = "image/png";
            }
        }
        return mimeType;
    }

    /**
     * The view is cast to NewsWebView, so only this view may be passed in.
     */
    public void notifyError(WebView view, int errorCode) {
        if (loadListener != null) {
            loadListener.onLoadError((NewsWebView) view, errorCode);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures at least the screen height even when the parent offers less, keeping the
        // parent's mode. For example, a 300 px spec on a 1920 px screen becomes 1920.
        int oldHeight = MeasureSpec.getSize(heightMeasureSpec);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(DensityUtils.getScreenHeight(getContext()), oldHeight), MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    /**
     * 释放WebView
     */
    @Override
    public void destroy() {
        // Replaces the current page with a blank one first, then marks the view destroyed, so
        // later callbacks are ignored.
        loadUrl("about:blank");
        destroyed = true;
        stopLoading();
        // Removes the video and title views from the fullscreen layer, if a video was showing.
        if (fullscreenContainer != null) {
            fullscreenContainer.removeAllViews();
        }
        fullscreenContainer = null;
        scrollListener = null;
        news = null;
        getSettings().setJavaScriptEnabled(false);
        addJavascriptInterface(null, null);
        imageBridge = null;
        loadListener = null;
        chromeClient = null;
        viewClient = null;
        setWebViewClient(null);
        setWebChromeClient(null);
        removeAllViews();
        clearHistory();
        // Passing true also deletes cached files on disk, not only the in-memory cache.
        clearCache(true);
        super.destroy();
    }

    @Override
    public boolean canGoBack() {
        // A fullscreen video counts as back history, so the first back press leaves fullscreen
        // instead of the page.
        return customView != null || super.canGoBack();
    }

    @Override
    public void goBack() {
        if (customView != null) {
            exitFullscreen();
        } else {
            super.goBack();
        }
    }

    /**
     * Needs chromeClient from initSettings. It hides the video, then asks the current activity for
     * portrait again.
     */
    public void exitFullscreen() {
        chromeClient.onHideCustomView();
        //强制切换竖屏
        ActivityManager.getInstance().getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Forwards every scroll change, in pixels, to the registered listener, if there is one.
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * 全屏视频的容器：黑底，吞下触摸
     */
    static class FullscreenContainer extends FrameLayout {
        FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    public interface ScrollListener {
        void onScrolled(int dx, int dy, int oldx, int oldy);
    }

    /**
     * All calls come from the two client handlers. onPageFinished can arrive several times for one
     * load: from progress updates at or above 70 and from the real page-finished event.
     */
    public interface LoadCallbacks {
        void onPageFinished(NewsWebView view, String url);

        void onLoadError(NewsWebView view, int errorCode);

        void onPageStarted(NewsWebView view, String url);

        /**
         * Return a stream to serve an image URL, or null to let the WebView load it. It is called
         * through interceptRequest.
         */
        InputStream openResource(NewsWebView view, String url);

        void onTitleReceived(NewsWebView view, String title);

        /**
         * Http请求进度回调
         */
        void onProgressChanged(NewsWebView view, int progress);
    }

    public class WebChromeHandler extends WebChromeClient {
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on first use and reused for every later video.
            if (videoLoadingView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                videoLoadingView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return videoLoadingView;
        }

        /**
         * Walks three parents up from this WebView and, if that ancestor is an XRecycleView, shows
         * or hides it. In any other layout it does nothing.
         */
        public void setLoadingVisibility(int visibility) {
            if (getParent() != null && getParent().getParent() != null && getParent().getParent().getParent() != null) {
                ViewParent recyclerView = getParent().getParent().getParent();
                if (recyclerView instanceof XRecycleView) {
                    ((XRecycleView) recyclerView).setVisibility(visibility);
                }
            }
        }

        @Override
        public void onHideCustomView() {
            // Does nothing unless a fullscreen video is showing.
            if (customView == null || destroyed) {
                return;
            }
            final Activity activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            //恢复列表显示
            setLoadingVisibility(View.VISIBLE);
            // The fullscreen layer is removed from the decor and both references are cleared
            // before the player is told that the view is hidden.
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            fullscreenContainer.removeAllViews();
            decor.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The requested orientation is ignored, so both overloads behave the same way.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (destroyed) {
                return;
            }
            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            //隐藏列表显示全屏video
            setLoadingVisibility(View.GONE);
            //按传感器方向旋转屏幕
            final Activity activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }

            // Layers the video at full size on top of the activity's decor view, followed by a
            // title bar 69 dp high. The title's back button sends a back key press to the
            // activity, which leads to goBack and exitFullscreen.
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            fullscreenContainer = new FullscreenContainer(activity);
            fullscreenContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //制作title的头
            ViewGroup titleView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_video_title, null);
            // The title layout must have at least two children and a view with id img_back. The
            // first child is made visible and the second child's background is removed.
            titleView.getChildAt(0).setVisibility(View.VISIBLE);
            titleView.getChildAt(1).setBackgroundResource(0);
            titleView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭当前webview视屏
                    if (activity != null) {
                        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    }
                }
            });
            fullscreenContainer.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(69.0F));
            decor.addView(fullscreenContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //if is videoView
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (viewGroup.getChildCount() > 0) {
                    viewGroup.getChildAt(0).setBackgroundColor(Color.BLACK);
                }
            }
            // Stored last, after the layer is attached. customView marks fullscreen as active for
            // canGoBack, goBack and onHideCustomView, and the callback is needed when the video is
            // hidden.
            customView = view;
            customViewCallback = callback;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (destroyed) {
                return;
            }
            int contentHeight = view.getContentHeight();
            LogUtils.d("-----------------onProgressChanged---------" + contentHeight + "----->" + progress);
            // Treats the page as finished early once progress reaches 70, content has height and
            // no error has arrived. This repeats on each later update, for example at 70, 85 and
            // 100, so the listener may hear onPageFinished several times.
            if (!hasError && contentHeight > 0 && progress >= 70) {
                if (loadListener != null) {
                    loadListener.onPageFinished((NewsWebView) view, view.getUrl());
                }
            }
            if (loadListener != null) {
                // Progress is reported on every update, including after an error.
                loadListener.onProgressChanged((NewsWebView) view, progress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (destroyed) {
                return;
            }
            if (loadListener != null) {
                loadListener.onTitleReceived((NewsWebView) view, title);
            }
        }
    }

    private class WebClientHandler extends WebViewClient {
        String lastUrl;
        boolean pageStarted;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d("------------------shouldOverrideUrlLoading--------->" + url);
            boolean result = false;
            // Only when a news item is set and its type is not live are links sent to a separate
            // H5 screen, and the load here cancelled by returning true. Otherwise the WebView
            // follows the link itself.
            if (!destroyed && news != null) {
                if (news.docType != NewsTypeHelper.NewsType.Live.getId()) { // 非直播新闻的链接交给H5页面打开并拦截
                    Router.getInstance().build("/WebViewH5Activity/WebViewH5Activity").withString("webview_url", url).navigation();
                    result = true;
                }

            }
            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (destroyed) {
                return;
            }
            LogUtils.d("------------------onPageStarted--------->");
            hasError = false;
            // pageStarted and lastUrl let the error handlers report only errors for the page that
            // this start event began.
            pageStarted = true;
            lastUrl = url;
            if (loadListener != null) {
                loadListener.onPageStarted((NewsWebView) view, url);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            LogUtils.d("------------------onReceivedHttpError---api------>" + request.getUrl() + "---->" + request.isForMainFrame());
            if (destroyed) {
                return;
            }
            // Only main-frame responses count, so a failing subresource such as one image does not
            // mark the page as failed.
            if (request.isForMainFrame()) {
                hasError = true;
                if (pageStarted) {
                    int errorCode = errorResponse.getStatusCode();
                    String failingUrl = request.getUrl().toString();
                    if (failingUrl.equals(lastUrl)) {
                        notifyError(view, errorCode);
                    }
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.d("------------------onReceivedSslError------>");
            // Every SSL error cancels the request, so content with a rejected certificate is never
            // shown.
            handler.cancel();
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (destroyed) {
                return;
            }
            LogUtils.d("------------------onReceivedError---api------>" + request.getUrl() + "---->" + request.isForMainFrame() + "---------->" + error);
            if (request.isForMainFrame()) {
                hasError = true;
                if (pageStarted) {
                    int errorCode = error.getErrorCode();
                    String failingUrl = request.getUrl().toString();
                    if (failingUrl.equals(lastUrl)) {
                        notifyError(view, errorCode);
                    }
                }
            }
        }

        /**
         * Older callback with no request object. Comparing the failing URL with the view's current
         * URL is how it decides the main page failed.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (destroyed) {
                return;
            }
            LogUtils.d("------------------onReceivedError---------->");
            if (failingUrl.equals(view.getUrl())) {
                hasError = true;
                if (pageStarted) {
                    if (failingUrl.equals(lastUrl)) {
                        notifyError(view, errorCode);
                    }
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (destroyed) {
                return;
            }
            // Reports only loads that started and had no error, and only when the finished URL is
            // still the view's current URL.
            if (pageStarted && !hasError) {
                hasError = false;
                String oldUrl = view.getUrl();
                injectImageClickScript();
                LogUtils.d("-----------------onPageFinished---------" + view.getContentHeight());
                if (oldUrl != null && oldUrl.equals(url)) {
                    if (loadListener != null) {
                        loadListener.onPageFinished((NewsWebView) view, url);
                    }
                }
            }
        }

        /**
         * 注入webview点击事件
         */
        private void injectImageClickScript() {
            // The script collects every image src, each followed by IMAGE_SEPARATOR, after
            // HEADER_PREFIX. It then makes each image call openImage on the bridge with its own
            // src and the whole list. For example, images a and b give HEADER:a@:@b@:@.
            if (isLoadingHtmlData) {
                loadUrl("javascript:(function(){var imgArr = document.getElementsByTagName('img'); var img ='"
                    + HEADER_PREFIX + "'; " +
                    "for(var i=0;i<imgArr.length;i++){img += (imgArr[i].src+'" + IMAGE_SEPARATOR + "'); imgArr[i].onclick=function(){window." + IMAGE_CLICK_INTERFACE +
                    ".openImage(this.src,img);}  }})()");
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Both overloads end in interceptRequest, so images are served the same way on every
            // API level.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return interceptRequest(url);
        }
    }

}
