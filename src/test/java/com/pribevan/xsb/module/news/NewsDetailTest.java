/*
 * Opens articles from the headline tab of MainActivity's news tab, against a local BackendServer
 * seeded from SEED. It checks the detail, photo, video, topic, comment and web screens, plus deep
 * links and the detail cache. The tap helper waits for the headline list to load and scrolls the
 * article's row into view. It then clicks that row and returns the screen it started. An optional
 * hook runs just before the click, so a test can change server data after the list has loaded.
 * Results on the server side are read back through area(), the news-detail records of the server.
 */
package com.pribevan.xsb.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.SeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.stub.BackendServer;
import com.pribevan.stub.NewsDetailArea;
import com.pribevan.xsb.MainActivity;
import com.pribevan.xsb.R;
import com.pribevan.xsb.TestHost;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.WebViewH5Activity;
import com.pribevan.xsb.module.login.LoginActivity;
import com.pribevan.xsb.module.news.detail.NewsDetailPresenter;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.module.splash.SplashActivity;
import com.pribevan.xsb.view.NewsWebView;
import com.videoview.player.PlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The news detail screens, opened by a tap on an item of MainActivity's news tab, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // A new seeded server for each test. tearDown stops it and resets TestHost, so likes,
        // comments and removed articles do not carry over between tests.
        server = TestHost.startServer(BackendServer.SEED);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestHost.reset();
    }

    /** Taps the headline row of that article and starts the screen it opens. */
    private <T extends Activity> T tap(long articleId, Class<T> screen) throws Exception {
        return tap(articleId, screen, () -> { });
    }

    private <T extends Activity> T tap(long articleId, Class<T> screen, Runnable beforeTap) throws Exception {
        // Each call builds a new MainActivity. A test that taps twice therefore starts from a
        // fresh list each time.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Page 0 of the news pager is the headline tab whose list is searched.
        final NewsTabFragment headline = (NewsTabFragment) news.pagerAdapter.getFragment(0);
        // Waits until the adapter holds data and no load is running, so the rows found below will
        // not be replaced.
        TestHost.waitFor(100, () -> headline.listAdapter != null && headline.listAdapter.getData().size() > 0 && !headline.loading);
        RecyclerView list = headline.getView().findViewById(R.id.xrv_news);
        for (int i = 0; i < headline.listAdapter.getData().size(); i++) {
            if (headline.listAdapter.getData().get(i).id == articleId) {
                // Scrolls two places past the item's data index, so the row is laid out among the
                // list's children.
                list.scrollToPosition(i + 2);
                TestHost.idleFor(100);
            }
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            for (NewsBean item : headline.listAdapter.getData()) {
                // A row counts only if its title matches the listTitle of the item with that id. A
                // recycled row showing another article is therefore never clicked.
                if (item.id == articleId && title != null && item.listTitle.equals(title.getText().toString())) {
                    // Runs after the list has loaded and just before the click. Server changes
                    // made here reach the detail request but not the list.
                    beforeTap.run();
                    TestHost.click(list.getChildAt(i));
                    return TestHost.next(screen);
                }
            }
        }
        // Reached when no laid-out row shows the article's title.
        throw new AssertionError("no row for " + articleId);
    }

    private static String text(Activity activity) {
        return TestHost.visibleText(activity.getWindow().getDecorView());
    }

    private static NewsDetailActivity loaded(NewsDetailActivity detail) throws Exception {
        // The detail response is set once the server answers. Tests that read the detail go
        // through this wait.
        TestHost.waitFor(100, () -> detail.getDetailResponse() != null);
        return detail;
    }

    private static NewsWebView webView(NewsDetailActivity detail) {
        return ((NewsDetailPresenter) detail.getPresenter()).getWebView();
    }

    @Test
    public void articleShowsTheDetailFromTheServer() throws Exception {
        final NewsDetailActivity detail = loaded(tap(1001, NewsDetailActivity.class));
        assertTrue(text(detail), text(detail).contains("市区新增三条公交线路 下月起试运行"));
        assertTrue(text(detail).contains("市交通运输局"));
        assertEquals("12", ((TextView) detail.findViewById(R.id.tv_commentNum)).getText().toString());
        // The HTML body is loaded with loadDataWithBaseURL. Images in it point at a placeholder in
        // the app's assets until they are replaced.
        String page = shadowOf(webView(detail)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("发车间隔十五分钟") && page.contains("file:///android_asset/pic_default.png"));
        // The placeholder the page refers to must exist in the assets, or the page would show
        // broken images.
        assertNotNull(detail.getAssets().open(NewsWebView.PLACEHOLDER_IMAGE));
    }

    @Test
    public void likeAndCollectAreStoredForTheSignedInUser() throws Exception {
        TestHost.signIn(server, 1);
        NewsDetailActivity detail = loaded(tap(1001, NewsDetailActivity.class));
        detail.refreshViews();
        TestHost.click(detail.zanView);
        // The like is confirmed by the response's praised flag turning to 1. The server record is
        // checked after that.
        TestHost.waitFor(100, () -> detail.getDetailResponse().praised == 1);
        assertTrue(area().liked(1, 1001));
        TestHost.click(detail.findViewById(R.id.img_collection));
        TestHost.waitFor(100, () -> area().collected(1, 1001));
        // The second tap waits for the button to be enabled again after the first request. Only
        // then does it go to the server as an un-collect.
        TestHost.waitFor(100, () -> detail.findViewById(R.id.img_collection).isEnabled());
        TestHost.click(detail.findViewById(R.id.img_collection));
        TestHost.waitFor(100, () -> !area().collected(1, 1001));
    }

    @Test
    public void sharedArticleIsCountedAndTheTipShows() throws Exception {
        NewsDetailActivity detail = loaded(tap(1001, NewsDetailActivity.class));
        detail.refreshViews();
        TestHost.click(detail.zanLayout.findViewById(R.id.imb_weChat));
        TestHost.waitFor(100, () -> area().shares().contains(1001L));
        assertEquals("分享资讯给好友", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentAndLikeNeedTheLogin() throws Exception {
        NewsDetailActivity detail = loaded(tap(1001, NewsDetailActivity.class));
        // Signed out, both the comment entry and the like open LoginActivity, and no like is
        // stored.
        TestHost.click(detail.findViewById(R.id.tv_comment));
        assertNotNull(TestHost.next(LoginActivity.class));
        detail.refreshViews();
        TestHost.click(detail.zanView);
        assertNotNull(TestHost.next(LoginActivity.class));
        assertFalse(area().liked(1, 1001));
    }

    @Test
    public void writtenCommentIsStoredAndTheListShowsIt() throws Exception {
        TestHost.signIn(server, 1);
        NewsDetailActivity detail = loaded(tap(1001, NewsDetailActivity.class));
        TestHost.click(detail.findViewById(R.id.tv_comment));
        ((EditText) detail.commentDialog.findViewById(R.id.et_comment)).setText("好消息");
        TestHost.click(detail.commentDialog.findViewById(R.id.tv_send));
        // The seeded article has 12 comments, the count shown earlier, so 13 means the new one was
        // stored. It comes first, at index 0.
        TestHost.waitFor(100, () -> area().comments(1001).size() == 13);
        assertEquals("好消息", area().comments(1001).get(0).getString("content"));
        // The comment list opens by itself after sending. The test waits until an activity start
        // is queued before taking it.
        TestHost.waitFor(100, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        final NewsCommentListActivity comments = TestHost.next(NewsCommentListActivity.class);
        TestHost.waitFor(100, () -> comments.commentAdapter.getData().size() == 10);
        assertEquals("好消息", comments.commentAdapter.getData().get(0).content);
    }

    @Test
    public void commentListPagesByTheLastPublishTimeAndLikesAComment() throws Exception {
        TestHost.signIn(server, 1);
        NewsDetailActivity detail = loaded(tap(1001, NewsDetailActivity.class));
        TestHost.click(detail.findViewById(R.id.fl_CommentNum));
        final NewsCommentListActivity comments = TestHost.next(NewsCommentListActivity.class);
        TestHost.waitFor(100, () -> comments.commentAdapter.getData().size() == 10);
        // The request for the next page is keyed on the publish time of the 10th loaded comment,
        // the oldest on the first page.
        assertEquals(comments.commentAdapter.getData().get(9).publicTime, (long) comments.detailRequest.lastMinPublishTime);
        comments.onLoadMore();
        TestHost.waitFor(100, () -> comments.commentAdapter.getData().size() == 12);
        // Twelve comments with twelve distinct ids means the second page neither repeats nor skips
        // the comment on the page boundary.
        assertEquals(12, comments.commentAdapter.getData().stream().map(c -> c.id).distinct().count());
        comments.onZanClick(comments.commentAdapter.getData().get(0), 0, null);
        TestHost.waitFor(100, () -> area().comments(1001).get(0).getIntValue("praiseSum") == 1);
        // A like whose row has left the screen before the answer came.
        comments.onZanClick(comments.commentAdapter.getData().get(11), 11, null);
        TestHost.waitFor(100, () -> comments.commentAdapter.getData().get(11).isPraise == 1);
    }

    @Test
    public void photoNewsShowsTheAttachmentsWithTheirCaptions() throws Exception {
        NewsDetail_PhotoActivity photo = tap(1004, NewsDetail_PhotoActivity.class);
        TestHost.waitFor(100, () -> photo.photos != null);
        assertEquals(3, photo.vp_image.getAdapter().getCount());
        // The caption line is the picture's position out of the total, two spaces, then the first
        // picture's caption.
        assertEquals("1/3  改造后的街口", photo.tv_newsTitle.getText().toString());
        // Recreated from its Intent as the system parcels it, the screen's article keeps its pictures.
        Parcel parcel = Parcel.obtain();
        photo.getIntent().writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads the Intent from its start.
        parcel.setDataPosition(0);
        NewsDetail_PhotoActivity recreated = Robolectric.buildActivity(NewsDetail_PhotoActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        assertEquals(photo.routedNewsBean.listMultiPics, recreated.routedNewsBean.listMultiPics);
        assertEquals(3, recreated.routedNewsBean.listMultiPics.size());
    }

    private static void network(int type, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the network the app sees as active, with the given type and a connected or
        // disconnected state.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void videoPlaysOnWifiAndWaitsOnMobileData() throws Exception {
        network(ConnectivityManager.TYPE_WIFI, true);
        final NewsDetail_VideoActivity video = tap(1003, NewsDetail_VideoActivity.class);
        TestHost.waitFor(100, () -> video.videoPlayer != null && video.videoPlayer.getPlayState() == PlayerManager.STATE_PLAYING);
        // The thumb dragged to the middle and let go: the time follows the new place and the
        // controls hide again.
        video.show();
        SeekBar.OnSeekBarChangeListener drag = shadowOf(video.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(video.seekBar);
        // The progress is set between the start and stop callbacks, as a drag would do. The stop
        // callback then seeks to the new place.
        video.seekBar.setProgress(500);
        drag.onStopTrackingTouch(video.seekBar);
        // Idling for 0 ms runs only the main-looper tasks already due, such as the time label
        // update after the seek.
        TestHost.idleFor(0);
        assertEquals(StringUtils.formatTime(video.getCurrentPosition()), video.has_played.getText().toString());
        // After 4000 ms, the delayed hide of the controls has run.
        TestHost.idleFor(4000);
        assertEquals(View.GONE, video.v_control.getVisibility());
        TestHost.click(video.findViewById(R.id.center_play_btn));
        assertEquals(PlayerManager.STATE_PAUSED, video.videoPlayer.getPlayState());
        video.finish();

        network(ConnectivityManager.TYPE_MOBILE, true);
        Thread.sleep(500); // the list drops a second tap within 500 ms
        NewsDetail_VideoActivity onMobile = tap(1003, NewsDetail_VideoActivity.class);
        // On mobile data, no player is created until the user confirms from the error view.
        assertNull(onMobile.videoPlayer);
        assertTrue(onMobile.error_text.getText().toString().startsWith("播放将使用"));
        TestHost.click(onMobile.rtv_reload);
        TestHost.waitFor(100, () -> onMobile.videoPlayer != null && onMobile.videoPlayer.isPlaying());
        assertTrue(onMobile.seekBar.isEnabled());
    }

    @Test
    public void videoOfflineShowsNoNetwork() throws Exception {
        final NewsDetail_VideoActivity video = tap(1003, NewsDetail_VideoActivity.class);
        // The network drops after the screen has opened. Calling initVideo again makes the screen
        // re-check it.
        network(ConnectivityManager.TYPE_WIFI, false);
        video.initVideo();
        assertEquals(video.getString(R.string.empty_no_net), video.error_text.getText().toString());
        assertFalse(video.seekBar.isEnabled());
    }

    @Test
    public void topicShowsItsGroupsAndTheFirstGroupsArticles() throws Exception {
        final NewsTopicActivity topic = tap(1006, NewsTopicActivity.class);
        assertNotNull(topic);
        // Topic 1006 has two groups. The first group, id 61, is selected at start and has three
        // articles.
        TestHost.waitFor(100, () -> topic.groupList.size() == 2 && topic.topicNewsAdapter.getData().size() == 3);
        assertEquals(1001, topic.topicNewsAdapter.getData().get(0).id);
        assertEquals(61, topic.groupRequest.groupId);

        // The second group picked; the topic gains a group and is pulled to refresh: the first
        // group alone is checked and loads.
        topic.groupRecycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        topic.groupRecycler.layout(0, 0, 480, 100);
        TestHost.click(topic.groupRecycler.getChildAt(1));
        TestHost.waitFor(100, () -> topic.topicNewsAdapter.getData().size() == 3 && topic.topicNewsAdapter.getData().get(0).id == 1010);
        // Adds a third group (id 63) to the topic on the server before the refresh.
        area().topicGroups(1006).add(new JSONObject().fluentPut("groupId", 63).fluentPut("groupName", "住房").fluentPut("articles", new JSONArray()));
        topic.onHeaderFlash();
        // A refresh reloads the groups, checks the first group again and loads its articles,
        // whichever group was picked before.
        TestHost.waitFor(100, () -> topic.groupList.size() == 3 && topic.topicNewsAdapter.getData().size() == 3 && topic.topicNewsAdapter.getData().get(0).id == 1001);
        assertTrue(topic.groupList.get(0).isCheck);
        assertFalse(topic.groupList.get(1).isCheck);
        final Object refreshed = topic.topicResponse;
        topic.onHeaderFlash();
        // topicResponse is replaced on each refresh. Its identity changing shows the second
        // refresh finished before the group state is checked.
        TestHost.waitFor(100, () -> topic.topicResponse != refreshed);
        assertFalse(topic.groupList.get(1).isCheck);
        assertEquals(61, topic.groupRequest.groupId);
    }

    @Test
    public void articleImageOpensTheViewerAtThatImage() throws Exception {
        loaded(tap(1001, NewsDetailActivity.class));
        // The list is "HEADER:" followed by each URL and an "@:@" separator. The clicked URL is
        // the second of two, so the viewer opens at index 1.
        new JsImageInterface().openImage("http://127.0.0.1/none/bus-2.jpg", "HEADER:http://127.0.0.1/none/bus-1.jpg@:@http://127.0.0.1/none/bus-2.jpg@:@");
        NewsDetailImageActivity viewer = TestHost.next(NewsDetailImageActivity.class);
        assertEquals(2, viewer.vp_newsDetail.getAdapter().getCount());
        assertEquals(1, viewer.vp_newsDetail.getCurrentItem());
    }

    @Test
    public void articleLinkOpensTheH5Page() throws Exception {
        NewsDetailActivity detail = loaded(tap(1001, NewsDetailActivity.class));
        NewsWebView page = webView(detail);
        // Returning true means the web view does not load the link itself. The app opens it in
        // WebViewH5Activity instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/none/bus-lines.html"));
        WebViewH5Activity h5 = TestHost.next(WebViewH5Activity.class);
        assertEquals("http://127.0.0.1/none/bus-lines.html", shadowOf(h5.getPresenter().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void deepLinkEndsOnTheArticle() throws Exception {
        // The deep link carries the article id and a docType of 2. After the splash is skipped,
        // MainActivity and then the photo screen are started, in that order.
        SplashActivity splash = TestHost.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xsb://news?id=1004&docType=2")));
        TestHost.click(splash.findViewById(R.id.tv_jump));
        assertNotNull(TestHost.next(MainActivity.class));
        NewsDetail_PhotoActivity photo = TestHost.next(NewsDetail_PhotoActivity.class);
        TestHost.waitFor(100, () -> photo.photos != null);
    }

    @Test
    public void anotherDocTypeOnTheServerReopensOnItsRoute() throws Exception {
        NewsDetailActivity detail = tap(1005, NewsDetailActivity.class,
                () -> server.articles().stream().filter(a -> a.getLongValue("id") == 1005).findFirst().get().put("docType", 2));
        // On seeing the new type, the detail screen finishes and reopens the article on the photo
        // screen.
        TestHost.waitFor(100, detail::isFinishing);
        assertNotNull(TestHost.next(NewsDetail_PhotoActivity.class));
    }

    @Test
    public void cacheIsShownOnErrorAndDroppedWhenTheArticleIsGone() throws Exception {
        NewsDetailActivity online = loaded(tap(1002, NewsDetailActivity.class));
        NewsDetailPresenter presenter = (NewsDetailPresenter) online.getPresenter();
        NewsBean bean = online.newsBean;
        // Loading the article online saved its detail in the cache.
        assertNotNull(presenter.loadCachedDetail(bean));
        // An error with cached data present keeps the cached detail showing.
        online.showMessage("网络错误", -101);
        assertEquals("全市经济运行情况新闻发布会召开", online.getDetailResponse().title);

        server.articles().removeIf(a -> a.getLongValue("id") == 1002);
        // With the article removed from the server, a reload closes the screen and deletes its
        // cache entry.
        online.loadDetail();
        TestHost.waitFor(100, online::isFinishing);
        assertNull(presenter.loadCachedDetail(bean));
    }

    private NewsDetailArea area() {
        return server.newsDetail();
    }
}
