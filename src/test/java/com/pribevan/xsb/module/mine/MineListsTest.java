/*
 * Exercises the mine area's screens against a BackendServer seeded with BackendServer.SEED:
 * points, ranking, history, reward tasks, comments, favourites, followed activities, sign-in and
 * the points mall. Each test signs in a seed user with TestHost.signIn. It then reaches a screen
 * either by touching the mine tab (openMineTab with tapCard or tapMenu) or through
 * Router.navigate, and started() asserts that the expected activity was launched. Lists are read
 * only after laidOut forces a tall layout, so every row is bound. Only the server field is shared
 * between setUp, the tests and tearDown.
 */
package com.pribevan.xsb.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.MainActivity;
import com.pribevan.xsb.R;
import com.pribevan.xsb.TestHost;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.activity.ActivityDetailActivity;
import com.pribevan.xsb.module.activity.ActivityListFragment;
import com.pribevan.xsb.module.mine.presenter.MinePointDetailPresenter;
import com.pribevan.xsb.module.news.NewsDetailActivity;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The mine area's points and lists against the stand-in server, reached from the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {
    /**
     * Built fresh for each test in setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Every test sees the same seed; for example, user 1 has 942 points and user 2 has 510.
        server = TestHost.startServer(BackendServer.SEED);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestHost.reset();
    }

    /**
     * Builds a new MainActivity on every call, so a test that calls this after finishing another
     * screen gets a fresh host.
     */
    private MineNewFragment openMineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.click(main.findViewById(R.id.rb_mine));
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MineNewFragment) {
                final MineNewFragment mine = (MineNewFragment) page;
                // The mine fragment is found by type among the added fragments; the wait on the
                // points card and the 500 ms real sleep leave it ready before the caller taps.
                TestHost.waitFor(() -> mine.getView().findViewById(R.id.ll_check_points).getVisibility() == View.VISIBLE);
                Thread.sleep(500);
                return mine;
            }
        }
        // Reached only if selecting rb_mine never added a MineNewFragment.
        throw new AssertionError("no mine tab");
    }

    /** A tap on the card, where the user's finger would be; returns the screen it opens. */
    private static <T extends Activity> T tapCard(MineNewFragment mine, int id, Class<T> screen) throws Exception {
        // The touch goes to sv_menu at the card's on-screen centre, not to the card itself, so the
        // container dispatches it as it would for a finger; a card at (0, 200) sized 480×100 is
        // hit at (240, 250).
        int[] at = new int[2];
        View target = mine.getView().findViewById(id);
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View menu = mine.getView().findViewById(R.id.sv_menu);
        // Down and up share one timestamp and a meta state of 0, so together they make a plain
        // tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            menu.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        return started(screen);
    }

    /**
     * Clicks the view directly, unlike tapCard's touch path.
     */
    private static <T extends Activity> T tapMenu(MineNewFragment mine, int id, Class<T> screen) throws Exception {
        TestHost.click(mine.getView().findViewById(id));
        return started(screen);
    }

    /**
     * Fails the test if the screen was never started, instead of returning null.
     */
    private static <T extends Activity> T started(Class<T> screen) throws Exception {
        T started = TestHost.next(screen);
        assertNotNull(started);
        return started;
    }

    private static String text(Activity screen) {
        return TestHost.visibleText(screen.getWindow().getDecorView());
    }

    /** The list's rows laid out on a tall screen, so that all of them are there. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Exact specs of 480×8000 px; a RecyclerView binds only the rows that fit, so this height
        // lets every row's text be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    private static String text(RecyclerView list) {
        return TestHost.visibleText(laidOut(list));
    }

    /** The article as the news list hands it to its detail screen. */
    private static NewsDetailActivity openArticle(long id) throws Exception {
        // The route and docType 1 match how the news list hands an article to its detail screen.
        NewsBean news = new NewsBean();
        news.setId(id);
        news.setDocType(1);
        Router.getInstance().navigate("/NewsDetailActivity/NewsDetailActivity", news);
        final NewsDetailActivity detail = started(NewsDetailActivity.class);
        TestHost.waitFor(100, () -> detail.getDetailResponse() != null);
        return detail;
    }

    @Test
    public void myPointsShowTotalTodayAndRankingAndLeadToTasksMallAndShare() throws Exception {
        TestHost.signIn(server, 1);
        MineNewFragment mine = openMineTab();
        final MinePointActivity points = tapCard(mine, R.id.ll_check_points, MinePointActivity.class);
        // User 1's total is 942, and nothing was earned today.
        TestHost.waitFor(100, () -> "942".contentEquals(points.mTotalPointTv.getText()));
        assertEquals("今日+0", points.mTodayPointTv.getText().toString());
        TestHost.waitFor(100, () -> text(points).contains("击败了100%的用户"));
        // The ranking row for user 1 shows the name and the points on separate lines.
        assertTrue(text(points).contains("林间小溪\n942"));

        TestHost.click(points.findViewById(R.id.layout_earn_point));
        started(MineRewardTaskActivity.class);
        TestHost.click(points.findViewById(R.id.layout_go_exchange));
        started(PointShoppingActivity.class);
        // The share action is triggered with a null view, as the handler does not need one.
        points.onRightOneClick(null);
        MinePointShareActivity share = started(MinePointShareActivity.class);
        assertTrue(text(share).contains("我已获得942积分，击败了100%的用户"));
    }

    @Test
    public void rankingOrdersUsersByPointsAndTellsWhomTheUserBeat() throws Exception {
        TestHost.signIn(server, 2);
        Router.getInstance().navigate("/module/mine/MinePointActivity");
        final MinePointActivity points = started(MinePointActivity.class);
        // User 2 ranks second and beats 50%.
        TestHost.waitFor(100, () -> text(points).contains("\n2\n 名，击败了50%的用户"));
        String shown = text(points);
        // Rows are ordered by points, highest first: 942 ahead of 510.
        assertTrue(shown, shown.contains("1\n林间小溪\n942\n2\n海风\n510"));
        points.finish();

        // Without points the user is not ranked, and beats nobody.
        TestHost.signIn(server, 3);
        Router.getInstance().navigate("/module/mine/MinePointActivity");
        final MinePointActivity unranked = started(MinePointActivity.class);
        TestHost.waitFor(100, () -> text(unranked).contains("您击败了0%的用户未上榜"));
    }

    @Test
    public void theRankingsRefreshSpinStopsWhenItsScreenClosesMidRefresh() throws Exception {
        TestHost.signIn(server, 2);
        Router.getInstance().navigate("/module/mine/MinePointActivity");
        // The activity is built here from the intent Router produced, instead of through
        // started(), so the test holds its ActivityController and can destroy it mid-refresh.
        ActivityController<MinePointActivity> screen = Robolectric.buildActivity(MinePointActivity.class, TestHost.nextIntent()).setup();
        final MinePointActivity points = screen.get();
        TestHost.waitFor(100, () -> text(points).contains("击败了50%的用户"));
        XRecycleView list = null;
        for (Fragment page : points.getSupportFragmentManager().getFragments()) {
            if (page instanceof MinePointRankingFragment) {
                list = ((MinePointRankingFragment) page).mPointRankingList;
            }
        }
        View arrow = list.findViewById(R.id.xrv_arrow);
        // refresh starts the arrow spin; after the screen is destroyed and 300 ms pass, the
        // rotation must be 0, meaning the spin did not keep running.
        list.refresh();
        screen.pause().stop().destroy();
        TestHost.idleFor(300);
        assertEquals(0f, arrow.getRotation(), 0f);
    }

    @Test
    public void historyIsPagedAndLoadedWhenItsTabIsChosen() throws Exception {
        TestHost.signIn(server, 1);
        Router.getInstance().navigate("/module/mine/MinePointActivity");
        final MinePointActivity points = started(MinePointActivity.class);
        // Choosing page 1 is what triggers the history fragment's load; it is the second fragment
        // the manager holds.
        points.mViewPager.setCurrentItem(1);
        final MinePointDetailFragment history = (MinePointDetailFragment) points.getSupportFragmentManager().getFragments().get(1);
        TestHost.waitFor(100, () -> text(points).contains("阅读新闻\n"));
        // Ten rows of fourteen, then the last four.
        final int firstPage = history.mPointDetailList.getAdapter().getItemCount();
        ((MinePointDetailPresenter) history.getPresenter()).loadMore();
        // Fourteen entries come in pages of ten: after loadMore the count must grow by exactly 4.
        // It is compared with firstPage + 4 because the adapter count may include rows beyond the
        // entries themselves.
        TestHost.waitFor(100, () -> history.mPointDetailList.getAdapter().getItemCount() == firstPage + 4);
        assertTrue(text(history.mPointDetailList).contains("注册奖励\n"));
    }

    @Test
    public void rewardTasksListTodaysTasksAndATaskLeadsHome() throws Exception {
        TestHost.signIn(server, 1);
        final MineRewardTaskActivity tasks = tapMenu(openMineTab(), R.id.tv_reward, MineRewardTaskActivity.class);
        TestHost.waitFor(100, () -> tasks.mLvTasks.getAdapter() != null);
        String shown = text(tasks);
        // Each task row reads name, points, progress and state: sign-in at 0/1 is still to do,
        // while news reading at 5/5 is done.
        assertTrue(shown, shown.contains("每日签到\n+5积分\n0/1\n去完成"));
        assertTrue(shown, shown.contains("阅读新闻\n+2积分\n5/5\n已完成"));
        assertEquals(View.GONE, tasks.findViewById(R.id.ll_congratulation).getVisibility());

        // The first task's go button leads back to MainActivity.
        TestHost.click(tasks.mLvTasks.getChildAt(0).findViewById(R.id.tv_task_go));
        started(MainActivity.class);
    }

    @Test
    public void aCommentMadeOnAnArticleIsListedLikedAndLeadsBackToIt() throws Exception {
        TestHost.signIn(server, 1);
        NewsDetailActivity article = openArticle(1001);
        TestHost.click(article.findViewById(R.id.tv_comment));
        // tv_comment opens the comment dialog, which is taken as the latest dialog shown.
        final Dialog commentBox = ShadowDialog.getLatestDialog();
        ((EditText) commentBox.findViewById(R.id.et_comment)).setText("写得很好");
        TestHost.click(commentBox.findViewById(R.id.tv_send));
        // The dialog closes once the comment is sent.
        TestHost.waitFor(100, () -> !commentBox.isShowing());
        article.finish();

        final MineCommentActivity comments = tapCard(openMineTab(), R.id.ll_comment, MineCommentActivity.class);
        TestHost.waitFor(100, () -> text(comments.mXrvComment).contains("写得很好"));
        // Adapter positions count XRecycleView's header views, so the row index adds
        // getHeaderViewSize(); the new comment is the second row after the headers.
        final View row = laidOut(comments.mXrvComment).findViewHolderForAdapterPosition(comments.mXrvComment.getHeaderViewSize() + 1).itemView;
        // The row shows the like count 0, the comment and the article's title.
        assertTrue(TestHost.visibleText(row).contains("0\n写得很好\n市区新增三条公交线路 下月起试运行"));
        TestHost.click(row.findViewById(R.id.tv_praise));
        // Liking raises the count shown to 1.
        TestHost.waitFor(100, () -> text(comments.mXrvComment).contains("1\n写得很好"));

        // The list is laid out again because the like redrew the row; layout_article reopens the
        // commented article.
        TestHost.click(laidOut(comments.mXrvComment).findViewHolderForAdapterPosition(comments.mXrvComment.getHeaderViewSize() + 1).itemView.findViewById(R.id.layout_article));
        started(NewsDetailActivity.class);
    }

    @Test
    public void aCollectedArticleIsAFavouriteThatOpens() throws Exception {
        TestHost.signIn(server, 1);
        final NewsDetailActivity article = openArticle(1001);
        TestHost.click(article.findViewById(R.id.img_collection));
        // favoriteChanged is a static flag that turns true once the collect request completes.
        TestHost.waitFor(100, () -> Constants.ServiceSwitchConfig.favoriteChanged);
        article.finish();

        final MineFavoriteActivity favourites = tapCard(openMineTab(), R.id.ll_favorite, MineFavoriteActivity.class);
        TestHost.waitFor(100, () -> text(favourites.mXrvFavorite).contains("市区新增三条公交线路 下月起试运行"));
        TestHost.click(laidOut(favourites.mXrvFavorite).findViewHolderForAdapterPosition(favourites.mXrvFavorite.getHeaderViewSize() + 1).itemView);
        started(NewsDetailActivity.class);
    }

    @Test
    public void anActivityFollowedInTheActivitiesTabIsInMyActivities() throws Exception {
        TestHost.signIn(server, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.click(main.findViewById(R.id.rb_activity));
        ActivityListFragment tab = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof ActivityListFragment) tab = (ActivityListFragment) page;
        }
        final View tabPage = tab.getView();
        final RecyclerView rows = tabPage.findViewById(R.id.recycler_view);
        // More than one row must be there before the first one is followed.
        TestHost.waitFor(() -> rows.getAdapter().getItemCount() > 1);
        // The wait lets the follow request complete before the mine tab is opened.
        TestHost.click(laidOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_activity_focus));
        TestHost.settle(500);

        final MineActivityActivity mine = tapCard(openMineTab(), R.id.ll_activity, MineActivityActivity.class);
        // Waits for the multi-state view's state 0 together with the title, so the list has been
        // filled from the server.
        TestHost.waitFor(100, () -> mine.mMultiStateView.getState() == 0 && text(mine.mRecyclerView).contains("亲子阅读周末"));
        String shown = text(mine.mRecyclerView);
        // Both the activity followed here and the one the seed user already followed are listed.
        assertTrue(shown, shown.contains("城市马拉松志愿者招募") && shown.contains("亲子阅读周末"));
        TestHost.click(laidOut(mine.mRecyclerView).findViewHolderForAdapterPosition(0).itemView);
        started(ActivityDetailActivity.class);
    }

    @Test
    public void anActivityUnfollowedFromMyActivitiesLeavesTheTabsRowsAlone() throws Exception {
        TestHost.signIn(server, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.click(main.findViewById(R.id.rb_activity));
        final RecyclerView rows = main.findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> rows.getAdapter().getItemCount() > 1);
        String tab = text(rows);

        // The user's one activity is the tab's second; its place in my activities is not its place there.
        final MineActivityActivity mine = tapCard(openMineTab(), R.id.ll_activity, MineActivityActivity.class);
        TestHost.waitFor(100, () -> text(mine.mRecyclerView).contains("亲子阅读周末"));
        TestHost.click(laidOut(mine.mRecyclerView).findViewHolderForAdapterPosition(0).itemView);
        // The detail screen is opened from the my-activities row, not from the tab.
        final View follow = started(ActivityDetailActivity.class).findViewById(R.id.tv_activity_focus);
        TestHost.waitFor(follow::isSelected);
        // 600 ms of real time pass before the tap, as in LoginTest's tap helper.
        Thread.sleep(600);
        TestHost.click(follow);
        assertFalse(follow.isSelected());
        // Unfollowing must not change the tab's rows: their text, read before, has to be
        // identical.
        assertEquals(tab, text(rows));
    }

    @Test
    public void signInShowsTheDayAndCountsOnceADay() throws Exception {
        TestHost.signIn(server, 2);
        MineNewFragment mine = openMineTab();
        final SignInActivity signIn = tapMenu(mine, R.id.tv_sign, SignInActivity.class);
        TestHost.waitFor(100, () -> signIn.mSerialDaysTv.getText().length() > 0);
        // This is the first day of a streak; the lunar date must match three characters of year,
        // an optional leap mark, a month and two characters of day.
        assertEquals("已连续签到1天", signIn.mSerialDaysTv.getText().toString());
        assertTrue(signIn.mDateTv.getText().toString().contains("星期"));
        assertTrue(signIn.mLunarTv.getText().toString(), signIn.mLunarTv.getText().toString().matches("\\S\\S\\S年 闰?\\S+月\\S\\S"));
        assertTrue(signIn.mSuitsTv.getText().length() > 0 && signIn.mAvoidsTv.getText().length() > 0);
        // User 2 starts from 510 points and sign-in adds 5 (the +5 shown for the task), giving
        // 515.
        assertEquals(515, server.users().get(2L).getIntValue("totalPoint"));
        signIn.finish();
        // The card's sign-in mark follows when the tab is shown again.
        final View dot = mine.getView().findViewById(R.id.iv_dot);
        // The card keeps its dot until the tab is left and shown again, after which the dot is
        // gone.
        assertEquals(View.VISIBLE, dot.getVisibility());
        TestHost.click(mine.getActivity().findViewById(R.id.rb_news));
        TestHost.click(mine.getActivity().findViewById(R.id.rb_mine));
        TestHost.waitFor(() -> dot.getVisibility() == View.GONE);

        // Signing in again on the same day adds nothing.
        Thread.sleep(600);
        // The second sign-in on the same day still shows a one-day streak and leaves the total at
        // 515.
        final SignInActivity again = tapMenu(mine, R.id.tv_sign, SignInActivity.class);
        TestHost.waitFor(100, () -> again.mSerialDaysTv.getText().length() > 0);
        assertEquals("已连续签到1天", again.mSerialDaysTv.getText().toString());
        assertEquals(515, server.users().get(2L).getIntValue("totalPoint"));
    }

    @Test
    public void pointsMallOpensTheMallPageForTheSession() throws Exception {
        String session = TestHost.signIn(server, 1).getToken();
        PointShoppingActivity mall = tapMenu(openMineTab(), R.id.tv_market, PointShoppingActivity.class);
        WebView page = mall.agentWeb.getWebCreator().get();
        // The mall URL is built from the server's base URL, the homepage path and the session as
        // sid; a token "abc" gives …homepage?sid=abc.
        assertEquals(server.url() + "app/v0/shopping/homepage?sid=" + session, shadowOf(page).getLastLoadedUrl());
        assertEquals("积分商城", mall.mTitleTv.getText().toString());
        // The back button finishes the mall screen.
        TestHost.click(mall.findViewById(R.id.layout_back));
        assertTrue(mall.isFinishing());
    }
}
