/*
 * Shows one news article as a list whose header rows hold the title, time and source, then a web
 * view filled by NewsDetailPresenter, then the like and share row, with recommended items from the
 * adapter below. initViews builds the views and starts loadDetail. The presenter answers through
 * the NewsDetailView callbacks, which store detailResponse and copy its collect, comment and like
 * state into newsBean and the bottom bar. Like, collect and comment actions first pass a login
 * check. Its return, like the return from the comment list, reloads the detail without reloading
 * the web content. The shared detailRequest carries the article id for loading, liking and
 * collecting alike.
 */
package com.pribevan.xsb.module.news;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.listener.NewsItemListener;
import com.pribevan.xsb.listener.SimpleTextWatcher;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.module.login.presenter.BindPhonePresenter;
import com.pribevan.xsb.module.news.adapter.NewsListAdapter;
import com.pribevan.xsb.module.news.view.NewsDetailView;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.detail.NewsDetailPresenter;
import com.pribevan.xsb.module.news.newshelper.NewsTypeHelper;
import com.pribevan.xsb.module.news.request.GetNewsDetailRequest;
import com.pribevan.xsb.module.news.request.SubmitNewsCommentRequest;
import com.pribevan.xsb.module.news.response.NewsCommentResponse;
import com.pribevan.xsb.module.news.response.NewsDetailResponse;
import com.pribevan.xsb.utils.AppUtils;
import com.pribevan.xsb.utils.DensityUtils;
import com.pribevan.xsb.utils.DialogUtils;
import com.pribevan.xsb.utils.LoadingDrawableUtils;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.ShareUtil;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.RoundTextView;
import com.pribevan.xsb.view.tip.FloatTipView;
import com.pribevan.xsb.view.xrecycleview.EmptyView;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：新闻详情页
 */
