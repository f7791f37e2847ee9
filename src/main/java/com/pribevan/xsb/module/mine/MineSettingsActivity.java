/*
 * Settings screen for the wifi-only switch, the cache size and its clearing, the about page and
 * logout. onCreate asks the presenter for the wifi flag and the cache size, and the presenter
 * answers through showWifiOnly, showCacheSize, onClearCacheResult and onLogoutResult.
 * cacheSizeLoaded and cacheSize control the cache row: taps are ignored until a size has arrived,
 * a size of -1 starts a new calculation, and a successful clear sets the size to 0. A successful
 * logout hides the logout row and creates an EditNewTabPresenter that saves the current tabs.
 * onDestroy releases both presenters.
 */
package com.pribevan.xsb.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.mine.presenter.MineSettingsPresenter;
import com.pribevan.xsb.module.mine.view.MineSettingsView;
import com.pribevan.xsb.module.news.detail.EditNewTabPresenter;
import com.pribevan.xsb.utils.ClickUtils;
import com.pribevan.xsb.utils.DialogUtils;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.WMUtils;

/**
 * description:设置界面
 **/
@Route(path = "/module/mine/MineSettingsActivity")
public class MineSettingsActivity extends BaseMvpActivity<MineSettingsPresenter> implements MineSettingsView {
    @BindView(R.id.tv_size)
    TextView mTvCacheSize;

    @BindView(R.id.iv_wifi)
    ImageView mIvWifiOnly;

    @BindView(R.id.tv_logout)
    TextView mTvLogout;

    /**
     * False until showCacheSize runs, and set back to false whenever a recalculation starts, so
     * the cache row cannot start two calculations at once.
     */
    boolean cacheSizeLoaded; //缓存大小加载完成
    /**
     * -1 means no size is known yet, or the last calculation failed.
     */
    long cacheSize = -1;
    EditNewTabPresenter tabPresenter;

    @Override
    public MineSettingsPresenter createPresenter() {
        return new MineSettingsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_settings;
    }

    @Override
    public void initViews() {
        // Read once here, so the logout row reflects the login state at the moment the screen was
        // built.
        mTvLogout.setVisibility(Constants.ServiceSwitchConfig.userInfo.isLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings);
        getPresenter().loadWifiOnly();
        getPresenter().calculateCacheSize(this);
    }

    @Override
    public void onLeftClick(View view) {
        WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_SETTINGS_BACK);
        super.onLeftClick(view);
    }

    @OnClick({R.id.iv_wifi, R.id.ll_size, R.id.tv_about, R.id.tv_logout})
    public void onClick(View view) {
        // Drops quick repeated taps before any branch runs.
        if (ClickUtils.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.iv_wifi:
                getPresenter().toggleWifiOnly();
                // The event is chosen from Constants.ServiceSwitchConfig.wifiOnly as it reads
                // right after the toggle call.
                WMUtils.recordEvent(Constants.ServiceSwitchConfig.wifiOnly ? WMUtils.EvenMsg.C_MINE_SETTINGS_WIFI_ON.setEventDetail("开") : WMUtils.EvenMsg.C_MINE_SETTINGS_WIFI_OFF.setEventDetail("关"));
                break;
            case R.id.ll_size:
                if (!cacheSizeLoaded)
                    break;
                // A failed size is recalculated on tap instead of being cleared.
                if (cacheSize == -1) {//计算失败，重新计算
                    cacheSizeLoaded = false;
                    mTvCacheSize.setText(R.string.mine_settings_cache_calculating);
                    getPresenter().calculateCacheSize(this);
                } else if (cacheSize < 100 * 1024 * 1024 * 0.001) {//小于0.1M按空处理
                    showToast(R.string.mine_settings_cache_empty);
                } else
                    showClearCacheDialog();
                break;
            case R.id.tv_about:
                WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_SETTINGS_ABOUT);
                Router.getInstance().navigate("/module/mine/MineAboutActivity");
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void showWifiOnly(boolean isOnlyWifi) {
        mIvWifiOnly.setImageResource(isOnlyWifi ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
    }

    @Override
    public void showCacheSize(long size, String text) {
        // The size is stored even when it is negative, so the next tap on the row sees -1 and
        // recalculates.
        cacheSize = size;
        if (size < 0) {
            mTvCacheSize.setText(R.string.mine_settings_cache_recalculate);
        } else
            mTvCacheSize.setText(text);
        // Set last, which opens the cache row to taps only after the size and text are in place.
        cacheSizeLoaded = true;
    }

    @Override
    public void onClearCacheResult(boolean isSuccess) {
        if (isSuccess) {
            //清理完成
            showToast(R.string.mine_settings_clear_cache_done, R.mipmap.ic_toast_success);
            // Shows zero without a new calculation, and cacheSize 0 makes the next tap show the
            // empty toast.
            mTvCacheSize.setText(String.format(getString(R.string.mine_settings_cache_size), 0f));
            cacheSize = 0;
            WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_SETTINGS_CACHE);
        } else {
            showToast(R.string.mine_settings_clear_cache_fail, R.mipmap.ic_toast_error);
        }
    }

    @Override
    public void showLoading(@StringRes int msgId) {
        showLoading(getString(msgId), false);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        // Both presenters are released before super.onDestroy.
        getPresenter().release();
        // tabPresenter exists only after a successful logout.
        if(tabPresenter !=null){
            tabPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLogoutResult(boolean success, String message) {
        if (!success) {
            showToast(message);
            return;
        }
        mTvLogout.setVisibility(View.GONE);
        WMUtils.recordEvent(WMUtils.EvenMsg.C_MINE_SETTINGS_LOGOUT);
        // Kept in the field so onDestroy can call its onDestroy.
        tabPresenter = new EditNewTabPresenter();
        // Saves the tab list that getMyTabs returns, with null as the second argument.
        tabPresenter.saveTabs(tabPresenter.getMyTabs(), null);
    }

    private void showLogoutDialog() {
        // The logout and clear-cache dialogs share the dialog_question layout and differ only in
        // their message and confirm action.
        final BottomSheetDialog dialog = DialogUtils.showBottomSheetDialog(this, R.layout.dialog_question);
        TextView tvMsg = dialog.findViewById(R.id.tv_question);
        tvMsg.setText(R.string.logout_confirm);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before logout starts, so it is gone when onLogoutResult
                // arrives.
                dialog.dismiss();
                getPresenter().logout();
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void showClearCacheDialog() {
        final BottomSheetDialog dialog = DialogUtils.showBottomSheetDialog(this, R.layout.dialog_question);
        TextView tvMsg = dialog.findViewById(R.id.tv_question);
        tvMsg.setText(R.string.mine_settings_clear_cache_confirm);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the clear-cache confirm button has this fast-tap guard, which keeps the
                // clear from starting twice.
                if (ClickUtils.isFastClick())
                    return;

                dialog.dismiss();
                getPresenter().clearCache(MineSettingsActivity.this);
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_MineSetting;
    }

    /**
     * Does the same as showLoading(int).
     */
    public void showLoadingMessage(@StringRes int msgId) {
        showLoading(getString(msgId), false);
    }
}
