/*
 * Shows the detail page for one activity: it loads the detail through the presenter, renders it,
 * and lets the user follow the activity, sign up for it or share it. The screen is opened through
 * start() with a bundle, and initViews reads that bundle, sets up the WebView and pull-to-refresh,
 * and asks for the first load. The presenter answers through showDetail or the failure callbacks.
 * showDetail stores activityDetail, which following, sharing and sign-up all read, so those
 * actions do nothing or are hidden until a load succeeds. Follow changes and removed activities
 * are posted on EventBus so the page that opened this one can update its row. Sign-up passes
 * through an entry dialog, then a confirmation dialog, then the presenter.
 */
package com.pribevan.xsb.module.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.WebViewH5Activity;
import com.pribevan.xsb.module.activity.bean.ActivityBean;
import com.pribevan.xsb.module.activity.bean.ActivityDetailBean;
import com.pribevan.xsb.module.activity.bean.event.ActivityChangeEvent;
import com.pribevan.xsb.module.activity.bean.event.ActivityDetailLoadedEvent;
import com.pribevan.xsb.module.activity.bean.event.ActivityNotFoundEvent;
import com.pribevan.xsb.module.activity.presenter.ActivityActionPresenter;
import com.pribevan.xsb.module.activity.request.ActivityCancelInterestRequest;
import com.pribevan.xsb.module.activity.request.ActivityInterestRequest;
import com.pribevan.xsb.module.activity.request.ActivitySignUpRequest;
import com.pribevan.xsb.module.activity.request.GetActivityDetailRequest;
import com.pribevan.xsb.module.activity.widget.MultiStateView;
import com.pribevan.xsb.module.activity.widget.RefreshHeaderView;
import com.pribevan.xsb.utils.ClickUtils;
import com.pribevan.xsb.utils.ImageLoader;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.ShareUtil;
import com.pribevan.xsb.utils.TimeFormatUtil;
import com.pribevan.xsb.utils.ToastUtil;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.utils.WebViewUtil;
import com.pribevan.xsb.view.MyProgressDialog;
import com.pribevan.xsb.view.tip.FloatTipView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动详情
 */
@Route(path = "/ActivityDetailActivity/ActivityDetailActivity")
public class ActivityDetailActivity extends BaseMvpActivity<ActivityActionPresenter> implements ActivityActionPresenter.ActivityActionView, UMShareListener {

    /**
     * Extra keys start with the full class name so they cannot clash with keys used by other
     * screens.
     */
    public static final String EXTRA_PREFIX = ActivityDetailActivity.class.getName() + ".";
    /**
     * The intent carries one Bundle under this key, and the activity, position and page-source
     * extras live inside that bundle, not on the intent itself.
     */
    public static final String EXTRA_BUNDLE = EXTRA_PREFIX + "bundle";                      //跳转bundle
    public static final String EXTRA_ACTIVITY = EXTRA_PREFIX + "activity";                  //Activity对象
    public static final String EXTRA_POSITION = EXTRA_PREFIX + "position";                  //position位置
    public static final String EXTRA_PAGE_FROM = EXTRA_PREFIX + "pageFrom";                  //页面来源

    /**
     * Position used when the caller gave none; handleErrorCode skips the removal event in that
     * case.
     */
    public static final int NO_POSITION = -1;
    public static final int ERROR_CODE_OFFLINE = 10035;    //活动已下架

