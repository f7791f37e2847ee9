/*
 * Sets up process-wide state once at start and exposes it through a static instance. This covers
 * the database session, the signed-in user, the wifi-only flag, routing and a connectivity
 * receiver.
 */
package com.pribevan.xsb;

import android.app.Application;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.greendao.DaoMaster;
import com.greendao.DaoSession;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.mine.bean.UserInfo;
import com.pribevan.xsb.network.WifiStateReceiver;
import com.pribevan.xsb.utils.PreferenceStore;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * 应用：本地数据库、当前用户、路由与网络状态监听
 */
public class AppContext extends Application {
    private static AppContext instance;
    private DaoSession daoSession;
    /**
     * Frames of the pull-to-refresh animation, null when none are loaded; frameWidth and
     * frameHeight are the frame size.
     */
    public List<Bitmap> refreshFrames;
    public int frameWidth;
    public int frameHeight;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so anything run below that calls getInstance gets this application.
        instance = this;
        // Through DevOpenHelper, a schema version change drops every table in xsb.db and recreates
        // it empty.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "xsb.db").getWritableDb()).newSession();
        Constants.ServiceSwitchConfig.setUser(UserInfo.load());
        // Only a stored 1 turns wifi-only on; a missing key reads as 0, which means off.
        Constants.ServiceSwitchConfig.wifiOnly = PreferenceStore.getInstance().getInt(Constants.PrefKeys.WIFI_ONLY, 0) == 1;
        ARouter.init(this);
        registerReceiver(new WifiStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The DAO of an entity class.
     */
    public AbstractDao getDao(Class<?> entity) {
        return daoSession.getDao(entity);
    }
}
