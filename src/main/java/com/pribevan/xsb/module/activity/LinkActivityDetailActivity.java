/*
 * Shows an activity's external page inside an AgentWeb WebView, under a title bar with close, back
 * and share controls. onCreate binds the views, injects router extras and registers with
 * ActivityManager. loadActivity then reads the ActivityBean from the intent and starts loading its
 * URL. The WebViewClient records page state and the last finished URL, which shareContent uses to
 * decide what to share, and it also toggles the close button. Lifecycle, key, activity-result and
 * permission callbacks are passed on to AgentWeb, ShareUtil and PermissionManager.
 */
package com.pribevan.xsb.module.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.pribevan.xsb.R;
import com.pribevan.xsb.manager.ActivityLifecycleListener;
import com.pribevan.xsb.manager.ActivityManager;
import com.pribevan.xsb.manager.PermissionManager;
import com.pribevan.xsb.module.activity.bean.ActivityBean;
import com.pribevan.xsb.module.splash.GetH5URLService;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.ShareUtil;

/**
 * desc: 外链详情
 */
@Route(path = "/LinkActivityDetailActivity/LinkActivityDetailActivity")
public class LinkActivityDetailActivity extends AppCompatActivity implements ChromeClientCallbackManager.ReceivedTitleCallback, ActivityLifecycleListener {

  @BindView(R.id.container)
  LinearLayout mContainer;
  @BindView(R.id.iv_close)
  ImageView mCloseImg;
  @BindView(R.id.tv_title)
  TextView mTitleTv;
  @BindView(R.id.iv_right)
  ImageView mRightImg;
  private Unbinder unbinder;
  /**
   * Created only when the intent carries a bean, so it stays null otherwise. The lifecycle, key
   * and back paths check for null.
   */
  private AgentWeb agentWeb;
  /**
   * Bean read from the Router.KEY_BEAN extra. It also supplies the share URL, name and images.
   */
  private ActivityBean activity;
  /**
   * Color of AgentWeb's loading progress indicator.
   */
  private static final String THEME_COLOR = "#D0021B";
  /**
   * 状态
   */
  private PageState pageState = PageState.NONE;

