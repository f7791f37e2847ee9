/*
 * Exercises the net.lh168 app's MainActivity, its new post screen, its push receiver and its share
 * callback. The tests run under Robolectric with native graphics and ShadowRetrofitPlatform,
 * against the BackendServer's lh168 area. Each test starts its own server, from BackendServer.SEED
 * or a rewritten lh168 seed. tearDown resets RxJava hooks, finishes the app, stops the server and
 * resets TestHost. The helpers build what a user would produce: startMain launches with a given
 * intent, picture writes a real JPEG padded to an exact size, addPictures goes through the
 * picker's result, and row lays out the post form so its rows exist. post sends a raw form to
 * check the server's key rule.
 */
package net.lh168.linhaizaixian;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.dingtalk.share.ddsharemodule.ShareConstant;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.igexin.sdk.PushConsts;
import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.TestHost;
import com.pribevan.xsb.module.login.LoginActivity;
import com.pribevan.xsb.module.mine.MineSettingsActivity;
import com.tencent.connect.share.QQShare;
import com.yancy.imageselector.ImageSelectorActivity;

import net.lh168.linhaizaixian.common.Settings;
import net.lh168.linhaizaixian.ddshare.DDShareActivity;
import net.lh168.linhaizaixian.params.GetPCAParams;
import net.lh168.linhaizaixian.params.VersionParam;
import net.lh168.linhaizaixian.utils.CommonUtils;
import net.lh168.linhaizaixian.view.base.MainActivity;
import net.lh168.linhaizaixian.view.info.InfoDetailActivity;
import net.lh168.linhaizaixian.view.interest.AddBBSActivity;
import net.lh168.linhaizaixian.view.interest.InterestFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The other version (net/lh168): its MainActivity, the new post screen, the GeTui receiver and
 * the DingTalk share callback, against the stand-in server's Lh168Area.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lh168Test {
    /**
     * The signed-in user's id. Posts sent while signed in must carry it as userid.
     */
    private static final long USER = 1;
    /**
     * Every test assigns this before anything can fail, because tearDown stops it unconditionally.
     */
    private BackendServer server;

    @After
    public void tearDown() throws Exception {
        // Undoes the IO scheduler swap in the compression test even when that test fails before
        // its own reset.
        RxJavaHooks.reset();
        MyApplication.getInstance().finish();
        server.stop();
        TestHost.reset();
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private MainActivity startMain(Intent intent) {
        // setClass only fills in the target, so the extras a test put on the intent are kept.
        intent.setClass(app(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private AlertDialog versionDialog() {
        // Returns the latest dialog only if it is an AlertDialog and still showing, and null
        // otherwise. A waitFor on it therefore polls until the version dialog appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void mainOpensThePushedNewsShowsTheNewVersionStoresRegionsSwitchesTabsSharesAndExits() throws Exception {
        server = TestHost.startServer(BackendServer.SEED);
        // A launch with type 1, newid 1001 and news_type 2 makes MainActivity open
        // InfoDetailActivity for that article at once.
        MainActivity main = startMain(new Intent().putExtra("type", 1).putExtra("newid", "1001").putExtra("news_type", "2"));
        InfoDetailActivity detail = TestHost.next(InfoDetailActivity.class);
        assertTrue(TestHost.visibleText(detail.getWindow().getDecorView()).contains("1001"));

        // The version dialog shows its release notes in a WebView through loadDataWithBaseURL, so
        // the check reads the shadow's last loaded data.
        TestHost.waitFor(() -> versionDialog() != null);
        WebView notes = versionDialog().findViewById(R.id.wv);
        assertTrue(shadowOf(notes).getLastLoadDataWithBaseURL().data.contains("发帖可加图片"));
        versionDialog().dismiss();
        // After the dialog, the region list is stored in the num preferences under plist, and it
        // includes the city name checked.
        TestHost.waitFor(() -> main.getSharedPreferences("num", 0).getString("plist", "").contains("临海市"));

        TestHost.click(main.findViewById(R.id.interest_layout));
        // The interest tab is added under the tag interest and the info fragment is hidden, not
        // removed. Only the interest icon is selected.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("interest") instanceof InterestFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("info").isHidden());
        assertTrue(main.findViewById(R.id.interest_iv).isSelected());
        assertFalse(main.findViewById(R.id.info_iv).isSelected());

        TestHost.click(main.findViewById(R.id.mine_layout));
        // With no WeChat package installed the share stops at the install_weixin toast. Installing
        // the QQ package lets the QQ share go through.
        TestHost.click(main.findViewById(R.id.share_weixin_tv));
        assertEquals(main.getString(R.string.install_weixin), ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(main.getPackageManager()).installPackage(qq);
        // Cleared first so the wait sees this share and not one left over from an earlier run.
        QQShare.lastShared = null;
        TestHost.click(main.findViewById(R.id.share_qq_tv));
        TestHost.waitFor(() -> QQShare.lastShared != null);
        assertEquals(main.getString(R.string.app_name) + "APP", QQShare.lastShared.getString("title"));
        assertEquals(main.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        main.onBackPressed();
        assertFalse(main.isFinishing());
        // As on the news home, the first back press keeps the activity and the second finishes it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** A seed whose version for Android (devicetype 1) is that one, with that package; the app's own is 1.0. */
    private BackendServer serverWithVersion(String version, String apk) throws IOException {
        Path dir = Files.createTempDirectory("lh168");
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/lh168.json")), StandardCharsets.UTF_8);
        // The version is matched with its quotes, so only that exact JSON string value changes.
        // The package name is swapped so a test can point the update at another file.
        Files.write(dir.resolve("lh168.json"), seed.replace("\"1.2.0\"", "\"" + version + "\"").replace("lh168-update.apk", apk).getBytes(StandardCharsets.UTF_8));
        return TestHost.startServer(dir.resolve("seed.json").toString());
    }

    @Test
    public void theMineTabStillSharesWhenTheScreenIsRecreated() throws Exception {
        server = TestHost.startServer(BackendServer.SEED);
        // recreate() destroys and rebuilds the activity after setup, so the mine tab's share
        // listeners must be wired again on the new instance.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().recreate().get();
        TestHost.click(main.findViewById(R.id.mine_layout));
        TestHost.click(main.findViewById(R.id.share_weixin_tv));
        assertEquals(main.getString(R.string.install_weixin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyANewerVersionIsOfferedAndAnUpdateThatIsNotThisAppIsRefused() throws Exception {
        // None of 1.0, 0.10 or 1 is newer than the app's 1.0. 0.10 has a lower first part, and 1
        // equals 1.0 once the missing part counts as zero. 1.0.1 below is newer because of its
        // third part.
        for (String older : new String[]{"1.0", "0.10", "1"}) {
            server = serverWithVersion(older, "lh168-update.apk");
            MainActivity main = startMain(new Intent());
            // plist appearing shows the startup requests have run. settle(300) then gives a dialog
            // time to show before asserting there is none.
            TestHost.waitFor(() -> main.getSharedPreferences("num", 0).contains("plist"));
            TestHost.settle(300);
            assertNull(older, versionDialog());
            // Clears the stored regions and finishes the app so the next version starts from a
            // fresh launch.
            main.getSharedPreferences("num", 0).edit().clear().commit();
            MyApplication.getInstance().finish();
            server.stop();
        }
        server = serverWithVersion("1.0.1", "lh168-update.apk");
        startMain(new Intent());
        TestHost.waitFor(() -> versionDialog() != null);
        // Accepting downloads lh168-update.apk. The package fails the app's check, the toast says
        // so, and Settings.APK_PATH is left with no files.
        TestHost.click(versionDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        TestHost.waitFor(() -> "安装包校验失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, new File(Settings.APK_PATH).list().length);

        MyApplication.getInstance().finish();
        server.stop();
        // gone.apk points the download at a file the server does not have, which ends in the
        // network-failure toast instead.
        server = serverWithVersion("1.0.1", "gone.apk");
        startMain(new Intent());
        TestHost.waitFor(() -> versionDialog() != null);
        TestHost.click(versionDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        TestHost.waitFor(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A JPEG of exactly that many bytes (padding after its end), in the device's Pictures folder. */
    private File picture(String name, int size) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // NATIVE graphics makes compress write real JPEG bytes. These decode as 400 by 300, which
        // is what the post content's img tag reports.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] bytes = new byte[size];
        // The rest of the array stays zero as padding. A size smaller than the JPEG makes
        // arraycopy throw.
        System.arraycopy(jpeg.toByteArray(), 0, bytes, 0, jpeg.size());
        File file = new File(app().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Opens the new post screen for forum 21 from this version's main screen, its thread types loaded. */
    private AddBBSActivity openAddBBS() throws Exception {
        // MainActivity is started first so the app is set up as after a normal launch. The post
        // screen then opens for forum 21.
        startMain(new Intent());
        Intent intent = new Intent(app(), AddBBSActivity.class).putExtra("fid", "21");
        AddBBSActivity add = Robolectric.buildActivity(AddBBSActivity.class, intent).setup().get();
        TestHost.waitFor(() -> add.findViewById(R.id.commit_tv).hasOnClickListeners());
        return add;
    }

    private View row(AddBBSActivity add, int position) {
        RecyclerView list = add.findViewById(R.id.content_rv);
        // Laid out 4000 pixels tall so every row of a long post is bound. findViewByPosition
        // returns null for a row that does not exist yet, which the waits use as their condition.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Adds pictures as the user does: the add button, the permissions, the picker's answer. */
    private void addPictures(AddBBSActivity add, File... files) throws Exception {
        // Granting both permissions lets the add button go straight to the picker. receiveResult
        // then hands the picker's path list back as if the user chose those files.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestHost.click(add.findViewById(R.id.add_iv));
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) paths.add(file.getAbsolutePath());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelectorActivity.EXTRA_RESULT, paths));
    }

    private byte[] served(String url) throws IOException {
        // A plain GET on the server's file URL returns the stored bytes, to compare against what
        // was on disk.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void aNewPostWithTypeTextAndPictureIsSent() throws Exception {
        server = TestHost.startServer(BackendServer.SEED);
        TestHost.signIn(server, USER);
        AddBBSActivity add = openAddBBS();
        ((EditText) row(add, 0).findViewById(R.id.et)).setText("周末集市");
        TestHost.click(row(add, 0).findViewById(R.id.type_ll));
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.content_rv);
        // measure(0, 0) is UNSPECIFIED in both directions, then a fixed layout so the type
        // dialog's rows exist. Position 1 becomes typeid 102 in the post.
        types.measure(0, 0);
        types.layout(0, 0, 480, 400);
        TestHost.click(types.getLayoutManager().findViewByPosition(1).findViewById(R.id.title_tv));
        EditText text = (EditText) row(add, 1);
        text.setText("周六上午在老街，欢迎来逛");
        // The cursor is put at the end of the text row so the picture is added after it, as row 2.
        text.setSelection(text.length());

        File photo = picture("small.jpg", 4000);
        addPictures(add, photo);
        TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && row(add, 2) != null);
        TestHost.click(add.findViewById(R.id.commit_tv));
        TestHost.waitFor(() -> add.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JSONObject post = server.lh168().posts().get(0);
        assertEquals("周末集市", post.getString("title"));
        assertEquals("102", post.getString("typeid"));
        assertEquals("21", post.getString("fid"));
        assertEquals(String.valueOf(USER), post.getString("userid"));
        // The only upload gets file id 1, so picids is 1. The content is the text followed by an
        // img tag with the picture's size and URL. A 4000-byte picture is stored unchanged.
        assertEquals("1", post.getString("picids"));
        String url = server.url() + "app/api/file/1";
        assertEquals("周六上午在老街，欢迎来逛[img=400,300]" + url + "[/img]", post.getString("content"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(url));
    }

    @Test
    public void onlyPicturesOver200KBAreCompressedBeforeUpload() throws Exception {
        server = TestHost.startServer(BackendServer.SEED);
        TestHost.signIn(server, USER);
        AddBBSActivity add = openAddBBS();
        // Focus on the text row makes new pictures go in after it.
        row(add, 1).requestFocus();
        // 204800 bytes is exactly 200 KB and is uploaded byte for byte as file 1. One byte more is
        // compressed and arrives as file 2 under 204800 bytes.
        File atLimit = picture("limit.jpg", 204800);
        File over = picture("over.jpg", 204801);
        addPictures(add, atLimit, over);
        TestHost.waitFor(() -> row(add, 4) != null);
        assertArrayEquals(Files.readAllBytes(atLimit.toPath()), served(server.url() + "app/api/file/1"));
        byte[] compressed = served(server.url() + "app/api/file/2");
        assertTrue(compressed.length < 204800);

        // Pictures cancelled while they are compressed are not sent; the next ones are.
        TestScheduler compression = new TestScheduler();
        // The swapped IO scheduler holds the compression until triggerActions. The dialog is
        // cancelled and the main looper idled before that.
        RxJavaHooks.setOnIOScheduler(io -> compression);
        row(add, 1).requestFocus();
        addPictures(add, over);
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        compression.triggerActions();
        RxJavaHooks.reset();
        addPictures(add, atLimit);
        TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The picture added after the cancel gets file id 3, so the cancelled one uploaded
        // nothing. Otherwise it would have taken id 3.
        assertArrayEquals(Files.readAllBytes(atLimit.toPath()), served(server.url() + "app/api/file/3"));
    }

    @Test
    public void theServersNotSignedInCodeOpensLogin() throws Exception {
        // No signIn here. The server answers the post with its not-signed-in code, the screen
        // finishes and opens LoginActivity, and no post is stored.
        server = TestHost.startServer(BackendServer.SEED);
        AddBBSActivity add = openAddBBS();
        ((EditText) row(add, 0).findViewById(R.id.et)).setText("标题");
        TestHost.click(row(add, 0).findViewById(R.id.type_ll));
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.content_rv);
        types.measure(0, 0);
        types.layout(0, 0, 480, 400);
        TestHost.click(types.getLayoutManager().findViewByPosition(0).findViewById(R.id.title_tv));
        ((EditText) row(add, 1)).setText("没有登录的时候发一个帖子");
        TestHost.click(add.findViewById(R.id.commit_tv));
        TestHost.waitFor(() -> add.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.lh168().posts().isEmpty());
    }

    private JSONObject post(String path, Map<String, Object> fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Every value is cast to String, so a map holding any other type throws ClassCastException
        // here.
        for (Map.Entry<String, Object> field : fields.entrySet()) form.add(field.getKey(), (String) field.getValue());
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        return JSONObject.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    @Test
    public void theServerTakesOnlyTheKeyOfTheCallsOwnFieldsAndTime() throws Exception {
        server = TestHost.startServer(BackendServer.SEED);
        VersionParam version = new VersionParam();
        version.setDevicetype("1");
        version.setRegion("1");
        // getPostMap turns the params into form fields, and the server accepts them with code 0.
        Map<String, Object> fields = CommonUtils.getPostMap(version);
        assertEquals(0, post("service/api/common/Version", fields).getIntValue("code"));

        // Another call's accesskey gives code 2. So does this call's own key with an old
        // accesstime. The key is tied to the call's fields and to the time.
        fields.put("accesskey", new GetPCAParams().getAccesskey());
        assertEquals(2, post("service/api/common/Version", fields).getIntValue("code"));
        fields.put("accesskey", version.getAccesskey());
        fields.put("accesstime", "2000-01-01 00:00:00");
        assertEquals(2, post("service/api/common/Version", fields).getIntValue("code"));
    }

    private Intent push(int action) {
        // CMD_ACTION picks which push event the receiver handles.
        return new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID").putExtra(PushConsts.CMD_ACTION, action);
    }

    @Test
    public void theGeTuiReceiverHandsMessagesOnAndUploadsTheClientId() throws Exception {
        server = TestHost.startServer(BackendServer.SEED);
        TestHost.signIn(server, USER);
        startMain(new Intent());
        com.igexin.sdk.PushManager.getInstance().initialize(app());
        byte[] payload = "{\"type\":1,\"id\":\"1002\",\"tag\":\"3\",\"content\":\"今日要闻\"}".getBytes(StandardCharsets.UTF_8);
        Intent message = push(PushConsts.GET_MSG_DATA).putExtra("payload", payload).putExtra("taskid", "t1").putExtra("messageid", "m1");

        // In the foreground, the message is rebroadcast in the app with the payload's id as newid
        // and its content. The loop keeps the last such broadcast.
        app().sendBroadcast(message);
        TestHost.idleFor(0);
        Intent inApp = null;
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) if ("net.lh168.linhaizaixian.push".equals(sent.getAction())) inApp = sent;
        assertEquals("1002", inApp.getStringExtra("newid"));
        assertEquals("今日要闻", inApp.getStringExtra("content"));

        // Marking the process as cached puts the app in the background. The same message then
        // posts notification 2001, whose intent opens MainActivity with type 1, newid 1002 and the
        // payload's tag 3 as news_type.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), 1, new String[]{app().getPackageName()});
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        app().sendBroadcast(message);
        TestHost.idleFor(0);
        Notification notification = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2001);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("type", 0));
        assertEquals("1002", open.getStringExtra("newid"));
        assertEquals("3", open.getStringExtra("news_type"));
        // An empty payload and a JSON array are both sent. The test only requires that neither
        // throws.
        for (String notPushInfo : new String[]{"", "[1]"}) {
            app().sendBroadcast(push(PushConsts.GET_MSG_DATA).putExtra("payload", notPushInfo.getBytes(StandardCharsets.UTF_8)));
            TestHost.idleFor(0);
        }

        // Logs user 1 out through the settings screen and signs in user 2. The client id is then
        // sent to the server for user 2 only, and user 1 has none.
        View logout = Robolectric.buildActivity(MineSettingsActivity.class).setup().get().findViewById(com.pribevan.xsb.R.id.tv_logout);
        TestHost.click(logout);
        TestHost.click(ShadowDialog.getLatestDialog().findViewById(com.pribevan.xsb.R.id.tv_confirm));
        TestHost.waitFor(() -> logout.getVisibility() == View.GONE);
        TestHost.signIn(server, 2);
        app().sendBroadcast(push(PushConsts.GET_CLIENTID).putExtra("clientid", "cid-42"));
        TestHost.waitFor(() -> "cid-42".equals(MyApplication.mUserInfo.getPush_openid()));
        assertEquals("cid-42", server.lh168().clientId("2"));
        assertNull(server.lh168().clientId(String.valueOf(USER)));
    }

    @Test
    public void dingTalksAnswerToAShareIsShownAndTheCallbackCloses() {
        server = TestHost.startServer(BackendServer.SEED);
        SendMessageToDD.Resp resp = new SendMessageToDD.Resp();
        // A user-cancel response is packed into the intent together with the sender package and
        // command type. DDShareActivity shows the share_cancle toast and finishes at once.
        resp.mErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        Intent intent = new Intent(app(), DDShareActivity.class).putExtras(answer)
                .putExtra(ShareConstant.EXTRA_MESSAGE_APP_PACKAGE_NAME, "com.alibaba.android.rimet")
                .putExtra(ShareConstant.EXTRA_COMMAND_TYPE, ShareConstant.COMMAND_SENDMESSAGE_TO_DD);
        DDShareActivity callback = Robolectric.buildActivity(DDShareActivity.class, intent).setup().get();
        assertEquals(callback.getString(R.string.share_cancle), ShadowToast.getTextOfLatestToast());
        assertTrue(callback.isFinishing());
    }
}
