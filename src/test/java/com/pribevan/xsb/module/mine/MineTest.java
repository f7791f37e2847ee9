package com.pribevan.xsb.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.MainActivity;
import com.pribevan.xsb.R;
import com.pribevan.xsb.TestHost;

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
    private BackendServer server;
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

    private MineNewFragment openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.click(main.findViewById(R.id.rb_mine));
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

    /**
     * A tap on the menu over the card, where the user's finger would be.
     */
    private static void tapCard(MineNewFragment mine, int id) {
        int[] at = new int[2];
        View target = mine.getView().findViewById(id);
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View menu = mine.getView().findViewById(R.id.sv_menu);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            menu.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    @Test
    public void mineTabShowsTheSignedInCardAndItsTapsOpenTheScreens() throws Exception {
        TestHost.signIn(server, 1);
        final MineNewFragment mine = openMineTab();
        TestHost.waitFor(() -> "Lv2".equals(text(mine.getView(), R.id.tv_grade)));
        assertEquals("林间小溪", text(mine.getView(), R.id.tv_nick));
        assertEquals("见习读者", text(mine.getView(), R.id.tv_grade_name));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.ll_check_points).getVisibility());

        tapCard(mine, R.id.tv_nick);
        assertNotNull(TestHost.next(MineInfoActivity.class));
        Thread.sleep(500);
        TestHost.click(mine.getView().findViewById(R.id.tv_settings));
        assertNotNull(TestHost.next(MineSettingsActivity.class));
    }
}
