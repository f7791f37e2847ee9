package com.pribevan.xsb.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.MainActivity;
import com.pribevan.xsb.R;
import com.pribevan.xsb.TestHost;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.detail.NewsDetailPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The news detail screens, opened by a tap on an item of MainActivity's news tab, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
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

    /** Taps the headline row of that article and starts the screen it opens. */
    private <T extends Activity> T tap(long articleId, Class<T> screen) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        final NewsTabFragment headline = (NewsTabFragment) news.pagerAdapter.getFragment(0);
        TestHost.waitFor(100, () -> headline.listAdapter != null && headline.listAdapter.getData().size() > 0 && !headline.loading);
        RecyclerView list = headline.getView().findViewById(R.id.xrv_news);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            for (NewsBean item : headline.listAdapter.getData()) {
                if (item.id == articleId && title != null && item.listTitle.equals(title.getText().toString())) {
                    TestHost.click(list.getChildAt(i));
                    return TestHost.next(screen);
                }
            }
        }
        throw new AssertionError("no row for " + articleId);
    }

    private static String text(Activity activity) {
        return TestHost.visibleText(activity.getWindow().getDecorView());
    }

    @Test
    public void articleShowsTheDetailFromTheServer() throws Exception {
        final NewsDetailActivity detail = tap(1001, NewsDetailActivity.class);
        assertNotNull(detail);
        TestHost.waitFor(100, () -> detail.getDetailResponse() != null);
        assertTrue(text(detail), text(detail).contains("市区新增三条公交线路 下月起试运行"));
        assertTrue(text(detail).contains("市交通运输局"));
        assertEquals("12", ((TextView) detail.findViewById(R.id.tv_commentNum)).getText().toString());
    }
}