@Route(path = "/NewsDetailActivity/NewsDetailActivity")
public class NewsDetailActivity extends BaseMvpActivity
        implements View.OnClickListener,
        NewsItemListener<NewsBean>,
        NewsListAdapter.OnItemClickListener,
        NewsDetailView,
        EmptyView.OnReloadListener, UMShareListener {

    TextView timeView;//时间
    protected BottomSheetDialog commentDialog;//评论窗
    /**
     * Resolved once through ViewUtils when the class is initialized, and reused for every
     * successful comment toast.
     */
    public static final String COMMENT_SUCCESS_MSG = ViewUtils.getStringById(R.string.sendCommentSuccess);
    private TextView sourceView;//来源
    /**
     * Both this code and commentListRequestCode send onActivityResult down the reload path; any
     * other request code is handed to ShareUtil.
     */
    public static final int LOGIN_REQUEST_CODE = 1001;
    /**
     * Set by the generated injector from the "bean" extra; initViews and initBottomBar dereference
     * it, so it must be present before they run.
     */
    @Autowired
    public NewsBean newsBean;
    /**
     * True from a login or comment-list return until the next showNewsDetail or showMessage. While
     * it is set, showNewsDetail skips showContent so the web view keeps its page, and refreshViews
     * does not add the like row.
     */
    public boolean needReload;//强制从网络更新

    public XRecycleView recyclerView;
    /**
     * Shared by detail loading, liking and collecting; the like and collect paths overwrite
     * articleId before they send.
     */
    public GetNewsDetailRequest detailRequest;
    private NewsListAdapter newsAdapter;
    private int commentListRequestCode = 1002;

    /**
     * Null until the first detail or cached fallback arrives; click handlers check it before
     * acting on counts, like or collect state.
     */
    protected NewsDetailResponse detailResponse;

    public NewsDetailResponse getDetailResponse() {
        return detailResponse;
    }

    /**
     * 描述：创建本页的Presenter
     */
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // setWrapContent(true) is applied as a side effect before the layout id is returned.
        setWrapContent(true);
        return R.layout.activity_news_detail;
    }

    protected RoundTextView commentButton;
    protected ImageView collectionView;
    protected RoundTextView commentNumView;
    protected EditText commentInput;
    protected RoundTextView sendButton;
    protected LinearLayout dialogContent;
    protected TextView hasNumView;


    LinearLayout bottomLayout;

    /**
     * Looks up the bottom bar views; they must exist before bindDetail and the click handlers use
     * them.
     */
    protected void initBottomBar() {
        bottomLayout = findViewById(R.id.ll_newsDetail_Bottom);

        commentButton = ButterKnife.findById(this, R.id.tv_comment);
        collectionView = ButterKnife.findById(this, R.id.img_collection);
        commentNumView = ButterKnife.findById(this, R.id.tv_commentNum);
        // The collect icon starts from the isKeeped value carried in by newsBean; bindDetail
        // replaces it once the detail arrives.
        collectionView.setImageResource(newsBean.isKeeped == 1 ? R.mipmap.collect2_btn : R.mipmap.collect1_btn);
    }

    @Override
    public void initViews() {
        setTitle(null, 0, R.mipmap.ic_change_textsize_btn);

        // Runs first because it reads the injected newsBean and sets up the views that later
        // callbacks update.
        initBottomBar();
        newsAdapter = new NewsListAdapter(R.layout.item_news, this);

        detailRequest = new GetNewsDetailRequest(newsBean.id);

        recyclerView = findViewById(R.id.xrv_news);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        LayoutInflater inflater = LayoutInflater.from(this);
        // Header rows appear in the order added: this title header first, then the web view
        // container. The like row is added later by refreshViews, so it lands after the web
        // content.
        headerView = inflater.inflate(R.layout.header_newsdetail_title, null);
        newsTitleView = ButterKnife.findById(headerView, R.id.tv_newsTitle);//标题

        timeView = ButterKnife.findById(headerView, R.id.tv_time);//时间
        sourceView = ButterKnife.findById(headerView, R.id.tv_from);//来源

        recyclerView.addHeaderView(headerView);


        // Inflated here but not attached; refreshViews adds it as a header.
        zanLayout = (ViewGroup) inflater.inflate(R.layout.layout_news_detail_zan, null);

        webViewContainer = (FrameLayout) inflater.inflate(R.layout.layout_webview, null);

        zanView = zanLayout.findViewById(R.id.img_zan);//点赞图片
        recommendView = zanLayout.findViewById(R.id.img_recommend);
        // The like-row views are wired by hand here; the @OnClick ids on onClick cover only the
        // bottom bar.
        zanView.setOnClickListener(this);//点赞图片
        zanLayout.findViewById(R.id.imb_weChat).setOnClickListener(this);//微信
        zanLayout.findViewById(R.id.imb_weChatFriend).setOnClickListener(this);//朋友圈
        zanLayout.findViewById(R.id.imb_qq).setOnClickListener(this);//QQ
        zanLayout.findViewById(R.id.imb_qqZone).setOnClickListener(this);//QQ空间


        recyclerView.addHeaderView(webViewContainer);


        // Pull refresh and load more are both off, because the list holds only this article and
        // its recommendations.
        recyclerView.setFlashEnable(false);
        recyclerView.setLoadMoreEnable(false);

        // The adapter is attached, then the presenter sets up the web view in its container before
        // loadDetail, so the content has a target when it arrives.
        recyclerView.setAdapter(newsAdapter);

        ((NewsDetailPresenter) getPresenter()).setupWebView(webViewContainer, newsBean, false);
        loadDetail();
    }


    /**
     * Recreates detailRequest if it is null, then asks the presenter for the detail with the flag
     * true. The EmptyView reload action also lands here.
     */
    public void loadDetail() {
        if (detailRequest == null) {
            detailRequest = new GetNewsDetailRequest(newsBean.id);
        }
        ((NewsDetailPresenter) getPresenter()).loadNewsDetail(detailRequest, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the comment list or from login sets needReload and reloads with the flag
        // false, so only counts and states refresh.
        if (requestCode == commentListRequestCode || requestCode == LOGIN_REQUEST_CODE) {
            needReload = true;
            ((NewsDetailPresenter) getPresenter()).loadNewsDetail(detailRequest, false);
        } else {
            // Results for any other request code are handed to ShareUtil.
            ShareUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Picks what the web view loads: Link and Live articles give their linkUrl, others their
     * HTMLContent. A null response gives an empty string, so the presenter gets only errorMessage
     * to show.
     */
    private void showContent(NewsDetailResponse detailResponse, String errorMessage) {

        if (webViewContainer != null) {
            String data = "";
            if (detailResponse == null) {
                data = "";
            } else {
                if (detailResponse.docType == NewsTypeHelper.NewsType.Link.getId() || detailResponse.docType == NewsTypeHelper.NewsType.Live.getId()) {
                    data = detailResponse.linkUrl;
                } else {
                    data = detailResponse.HTMLContent;
                }
            }

            ((NewsDetailPresenter) getPresenter()).loadContent(data, errorMessage);
        }


    }

    @Override
    public void showNewsDetail(NewsDetailResponse detailResponse) {
        // When the server reports a docType different from the one this page was opened with, a
        // new NewsBean is built from the response. The route for that type is opened with it, and
        // this page finishes without binding anything.
        if (detailResponse.docType != newsBean.docType) {
            newsBean = new NewsBean(detailResponse.docType, detailResponse.id, detailResponse.linkUrl, detailResponse.title, detailResponse.publishTime, detailResponse.shareUrl);
            Router.getInstance().navigate(NewsTypeHelper.getRoute(newsBean.docType), newsBean);
            finish();

        } else {
            // On the reload path the presenter's loading state is turned off and the web content
            // is left as is. Only bindDetail refreshes the header and bottom bar, then needReload
            // is cleared.
            if (needReload) {
                ((NewsDetailPresenter) getPresenter()).showLoading(false);
            }

            this.detailResponse = detailResponse;

            if (!needReload) {
                showContent(detailResponse, null);
            }
            bindDetail(detailResponse);
            needReload = false;

        }

    }

    /**
     * Always shows the toast. For error numbers -2 and 10014 it also drops the cached detail,
     * raises the refresh flag, reports the article as removed through AppUtils, finishes and
     * returns true. Other numbers return false.
     */
    public boolean handleError(String msg, int errorno) {
        showErrorToast(msg);

        if (errorno == -2 || errorno == 10014) {
            ((NewsDetailPresenter) getPresenter()).removeCachedDetail(newsBean);
            Constants.ServiceSwitchConfig.needRefresh = true;
            AppUtils.onNewsRemoved(newsBean);

            finish();
            return true;

        }

        return false;
    }

    @Override
    public void showMessage(String msg, int errorno) {

        // For errors that leave the page open, the cached detail is used instead. If nothing is
        // cached, bindDetail returns early and showContent loads an empty string together with the
        // message.
        if (!handleError(msg, errorno)) {
            detailResponse = ((NewsDetailPresenter) getPresenter()).loadCachedDetail(newsBean);
            bindDetail(detailResponse);
            showContent(detailResponse, msg);
            needReload = false;
        }


    }


    /**
     * Ignores calls once praised is 1; setting praised here also stops the img_zan branch of
     * onClick from sending another like.
     */
    @Override
    public void showLiked(int position) {
        //显示浮层
        if (detailResponse == null || detailResponse.praised == 1) {
            return;
        }
        new FloatTipView(this, 34).show(zanView);
        detailResponse.praised = 1;
        LoadingDrawableUtils.playFrames(true, zanView, "zan", 25, 35);

    }

    @Override
    public void showLikeFailed(String msg) {
        showErrorToast(msg);
    }

    /**
     * Expects commentDialog to exist; it is created only in the tv_comment branch of onClick.
     */
    protected void dismissCommentDialog() {
        if (commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
    }

    @Override
    public void showCollectChanged(int code) {
        if (detailResponse == null) {
            return;
        }
        // Flips newsBean.isKeeped and its icon, then copies the new value into detailResponse so
        // the next tap logs the matching collect or cancel event.
        toggleCollection(collectionView, newsBean, R.mipmap.collect2_btn, R.mipmap.collect1_btn);

        detailResponse.isKeeped = newsBean.isKeeped;

    }

    @Override
    public void showCollectFailed(String msg) {
        // Re-enables the icon that collectArticle disabled before sending.
        showCollectMessage(collectionView, msg);
    }

    @Override
    public void loadWebContent(WebView mWebView, String url) {

    }

    public void showCollectMessage(ImageView targetView, String msg) {
        targetView.setEnabled(true);
        showErrorToast(msg);

    }

    @Override
    public void showCommentFailed(String msg) {
        dismissCommentDialog();
        showErrorToast(msg);
    }

    /**
     * The dialog shows this minus the typed length as the remaining count, so the count goes
     * negative once more is typed.
     */
    protected int maxCommentLength = 200;

    @Override
    public void showCommentSent(int code) {
        // Opens the comment list for result, so its return triggers a reload. The local count also
        // rises at once, e.g. 9 becomes formatCount(10).
        showSuccessToast(COMMENT_SUCCESS_MSG);
        Router.getInstance().openForResult(this, "/NewsCommentListActivity/NewsCommentListActivity", newsBean, commentListRequestCode);//评论详情页
        commentInput.setText("");
        dismissCommentDialog();

        if (detailResponse != null && commentNumView != null) {
            detailResponse.commentNum++;
            commentNumView.setVisibility(View.VISIBLE);
            commentNumView.setText(StringUtils.formatCount(detailResponse.commentNum));
        }
    }

    @Override
    @OnClick({R.id.tv_comment, R.id.fl_CommentNum, R.id.img_collection, R.id.img_share})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel://取消发表评论
                dismissCommentDialog();
                break;
            case R.id.tv_send://发送评论
                // The watcher counts untrimmed length, so whitespace-only text enables send; here
                // it trims to empty and is rejected with a toast.
                String content = commentInput.getText().toString().trim();//发送的评论内容
                if (StringUtils.isEmpty(content)) {
                    showToast("请输入评论内容");
                    return;
                }
                ((NewsDetailPresenter) getPresenter()).submitComment(new SubmitNewsCommentRequest(newsBean.id, content));
                break;
            case R.id.tv_comment://发表评论

                // Needs both login and a bound phone. The login check uses LOGIN_REQUEST_CODE,
                // whose result reloads the detail.
                if (Router.getInstance().checkLogin(this, LOGIN_REQUEST_CODE) && BindPhonePresenter.checkBindPhone()) {
                    WMUtils.recordEvent(WMUtils.EvenMsg.C_newsDetail_Comment.setObjectID(String.valueOf(newsBean.synMetadataid)).setObjectName(newsBean.listTitle));
                    //首次使用时创建评论窗
                    if (commentDialog == null) {
                        // Built once and reused, so its views and text watcher are set up only on
                        // the first comment tap.
                        commentDialog = DialogUtils.createBottomDialog(this, R.layout.dialog_comment);

                        sendButton = ButterKnife.findById(commentDialog, R.id.tv_send);
                        sendButton.setOnClickListener(this);
                        // Send starts disabled; the watcher enables it once any text is entered.
                        sendButton.setEnabled(false);

                        commentDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
                        commentInput = ButterKnife.findById(commentDialog, R.id.et_comment);

                        hasNumView = ButterKnife.findById(commentDialog, R.id.tv_hasNum);
                        dialogContent = commentDialog.findViewById(R.id.dialog_content);

                        commentInput.addTextChangedListener(new SimpleTextWatcher() {
                            @Override
                            public void afterTextChanged(Editable s) {
                                int length = s.toString().length();
                                if (length > 0) {
                                    sendButton.setRoundBg(ViewUtils.getColorById(R.color.c_fff05a5f));
                                    sendButton.setEnabled(true);
                                } else {
                                    sendButton.setRoundBg(ViewUtils.getColorById(R.color.c_D5D5D5));
                                    sendButton.setEnabled(false);
                                }
                                // Example: 150 typed characters leave 50, shown in the normal
                                // color. At 200 or more the count is zero or negative and shown in
                                // the warning color.
                                int remaining = maxCommentLength - length;
                                hasNumView.setTextColor(remaining > 0 ? ViewUtils.getColorById(R.color.c_777777) : ViewUtils.getColorById(R.color.c_e74e4e_really));
                                hasNumView.setText(String.format(Locale.CHINESE, "还可以输入%d个汉字", remaining));
                            }
                        });

                    }

                    // The parent of the dialog content is hidden before show and made opaque again
                    // 400 ms later through a Handler.
                    final View view = (View) dialogContent.getParent();
                    view.setAlpha(0);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.setAlpha(1);
                            }
                        }
                    }, 400);

                    commentDialog.show();

                }

                break;
            case R.id.img_zan://点赞图标
                // Likes only a loaded article that is not yet praised. articleId is copied into
                // the shared request before the login check.
                if (detailResponse == null || detailResponse.praised != 0) {
                    break;
                }
                WMUtils.recordEvent(WMUtils.EvenMsg.C_newsDetail_Zan.setObjectID(String.valueOf(detailResponse.synMetadataid)).setObjectName(detailResponse.listTitle));
                detailRequest.articleId = detailResponse.id;
                if (Router.getInstance().checkLogin(this, LOGIN_REQUEST_CODE)) {
                    ((NewsDetailPresenter) getPresenter()).praiseNews(detailRequest);

                }

                break;
            case R.id.fl_CommentNum://评论数
                // Opens the comment list only after the detail has loaded; its return reloads the
                // detail.
                if (detailResponse != null) {
                    Router.getInstance().openForResult(this, "/NewsCommentListActivity/NewsCommentListActivity", newsBean, commentListRequestCode);//评论详情页
                    WMUtils.recordEvent(WMUtils.EvenMsg.C_newsDetail_see_Comment.setObjectID(String.valueOf(newsBean.synMetadataid)).setObjectName(newsBean.listTitle));
                }

                break;
            case R.id.img_collection://收藏

                if (detailResponse != null) {
                    // Passes the current keep state so collectArticle can log the right event.
                    collectArticle(collectionView, detailResponse.id, detailResponse.isKeeped);

                }
                break;
            case R.id.img_share://分享详情
                // share ignores a null detail, so this does nothing before loading finishes.
                share(detailResponse);
                break;


            // Each share button passes its own SHARE_MEDIA and the title background image, or an
            // empty string when no detail is loaded yet.
            case R.id.imb_weChat:
                ((NewsDetailPresenter) getPresenter()).shareNews(SHARE_MEDIA.WEIXIN, detailResponse, detailResponse == null ? "" : detailResponse.titleBackgroundImage);
                break;
            case R.id.imb_weChatFriend:
                ((NewsDetailPresenter) getPresenter()).shareNews(SHARE_MEDIA.WEIXIN_CIRCLE, detailResponse, detailResponse == null ? "" : detailResponse.titleBackgroundImage);

                break;
            case R.id.imb_qq:
                ((NewsDetailPresenter) getPresenter()).shareNews(SHARE_MEDIA.QQ, detailResponse, detailResponse == null ? "" : detailResponse.titleBackgroundImage);

                break;
            case R.id.imb_qqZone:
                ((NewsDetailPresenter) getPresenter()).shareNews(SHARE_MEDIA.QZONE, detailResponse, detailResponse == null ? "" : detailResponse.titleBackgroundImage);

                break;
            default:
                break;

        }
    }

    /**
     * Builds a share bean from the detail's share URL, title, image and summary and hands it to
     * ShareUtil; a null detail is ignored.
     */
    public void share(NewsDetailResponse detailResponse) {
        if (detailResponse != null) {
            ShareUtil.share(this,
                    ShareUtil.createShareBean(this,
                            detailResponse.shareUrl,
                            detailResponse.title,
                            detailResponse.titleBackgroundImage,
                            detailResponse.summary));

        }
    }

    /**
     * Flips isKeeped, turning 1 into 0 and any other value into 1. resId[0] is the kept icon and
     * resId[1] the other; fewer than two ids fail with an index error inside the animation
     * callbacks.
     */
    public void toggleCollection(final ImageView imageView, final NewsBean newsInfo, final int... resId) {
        newsInfo.isKeeped = newsInfo.isKeeped == 1 ? 0 : 1;
        showSuccessToast(newsInfo.isKeeped == 1 ? "收藏成功" : "取消收藏成功");
        LoadingDrawableUtils.scaleAnimate(imageView, new LoadingDrawableUtils.AnimationCallback() {
            @Override
            public void onProgress(float progress) {
                // The icon switches during the first fifth of the scale animation, and onEnd sets
                // it again so it matches the final state.
                if (progress < 0.2) {
                    if (newsInfo.isKeeped == 1) {

                        imageView.setImageResource(resId[0]);
                    } else {
                        imageView.setImageResource(resId[1]);
                    }
                }
            }

            @Override
            public void onEnd() {
                if (newsInfo.isKeeped == 1) {

                    imageView.setImageResource(resId[0]);
                } else {
                    imageView.setImageResource(resId[1]);
                }
            }
        }, null);
        // Raises the shared refresh flag, then re-enables the icon that collectArticle disabled.
        Constants.ServiceSwitchConfig.needRefresh = true;

        imageView.setEnabled(true);
    }

    /**
     * Disables the icon until the presenter replies through showCollectChanged or
     * showCollectFailed. When the login check fails, the icon stays enabled and nothing is sent.
     */
    public void collectArticle(ImageView imageView, long articleId, int isKeeped) {
        detailRequest.articleId = articleId;
        if (Router.getInstance().checkLogin(this, LOGIN_REQUEST_CODE)) {
            imageView.setEnabled(false);
            WMUtils.recordEvent(getCollectionEvent(isKeeped).setObjectID(String.valueOf(newsBean.synMetadataid)).setObjectName(newsBean.listTitle));
            ((NewsDetailPresenter) getPresenter()).toggleCollect(newsBean, detailRequest);
        }
    }

    ViewGroup zanLayout;//点赞布局

    /**
     * A current isKeeped of 1 means this tap removes the article, so the cancel event is chosen.
     */
    public WMUtils.EvenMsg getCollectionEvent(int isKeeped) {
        return isKeeped == 1 ? WMUtils.EvenMsg.C_newsDetail_collection_cancl : WMUtils.EvenMsg.C_newsDetail_collection;
    }

    /**
     * Records the event from getShareEvent with the platform name as its detail.
     */
    public void trackShare(SHARE_MEDIA media) {
        WMUtils.recordEvent(getShareEvent().setObjectID(String.valueOf(newsBean.synMetadataid)).setObjectName(newsBean.listTitle)
                .setEventDetail(WMUtils.getPlatformName(media)));
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        trackShare(platform);
        ((NewsDetailPresenter) getPresenter()).reportShareCount(newsBean.id, platform.ordinal());
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

    public WMUtils.EvenMsg getShareEvent() {
        return WMUtils.EvenMsg.C_newsDetail_bottom_share;
    }

    FrameLayout webViewContainer;
    View headerView;

    TextView newsTitleView;//title
    ImageView zanView;//赞图片
    ImageView recommendView;

    /**
     * Needs both the list and a response. The recommend image shows only for a non-empty list, and
     * is set INVISIBLE otherwise so its space stays.
     */
    public void updateRecommend(NewsDetailResponse detailResponse) {
        if (recyclerView == null || detailResponse == null) {
            return;
        }
        if (detailResponse != null) {
            newsAdapter.setData(detailResponse.recommendedReading);
        }

        if (detailResponse == null || detailResponse.recommendedReading == null || detailResponse.recommendedReading.size() == 0) {
            recommendView.setVisibility(View.INVISIBLE);

        } else {
            recommendView.setVisibility(View.VISIBLE);

        }
        recyclerView.setLoadMoreEnable(false);

    }

    public void refreshViews() {
        if (detailResponse != null) {
            if (detailResponse.docType == NewsTypeHelper.NewsType.Link.getId() || detailResponse.docType == NewsTypeHelper.NewsType.Live.getId()) {
                // For Link and Live articles whose page reports a content height under 200, the
                // web view is stretched to the full screen height.
                if (((NewsDetailPresenter) getPresenter()).getWebView().getContentHeight() < 200) {
                    ViewGroup.LayoutParams layoutParams = ((NewsDetailPresenter) getPresenter()).getWebView().getLayoutParams();
                    layoutParams.height = DensityUtils.getScreenHeight(this);
                    ((NewsDetailPresenter) getPresenter()).getWebView().setLayoutParams(layoutParams);
                }
            }

            // The like image shows only when thumb is 1.
            zanView.setVisibility(detailResponse.thumb == 1 ? View.VISIBLE : View.GONE);

        }

        // Skipped on the reload path. The like row and recommendations are filled only when
        // addHeaderView returns true.
        if (!needReload && recyclerView.addHeaderView(zanLayout)) {
            updateRecommend(detailResponse);

        }
    }

    /**
     * Subclasses overriding this must call super. Returns at once for null. Copies the keep state
     * and ids into newsBean, so getPageEvent and the logged events use the loaded values.
     */
    @CallSuper
    protected void bindDetail(NewsDetailResponse detailResponse) {
        if (detailResponse == null) {
            return;
        }
        //收藏
        newsBean.isKeeped = detailResponse.isKeeped;
        newsBean.synColumnId = detailResponse.synColumnId;
        newsBean.synMetadataid = detailResponse.synMetadataid;
        if (collectionView != null) {
            collectionView.setImageResource(detailResponse.isKeeped == 1 ? R.mipmap.collect2_btn : R.mipmap.collect1_btn);
        }

        if (commentNumView != null) {
            // Zero comments hide the count badge; otherwise formatCount supplies the text.
            if (detailResponse.commentNum == 0) {
                commentNumView.setVisibility(View.GONE);
            } else {
                commentNumView.setVisibility(View.VISIBLE);
                commentNumView.setText(StringUtils.formatCount(detailResponse.commentNum));
            }

        }
        if (timeView != null) {
            timeView.setVisibility(View.VISIBLE);//时间
            timeView.setText(StringUtils.formatTime(detailResponse.publishTime));//时间
        }
        if (sourceView != null) {
            sourceView.setVisibility(View.VISIBLE);//来源
            if (StringUtils.isEmpty(detailResponse.newsSources)) {
                sourceView.setVisibility(View.GONE);
            } else {
                sourceView.setVisibility(View.VISIBLE);
                sourceView.setText(detailResponse.newsSources);//来源
                // Caps the source width so it fits beside the time. Example: 1080 px screen, 15 dp
                // = 45 px, time text 300 px gives 1080 - 90 - 300 - 10 = 680 px. This relies on
                // timeView being non-null.
                int timeLen = (int) timeView.getPaint().measureText(timeView.getText().toString());//时间宽度
                sourceView.setMaxWidth(DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 15) * 2 - timeLen - 10);
            }
        }
        if (newsTitleView != null) {
            newsTitleView.setVisibility(View.VISIBLE);//标题
            newsTitleView.setText(detailResponse.title);
        }

        if (zanView != null) {
            zanView.setImageResource(detailResponse.praised == 1 ? R.mipmap.zan_35 : R.mipmap.zan_1);

        }
    }

    @Override
    public void onItemClick(NewsBean itemData, int position) {
        // Opens the tapped recommendation through NewsTabFragment, then calls the empty
        // onNewsClicked hook.
        NewsTabFragment.openNews(itemData);
        onNewsClicked(itemData);
    }

    public void onNewsClicked(NewsBean itemData) {

    }

    @Override
    public void showComments(NewsCommentResponse response, LoadType type) {

    }

    @Override
    public void showError(String s, LoadType type) {
    }

    @Override
    public void onReload() {
        loadDetail();
    }


    /**
     * Gives 0 with no list, web view or content height, and 100 when the content fits in one
     * screen. Otherwise it is (screen height - 68 dp + scroll) / content height. Example: 1920 px
     * screen, 68 dp = 204 px, 1000 px scrolled, content 5000 gives (1920 - 204 + 1000) / 5000 =
     * 0.5432.
     */
    public float getReadProgress(XRecycleView recyclerView) {
        float percentage = 0;
        if (recyclerView != null && ((NewsDetailPresenter) getPresenter()).getWebView() != null) {
            int webContentHeight = ((NewsDetailPresenter) getPresenter()).getWebView().getContentHeight();
            float temp = 0;
            if (webContentHeight == 0) {
                temp = 0;
            } else {

                int screenHeight = DensityUtils.getScreenHeight(this);
                int scrolledHeight = getScrollY();

                if (webContentHeight <= screenHeight) {
                    temp = 100;
                } else {
                    temp = (screenHeight - DensityUtils.dp2px(this, 68) + scrolledHeight) / (webContentHeight * 1.0F);//根据滚动距离与总高度算已读比例
                }

            }
            percentage = temp;
        }

        return percentage;
    }

    /**
     * Zero before the list exists.
     */
    public int getScrollY() {
        return recyclerView == null ? 0 : recyclerView.getScrollYDistance();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter sees the key first; the default handling runs only when it returns false.
        return ((NewsDetailPresenter) getPresenter()).handleBack(keyCode) || super.onKeyDown(keyCode, event);
    }

    /**
     * Updates the matching recommended item when a NewsBean is posted on the event bus;
     * needsEventBus returning true opts this page in.
     */
    @Subscribe
    public void onEvent(NewsBean newsInfo) {
        if (newsAdapter != null) {
            newsAdapter.updateItem(newsInfo);
        }
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d("-----------------onConfigurationChanged--------->");
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        // Built from newsBean, whose synMetadataid and synColumnId are refreshed by bindDetail.
        return WMUtils.EvenMsg.P_NewsDetail.setObjectID(String.valueOf(newsBean.synMetadataid))
                .setObjectName(newsBean.listTitle).setSelfObjectID(String.valueOf(newsBean.id))
                .setClassifyID(String.valueOf(newsBean.synColumnId)).setClassifyName(newsBean.columnName);
    }

    @Override
    protected void onResume() {

        super.onResume();
        ((NewsDetailPresenter) getPresenter()).resumeWebView();

    }

    @Override
    protected void onPause() {
        // Stores the read progress on the page event before the base pause runs.
        if (evenMsg != null) {
            evenMsg.setPercentage(String.valueOf(getReadProgress(recyclerView)));//更新百分比
        }
        super.onPause();
        ((NewsDetailPresenter) getPresenter()).pauseWebView();
    }

    @Override
    protected void onDestroy() {
        // Detaches the web view container from the list before the presenter destroys the web
        // view.
        if (recyclerView != null && recyclerView.hasHeaderView(webViewContainer)) {
            recyclerView.removeView(webViewContainer);
        }
        ((NewsDetailPresenter) getPresenter()).destroyWebView();
        super.onDestroy();
    }

    public void setNewsBean(NewsBean newsBean) {
        this.newsBean = newsBean;
    }

    @Override
    public void onLeftClick(View v) {
        // Logs the back tap, then defers to the base handling.
        WMUtils.recordEvent(WMUtils.EvenMsg.C_newsDetail_Back.setObjectID(String.valueOf(newsBean.synMetadataid)).setObjectName(newsBean.listTitle));
        super.onLeftClick(v);
    }

    @Override
    public void onRightOneClick(View v) {
        // Logs the tap, then has the presenter open the text size popup anchored at the tapped
        // view.
        WMUtils.recordEvent(WMUtils.EvenMsg.C_newsDetail_textSize.setObjectID(String.valueOf(newsBean.synMetadataid)).setObjectName(newsBean.listTitle));
        ((NewsDetailPresenter) getPresenter()).showTextSizePopup(newsBean, this, v);
    }
}
