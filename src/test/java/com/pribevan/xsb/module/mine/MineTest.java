/*
 * Drives MainActivity's mine tab and the screens it opens through Robolectric, each against a
 * local BackendServer seeded from SEED. Each test signs in, or stays signed out, before it builds
 * MainActivity. It then reaches a screen through real taps and checks both the views and the
 * server's user records. The helpers pause between taps for the app's double-tap guard. They also
 * wait on loaded fields (tv_my_code, cacheSizeLoaded) before a test reads a screen. mainController
 * is kept so a test can pause and resume the same MainActivity, which makes the mine tab redraw
 * after the sign-in state changes.
 */
package com.pribevan.xsb.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.MainActivity;
import com.pribevan.xsb.R;
import com.pribevan.xsb.TestHost;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.WebViewH5Activity;
import com.pribevan.xsb.module.login.LoginActivity;
import com.pribevan.xsb.utils.ImageLoader;
import com.pribevan.xsb.utils.ImageUtils;
import com.pribevan.xsb.utils.PreferenceStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * MainActivity's mine tab and the screens it opens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Started fresh for every test in setUp, so each test sees the same SEED data however an
     * earlier test changed it.
     */
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        // The tabs read the server from their first request, so the server must be running before
        // any test builds MainActivity.
        server = TestHost.startServer(BackendServer.SEED);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Runs after the server stops, so the next test starts without this test's signed-in user
        // or host state.
        TestHost.reset();
    }

    /**
     * Set by openMineTab. Tests that call pause().resume() on it refresh the same fragment instead
     * of building a second MainActivity.
     */
    private ActivityController<MainActivity> mainController;

    private MineNewFragment openMineTab() {
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before the click on rb_mine.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        TestHost.click(main.findViewById(R.id.rb_mine));
        // Finds the tab by type among the attached fragments rather than by container id. An
        // AssertionError follows if the click attached no MineNewFragment.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MineNewFragment) {
                return (MineNewFragment) page;
            }
        }
        throw new AssertionError("no mine tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * A tap after the app's double-tap guard (ClickUtils, 500 ms) has passed.
     */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(510);
        TestHost.click(view);
    }

    private static Dialog sheet() {
        // Always the most recently shown dialog. Tests call it again after each tap, because a new
        // sheet replaces the previous one.
        return ShadowDialog.getLatestDialog();
    }

    private MineInfoActivity openInfo(long userId) throws Exception {
        // The sign-in must come before openMineTab, because the card reads the user when
        // MainActivity is built.
        TestHost.signIn(server, userId);
        return openInfo(openMineTab());
    }

    private MineInfoActivity openInfo(MineNewFragment mine) throws Exception {
        tapCard(mine, R.id.tv_nick);
        final MineInfoActivity info = TestHost.next(MineInfoActivity.class);
        // tv_my_code stays empty until the user's info has arrived, so a non-empty code means the
        // screen is loaded.
        TestHost.waitFor(() -> text(info, R.id.tv_my_code).length() > 0);
        return info;
    }

    private MineSettingsActivity openSettings(MineNewFragment mine) throws Exception {
        tap(mine.getView().findViewById(R.id.tv_settings));
        final MineSettingsActivity settings = TestHost.next(MineSettingsActivity.class);
        // The cache size is worked out after the screen opens. Waiting on this flag keeps tests
        // from reading tv_size before it is filled.
        TestHost.waitFor(() -> settings.cacheSizeLoaded);
        return settings;
    }

    /**
     * A tap on the menu over the card, where the user's finger would be.
     */
    private static void tapCard(MineNewFragment mine, int id) throws InterruptedException {
        touchCard(mine, id, MotionEvent.ACTION_UP);
    }

    /**
     * A touch on the menu over the card that ends with that action (an up, or a cancel).
     */
    private static void touchCard(MineNewFragment mine, int id, int lastAction) throws InterruptedException {
        Thread.sleep(510);
        // at receives the target's on-screen x and y. Adding half the width and height gives its
        // centre. For example, a view at (0, 100) sized 200 by 40 is touched at (100, 120).
        int[] at = new int[2];
        View target = mine.getView().findViewById(id);
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go to sv_menu, not to the target, so the menu's own touch handling decides
        // which item was hit, as it would for a finger.
        View menu = mine.getView().findViewById(R.id.sv_menu);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, lastAction}) {
            // Both events share one down time and event time. The meta state is 0, so no modifier
            // keys are held.
            menu.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    @Test
    public void mineTabShowsTheSignedInCardAndItsTapsOpenTheScreens() throws Exception {
        TestHost.signIn(server, 1);
        final MineNewFragment mine = openMineTab();
        // Waiting for the grade text shows that the user info has come back from the server before
        // the card's other fields are read.
        TestHost.waitFor(() -> "Lv2".equals(text(mine.getView(), R.id.tv_grade)));
        assertEquals("林间小溪", text(mine.getView(), R.id.tv_nick));
        assertEquals("见习读者", text(mine.getView(), R.id.tv_grade_name));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.ll_check_points).getVisibility());

        // A touch that the system cancels is no tap.
        touchCard(mine, R.id.tv_nick, MotionEvent.ACTION_CANCEL);
        // A down followed by ACTION_CANCEL must start nothing, so the intent queue stays empty
        // before the real tap.
        assertNull(TestHost.nextIntent());
        tapCard(mine, R.id.tv_nick);
        assertNotNull(TestHost.next(MineInfoActivity.class));
        tapCard(mine, R.id.ll_grade);
        assertNotNull(TestHost.next(MineLevelActivity.class));
    }

    @Test
    public void signedOutTapsOnTheCardOpenTheLoginScreenAndSignedInTheirScreens() throws Exception {
        MineNewFragment mine = openMineTab();
        tapCard(mine, R.id.tv_nick);
        assertEquals(LoginActivity.class.getName(), TestHost.nextIntent().getComponent().getClassName());
        tapCard(mine, R.id.ll_comment);
        assertEquals(LoginActivity.class.getName(), TestHost.nextIntent().getComponent().getClassName());
        // Exactly two login intents were queued, one for each tap, and nothing else.
        assertNull(TestHost.nextIntent());

        TestHost.signIn(server, 1);
        // Pausing and resuming makes the same fragment reread the new signed-in state. The test
        // keeps using the mine reference it already holds.
        mainController.pause().resume();
        tapCard(mine, R.id.tv_nick);
        assertEquals(MineInfoActivity.class.getName(), TestHost.nextIntent().getComponent().getClassName());
        tapCard(mine, R.id.ll_comment);
        assertEquals(MineCommentActivity.class.getName(), TestHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void signedOutCardShowsTheLoginPrompt() {
        MineNewFragment mine = openMineTab();
        assertEquals(main.getString(R.string.mine_login), text(mine.getView(), R.id.tv_nick));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv_no_points).getVisibility());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.ll_sign).getVisibility());
    }

    @Test
    public void myInfoChangesTheNicknameAndTakesAnotherUsersInvitationCode() throws Exception {
        final MineInfoActivity info = openInfo(1);
        // The seeded user 1 has this invitation code. The invite-code entry is visible only while
        // no inviter is set.
        assertEquals("A1B2C3", text(info, R.id.tv_my_code));
        assertTrue(TestHost.visibleText(info.getWindow().getDecorView()).contains("填写邀请码"));

        tap(info.findViewById(R.id.rl_nick));
        ((EditText) sheet().findViewById(R.id.et_input)).setText("读报人_7");
        tap(sheet().findViewById(R.id.tv_confirm));
        TestHost.waitFor(() -> "读报人_7".equals(text(info, R.id.tv_nick)));
        // The server record, the screen and the shared userInfo in Constants must all carry the
        // new nickname.
        assertEquals("读报人_7", server.users().get(1L).getString("nickName"));
        assertEquals("读报人_7", Constants.ServiceSwitchConfig.userInfo.getNickName());

        // The method is called directly below, so the test waits out the 500 ms itself, as tap
        // does.
        Thread.sleep(510);
        info.onRightOneClick(null);
        ((EditText) sheet().findViewById(R.id.et_input)).setText("D4E5F6");
        tap(sheet().findViewById(R.id.tv_confirm));
        TestHost.waitFor(() -> !sheet().isShowing());
        // User 1's code entry links them to the user whose code is D4E5F6, user 2. The entry then
        // disappears from the screen.
        assertEquals(2L, server.users().get(1L).getLongValue("inviterId"));
        assertFalse(TestHost.visibleText(info.getWindow().getDecorView()).contains("填写邀请码"));
    }

    @Test
    public void nicknameSheetKeepsAllowedCharactersUpToSixteenAndRefusesShortOrTakenNames() throws Exception {
        final MineInfoActivity info = openInfo(1);
        tap(info.findViewById(R.id.rl_nick));
        EditText input = (EditText) sheet().findViewById(R.id.et_input);
        // The input filter drops the space, '!' and '-', leaving only the five letters.
        input.setText("ab c!d-e");
        assertEquals("abcde", input.getText().toString());
        // Twenty letters are cut to sixteen. Nine CJK characters are cut to eight, which fits a
        // limit of 16 where each CJK character counts twice.
        input.setText("abcdefghijklmnopqrst");
        assertEquals("abcdefghijklmnop", input.getText().toString());
        input.setText("一二三四五六七八九");
        assertEquals("一二三四五六七八", input.getText().toString());

        input.setText("abc");
        // "abc" passes the filter but fails the length check on confirm. The error is then shown
        // inside the still-open sheet.
        tap(sheet().findViewById(R.id.tv_confirm));
        TextView error = (TextView) sheet().findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(info.getString(R.string.mine_info_nick_too_short), error.getText().toString());

        // Another user's name passes the app's rules and is refused by the server.
        input.setText("海风");
        tap(sheet().findViewById(R.id.tv_confirm));
        // There is no field to wait on, so the test lets pending work run for 1000 ms. It then
        // checks that neither the server nor the screen changed.
        TestHost.settle(1000);
        assertTrue(sheet().isShowing());
        assertEquals("林间小溪", server.users().get(1L).getString("nickName"));
        assertEquals("林间小溪", text(info, R.id.tv_nick));
    }

    @Test
    public void phoneIsMaskedAndWithoutOneTheRowOpensBindPhone() throws Exception {
        TestHost.signIn(server, 1);
        MineNewFragment mine = openMineTab();
        MineInfoActivity info = openInfo(mine);
        // Only the middle four digits of the eleven-digit number are masked.
        assertEquals("138****0001", text(info, R.id.tv_phone));
        info.finish();

        // Signs in as user 3, who has no phone, and reopens the info screen from the same tab.
        TestHost.signIn(server, 3);
        info = openInfo(mine);
        assertEquals("", text(info, R.id.tv_phone));
        tap(info.findViewById(R.id.rl_phone));
        Intent bind = TestHost.nextIntent();
        // The class name is given as a string, so the assertion does not depend on that class
        // being visible to this test.
        assertEquals("com.pribevan.xsb.module.login.BindPhoneActivity", bind.getComponent().getClassName());
    }

    @Test
    public void presetAvatarIsUploadedAndShownOnReturn() throws Exception {
        MineInfoActivity info = openInfo(1);
        tap(info.findViewById(R.id.rl_header));
        final MineAvatarActivity avatar = TestHost.next(MineAvatarActivity.class);
        TestHost.waitFor(() -> avatar.mAvatarPager.getAdapter() != null);
        // Two page dots mean the preset avatars fill two pages. Submit stays disabled until an
        // avatar is picked.
        assertEquals(2, avatar.mPageDots.getChildCount());
        assertFalse(avatar.mSubmit.isEnabled());

        // The pager's first page, then that page's first row. Child 1 of the row is the second
        // avatar in it.
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) avatar.mAvatarPager.getChildAt(0)).getChildAt(0);
        firstRow.getChildAt(1).performClick();
        assertEquals("avatar_1_02", avatar.selectedAvatar.getName());
        tap(avatar.mSubmit);
        TestHost.waitFor(avatar::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(avatar).getResultCode());
        String url = server.users().get(1L).getString("iconUrl");
        assertTrue(url.startsWith(server.url() + "avatar/"));
        assertEquals(url, Constants.ServiceSwitchConfig.userInfo.getIconUrl());
        // Fetching the stored URL proves the upload reached the server and that it serves the
        // image back.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
        // The temporary avatar file must be deleted once the upload is done.
        assertFalse(ImageUtils.avatarFile.exists());
    }

    @Test
    public void photoFromTheCameraIsPreviewedWithoutACropAppAndUploaded() throws Exception {
        MineInfoActivity info = openInfo(1);
        tap(info.findViewById(R.id.rl_header));
        final MineAvatarActivity avatar = TestHost.next(MineAvatarActivity.class);
        // The device has a camera app and no crop app.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "host.camera";
        camera.activityInfo.name = "host.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // With checkActivities on, Robolectric throws when an intent that nothing resolves is
        // started. The app must therefore open PhotoActivity instead of a crop app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Thread.sleep(510);
        avatar.onRightOneClick(null);
        tap(sheet().findViewById(R.id.tv_camera));
        Intent capture = shadowOf(avatar).getNextStartedActivityForResult().intent;
        // Plays the camera's part: a 40 by 40 JPEG is written at the capture path before the
        // result is delivered.
        try (FileOutputStream photo = new FileOutputStream(ImageUtils.cacheFile("capture.jpg"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        shadowOf(avatar).receiveResult(capture, Activity.RESULT_OK, null);

        final PhotoActivity preview = TestHost.next(PhotoActivity.class);
        assertEquals(View.VISIBLE, preview.mMenu.getVisibility());
        preview.mConfirm.performClick();
        // Robolectric does not pass results between activities, so the preview's result code and
        // intent are handed to the avatar screen by hand.
        shadowOf(avatar).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        TestHost.waitFor(avatar::isFinishing);
        assertTrue(server.users().get(1L).getString("iconUrl").startsWith(server.url() + "avatar/"));
    }

    @Test
    public void levelShowsTheGradeAndTheExperienceToTheNextOneOrTheTop() throws Exception {
        TestHost.signIn(server, 1);
        MineNewFragment mine = openMineTab();
        TestHost.waitFor(() -> "Lv2".equals(text(mine.getView(), R.id.tv_grade)));
        tapCard(mine, R.id.ll_grade);
        final MineLevelActivity level = TestHost.next(MineLevelActivity.class);
        TestHost.waitFor(() -> text(level, R.id.tv_grade_name).length() > 0);
        assertEquals("见习读者", text(level, R.id.tv_grade_name));
        // These values follow from the seeded user 1's experience. The bar's maximum is 80, the
        // span of the next level.
        assertEquals("还差65经验升至Lv3", text(level, R.id.tv_exp_left));
        assertEquals(80, level.mProgressBar.getMax());
        tap(level.findViewById(R.id.tv_grade_introduction));
        assertNotNull(TestHost.next(WebViewH5Activity.class));

        TestHost.signIn(server, 2);
        // Built directly rather than from the tab, so it loads user 2, who is signed in just
        // above.
        final MineLevelActivity top = Robolectric.buildActivity(MineLevelActivity.class).setup().get();
        TestHost.waitFor(() -> text(top, R.id.tv_grade_name).length() > 0);
        assertEquals(top.getString(R.string.mine_level_top), text(top, R.id.tv_exp_left));
        assertEquals(View.VISIBLE, top.findViewById(R.id.ll_grade_top).getVisibility());
        // At the top grade, the screen shows the top message and the grade number in place of the
        // amount left.
        assertEquals("5", text(top, R.id.tv_grade_top));
    }

    @Test
    public void wifiOnlyIsStoredAndImagesWaitForWifi() throws Exception {
        TestHost.signIn(server, 1);
        MineSettingsActivity settings = openSettings(openMineTab());
        // Set before the toggle, so the image load below sees mobile data while wifi-only is on.
        Constants.ServiceSwitchConfig.wifiConnected = false;
        tap(settings.mIvWifiOnly);
        assertEquals(1, PreferenceStore.getInstance().getInt(Constants.PrefKeys.WIFI_ONLY, 0));

        ImageView image = new ImageView(main);
        ImageLoader.load(main, "http://images.example/a.png", image, R.mipmap.pic_default);
        // No tag means the loader skipped the request off wifi. A tag appears only once
        // wifiConnected is true.
        assertNull(image.getTag());
        Constants.ServiceSwitchConfig.wifiConnected = true;
        ImageLoader.load(main, "http://images.example/a.png", image, R.mipmap.pic_default);
        assertNotNull(image.getTag());

        tap(settings.mIvWifiOnly);
        assertFalse(Constants.ServiceSwitchConfig.wifiOnly);
        // A second tap clears both the in-memory switch and the stored preference.
        assertEquals(0, PreferenceStore.getInstance().getInt(Constants.PrefKeys.WIFI_ONLY, 0));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        // The file is written before the settings screen opens, so the size shown already includes
        // it.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 200 × 1024 = 204,800 bytes. That is 204,800 / 1,048,576 ≈ 0.195 MB, shown with two
            // decimals as "0.20M".
            out.write(new byte[200 * 1024]);
        }
        final MineSettingsActivity settings = openSettings(openMineTab());
        assertEquals("0.20M", text(settings, R.id.tv_size));
        tap(settings.findViewById(R.id.ll_size));
        tap(sheet().findViewById(R.id.tv_confirm));
        // Clearing runs in the background. The test waits for cacheSize to reach 0 before checking
        // the file and the label.
        TestHost.waitFor(() -> settings.cacheSize == 0);
        assertFalse(cached.exists());
        assertEquals("0.00M", text(settings, R.id.tv_size));
    }

    @Test
    public void logoutLeavesTheSignedOutCard() throws Exception {
        TestHost.signIn(server, 1);
        final MineNewFragment mine = openMineTab();
        // Waiting for the grade makes sure the card was drawn signed in before the logout.
        TestHost.waitFor(() -> "Lv2".equals(text(mine.getView(), R.id.tv_grade)));
        final MineSettingsActivity settings = openSettings(mine);
        tap(settings.mTvLogout);
        tap(sheet().findViewById(R.id.tv_confirm));
        TestHost.waitFor(() -> settings.mTvLogout.getVisibility() == View.GONE);
        assertFalse(Constants.ServiceSwitchConfig.userInfo.isLogin);

        // The card redraws only when MainActivity resumes, so the test pauses and resumes it to
        // see the signed-out card.
        mainController.pause().resume();
        assertEquals(main.getString(R.string.mine_login), text(mine.getView(), R.id.tv_nick));
        assertEquals(View.GONE, mine.getView().findViewById(R.id.ll_check_points).getVisibility());
    }
}
