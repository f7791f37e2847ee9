/*
 * Backs the settings screen. The Wi-Fi-only image flag lives in
 * Constants.ServiceSwitchConfig.wifiOnly and is mirrored to preferences as 1 or 0. Cache sizing
 * and clearing run on RxJava's io scheduler, and their results arrive on the main thread. Logout
 * ends the server session before clearing the local user. Only the sizing task is kept, so release
 * can cancel it, while a cache clear always runs to its end.
 */
package com.pribevan.xsb.module.mine.presenter;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.pribevan.xsb.AppContext;
import com.pribevan.xsb.R;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.manager.ActivityLifecycleListener;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.module.mine.view.MineSettingsView;
import com.pribevan.xsb.network.base.BaseBeanResponse;
import com.pribevan.xsb.utils.AppUtils;
import com.pribevan.xsb.utils.FileUtils;
import com.pribevan.xsb.utils.PreferenceStore;

import java.io.File;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置：仅 Wi-Fi 下加载图片、缓存大小与清理、退出登录
 */
public class MineSettingsPresenter extends BasePresenter<MineSettingsView> {
    /**
     * The running size calculation, kept so that a new calculation or release can dispose it.
     */
    private Disposable cacheTask;

    public void loadWifiOnly() {
        // A missing preference reads as 0, meaning off, and only a stored 1 turns the flag on.
        Constants.ServiceSwitchConfig.wifiOnly = PreferenceStore.getInstance().getInt(Constants.PrefKeys.WIFI_ONLY, 0) == 1;
        view.showWifiOnly(Constants.ServiceSwitchConfig.wifiOnly);
    }

    /**
     * Stored, and read by every image load from now on.
     */
    public void toggleWifiOnly() {
        // Flips whatever value is in memory, so loadWifiOnly should have run first for this to
        // match the stored value.
        boolean wifiOnly = !Constants.ServiceSwitchConfig.wifiOnly;
        Constants.ServiceSwitchConfig.wifiOnly = wifiOnly;
        PreferenceStore.getInstance().put(Constants.PrefKeys.WIFI_ONLY, wifiOnly ? 1 : 0);
        view.showWifiOnly(wifiOnly);
    }

    /**
     * The app's cache folders, internal and external (the image cache lives in the internal one).
     */
    private static File[] cacheDirs() {
        Context context = AppContext.getInstance();
        // getExternalCacheDir returns null when external storage is unavailable, so the array may
        // hold a null entry.
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    /**
     * Sums the cache folders off the main thread; the screen gets the size in bytes and as text,
     * or -1 when it can't be read.
     */
    public void calculateCacheSize(ActivityLifecycleListener listener) {
        // Disposes any earlier calculation first, so only the latest one reports.
        release();
        cacheTask = inBackground(new Callable<Long>() {
            @Override
            public Long call() {
                long size = 0;
                for (File dir : cacheDirs()) {
                    // Adds the size of both folders; the result is in bytes.
                    size += FileUtils.getFileSize(dir);
                }
                return size;
            }
        }, new Consumer<Long>() {
            @Override
            public void accept(Long size) {
                // Converts bytes to megabytes for the string resource's pattern; for example
                // 5,242,880 bytes becomes 5.0.
                String text = String.format(AppContext.getInstance().getString(R.string.mine_settings_cache_size), size / 1024f / 1024f);
                view.showCacheSize(size, text);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // -1 with no text marks a size that could not be read.
                view.showCacheSize(-1, null);
            }
        });
    }

    public void clearCache(final Activity activity) {
        view.showLoading(R.string.mine_settings_clearing_cache);
        inBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Glide's disk cache must be cleared off the main thread, so this runs inside the
                // background task; the memory cache is cleared later, on the main thread.
                Glide.get(activity).clearDiskCache();
                boolean cleared = true;
                for (File dir : cacheDirs()) {
                    // A null folder, such as missing external storage, or one that cannot be
                    // listed gives no files and is skipped.
                    File[] files = dir == null ? null : dir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // Deletes each child but keeps the folder itself; the &= still runs
                            // every delete, so one failure makes the result false while the rest
                            // are still tried.
                            cleared &= FileUtils.deleteFile(file.getAbsolutePath());
                        }
                    }
                }
                return cleared;
            }
        }, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean cleared) {
                // Runs on the main thread, which Glide requires for clearing its memory cache.
                Glide.get(activity).clearMemory();
                view.hideLoading();
                view.onClearCacheResult(cleared);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.hideLoading();
                view.onClearCacheResult(false);
            }
        });
    }

    /**
     * Ends the session on the server, then clears the stored user.
     */
    public void logout() {
        view.showLoading(R.string.mine_settings_logging_out);
        execute(getApi().logout(), new RequestCallback<BaseBeanResponse>() {
            @Override
            public void onSuccess(BaseBeanResponse data, int code) {
                // The local user is cleared only after the server confirms, so a failed logout
                // leaves the user signed in on the device.
                Constants.ServiceSwitchConfig.userInfo.logout(null);
                // Passes 0 as the new login state.
                AppUtils.notifyLoginState(0);
                view.hideLoading();
                view.onLogoutResult(true, data.resultMsg);
            }

            @Override
            public void onError(String msg, int code) {
                view.hideLoading();
                view.onLogoutResult(false, msg);
            }
        });
    }

    /**
     * Stops a size calculation that is still running.
     */
    public void release() {
        // Disposing a task that has already finished has no effect, so calling this more than once
        // is harmless.
        if (cacheTask != null) {
            cacheTask.dispose();
        }
    }

    private <T> Disposable inBackground(Callable<T> task, Consumer<T> onResult, Consumer<Throwable> onError) {
        // The task runs on RxJava's io pool and both consumers run on the main thread, which lets
        // them update the view.
        return Observable.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError);
    }
}
