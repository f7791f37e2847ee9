/*
 * Fetches the H5 page addresses from the server at startup, stores them in preferences, and builds
 * signed query strings for those pages. onStartCommand asks GetH5URLServicePresenter for the
 * addresses, and the presenter calls back onGetUrlSuccess or onGetUrlFailed. Both callbacks store
 * the forum address, set the launch state to 2 and stop the service, so each start makes one
 * request. getUrl and appendAuthParams are static, so other screens can read the stored addresses
 * without the service running. When nothing is stored, getUrl falls back to the article base URL
 * plus a string resource.
 */
package com.pribevan.xsb.module.splash;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseService;
import com.pribevan.xsb.module.mine.bean.UserInfo;
import com.pribevan.xsb.module.splash.bean.H5URLBean;
import com.pribevan.xsb.module.splash.presenter.GetH5URLServicePresenter;
import com.pribevan.xsb.network.RetrofitManager;
import com.pribevan.xsb.utils.AppUtils;
import com.pribevan.xsb.utils.LogUtils;
import com.pribevan.xsb.utils.Md5Utils;
import com.pribevan.xsb.utils.PreferenceStore;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 功能：得到H5链接地址的服务
 */
public class GetH5URLService extends BaseService<GetH5URLServicePresenter> {
    public static final String USER_AGREEMENT_KEY = "userAgreement_KEY";//用户协议
    public static final String GRADE_KEY = "grade_KEY";//用户等级
    public static final String HIDE_ITEM_KEY = "hideItem_KEY";//隐私协议
    public static final String BBS_KEY = "bbs_KEY";//论坛
    public static final String SALT = "YOUR_SALT";

    @Override
    public GetH5URLServicePresenter createPresenter() {
        return new GetH5URLServicePresenter(this);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command fires a new request, so starting the service twice sends two
        // requests.
        getPresenter().loadH5Url();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 获取H5地址失败
     */
    public void onGetUrlFailed(String msg, int code) {
        // The stored user agreement, grade and privacy addresses are left unchanged on failure, so
        // getUrl keeps returning the last good values or its resource fallbacks.
        LogUtils.d("---------------fail---------->");
        PreferenceStore.getInstance().put(BBS_KEY, "http://forum.example/app");
        // 设置启动页状态值
        AppUtils.setLaunchState(2);
        stopSelf();
    }

    /**
     * 获取H5地址成功
     */
    public void onGetUrlSuccess(H5URLBean h5URLBean, int code) {
        LogUtils.d("---------------h5URLBean---------->" + h5URLBean);
        // 用户协议
        if (StringUtils.isNotEmpty(h5URLBean.userAgreement)) {
            PreferenceStore.getInstance().put(USER_AGREEMENT_KEY, removeSpaces(h5URLBean.userAgreement));
        }
        // 用户等级
        if (StringUtils.isNotEmpty(h5URLBean.grade)) {
            PreferenceStore.getInstance().put(GRADE_KEY, removeSpaces(h5URLBean.grade));
        }
        // 隐私协议
        if (StringUtils.isNotEmpty(h5URLBean.hideItem)) {
            PreferenceStore.getInstance().put(HIDE_ITEM_KEY, removeSpaces(h5URLBean.hideItem));
        }
        // 论坛
        h5URLBean.bbs = "http://forum.example/app";
        PreferenceStore.getInstance().put(BBS_KEY, h5URLBean.bbs == null ? "" : removeSpaces(h5URLBean.bbs));
        // 设置启动页状态值
        AppUtils.setLaunchState(2);
        stopSelf();
    }

    private String removeSpaces(String url) {
        // Only plain spaces are removed, so "a b/c" becomes "ab/c"; tabs and newlines stay, and
        // null becomes "".
        return url == null ? "" : url.replaceAll(" ", "");
    }

    /**
     * 获取H5地址
     *
     * @return 返回的H5地址
     */
    public static String getUrl(String key) {
        // Unknown keys and BBS_KEY have no fallback and return whatever the store holds.
        String url = PreferenceStore.getInstance().getString(key);
        switch (key) {
            case USER_AGREEMENT_KEY://用户协议
                if (StringUtils.isEmpty(url)) {
                    url = RetrofitManager.getArticleUrl() + ViewUtils.getStringById(R.string.user_protocol_url);
                }
                break;
            case GRADE_KEY://用户等级
                if (StringUtils.isEmpty(url)) {
                    url = RetrofitManager.getArticleUrl() + ViewUtils.getStringById(R.string.mine_level_introduction_url);
                }
                break;
            case HIDE_ITEM_KEY://隐私协议
                if (StringUtils.isEmpty(url)) {
                    url = RetrofitManager.getArticleUrl() + ViewUtils.getStringById(R.string.mine_settings_terms_and_privacy_url);
                }
                break;
            case BBS_KEY://论坛
                break;
        }
        return url;
    }

    /**
     * 添加安全链接参数
     */
    public static String appendAuthParams(String url) {
        // A null URL comes back as "" with no parameters added.
        if (url == null) {
            url = "";
        } else {
            StringBuilder sb = new StringBuilder();
            // UserInfo.load() is called once per field, and a uid of 0 counts as logged out.
            long userId = UserInfo.load().uid;
            // 设置userId信息，未登录则不存在该信息
            if (userId != 0) {
                sb.append("uid=").append(String.valueOf(userId)).append("&");
            }
            String nickName = UserInfo.load().nickName;
            // 设置用户昵称，未登录则不存在该信息
            if (StringUtils.isNotEmpty(nickName)) {
                sb.append("nickname=").append(nickName).append("&");
            }
            String phone = UserInfo.load().phone;
            // 设置手机号码信息，未登录则不存在该信息
            if (StringUtils.isNotEmpty(phone)) {
                sb.append("phonenum=").append(phone).append("&");
            }
            // The plain query looks like
            // "uid=42&nickname=n&phonenum=p&applogin=true&t=1000&_=<md5>", and fields that are
            // absent are simply left out.
            sb.append("applogin=true&t=");
            final String t = String.valueOf(System.currentTimeMillis());
            sb.append(t);
            // The hash covers uid, the timestamp and SALT in that order (for uid 42 and t 1000,
            // md5 of "421000" followed by SALT); with no uid, only the timestamp and SALT are
            // hashed.
            String key = userId != 0 ? String.valueOf(userId) + t + SALT : t + SALT;
            String hash = Md5Utils.md5(key);
            if (hash != null) {
                sb.append("&_=").append(hash);
            }
            // Base64.DEFAULT wraps lines and ends with a newline, so the URL encoding below is
            // what turns those characters and "+", "/", "=" into %XX before they go into the
            // query.
            String base64Params = new String(Base64.encode(sb.toString().getBytes(), Base64.DEFAULT));
            String encodeParams = null;
            try {
                encodeParams = URLEncoder.encode(base64Params, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // No "?" gives "?x=". A query gives "&x=" ("a?tok" gives "a?tok&x="). "a?" gives "a?x=".
            String separator = url.contains("?") ? !url.endsWith("?") ? "&x=" : "x=" : "?x=";
            // If UTF-8 encoding fails, the "x=" parameter is still appended but with an empty
            // value.
            url = url + separator + (encodeParams == null ? "" : encodeParams);
        }
        return url;
    }
}
