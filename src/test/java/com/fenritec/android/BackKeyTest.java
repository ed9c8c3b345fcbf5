/*
 * Robolectric test of back handling on the main screen. One press must close an open drawer
 * without a toast, and a press must remove the search overlay opened from the work tab. It then
 * checks the exit warning toast, its 2000 ms window, and that a press inside the window finishes
 * the activity. Views are tapped through MainTabsTest.click, and the main looper clock is advanced
 * to step across the window.
 */
package com.fenritec.android;

import android.os.Looper;
import android.support.v4.view.GravityCompat;

import com.fenritec.android.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Back on the main screen: drawer first, then the search overlay, then a second press within
 * 2000 ms leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @Test
    public void backClosesDrawerThenSearchThenNeedsTwoPresses() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        String warning = main.getString(R.string.toast_msg_oncemore_exit);

        main.drawerLayout.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // the close slides; nothing draws under the test, so the slide is stepped here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the clock moved on a second, computeScroll lets the drawer finish its slide before
        // the open state is checked.
        main.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        // No toast yet shows that the press went to the drawer, not to the exit logic.
        assertNull(ShadowToast.getLatestToast());

        MainTabsTest.click(main, R.id.linear_work);
        MainTabsTest.click(main, R.id.imgv_search);
        main.onBackPressed();
        // The search fragment goes away asynchronously, so its tag is polled for up to 3 s.
        assertTrue(AppTestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("fragment_search") == null, 3000));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(main.isFinishing());

        // a first press only warns; after 2000 ms the next press warns again
        main.onBackPressed();
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        // 2001 ms is just past the window, so the next press counts as a first press again and
        // shows a second warning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        main.onBackPressed();
        // Two toasts: the first warning and the renewed one, with none before them as asserted
        // above.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // a second press within 2000 ms leaves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
