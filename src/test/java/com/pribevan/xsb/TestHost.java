package com.pribevan.xsb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.manager.ActivityManager;
import com.pribevan.xsb.module.mine.bean.UserInfo;
import com.pribevan.xsb.module.splash.GetH5URLService;
import com.pribevan.xsb.module.splash.InitActivity;
import com.pribevan.xsb.module.splash.SplashActivity;
import com.pribevan.xsb.network.RetrofitManager;
import com.pribevan.xsb.utils.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * What the host does for the app in the tests and the start example: the stand-in server, the
 * app's server setting, the system's part of a cold start, and the main looper.
 */
public final class TestHost {
    private TestHost() {
    }

    public static BackendServer startServer(String seedPath) {
        BackendServer server = new BackendServer(seedPath);
        server.start(0);
        pointAppAt(server.url());
        return server;
    }

    /**
     * Signs a seed user in as a finished login leaves the app: a session on the server, and the
     * user with its token saved as the one shared user. For tests whose job lies behind the login.
     */
    public static UserInfo signIn(BackendServer server, long userId) {
        JSONObject seedUser = server.users().get(userId);
        UserInfo user = Constants.ServiceSwitchConfig.userInfo;
        user.setUid(userId);
        user.setPhone(seedUser.getString("phone"));
        user.setNickName(seedUser.getString("nickName"));
        user.setInvitationCode(seedUser.getString("invitationCode"));
        user.setIsLogin(true);
        user.setToken(server.openSession(userId));
        user.save();
        return user;
    }

    /**
     * The app's server setting (preference "test"); the next request uses it. Also gives the
     * device the id that a real one has.
     */
    public static void pointAppAt(String serverUrl) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        PreferenceStore.getInstance().put("test", serverUrl);
        RetrofitManager.getInstance().reset();
    }

    /**
     * Runs the main looper until the condition holds, letting background requests finish; the
     * app's clock does not move.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(0, condition);
    }

    /**
     * As waitFor, moving the app's clock on by that step each round, for screens that hold back
     * their results for a while.
     */
    public static void waitFor(long clockStepMillis, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStepMillis));
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper for that much real time, so that answers from the server arrive.
     */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Moves the app's clock on, running what falls due.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A cold start from the launcher (or a link when data is set): InitActivity, the system
     * running the service it starts and delivering the battery broadcast it waits for; returns
     * the splash screen that InitActivity opens.
     */
    public static SplashActivity launch(Intent launchIntent) {
        Application app = RuntimeEnvironment.getApplication();
        launchIntent.setClass(app, InitActivity.class);
        Robolectric.buildActivity(InitActivity.class, launchIntent).setup();
        Robolectric.buildService(GetH5URLService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * The screen that the app last asked the system for, or null, once ARouter's thread pool (where
     * its interceptors decide on each route) has been idle for a moment: a task just taken from the
     * queue does not count as active yet, so a busy machine gets a few more such moments.
     */
    public static Intent nextIntent() throws Exception {
        ThreadPoolExecutor pool = DefaultPoolExecutor.getInstance();
        Intent next = null;
        for (int round = 0; round < 5 && next == null; round++) {
            waitFor(() -> {
                long done = pool.getCompletedTaskCount();
                Thread.sleep(20);
                return pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && pool.getCompletedTaskCount() == done;
            });
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Starts the screen that nextIntent gives, or returns null.
     */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = nextIntent();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            return null;
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The text of every shown TextView, one per line.
     */
    public static String visibleText(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Draws the screen into target/screens/NAME.png (needs native graphics).
     */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Between tests: the app's open screens and ARouter's state belong to the finished test, and
     * the next test's first tap must not count as a double tap (ClickUtils, 500 ms).
     */
    public static void reset() throws InterruptedException {
        ActivityManager.getInstance().exitApp(RuntimeEnvironment.getApplication());
        ARouter.getInstance().destroy();
        LogisticsCenter.suspend();
        Thread.sleep(500);
    }
}
