package com.pribevan.xsb.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.MainActivity;
import com.pribevan.xsb.R;
import com.pribevan.xsb.TestHost;
import com.pribevan.xsb.module.mine.presenter.MinePointDetailPresenter;
import com.pribevan.xsb.utils.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mine area's lists and points against the stand-in server, each screen opened as the mine
 * tab opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestHost.startServer(BackendServer.SEED);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestHost.reset();
    }

    private <T extends Activity> T open(String route, Class<T> type) {
        Router.getInstance().navigate(route);
        T screen = TestHost.next(type);
        assertNotNull(screen);
        return screen;
    }

    private static String text(Activity screen) {
        return TestHost.visibleText(screen.getWindow().getDecorView());
    }

    @Test
    public void myPointsShowTotalTodayAndTheRanking() throws Exception {
        TestHost.signIn(server, 1);
        final MinePointActivity points = open("/module/mine/MinePointActivity", MinePointActivity.class);
        TestHost.waitFor(100, () -> "942".contentEquals(points.mTotalPointTv.getText()));
        assertEquals("今日+0", points.mTodayPointTv.getText().toString());
        TestHost.waitFor(100, () -> text(points).contains("击败了100%的用户"));
        assertTrue(text(points).contains("林间小溪\n942"));

        TestHost.click(points.findViewById(R.id.layout_earn_point));
        assertNotNull(TestHost.next(MineRewardTaskActivity.class));
    }

    @Test
    public void rankingOrdersUsersByPointsAndTellsWhomTheUserBeat() throws Exception {
        TestHost.signIn(server, 2);
        final MinePointActivity points = open("/module/mine/MinePointActivity", MinePointActivity.class);
        TestHost.waitFor(100, () -> text(points).contains(" 名，击败了50%的用户"));
        String shown = text(points);
        assertTrue(shown, shown.indexOf("林间小溪") < shown.indexOf("海风"));
        points.finish();

        // Without points the user is not ranked, and beats nobody.
        TestHost.signIn(server, 3);
        final MinePointActivity unranked = open("/module/mine/MinePointActivity", MinePointActivity.class);
        TestHost.waitFor(100, () -> text(unranked).contains("您击败了0%的用户未上榜"));
    }

    @Test
    public void historyIsPagedAndShownWhenItsTabIsChosen() throws Exception {
        TestHost.signIn(server, 1);
        final MinePointActivity points = open("/module/mine/MinePointActivity", MinePointActivity.class);
        points.mViewPager.setCurrentItem(1);
        final MinePointDetailFragment history = (MinePointDetailFragment) points.getSupportFragmentManager().getFragments().get(1);
        TestHost.waitFor(100, () -> text(points).contains("阅读新闻\n"));
        // Ten rows of fourteen, then the last four.
        final int firstPage = history.mPointDetailList.getAdapter().getItemCount();
        ((MinePointDetailPresenter) history.getPresenter()).loadMore();
        TestHost.waitFor(100, () -> history.mPointDetailList.getAdapter().getItemCount() == firstPage + 4);
    }

    @Test
    public void rewardTasksListTodaysTasksAndATaskLeadsHome() throws Exception {
        TestHost.signIn(server, 1);
        final MineRewardTaskActivity tasks = open("/module/mine/MineRewardTaskActivity", MineRewardTaskActivity.class);
        TestHost.waitFor(100, () -> tasks.mLvTasks.getAdapter() != null);
        String shown = text(tasks);
        assertTrue(shown, shown.contains("每日签到\n+5积分\n0/1\n去完成"));
        assertTrue(shown, shown.contains("阅读新闻\n+2积分\n5/5\n已完成"));
        assertEquals(View.GONE, tasks.findViewById(R.id.ll_congratulation).getVisibility());

        ListView list = tasks.mLvTasks;
        TestHost.click(list.getChildAt(0).findViewById(R.id.tv_task_go));
        assertNotNull(TestHost.next(MainActivity.class));
    }

    @Test
    public void signInShowsTheDayAndCountsOnce() throws Exception {
        TestHost.signIn(server, 2);
        final SignInActivity signIn = open("/SignInActivity/SignInActivity", SignInActivity.class);
        TestHost.waitFor(100, () -> signIn.mSerialDaysTv.getText().length() > 0);
        assertEquals("已连续签到1天", signIn.mSerialDaysTv.getText().toString());
        assertTrue(signIn.mDateTv.getText().toString().contains("星期"));
        assertTrue(signIn.mLunarTv.getText().toString().matches("\\S\\S\\S年 闰?\\S+月\\S\\S"));
        assertTrue(signIn.mSuitsTv.getText().length() > 0);
        assertEquals(515, server.users().get(2L).getIntValue("totalPoint"));
        signIn.finish();

        // A second sign-in on the same day adds nothing.
        final SignInActivity again = open("/SignInActivity/SignInActivity", SignInActivity.class);
        TestHost.waitFor(100, () -> again.mSerialDaysTv.getText().length() > 0);
        assertEquals("已连续签到1天", again.mSerialDaysTv.getText().toString());
        assertEquals(515, server.users().get(2L).getIntValue("totalPoint"));
    }
}