  /**
   * 当前WebView的url
   */
  private String currentUrl;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The translucent-status flag is set before super.onCreate and setContentView, so the window
    // has it before any content is laid out.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);
    // Binding must come before loadActivity, which writes to mTitleTv and mRightImg.
    unbinder = ButterKnife.bind(this);
    ARouter.getInstance().inject(this);
    // Paired with removeActivity in onDestroy.
    ActivityManager.getInstance().addActivity(this);
    loadActivity();
  }

  /**
   * 加载活动
   */
  public void loadActivity() {
    //初始化标题栏
    mTitleTv.setText("活动详情");
    mRightImg.setImageResource(R.mipmap.ic_share_white);
    mRightImg.setVisibility(View.VISIBLE);
    //加载活动
    activity = getIntent().getParcelableExtra(Router.KEY_BEAN);
    if (activity != null) {
      String activityUrl = activity.activityUrl;
      // Auth params are appended only when activityIsMontage is ACTIVITY_NEED_MONTAGE (1); any
      // other value loads the URL as given.
      if (activity.activityIsMontage == ActivityBean.ACTIVITY_NEED_MONTAGE) {
        activityUrl = GetH5URLService.appendAuthParams(activityUrl);
      }
      // AgentWeb places its WebView in mContainer at full size, uses the THEME_COLOR indicator,
      // reports titles to this activity and page events to webViewClient, and starts loading
      // activityUrl.
      agentWeb = AgentWeb.with(this)
              .setAgentWebParent(mContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
              .useDefaultIndicator()
              .setIndicatorColor(Color.parseColor(THEME_COLOR))
              .setReceivedTitleCallback(this)
              .setWebViewClient(webViewClient)
              .createAgentWeb()
              .ready()
              .go(activityUrl);
      agentWeb.getLoader().loadUrl(activityUrl);
    }
  }

  @OnClick({R.id.iv_close, R.id.layout_back, R.id.iv_right})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        finish();
        break;
      case R.id.layout_back:
        // Back only finishes the activity when there is no page with history to step back through.
        if (agentWeb == null || !agentWeb.back()) {
          finish();
        }
        break;
      case R.id.iv_right:
        shareContent();
        break;
    }
  }

  /**
   * 分享
   */
  private void shareContent() {
    // Taps are ignored unless a bean exists and the latest page has finished. onPageStarted resets
    // the state to START, so a tap during navigation does nothing. Reaching FINISH also implies
    // agentWeb exists, since only its webViewClient sets that state.
    if (activity != null && pageState == PageState.FINISH) {
      String url = activity.getShareUrl();
      // URL order: the bean's share URL, then currentUrl once the user has moved on from the first
      // page, otherwise the bean's activity URL.
      if (TextUtils.isEmpty(url)) {
        if (agentWeb.getWebCreator().get().canGoBack()) {
          url = currentUrl;
        } else {
          url = activity.getActivityUrl();
        }
      }
      // Appended after the fallback, so auth params apply to whichever URL was picked, and only
      // when shareIsMontage is SHARE_NEED_MONTAGE (1).
      if (activity.shareIsMontage == ActivityBean.SHARE_NEED_MONTAGE) {
        url = GetH5URLService.appendAuthParams(url);
      }
      // The share image falls back to the bean's main image when the share image is null or empty.
      // The description argument is passed as null.
      String imageUrl = TextUtils.isEmpty(activity.getShareImageUrl()) ? activity.getImageUrl() : activity.getShareImageUrl();
      ShareUtil.share(this, ShareUtil.createShareBean(this, url, activity.getName(), imageUrl, null));
    }
  }

  /**
   * 页面状态
   */
  private enum PageState {
    /**
     * NONE before any load, START while a page loads, FINISH after onPageFinished.
     */
    NONE(0),
    START(1),
    FINISH(2);

    PageState(int code) {
      this.code = code;
    }

    int code;
  }

  /**
   * WebView监听
   */
  private WebViewClient webViewClient = new WebViewClient() {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // A new navigation blocks sharing until onPageFinished runs again.
      pageState = PageState.START;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Holds the URL of the last finished page, which sharing uses when the bean has no share URL
      // and the WebView has history.
      currentUrl = url;
      pageState = PageState.FINISH;
      // The close button shows only when the WebView has history. On the first page canGoBack is
      // false and it is GONE, and after following one link it becomes VISIBLE.
      if (mCloseImg != null && agentWeb != null) {
        if (agentWeb.getWebCreator().get().canGoBack()) {
          mCloseImg.setVisibility(View.VISIBLE);
        } else {
          mCloseImg.setVisibility(View.GONE);
        }
      }
    }
  };

  /**
   * Page titles are ignored, so the title bar keeps the fixed text set in loadActivity.
   */
  @Override
  public void onReceivedTitle(WebView view, String title) {
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // AgentWeb sees each key first. Only keys it does not consume reach the default handling,
    // which finishes the activity on back.
    if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    // The WebView is paused before the activity's own onPause runs.
    if (agentWeb != null) agentWeb.getWebLifeCycle().onPause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    // The WebView is resumed before the activity's own onResume runs.
    if (agentWeb != null) agentWeb.getWebLifeCycle().onResume();
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Destroys the AgentWeb WebView, then clears the view bindings and leaves the ActivityManager
    // list.
    if (agentWeb != null) agentWeb.getWebLifeCycle().onDestroy();
    unbinder.unbind();
    ActivityManager.getInstance().removeActivity(this);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // AgentWeb's file upload handling and ShareUtil both receive every result, with no filtering
    // here.
    agentWeb.uploadFileResult(requestCode, resultCode, data);
    ShareUtil.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Results also go to PermissionManager, with this activity as the listener.
    PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  @TargetApi(Build.VERSION_CODES.M)
  public void requestPermissionsCompat(@NonNull String[] permissions, int requestCode) {
    // This and shouldShowPermissionRationale call the platform permission methods added in Android
    // M.
    requestPermissions(permissions, requestCode);
  }

  @Override
  @TargetApi(Build.VERSION_CODES.M)
  public boolean shouldShowPermissionRationale(@NonNull String permission) {
    return shouldShowRequestPermissionRationale(permission);
  }
}
