/*
 * Base for this version's screens. It registers each screen with the MyApplication singleton
 * before any hook runs and unregisters it on destroy. It also checks whether other apps are
 * installed.
 */
package net.lh168.linhaizaixian.view.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.lh168.linhaizaixian.MyApplication;

/**
 * This version's screens: onCreate runs findViews, initViews, addListeners, then
 * requestOnCreate.
 */
public class BaseActivity extends AppCompatActivity {
    protected BaseActivity mBaseActivity;
    protected MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseActivity = this;
        myApplication = MyApplication.getInstance();
        // This must run before findViews: on the first screen it fills the Settings folders and
        // width, and on every screen it copies the signed-in user.
        myApplication.addActivity(this);
        findViews(savedInstanceState);
        initViews();
        addListeners();
        requestOnCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, MyApplication's list keeps destroyed screens, and finish or
        // getBelowCurrentActivity would act on them.
        myApplication.removeActivity(this);
    }

    protected void findViews(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void addListeners() {
    }

    protected void requestOnCreate() {
    }

    /** The page name for analytics. */
    public String getTAG() {
        return getLocalClassName();
    }

    protected boolean isWeixinAvailable(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    protected boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * Asks PackageManager for the package's info; NameNotFoundException means the package is not
     * installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
