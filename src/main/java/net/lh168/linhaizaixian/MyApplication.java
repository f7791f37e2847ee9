package net.lh168.linhaizaixian;

import android.app.Activity;
import android.content.Context;

import com.pribevan.xsb.constant.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lh168.linhaizaixian.common.Settings;
import net.lh168.linhaizaixian.result.model.UserInfo;

/**
 * This version's app state: its open screens, its folders and its signed-in user. The
 * application itself is the main app's AppContext, so this is a plain singleton that each of
 * this version's screens joins on create.
 */
public class MyApplication {
	private static final MyApplication instance = new MyApplication();

	/**
	 * The signed-in user; the account is the main app's (one sign-in for the whole app), copied
	 * here when a screen opens or the push client id is sent.
	 */
	public static UserInfo mUserInfo = new UserInfo();

	private final List<Activity> mActivities = new ArrayList<>();

	public static MyApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		mActivities.add(activity);
		if (Settings.APK_PATH == null) {
			Settings.APK_PATH = folder(activity, "apk");
			Settings.PIC_PATH = folder(activity, "pic");
			Settings.TEMP_PATH = folder(activity, "temp");
			Settings.DISPLAY_WIDTH = activity.getResources().getDisplayMetrics().widthPixels;
		}
		copyUser();
	}

	/** Copies the main app's signed-in user (none: null ids). */
	public static void copyUser() {
		com.pribevan.xsb.module.mine.bean.UserInfo user = Constants.ServiceSwitchConfig.userInfo;
		boolean signedIn = user != null && user.isLogin;
		mUserInfo.setUserid(signedIn ? String.valueOf(user.getUid()) : null);
		mUserInfo.setAccesstoken(signedIn ? user.getToken() : null);
	}

	public void removeActivity(Activity activity) {
		mActivities.remove(activity);
	}

	/** The screen under the current one, or the only one when it stands alone. */
	public Activity getBelowCurrentActivity() {
		return mActivities.get(Math.max(mActivities.size() - 2, 0));
	}

	/** Closes every screen of this version. */
	public void finish() {
		for (Activity activity : new ArrayList<>(mActivities)) {
			activity.finish();
		}
		mActivities.clear();
	}

	private static String folder(Context context, String name) {
		File base = context.getExternalFilesDir(null);
		File dir = new File(base != null ? base : context.getFilesDir(), name);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
