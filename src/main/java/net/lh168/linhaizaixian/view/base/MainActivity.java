/*
 * Hosts the app's five main tabs as fragments in one container and switches between them by hiding
 * the current fragment and showing or adding the chosen one. On recreation it finds the fragments
 * the FragmentManager restored under their tags and reuses them; the selected index is saved in
 * the Bundle. At startup it routes push-style intents to detail screens and starts two requests.
 * One checks the version and can download an APK, which is installed only after its package name
 * and signatures match. The other caches an area list as JSON. It also serves as the share
 * listener for MineFragment, sending fixed share content to WeChat, QQ or Weibo. initViews must
 * create mTasks before requestOnCreate, because doVersion adds to it.
 */
package net.lh168.linhaizaixian.view.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.lh168.linhaizaixian.MyApplication;
import net.lh168.linhaizaixian.R;
import net.lh168.linhaizaixian.common.Constants;
import net.lh168.linhaizaixian.common.Settings;
import net.lh168.linhaizaixian.params.GetPCAParams;
import net.lh168.linhaizaixian.params.VersionParam;
import net.lh168.linhaizaixian.result.GetPCAResult;
import net.lh168.linhaizaixian.result.VersionResult;
import net.lh168.linhaizaixian.result.model.PList;
import net.lh168.linhaizaixian.result.model.ShareContentVo;
import net.lh168.linhaizaixian.utils.CommonUtils;
import net.lh168.linhaizaixian.utils.ResultHandler;
import net.lh168.linhaizaixian.view.home.HomeFragment;
import net.lh168.linhaizaixian.view.info.InfoDetailActivity;
import net.lh168.linhaizaixian.view.info.InfoFragment;
import net.lh168.linhaizaixian.view.info.SpecialActivity;
import net.lh168.linhaizaixian.view.interest.InterestFragment;
import net.lh168.linhaizaixian.view.mine.MineFragment;
import net.lh168.linhaizaixian.view.shop.MyShopFragment;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 程序主界面
 *
 */
public class MainActivity extends BaseActivity implements IWeiboHandler.Response, MineFragment.ShareListener {

    /**
     * Tab containers whose click listeners switch fragments; their order matches the fragment
     * indexes 0 to 4.
     */
    private LinearLayout mInfoLayout;
    private LinearLayout mInterestLayout;
    private LinearLayout mHomeLayout;
    private LinearLayout mShopLayout;
    private LinearLayout mMineLayout;

    /**
     * Tab icons; setSelect marks exactly one of them selected for each valid index.
     */
    private ImageView mInfo;
    private ImageView mInterest;
    private ImageView mHome;
    private ImageView mShop;
    private ImageView mMine;

