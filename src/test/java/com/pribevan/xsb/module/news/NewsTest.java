/*
 * Drives MainActivity's news home under Robolectric against a BackendServer built from
 * BackendServer.SEED, and checks the column pager, each column's article list, banner, paging,
 * cache fallback, read marks, the column editor, saved columns and the back key. Each test gets a
 * fresh server in setUp, and tearDown stops it and resets TestHost. openNewsTab builds the
 * activity through setup(), which runs its lifecycle up to resumed. page then waits until one
 * column page has data and has stopped loading, so a test never reads a half-filled list. The
 * restart tests call exitApp and reopen the tab to see what survives.
 */
package com.pribevan.xsb.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.MainActivity;
import com.pribevan.xsb.R;
import com.pribevan.xsb.TestHost;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.manager.ActivityManager;
import com.pribevan.xsb.module.news.adapter.NewsListAdapter;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.module.news.detail.NewsPresenter;
import com.pribevan.xsb.module.news.view.EmptyNewsListView;
import com.pribevan.xsb.utils.PreferenceStore;
import com.pribevan.xsb.utils.ViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity's news tab against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Reassigned in the cache test when the server is restarted, so tearDown stops whichever
     * server is current.
     */
    private BackendServer server;
    /**
     * Set by openNewsTab and read by tests that need the activity itself, such as tabsReady or
     * onKeyDown.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestHost.startServer(BackendServer.SEED);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // The server is stopped before TestHost.reset runs.
        TestHost.reset();
    }

    private NewsFragment openNewsTab() {
        // setup() takes the activity through create, start and resume. The news fragment is
        // expected in the fl_content container, so the cast fails if another fragment sits there
        // at launch.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (NewsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private NewsTabFragment page(NewsFragment news, int position) throws Exception {
        // The wait needs an adapter, at least one item and loading false. A column that returns no
        // articles therefore never satisfies it.
        final NewsTabFragment page = (NewsTabFragment) news.pagerAdapter.getFragment(position);
        TestHost.waitFor(100, () -> page.listAdapter != null && page.listAdapter.getData().size() > 0 && !page.loading);
        return page;
    }

    /**
     * Keeps adapter order, so two results compare equal only when the same articles appear in the
     * same order.
     */
    private static List<Long> ids(NewsTabFragment page) {
        List<Long> ids = new ArrayList<>();
        for (NewsBean bean : page.listAdapter.getData()) {
            ids.add(bean.id);
        }
        return ids;
    }

    @Test
    public void headlineListsNewestArticlesWithBannerAndPagesOnByCursor() throws Exception {
        final NewsTabFragment headline = page(openNewsTab(), 0);
        assertEquals(10, headline.listAdapter.getData().size());
        assertEquals(3, headline.bannerAdapter.getBanners().size());
        List<NewsBean> first = headline.listAdapter.getData();
        // Comparing the first and tenth item shows the page is ordered newest first.
        assertTrue(first.get(0).publishTime > first.get(9).publishTime);

        // The second page brings the list to 20, and item 10 is older than the old last item 9, so
        // paging continues from the last item's time. The third call adds only 5, and the distinct
        // count of 25 shows no article came back on two pages.
        headline.onLoadMore();
        TestHost.waitFor(100, () -> headline.listAdapter.getData().size() == 20);
        assertTrue(headline.listAdapter.getData().get(10).publishTime < first.get(9).publishTime);
        headline.onLoadMore();
        TestHost.waitFor(100, () -> headline.listAdapter.getData().size() == 25);
        assertEquals(25, ids(headline).stream().distinct().count());
    }

    @Test
    public void newsHomeShowsTheUserColumnsAndSelectingOneLoadsIt() throws Exception {
        final NewsFragment news = openNewsTab();
        // Four columns come from the server for the user, and the pager only has them once that
        // answer is applied.
        TestHost.waitFor(100, () -> news.pagerAdapter.getCount() == 4);
        news.mTabLayout.getTabAt(1).select();
        // Position 1 of the pager is the column selected through the tab layout, which has id 101.
        // Every article loaded into it must carry that column id.
        NewsTabFragment local = page(news, 1);
        assertEquals(101, local.tab.id);
        assertEquals(10, local.listAdapter.getData().size());
        for (NewsBean bean : local.listAdapter.getData()) {
            assertEquals(101, bean.columnId);
        }

        // A caller that edits the pager's own list and hands that list back keeps its columns.
        List<NewsTab> tabs = news.pagerAdapter.getTabs();
        // getTabs may return the very list the adapter holds, and that same list is passed back.
        // The asserts check that the update leaves it with the three remaining columns, neither
        // emptied nor doubled.
        tabs.remove(3);
        news.pagerAdapter.updateTabs(tabs);
        news.pagerAdapter.notifyDataSetChanged();
        assertEquals(3, tabs.size());
        assertEquals(tabs, news.pagerAdapter.getTabs());
    }

    @Test
    public void cachedListShowsFirstAndTheNetworkReplacesIt() throws Exception {
        // The online order is recorded first, while the server is up, as the reference for both
        // restarts.
        List<Long> online = ids(page(openNewsTab(), 0));
        // Finishes the app's activities so the next openNewsTab starts a new MainActivity.
        ActivityManager.getInstance().exitApp(null);

        // The server is down: the cached list is shown.
        int port = URI.create(server.url()).getPort();
        server.stop();
        // With the server stopped, page still returns only once the list is non-empty, so the
        // content comes from the cache. The order must match the online load exactly.
        assertEquals(online, ids(page(openNewsTab(), 0)));
        ActivityManager.getInstance().exitApp(null);

        // The server is back with two articles: the cached list is shown, then replaced.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(BackendServer.SEED)), StandardCharsets.UTF_8));
        // Keeps only the first two entries of the seed's articles array, so the network answer is
        // easy to tell from the ten cached ones.
        seed.put("articles", seed.getJSONArray("articles").subList(0, 2));
        File fewer = File.createTempFile("seed", ".json");
        Files.write(fewer.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        server = new BackendServer(fewer.getPath());
        // Starts the two-article server on the old port.
        server.start(port);
        final NewsTabFragment headline = page(openNewsTab(), 0);
        // Right after the first load completes the cached ids are still shown. The wait for size 2
        // then shows that the network result replaces the list rather than being appended to it.
        assertEquals(online, ids(headline));
        TestHost.waitFor(100, () -> headline.listAdapter.getData().size() == 2);
    }

    @Test
    public void tappingAnArticleMarksItRead() throws Exception {
        NewsTabFragment headline = page(openNewsTab(), 0);
        RecyclerView list = headline.getView().findViewById(R.id.xrv_news);
        NewsBean first = headline.listAdapter.getData().get(0);
        View row = null;
        // Searches the laid-out children by title text instead of assuming child 0 shows item 0.
        // If no child matches, row stays null and the next line fails.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && first.listTitle.equals(title.getText().toString())) {
                row = list.getChildAt(i);
            }
        }
        TextView title = row.findViewById(R.id.tv_title);
        // The same title view is checked before and after the click, so the bound row must be
        // recolored from the unread color to the read one.
        assertEquals(ViewUtils.getColorById(R.color.c_11111), title.getCurrentTextColor());
        TestHost.click(row);
        assertTrue(NewsListAdapter.isNewsRead(first.id));
        assertEquals(ViewUtils.getColorById(R.color.c_777777), title.getCurrentTextColor());
    }

    @Test
    public void readMarksMatchWholeIds() {
        // Marking 123 must not make 12 or 23 count as read, even though both are substrings of
        // 123.
        NewsListAdapter.markNewsRead(123);
        assertTrue(NewsListAdapter.isNewsRead(123));
        assertFalse(NewsListAdapter.isNewsRead(12));
        assertFalse(NewsListAdapter.isNewsRead(23));
    }

    @Test
    public void columnEditorAddsAColumnPicksItAndSavesToServer() throws Exception {
        final NewsFragment news = openNewsTab();
        page(news, 0);
        // The image_tab view opens the column editor, which the test then reads back from
        // news.editTabFragment.
        TestHost.click(news.getView().findViewById(R.id.image_tab));
        final EditNewTabFragment editor = news.editTabFragment;
        // The wait needs the activity's tabsReady flag and two columns the user has not chosen
        // yet. The user's own list holds the four columns shown in the pager.
        TestHost.waitFor(100, () -> main.tabsReady && editor.tabsAdapter.getOtherTabs().size() == 2);
        assertEquals(4, editor.tabsAdapter.getMyTabs().size());

        RecyclerView tabs = editor.rcv_tabs;
        // The first tap moves the column from the other list into the user's list, making five.
        // The second tap on the same text, now in the user's list, picks it. That saves the
        // columns, and the wait sees column 104 among the server's subscriptions.
        clickText(tabs, "生活");
        assertEquals(5, editor.tabsAdapter.getMyTabs().size());
        clickText(tabs, "生活");
        TestHost.waitFor(100, () -> server.subscribedColumns().contains(104L));

        assertEquals(5, news.pagerAdapter.getCount());
        // Five pages exist, and index 4, the new last column, is current. The preference under
        // myTabs now holds its name.
        assertEquals(4, news.mViewPager.getCurrentItem());
        assertTrue(PreferenceStore.getInstance().getString(Constants.PrefKeys.myTabs).contains("生活"));
        NewsTabFragment life = page(news, 4);
        assertEquals(104, life.tab.id);
        for (NewsBean bean : life.listAdapter.getData()) {
            assertEquals(104, bean.columnId);
        }
    }

    private static void clickText(RecyclerView list, String text) {
        // Measures and lays the list out at 480 by 800 pixels so RecyclerView creates child views
        // under Robolectric. A column outside that area has no child and ends in the
        // AssertionError below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.id_channel_title);
            if (title != null && text.equals(title.getText().toString())) {
                TestHost.click(title);
                return;
            }
        }
        throw new AssertionError("no tab " + text);
    }

    @Test
    public void savedTabsKeepTheHeadlineFirst() {
        // The presenter is driven with an EmptyNewsListView, so no activity is needed.
        NewsPresenter presenter = new NewsPresenter(new EmptyNewsListView());
        List<NewsTab> tabs = new ArrayList<>();
        NewsTab local = new NewsTab();
        local.id = 101;
        local.name = "本地";
        tabs.add(local);
        // A saved list of just column 101 comes back as two entries: one with id -1 and tabType 1
        // first, then 101. The headline entry is put in front even though the caller left it out.
        presenter.saveTabs(tabs, null);
        List<NewsTab> saved = presenter.getMyTabs();
        assertEquals(-1, saved.get(0).id);
        assertEquals(1, saved.get(0).tabType);
        assertEquals(101, saved.get(1).id);
    }

    @Test
    public void serviceSwitchesLoadAndBackTwiceExits() throws Exception {
        openNewsTab();
        // Waits for the switch map to hold shareStatus, which shows the service switches have
        // loaded. In the loaded map shareStatus is false and commentStatus is true.
        TestHost.waitFor(() -> Constants.ServiceSwitchConfig.switchMap.containsKey("shareStatus"));
        assertFalse(Constants.ServiceSwitchConfig.switchMap.get("shareStatus"));
        assertTrue(Constants.ServiceSwitchConfig.switchMap.get("commentStatus"));

        // The first back press is consumed and does not finish the activity. A second press right
        // after it finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
