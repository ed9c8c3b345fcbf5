/*
 * Exercises the Mo tab against the test backend: the first load, a push-up that ends in the "no
 * more" toast, a row tap that starts the detail screen for a result, and the offline path. The
 * offline test points the static PathConfig.baseUrl at an unreachable loopback port. Because that
 * field is shared by the whole process, the finally block always restores it. The fallback case
 * depends on the list loaded online having been stored, so a later launch with no backend shows
 * the same number of posts.
 */
package com.fenritec.android;

import android.content.Intent;
import android.view.View;

import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.mo.MoDetailActivity;
import com.fenritec.android.ui.adapter.MoAdapter;
import com.fenritec.android.ui.fragment.MoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10: the Mo tab lists the posts, says when there are no older ones, falls back to the stored
 * list, and opens a post's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MoFeedTest {

    /**
     * Switches to the Mo tab and returns the first MoFragment in the manager, failing with an
     * AssertionError if the tab never added one.
     */
    private static MoFragment openMo(MainActivity main) throws Exception {
        MainTabsTest.click(main, R.id.linear_mo);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoFragment) {
                return (MoFragment) f;
            }
        }
        throw new AssertionError("no Mo tab");
    }

    private static int count(MoFragment mo) {
        // Reads the adapter's item count, so it counts data rows rather than the rows laid out on
        // screen.
        return mo.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void feedLoadsSaysNoMoreAndOpensDetail() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        final MoFragment mo = openMo(main);
        // The check is a lower bound, so extra posts on the backend do not fail it; it gives up
        // after 10 s.
        assertTrue(AppTestSupport.idleUntil(() -> count(mo) >= 3, 10000));
        boolean seeded = false;
        for (MoData data : ((MoAdapter) mo.recyclerView.getAdapter()).getMoList()) {
            // The OR keeps seeded true once any post carries the seeded text.
            seeded |= "中英街的老榕树又发新芽了。".equals(data.getContent());
        }
        assertTrue(seeded);

        AppTestSupport.drag(mo.swpRefresh, mo.recyclerView, -1000); // push up: nothing older
        assertTrue(AppTestSupport.idleUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // Child 0 is the first laid-out row; its adapter position is looked up below instead of
        // being assumed to be 0.
        View row = mo.recyclerView.getChildAt(0);
        row.findViewById(R.id.relative_mo_view).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MoDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(5001, detail.requestCode);
        // The parcelable in the intent must be the same post as the tapped row, matched by id.
        assertEquals(((MoAdapter) mo.recyclerView.getAdapter()).getMoList().get(mo.recyclerView.getChildAdapterPosition(row)).getId(),
                ((MoData) detail.intent.getParcelableExtra("moData")).getId());
    }

    @Test
    public void failedLoadOffersRetryThenFallsBackToStoredPosts() throws Exception {
        String backend = PathConfig.baseUrl;
        try {
            MainActivity main = AppTestSupport.startApp();
            // Port 1 on loopback refuses the connection, so the load fails, the retry text appears
            // and the list stays empty.
            PathConfig.baseUrl = "http://127.0.0.1:1";
            final MoFragment mo = openMo(main);
            assertTrue(AppTestSupport.idleUntil(() -> mo.dataKnifeView.clickText.getVisibility() == View.VISIBLE, 10000));
            assertEquals(0, count(mo));

            // The backend is restored before the retry tap, so the retry reaches it.
            PathConfig.baseUrl = backend;
            mo.dataKnifeView.clickText.performClick();
            assertTrue(AppTestSupport.idleUntil(() -> count(mo) >= 3, 10000));
            // The online count is kept to compare with what a later offline start shows.
            final int loaded = count(mo);

            PathConfig.baseUrl = "http://127.0.0.1:1";
            // A fresh MainActivity started with no intent and no backend can only show posts
            // stored from the earlier load.
            final MoFragment offline = openMo(AppTestSupport.launch(MainActivity.class, null));
            assertTrue(AppTestSupport.idleUntil(() -> count(offline) == loaded, 10000));
            // GONE means no error or retry view covers the stored list.
            assertEquals(View.GONE, offline.dataKnifeView.getVisibility());
        } finally {
            PathConfig.baseUrl = backend;
        }
    }
}
