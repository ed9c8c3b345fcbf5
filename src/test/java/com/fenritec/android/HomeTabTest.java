/*
 * Robolectric tests of the home tab, run logged out. The five hot shortcut tiles must route to the
 * activities for the backend's hot services, and the more tile must switch to the people tab;
 * trimming the hot list below five must leave the tiles inert. Banners and headlines must start
 * WebUrlActivity with their URLs, and an empty URL must show a message instead of loading. Helpers
 * find the home fragment among the main activity's fragments and compare the class of the next
 * started intent.
 */
package com.fenritec.android;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.account.AppMetaCache;
import com.fenritec.android.model.account.InformationProvider;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.UsualPhoneActivity;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.ui.activity.WelfareActivity;
import com.fenritec.android.ui.activity.WifiActivity;
import com.fenritec.android.ui.activity.bicycle.BicycleActivity;
import com.fenritec.android.ui.activity.user.LoginActivity;
import com.fenritec.android.ui.fragment.HomePageFragment;
import com.fenritec.android.ui.fragment.PeopleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J06 hot shortcuts and "more", J05 banners and headlines opening WebUrlActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() {
        // Logged out, the login-gated third service opens LoginActivity instead of its own screen.
        UserPrefs.getInstance().logout();
    }

    /**
     * Returns the first HomePageFragment in the fragment manager and fails the test if none is
     * attached.
     */
    static HomePageFragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomePageFragment) {
                return (HomePageFragment) fragment;
            }
        }
        throw new AssertionError("no home fragment");
    }

    static void assertStarted(Class<?> type) {
        Intent next = AppTestSupport.nextStarted();
        // When nothing was started, the comparison is against null and the failure names the
        // expected class.
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void shortcutsRouteHotServicesAndMoreOpensPeople() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        View header = home(main).parallaxListViewEx.getHeaderView();
        int[] ids = {R.id.linear_main_1, R.id.linear_main_2, R.id.linear_main_3, R.id.linear_main_4, R.id.linear_main_5};
        // the backend's hot services in order: 101, 102, 103 (needs login), 104, 804
        Class<?>[] routed = {WifiActivity.class, BicycleActivity.class, LoginActivity.class, WelfareActivity.class, UsualPhoneActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Each click must start an activity at once; assertStarted consumes that intent, so
            // the next check sees only the next click's start.
            header.findViewById(ids[i]).performClick();
            assertStarted(routed[i]);
        }
        header.findViewById(R.id.linear_main_more).performClick();
        // Idling lets the tab switch run before the people fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        MainTabsTest.assertShown(main, PeopleFragment.class);
    }

    @Test
    public void fewerThanFiveHotServicesLeaveTheHeaderInert() throws Exception {
        MainActivity main0 = AppTestSupport.startApp();
        List<?> hot = AppMetaCache.getInstance().getHotMetas();
        // Clearing the subList view removes every entry from index 4 on, leaving four in the list
        // that getHotMetas returned.
        hot.subList(4, hot.size()).clear();
        // A new main activity builds its header from the trimmed list, while the first one was
        // built with all the entries.
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent(main0, MainActivity.class));
        View header = home(main).parallaxListViewEx.getHeaderView();
        // performClick returns false when no click listener is set, so false shows the tiles were
        // left without one.
        assertFalse(header.findViewById(R.id.linear_main_1).performClick());
        assertFalse(header.findViewById(R.id.linear_main_more).performClick());
        MainTabsTest.assertShown(main, HomePageFragment.class);
    }

    @Test
    public void bannersAndHeadlinesOpenTheirPages() throws Exception {
        // the app's start fetches the backend's information items; a later start shows the rows kept
        AppTestSupport.startApp();
        // The first start fetches and stores the information items; waiting for headlines makes
        // sure the second start reads the stored rows.
        assertTrue(AppTestSupport.idleUntil(() -> !InformationProvider.getInstance().getHeadlines().isEmpty(), 10000));
        MainActivity main = AppTestSupport.startApp();
        HomePageFragment home = home(main);
        String base = PathConfig.baseUrl;

        // banner 2 of the backend's three (the loop adapter wraps page 4 onto it)
        View pager = home.parallaxListViewEx.getHeaderView().findViewById(R.id.view_page_carousel);
        // The page is created in a throwaway FrameLayout, never attached to the pager, and clicked
        // directly.
        View page = (View) ((android.support.v4.view.ViewPager) pager).getAdapter().instantiateItem(new FrameLayout(main), 4);
        page.performClick();
        Intent bannerIntent = AppTestSupport.nextStarted();
        // The url extra is the configured base URL followed by the banner's relative path.
        assertEquals(base + "/h5/banner2.html", bannerIntent.getStringExtra("url"));

        // headline rows: 0 fixed article, 1 section title, 2 and 3 the backend's two headlines
        // (its item of status 100 is neither banner nor headline)
        ListAdapter adapter = ((HeaderViewListAdapter) home.parallaxListViewEx.getAdapter()).getWrappedAdapter();
        assertEquals(4, adapter.getCount());
        // Row 0's link is fixed in the app, not taken from the backend.
        adapter.getView(0, null, home.parallaxListViewEx).findViewById(R.id.linear_view).performClick();
        assertEquals("http://mp.weixin.qq.com/s/cY8ugEg0-NL86m2DCB0lhg", AppTestSupport.nextStarted().getStringExtra("url"));
        // Row 1 is only built, to follow adapter order; it has no click target to check.
        adapter.getView(1, null, home.parallaxListViewEx);
        View row = adapter.getView(2, null, home.parallaxListViewEx);
        assertEquals("海滨栈道周末开放夜游", ((android.widget.TextView) row.findViewById(R.id.text_title)).getText().toString());
        row.findViewById(R.id.linear_view).performClick();
        Intent headIntent = AppTestSupport.nextStarted();
        assertEquals(WebUrlActivity.class.getName(), headIntent.getComponent().getClassName());
        // The headline intent must carry js = 5, the same value the empty-URL test passes.
        assertEquals(5, headIntent.getIntExtra("js", 0));

        // the page loads its URL; nothing but the WebView is given it
        WebUrlActivity web = AppTestSupport.launch(WebUrlActivity.class, headIntent);
        // Robolectric's shadow WebView records the last URL given to loadUrl.
        assertEquals(base + "/h5/head1.html", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void emptyUrlShowsMessageAndLoadsNothing() throws Exception {
        // Only the backend is started; WebUrlActivity is launched directly with an empty url and
        // title.
        AppTestSupport.startBackend();
        WebUrlActivity web = AppTestSupport.launch(WebUrlActivity.class,
                new Intent().putExtra("url", "").putExtra("title", "").putExtra("js", 5));
        assertEquals("找不到链接！！！", web.dataKnifeView.infoText.getText().toString());
        // A null last URL shows that loadUrl was never called.
        assertNull(shadowOf(web.webView).getLastLoadedUrl());
    }
}
