/*
 * Exercises MainActivity's activities tab, ActivityDetailActivity and LinkActivityDetailActivity
 * against a BackendServer that setUp starts fresh for each test and tearDown stops. The helpers
 * reach into the screens' fields directly. openTab builds a MainActivity, selects the tab and
 * waits for the list's first load. row lays out the RecyclerView at a fixed size so that view
 * holders exist. openDetail taps a row and waits for the detail page. Server-side changes come
 * from seedWith, which edits a copy of the activities data, and from restart/startAgain, which
 * bring a server back on the same port. Analytics events are read from the log tag "xsb", and
 * shares from ShareAction.lastShared.
 */
package com.pribevan.xsb.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.MainActivity;
import com.pribevan.xsb.R;
import com.pribevan.xsb.TestHost;
import com.pribevan.xsb.module.activity.bean.ActivityBean;
import com.pribevan.xsb.module.activity.widget.MultiStateView;
import com.pribevan.xsb.utils.Router;
import com.umeng.socialize.ShareAction;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * MainActivity's activities tab against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
    /**
     * restart and startAgain replace this with a new server, so tearDown stops whichever one is
     * current.
     */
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

    private ActivityListFragment openTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.click(main.findViewById(R.id.rb_activity));
        ActivityListFragment list = null;
        // The tab's fragment is found by its type among the main screen's fragments; the final
        // copy below exists only so that the lambda can use it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActivityListFragment) list = (ActivityListFragment) f;
        }
        final ActivityListFragment tab = list;
        // The wait ends once the state moves away from 1; the tests then check whether the tab
        // shows content, the empty view or the error view.
        TestHost.waitFor(() -> tab.mMultiStateView.getState() != 1);
        return tab;
    }

    /** The row at that position, laid out. */
    private static View row(ActivityListFragment list, int position) {
        RecyclerView rv = list.mRecyclerView;
        // An exact 480 by 8000 size binds enough rows for the positions the tests use (up to 3); a
        // position that was not bound would have no view holder, and the itemView call would
        // throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ActivityBean item(ActivityListFragment list, int position) {
        return (ActivityBean) list.adapter.getItem(position);
    }

    private ActivityDetailActivity openDetail(ActivityListFragment list, int position) throws Exception {
        TestHost.click(row(list, position));
        final ActivityDetailActivity detail = TestHost.next(ActivityDetailActivity.class);
        // The second branch lets the wait end for a page whose title never fills in, such as the
        // offline detail.
        TestHost.waitFor(() -> detail.mMultiStateView.getState() != 1 && !detail.mActivityTitleTv.getText().toString().isEmpty()
                || detail.mMultiStateView.getState() == 3);
        return detail;
    }

    /** The last analytics event the app wrote to the log whose name starts so. */
    private static String lastEvent(String prefix) {
        String last = "";
        // Every matching message overwrites the last one, so the latest wins; if there is no
        // match, the result is "".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("xsb")) if (item.msg.startsWith("event " + prefix)) last = item.msg;
        return last;
    }

    /** The app opened the login screen. */
    private static void assertLoginAsked() throws Exception {
        Intent next = TestHost.nextIntent();
        // Compared by class name, because nextIntent only gives the intent the app started, not a
        // screen.
        assertEquals("com.pribevan.xsb.module.login.LoginActivity", next.getComponent().getClassName());
    }

    /** A seed folder beside a copy of the main seed whose activities are changed by the editor. */
    private static String seedWith(java.util.function.Consumer<JSONObject> editor) throws Exception {
        // A new temporary folder per call, holding an unchanged copy of the seed beside the edited
        // activities.json.
        Path dir = Files.createTempDirectory("seed");
        Files.copy(Paths.get(BackendServer.SEED), dir.resolve("seed.json"));
        // The edit starts from the seed's own activities data, so every field the editor leaves
        // alone keeps its seed value.
        JSONObject activities = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/activities.json")), StandardCharsets.UTF_8));
        editor.accept(activities);
        Files.write(dir.resolve("activities.json"), activities.toJSONString().getBytes(StandardCharsets.UTF_8));
        return dir.resolve("seed.json").toString();
    }

    /** The stand-in server restarted on the same port with another seed. */
    private void restart(String seedPath) {
        server.stop();
        startAgain(seedPath);
    }

    private void startAgain(String seedPath) {
        // The new server reuses the old port because the app's server setting was written only by
        // startServer; startAgain does not write it again.
        int port = URI.create(server.url()).getPort();
        server = new BackendServer(seedPath);
        server.start(port);
    }

    private static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at y 10, moves in ten steps of dy/10, and lets go at 10 + dy 120 ms later; with
        // dy 400 the moves run 50, 90, … 410.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
    }

    private static void touch(View view, int action, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
    }

    /**
     * A pull on an ultra-ptr layout; its header moves at once (with the clock standing still in the
     * tests, an animated move would never end).
     */
    private static void refresh(PtrFrameLayout ptr) {
        // Both durations are set to zero so the header closes at once, since the tests' clock does
        // not move on by itself.
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh(true);
    }

    @Test
    public void tabListsTheSeedActivitiesAndPullingReloadsThem() throws Exception {
        final ActivityListFragment list = openTab();
        // The seed holds six activities.
        assertEquals(6, list.adapter.getItemCount());
        View first = row(list, 0);
        assertEquals("城市马拉松志愿者招募", text(first, R.id.tv_activity_title));
        assertEquals("报名中", text(first, R.id.tv_activity_status));
        assertEquals("128人关注", text(first, R.id.tv_activity_focus));
        assertEquals("999+人关注", text(row(list, 2), R.id.tv_activity_focus));

        // The first row's count is zeroed locally, so only a reload from the server can bring back
        // 128.
        item(list, 0).setInterest(0);
        pull(list.mRefreshLayout, 400);
        TestHost.waitFor(() -> item(list, 0).getInterest() == 128);
        // Once the pull has finished, the list is back in its resting position.
        assertEquals(0, list.mRecyclerView.getTranslationY(), 0);
    }

    @Test
    public void emptyAndFailedListsShowTheirStatesAndRecover() throws Exception {
        // An empty activities array makes the server return no rows.
        String empty = seedWith(a -> a.put("activities", new com.alibaba.fastjson.JSONArray()));
        restart(empty);
        final ActivityListFragment list = openTab();
        assertEquals(MultiStateView.STATE_EMPTY, list.mMultiStateView.getState());
        assertTrue(TestHost.visibleText(list.mMultiStateView).contains("暂无活动"));

        // The server goes back to the seed; a pull on the empty view loads the list.
        restart(BackendServer.SEED);
        // The last child of the MultiStateView is taken as the empty view, and it is itself a
        // pull-to-refresh layout.
        View emptyView = list.mMultiStateView.getChildAt(list.mMultiStateView.getChildCount() - 1);
        refresh((PtrFrameLayout) emptyView);
        // Waits while stepping the clock 100 ms a round, because the refreshed list arrives only
        // after the clock moves on.
        TestHost.waitFor(100, () -> list.adapter.getItemCount() == 6);
        assertEquals(MultiStateView.STATE_CONTENT, list.mMultiStateView.getState());

        // Down: the error view with retry comes only when there are no rows.
        server.stop();
        // A new main screen whose first load fails has no rows, so it shows the error view rather
        // than an empty list.
        ActivityListFragment failed = openTab();
        assertEquals(MultiStateView.STATE_ERROR, failed.mMultiStateView.getState());
        // startAgain rather than restart, since the server is already stopped.
        startAgain(BackendServer.SEED);
        TestHost.click(failed.mMultiStateView.findViewById(R.id.btn_retry));
        TestHost.waitFor(() -> failed.adapter.getItemCount() == 6);
        assertEquals(MultiStateView.STATE_CONTENT, failed.mMultiStateView.getState());
    }

    @Test
    public void followFromTheListNeedsLoginThenCountsOnBothSides() throws Exception {
        ActivityListFragment list = openTab();
        TestHost.click(row(list, 0).findViewById(R.id.tv_activity_focus));
        // A guest's follow asks for login, and the count stays at the seed's 128.
        assertLoginAsked();
        assertEquals(128, item(list, 0).getInterest());

        TestHost.signIn(server, 1);
        list = openTab();
        // Waits more than 500 ms so the tap is not taken as a double tap of the earlier one.
        Thread.sleep(600);
        TestHost.click(row(list, 0).findViewById(R.id.tv_activity_focus));
        // The row updates at once to 129 and shows as selected, before the server has answered.
        assertEquals("129人关注", text(row(list, 0), R.id.tv_activity_focus));
        assertTrue(row(list, 0).findViewById(R.id.tv_activity_focus).isSelected());
        assertTrue(lastEvent("C_ACTIVITY_LIST_").startsWith("event C_ACTIVITY_LIST_FOCUS"));

        // The server counted it: the detail shows it, and unfollowing there updates the row.
        Thread.sleep(600);
        ActivityDetailActivity detail = openDetail(list, 0);
        assertEquals("129人关注", detail.mActivityFocusTv.getText().toString());
        assertTrue(detail.mActivityFocusTv.isSelected());
        // Unfollowing on the detail page also changes the list row below it, back to 128 and
        // unselected.
        TestHost.click(detail.mActivityFocusTv);
        assertEquals("128人关注", text(row(list, 0), R.id.tv_activity_focus));
        assertFalse(row(list, 0).findViewById(R.id.tv_activity_focus).isSelected());
        // Gives the unfollow request time to reach the server; the -1 marker then shows when the
        // refreshed data has replaced the row.
        TestHost.settle(300);
        item(list, 0).setInterest(-1);
        list.onRefresh();
        final ActivityListFragment again = list;
        TestHost.waitFor(() -> item(again, 0).getInterest() != -1);
        // The server holds the unfollow: 128 followers, and this user is not interested.
        assertEquals(128, item(list, 0).getInterest());
        assertEquals(0, item(list, 0).getIsInterested());
    }

    @Test
    public void detailShowsTheActivityAndItsLinksOpenTheH5Page() throws Exception {
        ActivityDetailActivity detail = openDetail(openTab(), 0);
        String page = TestHost.visibleText(detail.getWindow().getDecorView());
        assertEquals("活动详情", text(detail.getWindow().getDecorView(), R.id.tv_title_text));
        assertTrue(page, page.contains("城市马拉松志愿者招募"));
        assertTrue(page.contains("报名中"));
        assertTrue(page.contains("128人关注"));
        assertTrue(page.contains("市民广场东门"));
        assertEquals("我要报名", detail.mBaomingBtn.getText().toString());
        // The page goes in whole: as a data: URL it would end at the style's first '#'.
        assertTrue(shadowOf(detail.mWebView).getLastLoadDataWithBaseURL().data.contains("志愿者须知"));

        WebView web = detail.mWebView;
        // A link inside the page is handled by the app, which returns true, and the URL is handed
        // to a new H5 screen in the "webview_url" extra.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/activity/1/rules.html"));
        Intent h5 = TestHost.nextIntent();
        assertEquals("http://127.0.0.1/activity/1/rules.html", h5.getStringExtra("webview_url"));

        // A finger past the refresh offset is asked to let go; back above it, to pull on.
        TextView hint = detail.mPtrFrameLayout.getHeaderView().findViewById(R.id.textview);
        touch(detail.mPtrFrameLayout, MotionEvent.ACTION_DOWN, 10);
        // The finger moves from 10 to 600 in steps of 10, past the refresh offset; it then comes
        // back to 30 and is let go at 10, so no refresh starts.
        for (int y = 20; y <= 600; y += 10) touch(detail.mPtrFrameLayout, MotionEvent.ACTION_MOVE, y);
        assertEquals("松开刷新", hint.getText().toString());
        for (int y = 590; y >= 30; y -= 10) touch(detail.mPtrFrameLayout, MotionEvent.ACTION_MOVE, y);
        assertEquals("下拉刷新", hint.getText().toString());
        touch(detail.mPtrFrameLayout, MotionEvent.ACTION_MOVE, 10);
        touch(detail.mPtrFrameLayout, MotionEvent.ACTION_UP, 10);

        // Pulled down, it loads again; shared, the activity's share page goes out.
        detail.mActivityTitleTv.setText("");
        refresh(detail.mPtrFrameLayout);
        TestHost.waitFor(100, () -> detail.mActivityTitleTv.getText().length() > 0);
        TestHost.click(detail.findViewById(R.id.img_title_right_one));
        // The first item of the share dialog is picked; the link shared is the activity's share
        // page.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("http://127.0.0.1/share/activity/1.html", ShareAction.lastShared.toUrl());
    }

    @Test
    public void aRemovedActivityShowsOfflineAndLeavesTheList() throws Exception {
        TestHost.signIn(server, 1);
        ActivityListFragment list = openTab();
        // This detail page is opened while the activity is still online and stays open across the
        // restart.
        ActivityDetailActivity open = openDetail(list, 1);
        // The activity at index 1 is marked offline in the new server's data.
        restart(seedWith(a -> a.getJSONArray("activities").getJSONObject(1).put("offline", true)));
        // The new server has no session for the earlier sign-in, so the user signs in again.
        TestHost.signIn(server, 1);

        // A detail opened now shows the empty page.
        ActivityDetailActivity offline = openDetail(list, 1);
        assertEquals(MultiStateView.STATE_EMPTY, offline.mMultiStateView.getState());
        assertTrue(TestHost.visibleText(offline.mMultiStateView).contains("活动已下架"));

        // The one open before: a follow is refused, the page closes and the row goes.
        TestHost.click(open.mActivityFocusTv);
        TestHost.waitFor(open::isFinishing);
        // The row is removed from the list, 6 becomes 5, and the seed's next activity moves up to
        // position 1.
        assertEquals(5, list.adapter.getItemCount());
        assertEquals("非遗文化展", item(list, 1).getName());
        assertEquals("非遗文化展", text(row(list, 1), R.id.tv_activity_title));
    }

    private static View dialog(ActivityDetailActivity detail, String tag) {
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when the dialog is absent or no longer added, so a null result shows the
        // dialog was dismissed.
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    @Test
    public void signUpTakesNameAndPhoneThenShowsSignedUp() throws Exception {
        TestHost.signIn(server, 1);
        final ActivityDetailActivity detail = openDetail(openTab(), 0);
        TestHost.click(detail.mBaomingBtn);
        View form = dialog(detail, "baoming");
        EditText name = form.findViewById(R.id.et_name);
        EditText phone = form.findViewById(R.id.et_phone);
        Button ok = form.findViewById(R.id.btn_ok);
        // OK is enabled only once both fields are filled and the phone is complete: "138" keeps it
        // disabled, and eleven digits enable it.
        assertFalse(ok.isEnabled());
        phone.setText("138");
        name.setText("张三");
        assertFalse(ok.isEnabled());
        phone.setText("13912345678");
        assertTrue(ok.isEnabled());

        // The format checks run on the tap: a name containing a digit is refused, and so is a
        // phone number starting with 2, each with a toast.
        name.setText("张三1");
        TestHost.click(ok);
        assertEquals("姓名格式不正确", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        phone.setText("23912345678");
        TestHost.click(ok);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        TestHost.click(ok);

        // A valid entry closes the form and opens the confirm dialog, which repeats the name and
        // phone.
        View confirm = dialog(detail, "confirm");
        assertEquals(null, dialog(detail, "baoming"));
        assertEquals("张三", text(confirm, R.id.tv_name));
        assertEquals("13912345678", text(confirm, R.id.tv_phone));
        TestHost.click(confirm.findViewById(R.id.btn_confirm));
        // The button changes to the signed-up text only after the server answers, hence the wait.
        TestHost.waitFor(() -> "已报名".equals(detail.mBaomingBtn.getText().toString()));
        assertFalse(detail.mBaomingBtn.isEnabled());
        assertEquals(null, dialog(detail, "confirm"));
    }

    @Test
    public void signUpNeedsLoginAndIsTakenOnceAUser() throws Exception {
        ActivityListFragment list = openTab();
        ActivityDetailActivity guest = openDetail(list, 0);
        TestHost.click(guest.mBaomingBtn);
        assertLoginAsked();
        assertEquals(null, dialog(guest, "baoming"));

        TestHost.signIn(server, 1);
        Thread.sleep(600);
        final ActivityDetailActivity first = openDetail(list, 0);
        Thread.sleep(600);
        // Both pages load before either sign-up, so the second still offers the button when the
        // server refuses its duplicate.
        final ActivityDetailActivity second = openDetail(list, 0);
        signUp(first);
        TestHost.waitFor(() -> !first.mBaomingBtn.isEnabled());
        signUp(second);
        TestHost.waitFor(() -> toast().contains("您已报名该活动"));
        // After the refusal the second page's button stays enabled.
        assertTrue(second.mBaomingBtn.isEnabled());

        // Another user has not signed up.
        TestHost.signIn(server, 2);
        Thread.sleep(600);
        assertEquals("我要报名", openDetail(list, 0).mBaomingBtn.getText().toString());
    }

    /** The text of the latest toast, also one with its own view (ToastUtil's result toasts). */
    private static String toast() {
        // Reads the text through the toast's view, so toasts built with their own layout are read
        // too; returns "" when there is no toast.
        return ShadowToast.getLatestToast() == null ? "" : TestHost.visibleText(ShadowToast.getLatestToast().getView());
    }

    private static void signUp(ActivityDetailActivity detail) throws InterruptedException {
        // The sleep clears the 500 ms double-tap window before each tap of the button.
        Thread.sleep(600);
        TestHost.click(detail.mBaomingBtn);
        View form = dialog(detail, "baoming");
        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13700000000");
        TestHost.click(form.findViewById(R.id.btn_ok));
        TestHost.click(dialog(detail, "confirm").findViewById(R.id.btn_confirm));
    }

    @Test
    public void linkActivityOpensItsPageWithAuthParamsGoesBackAndShares() throws Exception {
        TestHost.signIn(server, 1);
        ActivityListFragment list = openTab();
        // Row 3 is a link activity, so the tap opens LinkActivityDetailActivity instead of the
        // usual detail page.
        TestHost.click(row(list, 3));
        LinkActivityDetailActivity link = TestHost.next(LinkActivityDetailActivity.class);
        assertNotNull(link);
        // The web view sits two levels deep in the container: the first child of its first child.
        WebView web = (WebView) ((ViewGroup) link.mContainer.getChildAt(0)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL has query parameters added after the activity's own address.
        assertTrue(url, url.startsWith("http://127.0.0.1/activity/4/contest.html?x="));
        assertEquals("活动详情", link.mTitleTv.getText().toString());

        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // On the first page, with no history to go back to, the close button stays hidden.
        assertEquals(View.GONE, link.mCloseImg.getVisibility());
        TestHost.click(link.mRightImg);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(ShareAction.lastShared.toUrl().startsWith("http://127.0.0.1/activity/4/contest.html?x="));

        // A second page: sharing takes it (and stays there), back steps back to the first, close leaves.
        shadowOf(web).setCanGoBack(true);
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/activity/4/entry.html");
        assertEquals(View.VISIBLE, link.mCloseImg.getVisibility());
        TestHost.click(link.mRightImg);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(ShareAction.lastShared.toUrl().startsWith("http://127.0.0.1/activity/4/entry.html?x="));
        // Sharing does not step back; the back button does, once, and the screen stays open.
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        TestHost.click(link.findViewById(R.id.layout_back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(link.isFinishing());
        TestHost.click(link.mCloseImg);
        assertTrue(link.isFinishing());

        // Routed with no activity, the page opens empty and back closes it.
        Router.getInstance().navigate("/LinkActivityDetailActivity/LinkActivityDetailActivity", (ActivityBean) null);
        LinkActivityDetailActivity empty = TestHost.next(LinkActivityDetailActivity.class);
        assertEquals(0, empty.mContainer.getChildCount());
        TestHost.click(empty.findViewById(R.id.layout_back));
        assertTrue(empty.isFinishing());
    }
}
