package com.pribevan.xsb.module.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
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
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.manager.ActivityManager;
import com.pribevan.xsb.network.RetrofitManager;
import com.pribevan.xsb.utils.PreferenceStore;
import com.pribevan.xsb.utils.WMUtils;

@Route(path = "/PointShoppingActivity/PointShoppingActivity", extras = 1)
public class PointShoppingActivity extends AppCompatActivity implements ChromeClientCallbackManager.ReceivedTitleCallback {
    /**
     * Must stay in #RRGGBB form, because Color.parseColor throws IllegalArgumentException on a
     * malformed string.
     */
    private static final String THEME_COLOR = "#0f93ff";
    /**
     * These three prefixes are matched in onPageFinished to choose the tracking event.
     */
    private static final String HOME_URL = "https://home.m.duiba.com.cn/chome/index";
    private static final String RECORD_URL = "https://trade.m.duiba.com.cn/crecord/record";
    private static final String HELP_URL = "https://yun.duiba.com.cn/h5/im/index.html";
    @BindView(R.id.layout_back)
    LinearLayout mBackLayout;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.iv_close)
    ImageView mCloseImg;
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    protected AgentWeb agentWeb;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Added before super.onCreate and setContentView, so the status bar is translucent from
        // the first layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Registered here and removed in onDestroy.
        ActivityManager.getInstance().addActivity(this);

        initAgentWeb();
    }

    public void initAgentWeb() {
        // The user token comes first. The stored "JSESSIONID" is used when the token is null or
        // empty.
        String sid = Constants.ServiceSwitchConfig.userInfo.getToken();
        if (TextUtils.isEmpty(sid)) {
            sid = PreferenceStore.getInstance().getString("JSESSIONID");
        }

        String finalUrl = RetrofitManager.getServerUrl() + "app/v0/shopping/homepage?sid=" + sid;
        mTitleTv.setText("积分商城");

        // The layout params -1, -1 equal MATCH_PARENT for width and height, so the web content
        // fills mContainer.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setIndicatorColor(Color.parseColor(THEME_COLOR))
                .setReceivedTitleCallback(this)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(finalUrl);

        agentWeb.getLoader().loadUrl(finalUrl);
    }

    @OnClick({R.id.layout_back, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.layout_back:
                if (!agentWeb.back()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Every path that ends in finish records the back event, the close icon included.
        super.finish();
        WMUtils.recordEvent(WMUtils.EvenMsg.C_POINT_SHOP_BACK);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Both are null-checked because unbind in onDestroy clears mCloseImg while a page
            // callback may still arrive.
            if (mCloseImg != null && agentWeb != null) {
                // The close icon shows only when the web view has history to go back to.
                if (agentWeb.getWebCreator().get().canGoBack()) {
                    mCloseImg.setVisibility(View.VISIBLE);
                } else {
                    mCloseImg.setVisibility(View.GONE);
                }
            }

            // 不记录查询参数，避免会话标识写入日志
            int queryStart = url.indexOf('?');
            Log.d("onPageFinished", "url=" + (queryStart < 0 ? url : url.substring(0, queryStart)));
            // Prefix matching lets query strings and subpaths after each prefix still match.
            if (url.startsWith(HOME_URL)) {
                WMUtils.onPageStart(WMUtils.createPageEvent(WMUtils.EvenMsg.P_PointShopping));
            } else if (url.startsWith(RECORD_URL)) {
                WMUtils.recordEvent(WMUtils.EvenMsg.C_POINT_SHOP_RECORD);
            } else if (url.startsWith(HELP_URL)) {
                WMUtils.recordEvent(WMUtils.EvenMsg.C_POINT_SHOP_HELP);
            }
        }
    };

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Default key handling runs only when agentWeb.handleKeyEvent returns false.
        return agentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
        unbinder.unbind();
        // Removal balances the addActivity call in onCreate.
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        agentWeb.uploadFileResult(requestCode, resultCode, data);
    }

}
