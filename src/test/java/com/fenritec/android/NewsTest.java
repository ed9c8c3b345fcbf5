/*
 * Exercises the news tab against the test backend. It pages forward by dragging the list up,
 * checks the "no more" toast, and pulls down to reload only the first page. It also checks that
 * tapping a row starts WebUrlActivity with the article's URL. The offline test swaps the static
 * PathConfig.baseUrl for an unreachable port and always restores it in finally, because other
 * tests read the same field. Drags go through AppTestSupport.drag on the refresh layout, and every
 * check polls with idleUntil for up to 10 s.
 */
package com.fenritec.android;

import android.content.Intent;
import android.view.View;

import com.fenritec.android.config.PathConfig;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.ui.fragment.InfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J09: the news tab pages through the CMS list, falls back to the stored list, and opens an article.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Switches to the news tab and returns the first InfoFragment in the manager; throws if the
     * tab added none.
     */
    private static InfoFragment openNews(MainActivity main) throws Exception {
        MainTabsTest.click(main, R.id.linear_info);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoFragment) {
                return (InfoFragment) f;
            }
        }
        throw new AssertionError("no news tab");
    }

    private static int count(InfoFragment news) {
        // Counts adapter items, not laid-out views, so rows that are off screen still count.
        return news.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void pagesLoadsMoreAndOpensArticle() throws Exception {
        final InfoFragment news = openNews(AppTestSupport.startApp());
        // The first page holds exactly 10 items.
        assertTrue(AppTestSupport.idleUntil(() -> count(news) == 10, 10000));

        AppTestSupport.drag(news.swpRefresh, news.recyclerView, -1000); // push up: the next page
        // Going from 10 to 12 shows that the second page held 2 items, so the next push-up finds
        // nothing.
        assertTrue(AppTestSupport.idleUntil(() -> count(news) == 12, 10000));
        AppTestSupport.drag(news.swpRefresh, news.recyclerView, -1000);
        assertTrue(AppTestSupport.idleUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()), 10000));

        AppTestSupport.drag(news.swpRefresh, news.recyclerView, 1000); // pull down: the first page again
        // Back to exactly 10 shows that the list is replaced by the first page, not appended to
        // the 12 already held.
        assertTrue(AppTestSupport.idleUntil(() -> count(news) == 10, 10000));

        View row = news.recyclerView.getChildAt(0);
        row.performClick();
        Intent article = AppTestSupport.nextStarted();
        assertEquals(WebUrlActivity.class.getName(), article.getComponent().getClassName());
        // The ids count down from the top, so position 0 expects 112 and position 3 expects 109.
        int id = 112 - news.recyclerView.getChildAdapterPosition(row); // newest first
        // The URL is built from PathConfig.baseUrl, so it follows whichever backend the test uses.
        assertEquals(PathConfig.baseUrl + "/ecms/news/" + id + ".html", article.getStringExtra("url"));
    }

    @Test
    public void failedLoadOffersRetryThenFallsBackToStoredNews() throws Exception {
        String backend = PathConfig.baseUrl;
        try {
            MainActivity main = AppTestSupport.startApp();
            PathConfig.baseUrl = "http://127.0.0.1:1";
            final InfoFragment news = openNews(main);
            // The unreachable port makes the load fail, which shows the retry text with an empty
            // list.
            assertTrue(AppTestSupport.idleUntil(() -> news.dataKnifeView.clickText.getVisibility() == View.VISIBLE, 10000));
            assertEquals(0, count(news));

            PathConfig.baseUrl = backend;
            // The backend is restored first, so the retry tap succeeds.
            news.dataKnifeView.clickText.performClick();
            assertTrue(AppTestSupport.idleUntil(() -> count(news) == 10, 10000));

            // the list just loaded was stored; offline, a new start shows it
            PathConfig.baseUrl = "http://127.0.0.1:1";
            // A new MainActivity with no intent and no backend can only show the stored list.
            final InfoFragment offline = openNews(AppTestSupport.launch(MainActivity.class, null));
            assertTrue(AppTestSupport.idleUntil(() -> count(offline) == 10, 10000));
            // GONE means no error view is covering the stored rows.
            assertEquals(View.GONE, offline.dataKnifeView.getVisibility());
        } finally {
            PathConfig.baseUrl = backend;
        }
    }

    @Test
    public void pullToRefreshPutsTheListBackInPlace() throws Exception {
        final InfoFragment news = openNews(AppTestSupport.startApp());
        assertTrue(AppTestSupport.idleUntil(() -> count(news) == 10, 10000));
        AppTestSupport.drag(news.swpRefresh, news.recyclerView, -1000); // push up: the next page
        assertTrue(AppTestSupport.idleUntil(() -> count(news) == 12, 10000));

        AppTestSupport.drag(news.swpRefresh, news.recyclerView, 1000); // pull down: the first page again
        // with the first page back, the header has gone and the list is back at the top
        assertTrue(AppTestSupport.idleUntil(() -> {
            // Each poll moves the main looper clock on by 100 ms, so time-driven work such as the
            // header hiding can finish; a top of 0 means the list is no longer pushed down.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return count(news) == 10 && news.recyclerView.getTop() == 0;
        }, 10000));
    }
}