    /**
     * Index into mFragmentList of the visible fragment, from 0 to 4; click handlers read it before
     * changing it so they can hide the old tab.
     */
    private int mSelected = 0;
    private FragmentManager mFragmentManager;
    /**
     * Always five fragments in this order: info, interest, home, shop, mine, so a tab index is
     * also a list index.
     */
    private List<Fragment> mFragmentList;
    /**
     * Holds the version-check and APK-download calls so onDestroy can cancel any that are still
     * pending.
     */
    private List<Call> mTasks;
    /**
     * Non-null only when the activity is recreated; requestOnCreate uses it to choose between
     * adding the first fragment and re-hiding restored ones.
     */
    private Bundle mSavedInstance;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    /**
     * Filled from the area-list response and then serialized to preferences.
     */
    private List<PList> pListList;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.main_layout);

        mInfo = findViewById(R.id.info_iv);
        mInterest = findViewById(R.id.interest_iv);
        mHome = findViewById(R.id.home_iv);
        mShop = findViewById(R.id.shop_iv);
        mMine = findViewById(R.id.mine_iv);

        mInfoLayout = findViewById(R.id.info_layout);
        mInterestLayout = findViewById(R.id.interest_layout);
        mHomeLayout = findViewById(R.id.home_layout);
        mShopLayout = findViewById(R.id.shop_layout);
        mMineLayout = findViewById(R.id.mine_layout);

        mFragmentManager = getSupportFragmentManager();

        mFragmentList = new ArrayList<>();

        pListList = new ArrayList<>();


        // The Weibo API is registered before any response handling or install check uses it.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mBaseActivity, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        // When the activity is rebuilt, the current intent may carry a Weibo share result, so it
        // is handed to this listener.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(mBaseActivity.getIntent(), this);
        }
        // 获取微博客户端相关信息，如是否安装、支持 SDK 的版本
        isInstalledWeibo = mWeiboShareAPI.isWeiboAppInstalled();
        supportApiLevel = mWeiboShareAPI.getWeiboAppSupportAPI();


        // Kept as a field; onQQShare builds its own QQAuth for each share.
        mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", mBaseActivity);


        // Must run before any share method, because all of them read fields of sharecontent.
        initShareVo();


        // After recreation, the FragmentManager has already restored every fragment that was added
        // under a tag. Reusing those avoids a second copy stacked in the container. A tab that was
        // never opened has no tag, so it gets a new instance. Example: if only info and shop were
        // visited, those two are found and the other three are created fresh.
        if (savedInstanceState != null) {
            mSavedInstance = savedInstanceState;
            if (mFragmentManager.findFragmentByTag("info") != null) {
                mFragmentList.add(mFragmentManager.findFragmentByTag("info"));
            } else {
                mFragmentList.add(new InfoFragment());
            }

            if (mFragmentManager.findFragmentByTag("interest") != null) {
                mFragmentList.add(mFragmentManager.findFragmentByTag("interest"));
            } else {
                mFragmentList.add(new InterestFragment());
            }

            if (mFragmentManager.findFragmentByTag("home") != null) {
                mFragmentList.add(mFragmentManager.findFragmentByTag("home"));
            } else {
                mFragmentList.add(new HomeFragment());
            }

            if (mFragmentManager.findFragmentByTag("shop") != null) {
                mFragmentList.add(mFragmentManager.findFragmentByTag("shop"));
            } else {
                mFragmentList.add(new MyShopFragment());
            }

            if (mFragmentManager.findFragmentByTag("mine") != null) {
                mFragmentList.add(mFragmentManager.findFragmentByTag("mine"));
            } else {
                mFragmentList.add(new MineFragment());
            }
            // Pairs with onSaveInstanceState; getInt returns 0 if the key is missing, which falls
            // back to the info tab.
            mSelected = savedInstanceState.getInt("selected");
        } else {
            // On a fresh start all five fragments are created, but none is added yet;
            // requestOnCreate adds info, and each other tab is added on its first click. The mine
            // fragment at index 4 then gets this activity as its share listener in either branch.
            mFragmentList.add(new InfoFragment());
            mFragmentList.add(new InterestFragment());
            mFragmentList.add(new HomeFragment());
            mFragmentList.add(new MyShopFragment());
            mFragmentList.add(new MineFragment());
        }
        ((MineFragment) mFragmentList.get(4)).setShareListener(this);
    }

    @Override
    protected void addListeners() {

        super.addListeners();
        // Each tab listener follows the same steps: hide the current fragment, then show the
        // target if it is already added, or add it with its tag. The tag strings must match the
        // findFragmentByTag lookups in findViews, or restoration would create duplicates.
        mInfoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isAdded is false only on a tab's first visit, which is when it has to be added
                // to container_fl.
                if (mFragmentList.get(0).isAdded()) {
                    mFragmentManager.beginTransaction().hide(mFragmentList.get(mSelected))
                            .show(mFragmentList.get(0)).commit();
                } else {
                    mFragmentManager.beginTransaction().hide(mFragmentList.get(mSelected)).add(R.id.container_fl, mFragmentList.get(0), "info")
                            .commit();
                }
                // The index is updated only after the transaction is built, because hide needed
                // the old value.
                mSelected = 0;
                setSelect(mSelected);
            }
        });
        // Same switching steps for index 1, tag "interest".
        mInterestLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mFragmentList.get(1).isAdded()) {
                    mFragmentManager.beginTransaction().hide(mFragmentList.get(mSelected))
                            .show(mFragmentList.get(1)).commit();
                } else {
                    mFragmentManager.beginTransaction().hide(mFragmentList.get(mSelected)).add(R.id.container_fl, mFragmentList.get(1), "interest")
                            .commit();
                }
                mSelected = 1;
                setSelect(mSelected);
            }
        });
        // Same switching steps for index 2, tag "home".
        mHomeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mFragmentList.get(2).isAdded()) {
                    mFragmentManager.beginTransaction().hide(mFragmentList.get(mSelected))
                            .show(mFragmentList.get(2)).commit();
                } else {
                    mFragmentManager.beginTransaction().hide(mFragmentList.get(mSelected)).add(R.id.container_fl, mFragmentList.get(2), "home")
                            .commit();
                }
                mSelected = 2;
                setSelect(mSelected);
            }
        });
        // Same switching steps for index 3, tag "shop".
        mShopLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mFragmentList.get(3).isAdded()) {
                    mFragmentManager.beginTransaction().hide(mFragmentList.get(mSelected))
                            .show(mFragmentList.get(3)).commit();
                } else {
                    mFragmentManager.beginTransaction().hide(mFragmentList.get(mSelected)).add(R.id.container_fl, mFragmentList.get(3), "shop")
                            .commit();
                }
                mSelected = 3;
                setSelect(mSelected);
            }
        });
        // Same switching steps for index 4, tag "mine".
        mMineLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mFragmentList.get(4).isAdded()) {
                    mFragmentManager.beginTransaction().hide(mFragmentList.get(mSelected))
                            .show(mFragmentList.get(4)).commit();
                } else {
                    mFragmentManager.beginTransaction().hide(mFragmentList.get(mSelected)).add(R.id.container_fl, mFragmentList.get(4), "mine")
                            .commit();
                }
                mSelected = 4;
                setSelect(mSelected);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created here, before requestOnCreate, because doVersion adds its call to this list.
        mTasks = new ArrayList<>();
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        // On a fresh start only the info fragment is attached. After recreation, every restored
        // fragment except the selected one is hidden, so exactly one is visible in the container.
        if (mSavedInstance == null) {
            mFragmentManager.beginTransaction().add(R.id.container_fl, mFragmentList.get(0), "info").commit();
        } else {
            for (int i = 0; i < mFragmentList.size(); i++) {
                if (mFragmentList.get(i).isAdded() && i != mSelected) {
                    mFragmentManager.beginTransaction().hide(mFragmentList.get(i)).commit();
                }
            }
        }
        // Brings the icons in line with mSelected, which may have come from the saved state.
        setSelect(mSelected);

        // Routes an opening intent that carries "newid". With type 1 it opens InfoDetailActivity
        // with newid and news_type; with type 2 it opens SpecialActivity, passing newid as "id". A
        // missing type reads as 0, and then nothing is opened, as with any other value.
        if (getIntent().getStringExtra("newid") != null && getIntent().getIntExtra("type", 0) == 1) {
            Intent intent = new Intent(mBaseActivity, InfoDetailActivity.class);
            intent.putExtra("newid", getIntent().getStringExtra("newid"));
            intent.putExtra("news_type", getIntent().getStringExtra("news_type"));
            startActivity(intent);
        } else if (getIntent().getStringExtra("newid") != null && getIntent().getIntExtra("type", 0) == 2) {
            Intent intent = new Intent(mBaseActivity, SpecialActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("newid"));
            startActivity(intent);
        }

        // Starts the push SDK with this activity as context.
        PushManager.getInstance().initialize(mBaseActivity);

        // Both requests are asynchronous and run side by side; neither waits for the other.
        doVersion();

        doGetPCA();

    }

    /**
     * 页面tag
     */
    @Override
    public String getTAG() {
        // Maps the selected index to the tab label used in the tag. Example: with mSelected 3 the
        // result is the local class name followed by ",活动". An index outside 0 to 4 leaves tabName
        // null, which is concatenated as "null".
        String tabName = null;
        if (mSelected == 0) {
            tabName = "服务";
        }
        if (mSelected == 1) {
            tabName = "兴趣";
        }
        if (mSelected == 2) {
            tabName = "新闻";
        }
        if (mSelected == 3) {
            tabName = "活动";
        }
        if (mSelected == 4) {
            tabName = "我的";
        }
        return getLocalClassName() + "," + tabName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the version and download calls so their callbacks do not reach a destroyed
        // activity.
        for (Call temp : mTasks) {
            temp.cancel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent below, and any later reader, sees the new
        // extras.
        setIntent(intent);
        // Same routing as at creation; this handles a new intent that arrives while the activity
        // already exists.
        if (getIntent().getStringExtra("newid") != null && getIntent().getIntExtra("type", 0) == 1) {
            Intent i = new Intent(mBaseActivity, InfoDetailActivity.class);
            i.putExtra("newid", getIntent().getStringExtra("newid"));
            i.putExtra("news_type", getIntent().getStringExtra("news_type"));
            startActivity(i);
        } else if (getIntent().getStringExtra("newid") != null && getIntent().getIntExtra("type", 0) == 2) {
            Intent i = new Intent(mBaseActivity, SpecialActivity.class);
            i.putExtra("id", getIntent().getStringExtra("newid"));
            startActivity(i);
        }

        // Passes the new intent to the Weibo SDK in case it carries a share result.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in findViews as the index of the tab to restore.
        outState.putInt("selected", mSelected);
    }

    @Override
    public void onBackPressed() {
        // Exits only on a second press within 2000 ms. Example: a press at time t shows the toast
        // and stores t. A press at t+1500 exits. A press at t+2500 shows the toast again and
        // stores the new time. A gap of exactly 2000 ms also exits, because the test is strictly
        // greater.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if ((currentTime - mExitTime) > (2000)) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = currentTime;
        }
        // 第二次按的时候
        else {
            // Exit is handed to the application object rather than finishing only this activity.
            MyApplication.getInstance().finish();
        }
    }

    private void setSelect(int position) {
        // Selects only the icon for the given position and clears the other four; a value outside
        // 0 to 4 changes nothing.
        switch (position) {
            case 0:
                mInfo.setSelected(true);
                mInterest.setSelected(false);
                mShop.setSelected(false);
                mMine.setSelected(false);
                mHome.setSelected(false);
                break;
            case 1:
                mInfo.setSelected(false);
                mInterest.setSelected(true);
                mShop.setSelected(false);
                mMine.setSelected(false);
                mHome.setSelected(false);
                break;
            case 2:
                mInfo.setSelected(false);
                mInterest.setSelected(false);
                mHome.setSelected(true);
                mShop.setSelected(false);
                mMine.setSelected(false);
                break;
            case 3:
                mInfo.setSelected(false);
                mInterest.setSelected(false);
                mShop.setSelected(true);
                mMine.setSelected(false);
                mHome.setSelected(false);
                break;
            case 4:
                mInfo.setSelected(false);
                mInterest.setSelected(false);
                mShop.setSelected(false);
                mMine.setSelected(true);
                mHome.setSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the server version is newer than the installed versionName. It compares
     * dot-separated segments as integers from the left, and the first unequal pair decides.
     * Example: installed "1.2.3" and server "1.3" return true at the second segment. If all shared
     * segments are equal, a server version with more segments counts as newer: server "1.2.1"
     * against installed "1.2" is true, while "1.2" against "1.2.1", or two equal versions, are
     * false. Each compared segment must parse as an int.
     */
    private boolean checkVersion(String version) {
        boolean result = true;
        try {
            String[] olds = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName.split("\\.");
            String[] news = version.split("\\.");
            for (int i = 0; i < news.length; i++) {
                if (olds.length > i) {
                    if (Integer.parseInt(news[i]) > Integer.parseInt(olds[i])) {
                        return true;
                    } else if (Integer.parseInt(news[i]) < Integer.parseInt(olds[i])) {
                        return false;
                    }
                }
            }
            if (news.length <= olds.length) {
                result = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If this package's own info cannot be read, no update is offered.
            result = false;
        }
        return result;
    }

    private interface GetVersion {
        /**
         * Form-encoded POST to common/Version, resolved against the base URL given to
         * buildRetrofit.
         */
        @FormUrlEncoded
        @POST("common/Version")
        Call<VersionResult> getVersion(@FieldMap Map<String, Object> params);
    }

    private interface Update {
        @GET
        @Streaming
        Call<ResponseBody> update(@Url String fileUrl);
    }

    private void doVersion() {

        // Device type "1" and the region are the only parameters sent.
        GetVersion version = CommonUtils.buildRetrofit("http://app.example:8080/service/api/").create(GetVersion.class);

        VersionParam param = new VersionParam();
        param.setDevicetype("1");
        param.setRegion(Constants.REGION);

        Call<VersionResult> call = version.getVersion(CommonUtils.getPostMap(param));
        // Registered so onDestroy can cancel it.
        mTasks.add(call);

        call.enqueue(new Callback<VersionResult>() {

            @Override
            public void onResponse(Call<VersionResult> call, Response<VersionResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), false, new ResultHandler.OnHandleListener<VersionResult>() {

                    @Override
                    public void onSuccess(final VersionResult result) {
                        // A dialog is shown only when the response holds a version and that
                        // version is newer than the installed one.
                        if (result.getVersion() != null && checkVersion(result.getVersion().getVersion_code())) {
                            // The positive button starts the download only if a URL is present;
                            // the negative button does nothing beyond the dialog's own dismissal.
                            final AlertDialog dialog = new AlertDialog.Builder(mBaseActivity)
                                    .setView(R.layout.version_dialog)
                                    .setTitle("新版本" + result.getVersion().getVersion_code())
                                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (!TextUtils.isEmpty(result.getVersion().getDownloadurl())) {
                                                doUpdate(result.getVersion().getDownloadurl());
                                            }
                                            //关闭dialog
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .create();
                            // 先显示一次以便能找到对话框中的WebView
                            dialog.show();
                            dialog.dismiss();
                            // The dialog's views exist only after it has been shown once, so
                            // findViewById would not find the WebView before that.
                            WebView wv = dialog.findViewById(R.id.wv);
                            /*清除缓存*/
                            wv.clearCache(true);
                            /*允许javascript */
                            wv.getSettings().setJavaScriptEnabled(true);
                            // The release notes are laid out to the view width with zoom turned
                            // off.
                            wv.getSettings().setUseWideViewPort(true);
                            wv.getSettings().setLoadWithOverviewMode(true);
                            wv.getSettings().setSupportZoom(false);
                            // The notes arrive as an HTML string and are loaded without a base
                            // URL; the dialog is then shown again with the content in place.
                            wv.loadDataWithBaseURL(null, result.getVersion().getContent(), "text/html", "UTF-8", null);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onNetError() {

                    }
                });
            }

            @Override
            public void onFailure(Call<VersionResult> call, Throwable t) {

                try {
                    // getMessage can be null; the catch keeps a logging failure from preventing
                    // the toast below.
                    Log.e("net", t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(mBaseActivity, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 分享
     */
    private IWeiboShareAPI mWeiboShareAPI = null;
    /**
     * Captured once in findViews; doWeiboShare checks the install state again at share time.
     */
    private boolean isInstalledWeibo;
    private QQShare mQQShare = null;
    private int supportApiLevel;
    private ShareContentVo sharecontent;
    private QQAuth mQQAuth;
    /**
     * Sent as req_type to QQ. It stays 1 in this class, so the check against 5 in doShareToQQ
     * always lets the cancel toast show.
     */
    private int shareType = 1;
    /**
     * Sent as the cflag to QQ.
     */
    private int mExtraFlag = 0x00;

    /**
     * Set by the two WeChat entry points and compared in shareWebToWeixin to choose a chat or
     * Moments.
     */
    private String mFromType;
    private IWXAPI mWeixinApi;
    private Tencent tencent;

    @Override
    public void onResponse(BaseResponse baseResponse) {
    }

    @Override
    public void doWeixinShare() {
        if (!isWeixinAvailable(mBaseActivity)) {
            Toast.makeText(mBaseActivity, getString(R.string.install_weixin), Toast.LENGTH_SHORT).show();
        } else {
            // The friends string is the one value that shareWebToWeixin treats as a chat share.
            mFromType = getResources().getString(R.string.weixinfriends);
            shareWebToWeixin();
        }

    }

    @Override
    public void doFriendShare() {

        if (!isWeixinAvailable(mBaseActivity)) {
            Toast.makeText(mBaseActivity, getString(R.string.install_weixin), Toast.LENGTH_SHORT).show();
        } else {
            // Any value other than the friends string takes the Moments path.
            mFromType = getResources().getString(R.string.weixin_circle);
            shareWebToWeixin();
        }
    }

    @Override
    public void doQQShare() {
        if (!isQQClientAvailable(mBaseActivity)) {
            Toast.makeText(mBaseActivity, getString(R.string.install_qq), Toast.LENGTH_SHORT).show();
        } else {
            onQQShare();
        }
    }

    @Override
    public void doWeiboShare() {
        // Queries the SDK at call time rather than using the isInstalledWeibo field.
        if (mWeiboShareAPI.isWeiboAppInstalled()) {
            sendSingleMessage();
        } else {
            Toast.makeText(mBaseActivity, "未检测到微博客户端，请安装微博客户端", Toast.LENGTH_LONG).show();
        }
    }

    private void doUpdate(String url) {
        // This client has its own BASIC logging; the base URL is only a formality here, because
        // @Url carries the full address.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(logging).build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(CommonUtils.serverUrl("http://app.example:8080/service/api/"))
                .build();

        Update update = retrofit.create(Update.class);
        Call<ResponseBody> call = update.update(url);

        // Registered so onDestroy can cancel a download that is still running.
        mTasks.add(call);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // A null body, for example from an error status, is routed to onFailure with the
                // response message so the user sees the network toast.
                if (response.body() == null) {
                    onFailure(call, new IOException(response.message()));
                    return;
                }
                // The body is streamed, so it is read away from the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A random UUID name keeps each download from colliding with an
                            // earlier file in APK_PATH.
                            final File file = new File(Settings.APK_PATH, UUID.randomUUID().toString() + ".apk");

                            InputStream inputStream = null;
                            OutputStream outputStream = null;

                            try {
                                byte[] buffer = new byte[4096];

                                long fileSize = response.body().contentLength();
                                long fileSizeDownloaded = 0;

                                inputStream = response.body().byteStream();
                                outputStream = new FileOutputStream(file);

                                // Reads up to 4096 bytes at a time until read returns -1 at end of
                                // stream.
                                while (true) {
                                    int read = inputStream.read(buffer);

                                    if (read == -1) {
                                        break;
                                    }

                                    outputStream.write(buffer, 0, read);

                                    fileSizeDownloaded += read;

                                    // The progress notification is rebuilt after every chunk under
                                    // the same id 2002, so each one replaces the last. Example:
                                    // 2,000,000 of 8,000,000 bytes gives 100 * 2,000,000 /
                                    // 8,000,000 = 25%. Both sizes are cast to int for the progress
                                    // bar.
                                    Intent emptyIntent = new Intent();
                                    PendingIntent pendingIntent = PendingIntent.getActivity(mBaseActivity, 1004, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    Notification notification = new NotificationCompat.Builder(mBaseActivity)
                                            .setContentIntent(pendingIntent)
                                            .setSmallIcon(R.mipmap.ic_launcher)
                                            .setTicker("临海在线")
                                            .setContentTitle("临海在线")
                                            .setContentText((int) (100 * fileSizeDownloaded / fileSize) + "%")
                                            .setProgress((int) fileSize, (int) fileSizeDownloaded, false)
                                            .build();
                                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                    manager.notify(2002, notification);
                                }

                                // Pushes any buffered bytes to the file before the streams are
                                // closed.
                                outputStream.flush();
                            } catch (IOException e) {
                                // 下载出错时仍照常收尾，安装包校验通过后打开安装界面
                            } finally {
                                // If either close throws, the outer catch takes the exception, and
                                // the notification cancel and install step below are skipped.
                                if (inputStream != null) {
                                    inputStream.close();
                                }

                                if (outputStream != null) {
                                    outputStream.close();
                                }

                                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                // Removes the progress notification under the id used in the loop.
                                manager.cancel(2002);
                                // The check and the installer launch run on the UI thread because
                                // they start an activity and show a toast.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The installer opens only when the APK's package name and
                                        // signature set match the installed app; otherwise the
                                        // file is deleted and the user is told the check failed.
                                        if (isSameAppPackage(file)) {
                                            Intent installIntent = new Intent(Intent.ACTION_VIEW);
                                            // NEW_TASK lets the installer activity start in its
                                            // own task.
                                            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                            startActivity(installIntent);
                                        } else {
                                            file.delete();
                                            Toast.makeText(mBaseActivity, "安装包校验失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        } catch (IOException e) {
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Same failure handling as the version check: the message is logged where possible
                // and a network toast is shown.
                try {
                    Log.e("net", t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(mBaseActivity, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isSameAppPackage(File apk) {
        // Reads the downloaded archive's package info together with its signatures.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects an archive that cannot be parsed, has no signatures or declares a different
        // package name than this app.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // An installed package without signatures also fails the check.
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // The signature sets must be equal regardless of order. Example: a single matching
            // certificate passes, while an archive that has one extra certificate, or lacks one,
            // fails.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Switches tabs for callers by simulating a click, so the fragment transaction and icon state
     * go through the same listener code. Type 2 opens shop, 3 opens interest, 4 opens home, and
     * any other value does nothing.
     */
    public void checkTab(int type) {
        switch (type) {
            case 2:
                mShopLayout.performClick();
                break;

            case 3:
                mInterestLayout.performClick();
                break;
            case 4:
                mHomeLayout.performClick();
                break;
            default:
                break;
        }

    }


    /**
     * 获取地址三级联动
     */

    private interface GetPCA {
        /**
         * Form-encoded POST to active/GetPCA with only the region.
         */
        @FormUrlEncoded
        @POST("active/GetPCA")
        Call<GetPCAResult> getPCA(
                @FieldMap Map<String, Object> params
        );
    }

    private void doGetPCA() {
        // This call is not added to mTasks, so onDestroy does not cancel it.
        GetPCA getPCA = CommonUtils.buildRetrofit("http://app.example:8080/service/api/").create(GetPCA.class);

        GetPCAParams params = new GetPCAParams();
        params.setRegion(Constants.REGION);


        Call<GetPCAResult> call = getPCA.getPCA(CommonUtils.getPostMap(params));
        call.enqueue(new Callback<GetPCAResult>() {
            @Override
            public void onResponse(Call<GetPCAResult> call, Response<GetPCAResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<GetPCAResult>() {
                    @Override
                    public void onSuccess(GetPCAResult result) {


                        // The area list is stored only when a result object is present.
                        if (result != null) {



                            // The cached list is replaced, not appended to, so repeated successful
                            // calls do not duplicate entries.
                            pListList.clear();
                            pListList.addAll(result.getPlist());
                            Gson gson = new Gson();
                            // The whole list is stored as one JSON string under "plist" in the
                            // "num" preferences; commit writes it synchronously.
                            String plist = gson.toJson(pListList);
                            SharedPreferences share = getSharedPreferences("num", MODE_PRIVATE);
                            SharedPreferences.Editor edit = share.edit();
                            edit.putString("plist", plist);
                            edit.commit();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onNetError() {

                    }


                });
            }

            @Override
            public void onFailure(Call<GetPCAResult> call, Throwable t) {


                try {
                    Log.e("net", t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Uses the application context for the toast, unlike the other failure handlers.
                Toast.makeText(getApplicationContext(), "当前网络不稳定，请稍后再试", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * 微信分享（好友或朋友圈）
     */
    private void shareWebToWeixin() {
        // The WeChat API is created and registered again on every share.
        mWeixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        mWeixinApi.registerApp("YOUR_WEIXIN_APP_ID");

        WXWebpageObject webpage = new WXWebpageObject();
        // Title, description and link all come from the fixed content built by initShareVo; the
        // thumbnail is the launcher icon.
        webpage.webpageUrl = sharecontent.getLink();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = sharecontent.getTitle();
        msg.description = sharecontent.getDescription();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // The friends choice always goes to a chat. Moments is used only when the installed WeChat
        // reports an API level above the timeline threshold; otherwise the user is told the
        // version is too old.
        if (mFromType.equals(getString(R.string.weixinfriends))) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            mWeixinApi.sendReq(req);
        } else {
            if (mWeixinApi.getWXAppSupportAPI() > Build.TIMELINE_SUPPORTED_SDK_INT) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                mWeixinApi.sendReq(req);
            } else {
                Toast.makeText(mBaseActivity, "安装的微信版本过低，无法分享到朋友圈", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * QQ分享
     */
    private void onQQShare() {
        // A new QQAuth is created for each share, and its token backs this QQShare.
        QQAuth qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", mBaseActivity);
        mQQShare = new QQShare(mBaseActivity, qqAuth.getQQToken());

        // Bundle keys in the form this share call reads; imageUrl is the empty string set in
        // initShareVo.
        Bundle params = new Bundle();
        params.putString("title", sharecontent.getTitle());
        params.putString("targetUrl", sharecontent.getLink());
        params.putString("summary",
                sharecontent.getDescription());
        params.putString("imageUrl", sharecontent.getImg_url());
        params.putString("appName", getResources().getString(R.string.app_name));
        params.putInt("req_type", shareType);
        params.putInt("cflag", mExtraFlag);
        doShareToQQ(params);
    }

    private void doShareToQQ(final Bundle params) {
        // shareToQQ is called from a new thread; the listener reports success and cancellation
        // with toasts, and errors are ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mQQShare.shareToQQ(mBaseActivity, params, new IUiListener() {


                    @Override
                    public void onCancel() {
                        if (!(shareType == 5)) {
                            Toast.makeText(mBaseActivity, getString(R.string.share_cancle), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete(Object response) {
                        Toast.makeText(mBaseActivity, getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(UiError e) {
                    }
                });
            }
        }).start();
    }

    private void sendSingleMessage() {
        // The Weibo message carries only the webpage object built below.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = getWebpageObj();

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        mWeiboShareAPI.sendRequest(MainActivity.this, request);
    }

    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID identifies each webpage object.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = sharecontent.getTitle();
        mediaObject.description = sharecontent.getDescription();

        // 设置 Bitmap 类型的图片到网页对象里
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The launcher icon is the thumbnail; actionUrl is the download link from the share
        // content.
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = sharecontent.getLink();
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    private void initShareVo() {
        // Fixed share content used by every share path: the app name plus "APP" as title, a
        // download page link, a description and an empty image URL.
        sharecontent = new ShareContentVo();
        sharecontent.setTitle(getResources().getString(R.string.app_name) + "APP");
        sharecontent.setLink("http://download.example/download/app.html");
        sharecontent.setDescription("无线临海包含临海本地最权威的资讯，最新鲜的趣事，最实惠的活动和最便民的服务。临海人就要用临海自己的app");
        sharecontent.setImg_url("");
    }
}
