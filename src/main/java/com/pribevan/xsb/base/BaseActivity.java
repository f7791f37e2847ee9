/*
 * Builds each screen's window content, with an optional title bar above the layout and an optional
 * swipe-back wrapper, then hands control to the subclass through initViews. Subclasses steer
 * onCreate through hooks it reads: getLayoutId, isTranslucentStatus and needsEventBus.
 * ActivityManager registers each screen on create, marks it current on resume and removes it on
 * destroy. Page-tracking events bracket each resume and pause. Title bar taps arrive through the
 * TitleView listener: both left buttons finish the screen, and the right ones do nothing unless
 * overridden.
 */
package com.pribevan.xsb.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pribevan.xsb.manager.ActivityLifecycleListener;
import com.pribevan.xsb.manager.ActivityManager;
import com.pribevan.xsb.utils.ToastUtil;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.ProgressDialog;
import com.pribevan.xsb.view.SwipeBackLayout;
import com.pribevan.xsb.view.TitleView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 界面基类：标题栏、绑定视图、路由参数、页面统计、提示与加载框。
 * onCreate order: getLayoutId, content (with the title bar unless hidden, in the swipe-back
 * container if asked), view binding, route extras, EventBus, then initViews.
 */
public abstract class BaseActivity extends AppCompatActivity implements TitleView.OnTitleClickListener, ActivityLifecycleListener {
    /**
     * Null when the title bar is hidden; setTitle(String, int, int) uses it directly, so that
     * overload needs the bar.
     */
    protected TitleView titleView;
    /**
     * The page event of this screen, read again on each resume (a screen may build it in
     * initViews).
     */
    public WMUtils.EvenMsg evenMsg;
    /**
     * The swipe-back container around the content; null unless setWrapContent(true).
     */
    protected SwipeBackLayout contentView;
    private boolean titleBarVisible = true;
    private boolean wrapContent;
    private Unbinder unbinder;
    /**
     * Made on the first showLoading and reused for later calls.
     */
    private ProgressDialog progressDialog;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Injects routed extras before getLayoutId, so the subclass can read them when choosing
        // its layout and flags.
        ARouter.getInstance().inject(this);
        // getLayoutId runs before titleBarVisible and wrapContent are read, which is why their
        // setters must be called from it.
        int layoutId = getLayoutId();
        if (titleBarVisible) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleView = new TitleView(this);
            titleView.setOnTitleClickListener(this);
            // The bar starts with the activity's current title; onTitleChanged keeps it in step
            // with later setTitle calls.
            titleView.setTitle(String.valueOf(getTitle()));
            root.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A height of 0 with weight 1 makes the page fill the space the title bar leaves,
            // rather than using its own measured height.
            root.addView(getLayoutInflater().inflate(layoutId, root, false),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(layoutId);
        }
        if (wrapContent) {
            // setContentView left a single page view under android.R.id.content. That view is
            // moved inside the SwipeBackLayout, so the wrapper sits between the content frame and
            // the page, title bar included when shown.
            ViewGroup content = findViewById(android.R.id.content);
            View page = content.getChildAt(0);
            content.removeView(page);
            contentView = new SwipeBackLayout(this);
            contentView.addView(page);
            content.addView(contentView);
        }
        unbinder = ButterKnife.bind(this);
        // needsEventBus is asked again in onDestroy, so its answer must stay the same for the
        // screen's whole life or register and unregister get out of step.
        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }
        ActivityManager.getInstance().addActivity(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.getInstance().setCurrentActivity(this);
        // The event is fetched on each resume and stored, so onPause ends the same object that was
        // started, even if getPageEvent would now return another.
        evenMsg = getPageEvent();
        WMUtils.onPageStart(evenMsg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WMUtils.onPageEnd(evenMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        unbinder.unbind();
        if (needsEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Call from getLayoutId, before the content is built.
     */
    public void setTitleBarVisible(boolean visible) {
        titleBarVisible = visible;
    }

    /**
     * Call from getLayoutId: a rightward swipe then closes the screen.
     */
    public void setWrapContent(boolean wrap) {
        wrapContent = wrap;
    }

    public void hideStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setTitle(String.valueOf(title));
        }
    }

    /**
     * Sets the bar's title (null: none) and its right images in screen order (0: none); taps on
     * them go to onRightTwoClick and onRightOneClick.
     */
    public TitleView setTitle(String title, int rightTwoIcon, int rightOneIcon) {
        // Null becomes an empty title. The call goes through Activity.setTitle and so reaches the
        // bar via onTitleChanged.
        setTitle(title == null ? "" : title);
        titleView.getRightTwo().setImageResource(rightTwoIcon);
        // INVISIBLE keeps the image's space. For example, setTitle("News", 0, icon) hides the
        // rightTwo image and shows the rightOne image without shifting the bar.
        titleView.getRightTwo().setVisibility(rightTwoIcon == 0 ? View.INVISIBLE : View.VISIBLE);
        titleView.getRightOne().setImageResource(rightOneIcon);
        titleView.getRightOne().setVisibility(rightOneIcon == 0 ? View.INVISIBLE : View.VISIBLE);
        return titleView;
    }

    public WMUtils.EvenMsg getPageEvent() {
        return null;
    }

    public boolean needsEventBus() {
        return false;
    }

    protected boolean isTranslucentStatus() {
        return false;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onLeftTwoClick(View v) {
        finish();
    }

    @Override
    public void onRightOneClick(View v) {
    }

    @Override
    public void onRightTwoClick(View v) {
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void showToast(int strRes) {
        ToastUtil.show(getString(strRes));
    }

    public void showToast(int strRes, int iconRes) {
        ToastUtil.show(iconRes, getString(strRes));
    }

    public void showErrorToast(String msg) {
        ToastUtil.show(ToastUtil.Result.ERROR, msg);
    }

    public void showSuccessToast(String msg) {
        ToastUtil.show(ToastUtil.Result.SUCCESS, msg);
    }

    public void showLoadingWithMessage(String msg) {
        showLoading(msg, true);
    }

    public void showLoading(String msg, boolean cancelable) {
        // The first call creates the dialog; later calls only update cancelable and the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, msg);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(msg);
    }

    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void requestPermissionsCompat(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public boolean shouldShowPermissionRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }
}
