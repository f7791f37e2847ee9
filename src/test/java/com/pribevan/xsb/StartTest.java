/*
 * Drives the app's cold start through TestHost against a BackendServer, seeded from
 * BackendServer.SEED or an edited copy of it, and checks what the splash flow stores and which
 * screen it opens next. Each test starts its own server and assigns it to the shared field.
 * tearDown stops that server and then lets TestHost.reset close the screens and ARouter state the
 * test left behind. startWithAd wraps TestHost.launch and blocks until the SplashPresenter holds a
 * splash bean, so a test that reads the ad or its cache does so only once the ad has been loaded.
 * Results are read back through PreferenceStore, GetH5URLService, RetrofitManager and the intents
 * that TestHost.next turns into screens.
 */
package com.pribevan.xsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.manager.ActivityManager;
import com.pribevan.xsb.module.news.adapter.NewsListAdapter;
import com.pribevan.xsb.module.news.NewsDetailActivity;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.splash.GetH5URLService;
import com.pribevan.xsb.module.splash.SplashActivity;
import com.pribevan.xsb.module.splash.bean.SplashBean;
import com.pribevan.xsb.module.splash.presenter.SplashPresenter;
import com.pribevan.xsb.network.RetrofitManager;
import com.pribevan.xsb.utils.PreferenceStore;
import com.pribevan.xsb.utils.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: InitActivity, the H5 links, the splash ad and its cache, then MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Every test assigns this before anything else, and reassigns it when it starts a new server,
     * so tearDown always stops the last server started.
     */
    private BackendServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestHost.reset();
    }

    private SplashActivity startWithAd() throws Exception {
        final SplashActivity splash = TestHost.launch(new Intent(Intent.ACTION_MAIN));
        // The bean is set whether the ad came from the server or from the preference cache, which
        // lets the unreachable-server test use this helper too; waitFor polls without moving the
        // app's clock.
        TestHost.waitFor(() -> ((SplashPresenter) splash.getPresenter()).splashBean != null);
        return splash;
    }

    @Test
    public void coldStartStoresLinksShowsAdAndSkipOpensMain() throws Exception {
        server = TestHost.startServer(BackendServer.SEED);
        SplashActivity splash = startWithAd();
        // GetH5URLService stores the links in the background, so the test waits for the agreement
        // key to be non-empty before reading the URL.
        TestHost.waitFor(() -> !PreferenceStore.getInstance().getString(GetH5URLService.USER_AGREEMENT_KEY).isEmpty());
        assertEquals("http://127.0.0.1/h5/agreement.html", GetH5URLService.getUrl(GetH5URLService.USER_AGREEMENT_KEY));

        // One second of app clock lets the skip button appear; the label it should then carry
        // holds 3, the same value that the cache test finds in remainTime.
        TestHost.idleFor(1000);
        TextView jump = splash.findViewById(R.id.tv_jump);
        assertEquals(View.VISIBLE, jump.getVisibility());
        assertEquals("跳过3s", jump.getText().toString());
        TestHost.click(jump);
        assertNotNull(TestHost.next(MainActivity.class));
    }

    @Test
    public void adTapOpensMainThenTheArticleAndALinkIsHandedOn() throws Exception {
        server = TestHost.startServer(BackendServer.SEED);
        SplashActivity splash = startWithAd();
        TestHost.idleFor(1000);
        TestHost.click(splash.findViewById(R.id.image_ad));
        // The ad's article opens over the main screen (the most recent start comes first).
        assertNotNull(TestHost.next(NewsDetailActivity.class));
        // The article came first, so a second next() is needed to reach the main screen that was
        // started before it.
        assertNotNull(TestHost.next(MainActivity.class));
        // Opening the ad's article marks news 1001 as read, the same article id the cached ad
        // carries.
        assertTrue(NewsListAdapter.isNewsRead(1001));
        // The open screens are closed so that the link launch below starts cold.
        ActivityManager.getInstance().exitApp(null);

        splash = TestHost.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xsb://news?id=1002&docType=2")));
        TestHost.click(splash.findViewById(R.id.tv_jump));
        MainActivity main = TestHost.next(MainActivity.class);
        // The link's query values come through as a NewsBean on the main screen's intent: id 1002
        // and docType 2.
        NewsBean linked = main.getIntent().getParcelableExtra(Router.KEY_BEAN);
        assertEquals(1002, linked.id);
        assertEquals(2, linked.docType);
    }

    @Test
    public void withoutATapTheSplashMovesOnAndBackLeavesIt() throws Exception {
        server = TestHost.startServer(BackendServer.SEED);
        startWithAd();
        // Four seconds of app clock run past the three-second countdown, so the splash screen
        // moves on without a tap.
        TestHost.idleFor(4000);
        assertNotNull(TestHost.next(MainActivity.class));
        ActivityManager.getInstance().exitApp(null);

        SplashActivity splash = startWithAd();
        splash.onBackPressed();
        // Five seconds is longer than the countdown, so a main screen would have been started by
        // now if back had not stopped it.
        TestHost.idleFor(5000);
        assertTrue(splash.isFinishing());
        assertNull(TestHost.next(MainActivity.class));
    }

    @Test
    public void adIsCachedKeptWhenServerUnreachableAndClearedWhenServerHasNone() throws Exception {
        server = TestHost.startServer(BackendServer.SEED);
        startWithAd();
        // The ad is kept as JSON under "SPLASH_KEY"; parsing it shows the seed ad's article id and
        // remaining time.
        SplashBean cached = JSON.parseObject(PreferenceStore.getInstance().getString("SPLASH_KEY"), SplashBean.class);
        assertEquals(1001, cached.articleId);
        assertEquals(3, cached.remainTime);
        ActivityManager.getInstance().exitApp(null);

        // Unreachable server (-101): the cached ad is shown and kept.
        server.stop();
        SplashActivity splash = startWithAd();
        assertEquals(1001, ((SplashPresenter) splash.getPresenter()).splashBean.articleId);
        // The failing request ends on a background thread in real time; the sleep gives it time to
        // return, and the idle then runs its callback before the cache is checked.
        Thread.sleep(500);
        TestHost.idleFor(100);
        assertTrue(PreferenceStore.getInstance().getString("SPLASH_KEY").contains("1001"));
        ActivityManager.getInstance().exitApp(null);

        // The server answers that it has no ad: the cache is cleared.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(BackendServer.SEED)), StandardCharsets.UTF_8));
        // A copy of the seed with no "splash" entry makes the server answer that there is no ad.
        seed.remove("splash");
        File noAd = File.createTempFile("seed", ".json");
        Files.write(noAd.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        server = TestHost.startServer(noAd.getPath());
        // Launched directly rather than through startWithAd, since no ad arrives here and the
        // cleared preference is what the test waits for.
        TestHost.launch(new Intent(Intent.ACTION_MAIN));
        TestHost.waitFor(() -> PreferenceStore.getInstance().getString("SPLASH_KEY").isEmpty());
    }

    @Test
    public void serverSettingPointsTheAppAtAServer() {
        server = TestHost.startServer(BackendServer.SEED);
        assertEquals(server.url(), RetrofitManager.getServerUrl());
        // With the "test" preference set to null, getServerUrl falls back to the built-in address.
        PreferenceStore.getInstance().put("test", null);
        assertEquals("http://api.example/", RetrofitManager.getServerUrl());
    }
}