    /**
     * Request code for both login routes; onActivityResult reloads the detail only when a result
     * comes back with this code and the user is now logged in.
     */
    public static final int REQUEST_CODE_LOGIN = 1001;

    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.ptr_frame_layout)
    PtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.iv_activity_img)
    ImageView mActivityImage;           //活动图片
    @BindView(R.id.iv_activity_status)
    ImageView mActivityStatusImage;     //活动状态icon
    @BindView(R.id.tv_activity_status)
    TextView mActivityStatusTextView;   //活动状态
    @BindView(R.id.layout_activity_status)
    LinearLayout mActivityStatusLayout; //活动状态容器
    @BindView(R.id.tv_activity_title)
    TextView mActivityTitleTv;          //活动标题
    @BindView(R.id.tv_activity_focus)
    TextView mActivityFocusTv;          //活动关注
    @BindView(R.id.tv_activity_time)
    TextView mActivityTimeTv;           //活动时间
    @BindView(R.id.tv_baoming_time)
    TextView mBaomingTimeTv;            //报名时间
    @BindView(R.id.tv_address)
    TextView mAddressTv;                //活动地点
    @BindView(R.id.btn_baoming)
    Button mBaomingBtn;                 //报名按钮

    /**
     * At most one progress dialog is kept; showLoadingDialog dismisses the previous one before
     * replacing it.
     */
    private MyProgressDialog loadingDialog = null;

    /**
     * Built once in initViews and reused for every load: the first load, pull-to-refresh, retry
     * and the reload after login.
     */
    private GetActivityDetailRequest detailRequest;

    /**
     * Row object passed in from the list; follow changes are copied into it and sent back through
     * EventBus.
     */
    private ActivityBean activityBean;
    /**
     * Null until the first successful showDetail; sharing, following and sign-up read it.
     */
    private ActivityDetailBean activityDetail;
    private int position;                               //列表position
    private int pageFrom;                               //页面来源

    @Override
    public ActivityActionPresenter createPresenter() {
        return new ActivityActionPresenter();
    }

    @Override
    public int getLayoutId() {
        setWrapContent(true);
        return R.layout.activity_activity_detail;
    }

    public ActivityDetailBean getActivityDetail(){
        return activityDetail;
    }

    @Override
    public void initViews() {
        // The bundle and its activity must be present, because getId() is called on the activity
        // right away. A missing page-source value reads as 0, and a missing position reads as
        // NO_POSITION.
        Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        activityBean= bundle.getParcelable(EXTRA_ACTIVITY);
        pageFrom = bundle.getInt(EXTRA_PAGE_FROM);
        position = bundle.getInt(EXTRA_POSITION, NO_POSITION);
        detailRequest = new GetActivityDetailRequest(activityBean.getId());

        // The right-hand title icon is the share icon, and taps on it arrive in onRightOneClick.
        setTitle("活动详情", 0, R.mipmap.ic_share_white);

        mWebView.setScrollContainer(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebViewClient(new DetailWebViewClient());
        WebSettings settings = mWebView.getSettings();
        // Network images in the details HTML are blocked when the image-display switch is off.
        settings.setBlockNetworkImage(!Constants.ServiceSwitchConfig.isShowImage());
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用本地缓存
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBuiltInZoomControls(false);//缩放按钮
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        // JavaScript is needed for the table-resizing script that showDetail appends to the
        // details HTML.
        settings.setJavaScriptEnabled(true); //开启JavaScript支持

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The header view is set both as the header and as a UI handler, so it draws the pull
        // progress. Each pull calls loadActivityDetail, and the header is closed again by
        // refreshComplete in showDetail or onDetailFailed.
        RefreshHeaderView refreshHeaderView = new RefreshHeaderView(this);
        mPtrFrameLayout.setHeaderView(refreshHeaderView);
        mPtrFrameLayout.addPtrUIHandler(refreshHeaderView);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadActivityDetail();
            }
        });

        // First load, made after the WebView and the refresh layout are ready to receive the
        // result.
        loadActivityDetail();
    }
    @Override
    public WMUtils.EvenMsg getPageEvent(){
        // Returns null when no activity was passed in, so no page event can be built.
        if (activityBean !=null){
            return WMUtils.EvenMsg.P_Activity_Detail.setObjectID(String.valueOf(activityBean.getId())).setObjectName(activityBean.getName());
        }
        return null;
    }

    @Override
    public void onRightOneClick(View view) {
        // Sharing uses the loaded detail's share URL, name and image, so taps before the first
        // load succeeds do nothing.
        if(activityDetail!=null){
            ShareUtil.share(this,ShareUtil.createShareBean(this,activityDetail.shareUrl,activityDetail.name,activityDetail.imageUrl,null));
        }
    }
    /**
     * Every load goes through the presenter, which answers with showDetail or onDetailFailed.
     */
    private void loadActivityDetail() {
        getPresenter().loadDetail(detailRequest);
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        context.startActivity(intent);
    }


    @OnClick({R.id.tv_activity_focus, R.id.btn_baoming})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_focus:    //活动关注
                onFocusClick(view);
                break;
            case R.id.btn_baoming:          //活动报名
                // Repeated fast taps are dropped so the entry dialog is not opened twice. The
                // follow branch does the same check inside onFocusClick.
                if(!ClickUtils.isFastClick()){
                    // Both values are null for a fresh entry, so the dialog opens empty with the
                    // OK button disabled.
                    showSignUpDialog(null, null);
                }
                break;
        }
    }
    protected final void showLoadingDialog(String label) {
        dismissLoadingDialog();
        // The dialog cannot be closed with Back; it stays until a callback calls
        // dismissLoadingDialog.
        loadingDialog = new MyProgressDialog(this).setLabel(label).setBackCancelable(false).setDimAmount(0.5f);
        loadingDialog.show();
    }

    protected final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * 关注活动点击事件
     *
     * @param view
     */
    private void onFocusClick(final View view) {
        if (!ClickUtils.isFastClick()) {
            // Without a loaded detail there is no id or count to change, so the tap is ignored.
            if (activityDetail == null) return;
            if (!Constants.ServiceSwitchConfig.userInfo.isLogin) { // 如果未登录，跳转登录页面
                Router.getInstance().navigate(this, "/module/service/LoginActivity", null, REQUEST_CODE_LOGIN);
                return;
            }
            int iconRes;
            // The local count and flag are changed before the request is sent, so the view updates
            // without waiting for the server. For example, 12 followers, not yet followed, becomes
            // 13 and followed, and the presenter is asked to add the follow.
            if (activityDetail.isInterested == 0) {//增加关注
                //关注数+1
                activityDetail.interest++;
                activityDetail.isInterested = 1;
                //网络请求,添加关注
                getPresenter().interest(new ActivityInterestRequest(activityDetail.id));

                //显示增加动画
                FloatTipView floatTipView = new FloatTipView(this);
                floatTipView.setTip("+1", Color.parseColor("#f66467"), 16);
                floatTipView.show(view);

                iconRes = R.mipmap.ic_focus_selected;
            } else {//取消关注
                //个数-1
                activityDetail.interest--;
                activityDetail.isInterested = 0;
                //网络请求，取消关注
                getPresenter().cancelInterest(new ActivityCancelInterestRequest(activityDetail.id));
                iconRes = R.mipmap.ic_focus_normal;
            }
            Drawable drawable = ContextCompat.getDrawable(this, iconRes);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mActivityFocusTv.setCompoundDrawables(drawable, null, null, null);
            // The count shown here is the raw number. Unlike showDetail, it is not capped at 999+.
            mActivityFocusTv.setText(activityDetail.interest + "人关注");
            mActivityFocusTv.setSelected(activityDetail.isInterested == 1);
            int color = ContextCompat.getColor(this, (activityDetail.isInterested == 0) ? R.color.c_777777 : R.color.c_e74e4e_really);
            mActivityFocusTv.setTextColor(color);
            //刷新列表关注信息
            if (activityBean != null) {
                // The list row is updated in place, so the same object sent in the event carries
                // the new count and flag.
                activityBean.setInterest(activityDetail.interest);
                activityBean.setIsInterested(activityDetail.isInterested);
                // The position is a row of the list that opened this page; only the activities tab
                // (pageFrom 0) takes it.
                if (pageFrom == 0) EventBus.getDefault().post(new ActivityChangeEvent(position, activityBean));
            }
            // When pageFrom is 1, the change is posted as a detail event instead.
            if (pageFrom==1) EventBus.getDefault().post(new ActivityDetailLoadedEvent(activityDetail,activityBean));
            // The analytics event is picked by the new state: followed records the follow event,
            // and unfollowed records the cancel event.
            WMUtils.recordEvent(activityDetail.isInterested == 1?WMUtils.EvenMsg.C_ACTIVITY_DETAIL_FOCUS.setObjectID(activityDetail.id+"").setObjectName(activityDetail.name):WMUtils.EvenMsg.C_ACTIVITY_DETAIL_CANCEL_FOCUS.setObjectID(activityDetail.id+"").setObjectName(activityDetail.name));
        }

    }

    /**
     * 显示报名Dialog
     */
    private void showSignUpDialog(final String name, final String phone) {
        // Without login the dialog is not shown; after login, onActivityResult reloads the detail.
        if (!Constants.ServiceSwitchConfig.userInfo.isLogin) { // 如果未登录，跳转登录页面
            Router.getInstance().navigate(this, "/module/service/LoginActivity", null, REQUEST_CODE_LOGIN);
            return;
        }
        BottomDialog.create(getSupportFragmentManager())
                .setTag("baoming")
                .setLayoutRes(R.layout.dialog_my_baoming)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        Button btnCancel = view.findViewById(R.id.btn_cancel);
                        final Button btnOk = view.findViewById(R.id.btn_ok);
                        final EditText et_name = view.findViewById(R.id.et_name);
                        final EditText et_phone = view.findViewById(R.id.et_phone);
                        // The fields are filled before the text watchers are added, so the
                        // watchers don't run for this prefill. That is why the OK button's first
                        // state is set directly below.
                        if (name != null && !TextUtils.isEmpty(name)) {
                            et_name.setText(name);
                            et_name.setSelection(name.length());
                        }
                        if (phone != null && !TextUtils.isEmpty(phone)) {
                            et_phone.setText(phone);
                        }
                        // Only a reopen from the confirmation dialog's edit button passes both
                        // values, and in that case OK starts enabled.
                        btnOk.setEnabled(name != null && phone != null);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog("baoming");
                            }
                        });
                        et_name.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // A name only needs to be non-empty here; the phone must have 11
                                // characters, as in the phone watcher.
                                btnOk.setEnabled(s.toString().length() > 0 && et_phone.getText().toString().trim().length() == 11);
                            }
                        });
                        et_phone.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Here the phone text is checked untrimmed at exactly 11
                                // characters, and the name is checked after trimming. For example,
                                // "张三" with 13800000000 enables OK.
                                btnOk.setEnabled(s.toString().length() == 11 && !TextUtils.isEmpty(et_name.getText().toString().trim()));
                            }
                        });
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String phone = et_phone.getText().toString().trim();
                                String name = et_name.getText().toString().trim();
                                // The name may hold only Latin letters, CJK ideographs in that
                                // range, and dots. For example, "张三" passes and "张三1" gets the
                                // name toast.
                                if (!name.matches("^[A-Za-z\\u4E00-\\u9FA5.]+$")) {
                                    showToast("姓名格式不正确");
                                } else if (!phone.startsWith("1")) {
                                    showToast("手机号码格式不正确");
                                } else {
                                    // The entry dialog is closed before the confirmation opens, so
                                    // only one bottom dialog is shown at a time.
                                    dismissDialog("baoming");
                                    showConfirmDialog(name, phone);
                                }
                            }
                        });
                        //自动弹出键盘
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager =
                                        (InputMethodManager) et_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }, 500);
                    }
                }).show();
    }

    //按tag关闭对话框
    private void dismissDialog(String tag) {
        // Dialogs are found by the tag they were created with ("baoming" or "confirm"). Nothing
        // happens if that dialog is not showing.
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog != null)
            dialog.dismiss();
    }

    private void showConfirmDialog(final String name, final String phone) {
        BottomDialog.create(getSupportFragmentManager())
                .setTag("confirm")
                .setLayoutRes(R.layout.dialog_confirm_baoming)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        Button btn_edit = view.findViewById(R.id.btn_edit);
                        Button btn_confirm = view.findViewById(R.id.btn_confirm);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        TextView tv_phone = view.findViewById(R.id.tv_phone);
                        tv_name.setText(name);
                        tv_phone.setText(phone);
                        btn_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Editing closes the confirmation and reopens the entry dialog
                                // with the same name and phone, so OK is already enabled there.
                                dismissDialog("confirm");
                                showSignUpDialog(name, phone);
                            }
                        });
                        btn_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The confirmation dialog stays open while the request runs. Only
                                // onSignUpSucceeded closes it, so after a failure the user can
                                // confirm again.
                                signUp(new ActivitySignUpRequest(activityDetail.id, phone, name));
                            }

                        });
                    }

                }).show();
    }


    private void signUp(final ActivitySignUpRequest activitySignUpRequest) {
        // The blocking progress dialog covers the request until onSignUpSucceeded or
        // onSignUpFailed dismisses it.
        showLoadingDialog("请稍候...");
        getPresenter().signUp(activitySignUpRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed to the share helper so share flows that return through an activity
        // result can finish.
        ShareUtil.onActivityResult(requestCode, resultCode, data);
        //登录回来后刷新
        if (requestCode == REQUEST_CODE_LOGIN && Constants.ServiceSwitchConfig.userInfo.isLogin) {
            // Reloading after login brings back the user's own follow and sign-up state.
            loadActivityDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Share resources and the WebView are released when the page is destroyed.
        UMShareAPI.get(this).release();
        WebViewUtil.destroyWebView(mWebView);
    }

    @Override
    public void showDetail(ActivityDetailBean activityDetailBean) {
        mPtrFrameLayout.refreshComplete();
        // Content is the state set after a successful load. Errors use STATE_ERROR, which has a
        // retry button, and offline uses STATE_EMPTY, which shows empty text.
        mMultiStateView.setViewState(MultiStateView.STATE_CONTENT);

        // Stored before any view is filled, so follow, share and sign-up work from this point on.
        activityDetail = activityDetailBean;

        ImageLoader.load(this, activityDetailBean.imageUrl, mActivityImage, R.mipmap.activity_default_img);
        mActivityTitleTv.setText(activityDetailBean.name);
        Drawable drawable = ContextCompat.getDrawable(this, (activityDetailBean.isInterested == 0) ? R.mipmap.ic_focus_normal : R.mipmap.ic_focus_selected);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mActivityFocusTv.setCompoundDrawables(drawable, null, null, null);
        // Counts above 999 are capped. For example, 1500 shows "999+人关注" and 12 shows "12人关注".
        mActivityFocusTv.setText((activityDetailBean.interest > 999 ? "999+" : activityDetailBean.interest) + "人关注");
        mActivityFocusTv.setSelected(activityDetail.isInterested == 1);
        int color = ContextCompat.getColor(this, (activityDetail.isInterested == 0) ? R.color.c_777777 : R.color.c_e74e4e_really);
        mActivityFocusTv.setTextColor(color);

        mBaomingTimeTv.setText(TimeFormatUtil.format(activityDetailBean.signUpStartTime) + " - " + TimeFormatUtil.format(activityDetailBean.signUpEndTime));
        mActivityTimeTv.setText(TimeFormatUtil.format(activityDetailBean.startTime) + " - " + TimeFormatUtil.format(activityDetailBean.endTime));
        mAddressTv.setText(activityDetailBean.address);

        // The details HTML is wrapped in a page with a viewport and styles. Images are limited to
        // the screen width, and the script stretches every table to 100% width, so nothing scrolls
        // sideways. It is passed as a page, not as a data: URL, where the first '#' would cut it.
        mWebView.loadDataWithBaseURL(null, "<!DOCTYPE HTML html>\n<head><meta charset=\"utf-8\"/>\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n</head>\n<body>\n<style> \n*{font-size:12px;line-height:20px;color:#969696;}\nimg{max-width:100%!important;height:auto!important;}\na{color:#3377F6;}body{word-wrap:break-word;}</style>"
                + activityDetailBean.details
                + "<script type=text/javascript>     var tables = document.getElementsByTagName('table');       for(var i = 0; i<tables.length; i++){              tables[i].style.width = '100%';              tables[i].style.height = 'auto';         } </script></body></html>",
                "text/html", "UTF-8", null);
        // The status row and the sign-up button below both depend on the status code.
        updateStatus(activityDetailBean.status);

        //显示活动报名
        if (activityDetailBean.signUp == 1) {
            mBaomingBtn.setVisibility(View.VISIBLE);
            mBaomingBtn.setEnabled(false);
            mBaomingBtn.setText("已报名");
        } else if (activityDetailBean.status == 1) {
            mBaomingBtn.setVisibility(View.VISIBLE);
            mBaomingBtn.setText("我要报名");
            mBaomingBtn.setEnabled(true);
        } else {//不显示
            mBaomingBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Status codes 0 to 4 each get their own icon and label. Any other code hides the whole status
     * row.
     */
    private void updateStatus(int status) {
        mActivityStatusLayout.setVisibility(View.VISIBLE);
        switch (status) {
            case 0://预热
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_yure);
                mActivityStatusTextView.setText("预热");
                break;
            case 1://报名中
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_baoming);
                mActivityStatusTextView.setText("报名中");
                break;
            case 2://未开始
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_unstart);
                mActivityStatusTextView.setText("未开始");
                break;
            case 3://活动中
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_huodong);
                mActivityStatusTextView.setText("活动中");
                break;
            case 4://已结束
                mActivityStatusImage.setImageResource(R.mipmap.ic_activity_end);
                mActivityStatusTextView.setText("已结束");
                break;
            default://不显示
                mActivityStatusLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDetailFailed(int errorCode, String message) {
        // The loading state is cleared and the pull header is closed whether or not this failure
        // was triggered by a pull.
        dismissLoading();
        mPtrFrameLayout.refreshComplete();
        if (errorCode == ERROR_CODE_OFFLINE) {
            // An activity taken offline shows empty text with no retry, because reloading would
            // give the same code.
            mMultiStateView.setViewState(MultiStateView.STATE_EMPTY).setEmptyText("活动已下架,去看看别的活动吧！");
        } else {
            ToastUtil.show(message);
            // For other errors, the retry button shows the loading state again and repeats the
            // same request.
            mMultiStateView.setViewState(MultiStateView.STATE_ERROR).setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateView.setViewState(MultiStateView.STATE_LOADING);
                    loadActivityDetail();
                }
            });
        }
    }

    @Override
    public void onSignUpSucceeded(String message) {
        dismissLoadingDialog();
        dismissDialog("confirm");
        ToastUtil.show(ToastUtil.Result.SUCCESS, "报名成功");
        // The button is set to match what showDetail would show for signUp 1, without reloading
        // the page.
        mBaomingBtn.setText("已报名");
        mBaomingBtn.setEnabled(false);
        // The analytics id and name come from the list object passed in, not from the loaded
        // detail.
        WMUtils.recordEvent(WMUtils.EvenMsg.C_ACTIVITY_SIGN_UP.setObjectID(activityBean.getId()+"").setObjectName(activityBean.getName()));
    }

    @Override
    public void onSignUpFailed(int errorCode, String message) {
        dismissLoadingDialog();
        ToastUtil.show(ToastUtil.Result.ERROR, message);
        // Only the offline code goes further than the toast: it closes the page.
        handleErrorCode(errorCode);
    }

    /**
     * Nothing to do here, because onFocusClick already updated the count and icon before the
     * request.
     */
    @Override
    public void onInterestSucceeded() {

    }

    @Override
    public void onInterestFailed(int errorCode, String message) {
        // The local follow change made in onFocusClick is left as it is; only the toast and the
        // offline check run.
        ToastUtil.show(message);
        handleErrorCode(errorCode);
    }

    @Override
    public void onCancelInterestSucceeded() {

    }

    @Override
    public void onCancelInterestFailed(int errorCode, String message) {
        ToastUtil.show(message);
        handleErrorCode(errorCode);
    }

    /**
     * Only the offline code closes the page. If the page came from the activities tab with a known
     * position, the tab is told which item no longer exists.
     */
    private void handleErrorCode(int errorCode) {
        // The page is finished first, and then the activities tab gets the removed position so it
        // can drop that row.
        if (errorCode == ERROR_CODE_OFFLINE) {
            finish();
            if (position != NO_POSITION && pageFrom == 0) {
                EventBus.getDefault().post(new ActivityNotFoundEvent(position));
            }
        }
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // A finished share is recorded as success, and an error as failure; start and cancel
        // record nothing.
        onShareResult(true, platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        onShareResult(false, platform);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

    // 分享结果
    public void onShareResult(boolean result, SHARE_MEDIA platform) {
        // Results that arrive after the page is destroyed are not recorded. Sharing only starts
        // once activityDetail is set, so it is non-null here.
        if (!isDestroyed()){
            WMUtils.recordEvent(WMUtils.EvenMsg.C_ACTIVITY_DETAIL_SHARE.setEventDetail(WMUtils.getPlatformName(platform)).setSuccess(result).setObjectID(activityDetail.id+"").setObjectName(activityDetail.name));

        }
    }
    @Override
    public void onLeftClick(View view) {
        // The back event is recorded before the base class handles the tap.
        WMUtils.recordEvent(WMUtils.EvenMsg.C_ACTIVITY_DETAIL_BACK);
        super.onLeftClick(view);
    }

    /**
     * 详情WebViewClient
     */
    private class DetailWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            // Any URL starting with "http" matches the first test, including https ones. These
            // links open in the separate H5 page, and returning true keeps the details WebView on
            // its own content. Other schemes get the default handling.
            if (url.startsWith("http") || url.startsWith("https")) {
                WebViewH5Activity.start(url, null);
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

    }

}
