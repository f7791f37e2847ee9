/*
 * Full-screen splash that shows an optional ad image with a skip button and then opens the main
 * screen. The activity only forwards lifecycle events, clicks and the launch URI to
 * SplashPresenter, which owns the timers, the cache and the navigation. initViews parses the URI
 * before the views are bound and the ad is loaded, so route data is set before any jump can fire.
 * onResume posts the fallback jump, and back presses leave without opening the main screen.
 */
package com.pribevan.xsb.module.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import butterknife.OnClick;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.module.mine.service.UriSchemeActivity;
import com.pribevan.xsb.module.splash.bean.SplashBean;
import com.pribevan.xsb.module.splash.presenter.SplashPresenter;
import com.pribevan.xsb.utils.WMUtils;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements View.OnClickListener {

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new deep link arriving while the splash is open replaces the route data that will be
        // handed to the main screen.
        handleIntent(intent);
    }

    @Override
    public int getLayoutId() {
        // The title bar and status bar are hidden here, before the layout id is returned.
        setTitleBarVisible(false);
        hideStatusBar();
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        handleIntent(getIntent());
        getPresenter().bindViews();
        getPresenter().loadSplash();
    }

    @Override
    public void onBackPressed() {
        // Passing false closes the splash without navigating, so back never opens the main screen
        // from here.
        getPresenter().finishSplash(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts the jump task again, and finishSplash later removes every pending copy
        // of it.
        getPresenter().scheduleJump();
    }

    @OnClick({R.id.image_ad, R.id.tv_jump})
    @Override
    public void onClick(View v) {
        // Click events are recorded only when an ad bean is loaded; the skip action and the ad
        // click run either way.
        if (v == null) return;
        SplashBean splash = getPresenter().splashBean;
        switch (v.getId()) {
            case R.id.tv_jump:
                if (splash!=null){
                    WMUtils.recordEvent(WMUtils.EvenMsg.C_Click_AD_JUMP.setObjectID(String.valueOf(splash.synMetadataid)).setObjectName(String.valueOf(splash.articleId)));
                }
                getPresenter().finishSplash(true);
                break;
            case R.id.image_ad:
                if (splash!=null){
                    WMUtils.recordEvent(WMUtils.EvenMsg.C_Click_AD.setObjectID(String.valueOf(splash.synMetadataid)).setObjectName(String.valueOf(splash.articleId)));
                }
                getPresenter().onAdClicked();
                break;

        }
    }

    /**
     * 处理 uri scheme
     */
    private void handleIntent(Intent intent) {
        if (intent == null) return;
        Uri uri = intent.getData();
        // The parsed result may be null, and it is handed to the main screen as-is.
        Parcelable routeData = UriSchemeActivity.parseUri(uri, false);
        getPresenter().setRouteData(routeData);
    }



    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_Splash;
    }
}
