/*
 * Drives MainActivity's services tab under Robolectric against a BackendServer built from
 * BackendServer.SEED, and checks what the tab shows and which page each tap opens. openServiceTab
 * switches to the tab and can tap other bottom tabs before the answer lands. It then waits for
 * serviceList and lets due main-thread work run. tap and find locate views by exact text, and
 * nextStarted takes the next started intent from TestHost. The notice tests pass time with
 * TestHost.idleFor to follow the rotating notice, and the last test stops the server to see what
 * is shown without it.
 */
package com.pribevan.xsb.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.MainActivity;
import com.pribevan.xsb.R;
import com.pribevan.xsb.TestHost;
import com.pribevan.xsb.manager.ActivityManager;
import com.pribevan.xsb.module.WebViewH5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * MainActivity's services tab against the stand-in server (seed stubs/server/services.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /**
     * The server is created per test in setUp and stopped in tearDown.
     */
    private BackendServer server;
    /**
     * Set by openServiceTab so the notice tests can tap the bottom tabs again.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestHost.startServer(BackendServer.SEED);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestHost.reset();
    }

    /** Opens the services tab, then taps those tabs before the answer arrives. */
    private ServiceFragment openServiceTab(int... thenTabs) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping rb_service is what creates and shows ServiceFragment.
        TestHost.click(main.findViewById(R.id.rb_service));
        // These taps happen before the wait below, so the data arrives while another tab is
        // showing.
        for (int id : thenTabs) {
            TestHost.click(main.findViewById(id));
        }
        ServiceFragment service = null;
        // Scans every fragment and keeps the last ServiceFragment found. If none exists, the wait
        // below throws a NullPointerException.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ServiceFragment) {
                service = (ServiceFragment) fragment;
            }
        }
        final ServiceFragment tab = service;
        TestHost.waitFor(() -> tab.serviceList != null);
        // Runs main-thread work already due, so views bound from the list are in place before the
        // test reads them.
        TestHost.idleFor(0);
        return tab;
    }

    /** Taps the row or page that shows the text. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        // The matching TextView is often not clickable itself, so the loop climbs to the nearest
        // ancestor with a click listener, such as the row or page.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        TestHost.click(view);
    }

    private static View find(View view, String text) {
        // Depth-first in child order, returning the first view whose whole text equals the given
        // text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent nextStarted() throws Exception {
        return TestHost.nextIntent();
    }

    private static String notice(ServiceFragment tab) {
        return tab.atvNotice.getText().toString();
    }

    @Test
    public void servicesTabShowsServicesGovernmentItemsAndNotices() throws Exception {
        ServiceFragment tab = openServiceTab();
        String text = TestHost.visibleText(tab.getView());
        // The full visible text is the assertion message, so a failure shows what was on screen.
        assertTrue(text, text.contains("社保查询") && text.contains("更多"));
        assertTrue(text, text.contains("办事指南") && text.contains("预约办理"));
        // The service pager has four pages and the indicator has four dots, one per page.
        assertEquals(4, tab.viewPager.getAdapter().getCount());
        assertEquals(4, tab.pointLayout.getChildCount());
        assertEquals("关于调整城乡居民医保缴费标准的通知", notice(tab));
    }

    @Test
    public void tappingAServiceOpensItsPage() throws Exception {
        ServiceFragment tab = openServiceTab();
        tap(tab.viewPager, "社保查询");
        Intent intent = nextStarted();
        assertEquals(WebViewH5Activity.class.getName(), intent.getComponent().getClassName());
        // The opened URL carries a query after ?x=, while server_share_url is the same page
        // without it. The intent also carries service id 201 as a long.
        assertTrue(intent.getStringExtra("webview_url").startsWith("http://127.0.0.1/h5/service/201.html?x="));
        assertEquals("http://127.0.0.1/h5/service/201.html", intent.getStringExtra("server_share_url"));
        assertEquals(201L, intent.getLongExtra("service_id", 0));
    }

    @Test
    public void authParametersOnlyWhereTheItemAsks() throws Exception {
        ServiceFragment tab = openServiceTab();
        tap(tab.rvAffair, "办事指南");
        // Item 301 opens its bare URL, while 302 gets the ?x= query. Its share URL stays bare.
        assertEquals("http://127.0.0.1/h5/gov/301.html", nextStarted().getStringExtra("webview_url"));
        tap(tab.rvAffair, "预约办理");
        Intent intent = nextStarted();
        assertTrue(intent.getStringExtra("webview_url").startsWith("http://127.0.0.1/h5/gov/302.html?x="));
        assertEquals("http://127.0.0.1/h5/gov/302.html", intent.getStringExtra("server_share_url"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void moreListsAllServicesAndATapOpensOne() throws Exception {
        ServiceFragment tab = openServiceTab();
        TestHost.click(tab.moreButton);
        CustomizeServiceActivity all = TestHost.next(CustomizeServiceActivity.class);
        // The full list holds four services, and its text includes entries not on the tab's first
        // view.
        assertEquals(4, all.rvCustomize.getAdapter().getItemCount());
        // The columns lie half the width left after 244 dp apart (960 px wide at density 3: 114 px).
        TestHost.idleFor(0);
        assertEquals(114, all.rvCustomize.getChildAt(1).getLeft() - all.rvCustomize.getChildAt(0).getRight());
        String text = TestHost.visibleText(all.rvCustomize);
        assertTrue(text, text.contains("社保查询") && text.contains("水电缴费"));
        tap(all.rvCustomize, "违章查询");
        Intent intent = nextStarted();
        assertEquals(WebViewH5Activity.class.getName(), intent.getComponent().getClassName());
        // Item 202 opens with no query added, unlike service 201 from the tab.
        assertEquals("http://127.0.0.1/h5/service/202.html", intent.getStringExtra("webview_url"));
    }

    @Test
    public void noticeRotatesWhileShownAndATapOpensTheOneShown() throws Exception {
        ServiceFragment tab = openServiceTab();
        // The first notice shows as soon as the list arrives, and is the target.
        assertEquals("关于调整城乡居民医保缴费标准的通知", notice(tab));
        TestHost.click(tab.atvNotice);
        assertEquals("http://127.0.0.1/h5/policy/401.html", nextStarted().getStringExtra("webview_url"));

        // 3000 ms later the second notice shows, and a tap opens that one (402), not the first.
        TestHost.idleFor(3000);
        assertEquals("端午节假期政务大厅办公时间安排", notice(tab));
        TestHost.click(tab.atvNotice);
        assertEquals("http://127.0.0.1/h5/policy/402.html", nextStarted().getStringExtra("webview_url"));

        // Another tab is shown: the notice stays.
        TestHost.click(main.findViewById(R.id.rb_news));
        // 9000 ms on the news tab leaves the notice unchanged, so rotation is paused while the tab
        // is hidden.
        TestHost.idleFor(9000);
        assertEquals("端午节假期政务大厅办公时间安排", notice(tab));
        TestHost.click(main.findViewById(R.id.rb_service));
        // After the tab is shown again, rotation resumes, and 6000 ms later the first notice is
        // back.
        TestHost.idleFor(6000);
        assertEquals("关于调整城乡居民医保缴费标准的通知", notice(tab));
    }

    @Test
    public void aNoticeListThatArrivedWhileTheTabWasHiddenShowsWhenItIsShown() throws Exception {
        // Opens with the news tab tapped before the data arrives. Showing the services tab then
        // displays the first notice at once, and it rotates 3000 ms later.
        ServiceFragment tab = openServiceTab(R.id.rb_news);
        TestHost.click(main.findViewById(R.id.rb_service));
        assertEquals("关于调整城乡居民医保缴费标准的通知", notice(tab));
        TestHost.idleFor(3000);
        assertEquals("端午节假期政务大厅办公时间安排", notice(tab));
    }

    @Test
    public void aRefreshToOnePolicyStopsTheOldRotation() throws Exception {
        ServiceFragment tab = openServiceTab();
        // Removes the first two policies from the server's own list, then reloads through the
        // list's refresh. The notice becomes the only one left.
        server.service().policy().subList(0, 2).clear();
        tab.rvAffair.refresh();
        TestHost.waitFor(() -> notice(tab).equals("高校毕业生就业创业补贴申领指南"));
        TestHost.click(main.findViewById(R.id.rb_news));
        TestHost.click(main.findViewById(R.id.rb_service));
        // After hiding and showing the tab, 6000 ms pass with the notice unchanged. A single
        // notice does not rotate, and the earlier rotation is not running. The tap opens 403.
        TestHost.idleFor(6000);
        assertEquals("高校毕业生就业创业补贴申领指南", notice(tab));
        TestHost.click(tab.atvNotice);
        assertEquals("http://127.0.0.1/h5/policy/403.html", nextStarted().getStringExtra("webview_url"));
    }

    @Test
    public void serverDownShowsTheLocalCopy() throws Exception {
        // The first open loads everything while the server is up. exitApp and server.stop then
        // force the second open to go without the network.
        openServiceTab();
        ActivityManager.getInstance().exitApp(null);
        server.stop();

        ServiceFragment tab = openServiceTab();
        String text = TestHost.visibleText(tab.getView());
        // Offline, the four services and the first notice are still shown, but the government item
        // text is not.
        assertTrue(text, text.contains("社保查询"));
        assertFalse(text, text.contains("办事指南"));
        assertEquals(4, tab.serviceList.size());
        assertEquals("关于调整城乡居民医保缴费标准的通知", notice(tab));
    }
}
