/*
 * Builds the share text from the passed MyPoint, shows it on a points card and opens the share
 * panel at once. A tap on the root layout closes the screen. The UMShareListener callbacks close
 * it after a share succeeds, fails or is cancelled, with a toast for success or failure.
 */
package com.pribevan.xsb.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseActivity;
import com.pribevan.xsb.module.mine.bean.MyPoint;
import com.pribevan.xsb.network.RetrofitManager;
import com.pribevan.xsb.utils.ShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享我的积分：积分卡片上打开分享面板，分享结束后关闭
 */
public class MinePointShareActivity extends BaseActivity implements UMShareListener {
    private static final String EXTRA_POINT = "point";

    public static void start(Activity activity, MyPoint point) {
        // The cast selects the Parcelable overload of putExtra, so MyPoint must implement
        // Parcelable.
        activity.startActivity(new Intent(activity, MinePointShareActivity.class).putExtra(EXTRA_POINT, (Parcelable) point));
    }

    @Override
    public int getLayoutId() {
        // Hides the title bar as a side effect of supplying the layout.
        setTitleBarVisible(false);
        return R.layout.activity_mine_point_share;
    }

    @Override
    public void initViews() {
        // Precondition: the screen was opened through start, which puts in the point extra that is
        // read here.
        MyPoint point = getIntent().getParcelableExtra(EXTRA_POINT);
        // The same text appears on the card and is sent as the share body.
        String text = getString(R.string.mine_point_share_text, point.totalPoint, point.myRatio);
        ((TextView) findViewById(R.id.tv_total_point)).setText(String.valueOf(point.totalPoint));
        ((TextView) findViewById(R.id.tv_share_text)).setText(text);
        findViewById(R.id.layout_share_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ShareUtil.share(this, ShareUtil.createShareBean(this, RetrofitManager.getServerUrl(),
                getString(R.string.mine_point_title), null, text));
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        showSuccessToast(getString(R.string.mine_point_share_success));
        finish();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        showErrorToast(getString(R.string.mine_point_share_fail));
        finish();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        finish();
    }
}
