/*
 * Drives the sign-in screens through Robolectric against a BackendServer seeded with
 * BackendServer.SEED, reaching each screen the way the app does: through Router.checkLogin, then
 * through links on the login screen. Each test checks the views, the signed-in user held in
 * Constants.ServiceSwitchConfig.userInfo, and the server's own records. setUp builds a fresh
 * server and MainActivity for every test, and tearDown stops the server and resets TestHost, so no
 * user carries over between tests. Taps go through tap(), which first sleeps past the app's
 * double-tap guard. Toasts are read through toastAfter, which ignores a toast that was already
 * showing.
 */
package com.pribevan.xsb.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.MainActivity;
import com.pribevan.xsb.TestHost;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.WebViewH5Activity;
import com.pribevan.xsb.module.login.presenter.BindPhonePresenter;
import com.pribevan.xsb.module.mine.bean.UserInfo;
import com.pribevan.xsb.module.mine.service.PushService;
import com.pribevan.xsb.utils.PreferenceStore;
import com.pribevan.xsb.utils.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in against the stand-in server: login, register, forgotten password and bind phone, reached as the
 * app reaches them, and the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Replaced for every test, and read by tests that check what reached the server, such as
     * client ids, captchas and user rows.
     */
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        // Every test starts from the same seed: users 1 and 2 with phones 13800000001 and
        // 13800000002, and user 3 with no phone.
        server = TestHost.startServer(BackendServer.SEED);
        // setup() takes the activity through create, start and resume, so Router has a live
        // activity to start screens from.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // As an @After method this also runs when a test fails, so the next test never meets this
        // test's server or host state.
        server.stop();
        TestHost.reset();
    }

    /**
     * A screen that needs a user asks Router.checkLogin, which opens the login screen.
     */
    private LoginActivity openLogin() throws Exception {
        // checkLogin answers false while nobody is signed in, and starting the login screen is its
        // side effect; the test relies on both.
        assertFalse(Router.getInstance().checkLogin(main, 1001));
        // next returns null when no such screen was started, which other tests use with
        // assertNull.
        return TestHost.next(LoginActivity.class);
    }

    /**
     * A tap after the app's double-tap guard (ClickUtils, 500 ms of wall-clock time) has passed.
     */
    private static void tap(View view) throws InterruptedException {
        // 510 ms leaves 10 ms of margin over the 500 ms guard; the sleep is real, since the guard
        // reads wall-clock time and not Robolectric's clock.
        Thread.sleep(510);
        TestHost.click(view);
    }

    private static String toastAfter(final Toast previous) throws Exception {
        // With null any toast is accepted; passing the toast already on screen makes the wait skip
        // it, so a second check cannot read the earlier message again.
        TestHost.waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != previous);
        return TestHost.visibleText(ShadowToast.getLatestToast().getView()).trim();
    }

    private static UserInfo user() {
        // A static field, so it is read afresh on each call; after a restart it holds a different
        // object.
        return Constants.ServiceSwitchConfig.userInfo;
    }

    @Test
    public void checkLoginOpensLoginWhereASeedUserSignsInAndTheClientIdReachesTheServer() throws Exception {
        // What InitActivity does at a start: the push SDK gets its client id.
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication(), PushService.class);
        // The push SDK has to be initialized before login, so that a client id exists for the
        // login to send to the server.
        final LoginActivity login = openLogin();
        login.etPhone.setText("13800000001");
        login.etPassword.setText("abc123");
        tap(login.tvLogin);
        TestHost.waitFor(login::isFinishing);

        // RESULT_OK is what the caller of checkLogin receives once sign-in succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(user().isLogin);
        assertEquals(1, user().uid);
        // The session token must also be stored under JSESSIONID, not only on the in-memory user.
        assertEquals(user().token, PreferenceStore.getInstance().getString("JSESSIONID"));
        // UserInfo.load reads the saved user back, which shows the login was persisted as well as
        // held in memory.
        assertEquals(1, UserInfo.load().uid);
        final String clientId = PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
        // The client id reaches the server asynchronously after login, so the test waits for it
        // instead of asserting at once.
        TestHost.waitFor(() -> clientId.equals(server.account().clientId(1)));
        // The user has a phone, so no bind-phone screen follows.
        assertNull(TestHost.next(BindPhoneActivity.class));
        // The same call that opened the login screen now passes.
        assertTrue(Router.getInstance().checkLogin(main, 1001));
    }

    @Test
    public void loginButtonNeedsAPhoneAndSixCharacterPasswordAndAnEditClearsTheHint() throws Exception {
        LoginActivity login = openLogin();
        // The button enables only with a non-empty phone and a password of at least six
        // characters: "12345" (5) keeps it off, "123456" turns it on, and an empty phone turns it
        // off again.
        assertFalse(login.tvLogin.isEnabled());
        login.etPhone.setText("13800000001");
        login.etPassword.setText("12345");
        assertFalse(login.tvLogin.isEnabled());
        login.etPassword.setText("123456");
        assertTrue(login.tvLogin.isEnabled());
        login.etPhone.setText("");
        assertFalse(login.tvLogin.isEnabled());

        // Seven digits are enough to enable the button, but the tap rejects the number with the
        // format hint.
        login.etPhone.setText("1380000");
        tap(login.tvLogin);
        assertEquals(View.VISIBLE, login.tvErrorHint.getVisibility());
        assertEquals("手机号格式不正确", login.tvErrorHint.getText().toString());
        // Appending makes eleven digits; any edit hides the hint as INVISIBLE and empties its
        // text, so the layout keeps its space.
        login.etPhone.append("0001");
        assertEquals(View.INVISIBLE, login.tvErrorHint.getVisibility());
        assertEquals("", login.tvErrorHint.getText().toString());
    }

    @Test
    public void wrongPasswordAndMissingWeChatAppLeaveTheUserSignedOutAndLoginCanBeTriedAgain() throws Exception {
        final LoginActivity login = openLogin();
        login.etPhone.setText("13800000001");
        login.etPassword.setText("abc1234");
        // "abc1234" differs from user 1's "abc123" by one character; the server refuses it and the
        // error toast appears.
        tap(login.tvLogin);
        assertEquals("手机号或密码错误", toastAfter(null));
        assertFalse(user().isLogin);

        // Kept so that the next toastAfter waits for a new toast and does not reread this one.
        Toast shown = ShadowToast.getLatestToast();
        tap(login.loginWeixin);
        // No such app exists in the Robolectric environment, so the loginWeixin path fails with
        // this toast and signs nobody in.
        assertEquals("WEIXIN is not installed", toastAfter(shown));
        assertFalse(user().isLogin);

        // The screen stays usable after both failures: correcting the password signs in.
        login.etPassword.setText("abc123");
        tap(login.tvLogin);
        TestHost.waitFor(login::isFinishing);
        assertTrue(user().isLogin);
    }

    private RegisterActivity openRegister(LoginActivity login) throws Exception {
        tap(login.tvRegister);
        return TestHost.next(RegisterActivity.class);
    }

    @Test
    public void registerLinkLeadsToRegisterWhereTheCodeFromTheServerLogRegistersAndSignsIn() throws Exception {
        final LoginActivity login = openLogin();
        final RegisterActivity register = openRegister(login);
        // The agreement link only fires an intent for WebViewH5Activity with the title in the
        // webview_title extra; the test inspects the intent without starting that screen.
        tap(register.userProtocol);
        Intent agreement = TestHost.nextIntent();
        assertEquals(WebViewH5Activity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("《用户协议》", agreement.getStringExtra("webview_title"));

        register.etPhone.setText("13900000009");
        register.etPassword.setText("mypass1");
        tap(register.tvSendCaptcha);
        // The countdown starts at 60 s. After 30 s the button is still disabled, and after a
        // further 31 s (61 s in all) it shows the plain label and is enabled again.
        TestHost.waitFor(() -> register.tvSendCaptcha.getText().toString().equals("重新获取60s"));
        TestHost.idleFor(30_000);
        assertFalse(register.tvSendCaptcha.isEnabled());
        TestHost.idleFor(31_000);
        assertEquals("重新获取", register.tvSendCaptcha.getText().toString());
        assertTrue(register.tvSendCaptcha.isEnabled());

        // The code is taken from the server's record, so the test does not depend on how codes are
        // made.
        register.etCaptcha.setText(server.account().lastCaptcha("13900000009"));
        tap(register.tvRegister);
        TestHost.waitFor(register::isFinishing);
        // A successful registration also finishes the login screen underneath it, so the user
        // returns past both.
        assertTrue(login.isFinishing());
        assertTrue(user().isLogin);
        assertEquals("13900000009", user().phone);
        // The server keeps its users keyed by uid, and that row's id field matches the signed-in
        // uid.
        assertEquals(user().uid, server.users().get(user().uid).getLongValue("id"));
    }

    @Test
    public void registeringATakenPhoneIsRefusedBeforeAnyCodeIsSent() throws Exception {
        final RegisterActivity register = openRegister(openLogin());
        register.etPhone.setText("13800000001");
        register.etPassword.setText("mypass1");
        tap(register.tvSendCaptcha);
        // The server checks the phone before sending a code: the hint appears and lastCaptcha
        // stays null for that number.
        TestHost.waitFor(() -> register.tvErrorHint.getVisibility() == View.VISIBLE);
        assertEquals("该手机号已注册", register.tvErrorHint.getText().toString());
        assertNull(server.account().lastCaptcha("13800000001"));
    }

    private ForgetPwdActivity openForgetPwd() throws Exception {
        LoginActivity login = openLogin();
        tap(login.tvForgetPwd);
        return TestHost.next(ForgetPwdActivity.class);
    }

    private String sendCaptcha(final ForgetPwdActivity forget, final String phone) throws Exception {
        forget.etPhone.setText(phone);
        tap(forget.tvSendCaptcha);
        // Waiting for both the stored code and the disabled button ensures the countdown has
        // started before the caller reads its text.
        TestHost.waitFor(() -> server.account().lastCaptcha(phone) != null && !forget.tvSendCaptcha.isEnabled());
        return server.account().lastCaptcha(phone);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeFromTheServerAndSignsIn() throws Exception {
        final ForgetPwdActivity forget = openForgetPwd();
        String code = sendCaptcha(forget, "13800000002");
        assertEquals("重新获取60s", forget.tvSendCaptcha.getText().toString());
        forget.etCaptcha.setText(code);
        forget.etNewPwd.setText("newpass1");
        tap(forget.tvConfirm);
        TestHost.waitFor(forget::isFinishing);

        assertTrue(user().isLogin);
        assertEquals(2, user().uid);
        // A non-empty token shows that a reset also signs the user in.
        assertTrue(user().token.length() > 0);
    }

    @Test
    public void wrongOrExpiredCaptchaIsRefused() throws Exception {
        ForgetPwdActivity forget = openForgetPwd();
        String code = sendCaptcha(forget, "13800000002");
        // The wrong code must differ from the real one: "111111" is used if the real code is
        // "000000", and "000000" otherwise.
        forget.etCaptcha.setText(code.equals("000000") ? "111111" : "000000");
        forget.etNewPwd.setText("newpass1");
        tap(forget.tvConfirm);
        assertEquals("验证码错误", toastAfter(null));

        Toast shown = ShadowToast.getLatestToast();
        // Moving the server clock six minutes ahead turns the correct code into "expired", so a
        // code lives for less than six minutes.
        final long later = System.currentTimeMillis() + 6 * 60 * 1000;
        server.account().setClock(() -> later);
        forget.etCaptcha.setText(code);
        tap(forget.tvConfirm);
        assertEquals("验证码已过期", toastAfter(shown));
        // Neither refusal signs the user in or closes the screen.
        assertFalse(user().isLogin);
        assertFalse(forget.isFinishing());
    }

    @Test
    public void aUserWithoutPhoneIsSentToBindPhoneAndBindsOneWithTheCode() throws Exception {
        // User 3 has no phone, so checkBindPhone answers false and opens BindPhoneActivity.
        TestHost.signIn(server, 3);
        assertFalse(BindPhonePresenter.checkBindPhone());
        final BindPhoneActivity bind = TestHost.next(BindPhoneActivity.class);
        // Ten digits keep the send button disabled; the eleven-digit number below enables it.
        bind.et_phone.setText("1390000000");
        assertFalse(bind.tv_send_captcha.isEnabled());
        bind.et_phone.setText("13900000003");
        TestHost.click(bind.tv_send_captcha);
        TestHost.waitFor(() -> bind.tv_send_captcha.getText().toString().equals("重新获取60s"));
        assertFalse(bind.tv_send_captcha.isEnabled());
        bind.et_captcha.setText(server.account().lastCaptcha("13900000003"));
        TestHost.click(bind.tv_validate);
        TestHost.waitFor(bind::isFinishing);

        // The bound phone is written on the server, in the saved user, and into the check that
        // decides whether this screen is needed.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("13900000003", server.users().get(3L).getString("phone"));
        assertEquals("13900000003", UserInfo.load().phone);
        assertTrue(BindPhonePresenter.checkBindPhone());
    }

    @Test
    public void savedUserSurvivesARestartOfTheApp() throws Exception {
        UserInfo before = TestHost.signIn(server, 2);
        // Running Application.onCreate again stands for a restart: the user is rebuilt from
        // storage into a new object.
        RuntimeEnvironment.getApplication().onCreate();

        assertNotSame(before, user());
        assertTrue(user().isLogin);
        assertEquals(2, user().uid);
        // Same uid and token, although assertNotSame shows the object itself was replaced.
        assertEquals(before.token, user().token);
        assertTrue(Router.getInstance().checkLogin(main, 1001));
        assertNull(TestHost.next(LoginActivity.class));
        // Requests after the restart still carry the session.
        PushService.bindClientId("after-restart");
        TestHost.waitFor(() -> "after-restart".equals(server.account().clientId(2)));
    }
}
