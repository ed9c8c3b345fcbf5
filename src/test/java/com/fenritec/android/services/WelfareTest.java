/*
 * Checks the welfare screens end to end under Robolectric: tabs of shops by category, the map
 * view, loading more shops by a pull gesture, the shop page with directions, and failing over to a
 * backup host. The tab pages are nested fragments, so the helpers walk the fragment managers
 * recursively and wait until a tab's list has rows before any test reads it. Two tests build the
 * activity with an ActivityController instead of Services.open. This lets them answer the
 * permission request themselves and drive pause, stop and destroy directly. The location set
 * through system properties is reset after every test.
 */
package com.fenritec.android.services;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.baidu.fenritec.utils.BDLocationUtil;
import com.baidu.mapapi.model.LatLng;
import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.account.FeatureRouter;
import com.fenritec.android.presenter.WelfareRecordPresenter;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.ui.activity.WelfareActivity;
import com.fenritec.android.ui.activity.WelfareGoHereActivity;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.fragment.WelfareGoHereFragment;
import com.fenritec.android.ui.fragment.WelfareListCatalogFragment;
import com.fenritec.android.ui.fragment.WelfareListFragment;
import com.fenritec.android.ui.fragment.WelfareMapFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J35 welfare shops by category in a list or on the map; J36 a shop's page and directions there.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    /**
     * Runs after every test, passed or failed; outsideShenzhenHidesDistances sets stub.location
     * system properties, and system properties otherwise stay set for the rest of the JVM.
     */
    @After
    public void tearDown() {
        Services.clearLocation();
    }

    /**
     * Gathers every fragment of the given type under the activity's support manager, at any depth.
     */
    private static <T extends Fragment> List<T> fragments(WelfareActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getSupportFragmentManager(), type, found);
        return found;
    }

    /** The tab pages sit in the list fragment's child manager. */
    private static <T extends Fragment> void collect(FragmentManager manager, Class<T> type, List<T> found) {
        // Depth first: a fragment is added before its own children, so the list keeps manager
        // order, and rows takes list position as tab position.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) found.add(type.cast(f));
            // Only added fragments are searched further, since only they have child pages to look
            // through.
            if (f.isAdded()) collect(f.getChildFragmentManager(), type, found);
        }
    }

    /** The tab page's list, once it shows rows. */
    private static RecyclerView rows(WelfareActivity activity, int tab) throws Exception {
        // A one-element array, because the lambda below cannot assign a local; it holds the list
        // that satisfied the condition, and that list is returned.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppTestSupport.idleUntil(() -> {
            List<WelfareListCatalogFragment> tabs = fragments(activity, WelfareListCatalogFragment.class);
            // The size check comes first, so get(tab) is never called before that page exists; for
            // tab 3 at least four pages must be present.
            return tabs.size() > tab && (list[0] = tabs.get(tab).recyclerInfo).getAdapter().getItemCount() > 0;
        }, 10000));
        return list[0];
    }

    @Test
    public void shopsByCategoryInListAndOnMap() throws Exception {
        WelfareActivity activity = Services.open(Services.start(), 104, WelfareActivity.class);
        RecyclerView all = rows(activity, 0);
        // The first tab shows all three seeded shops.
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals("会员凭卡九折", Services.text(AppTestSupport.row(all, 0), R.id.text_name));
        // The location column of the first row must show a distance ending in 米 (metres).
        assertTrue(Services.text(AppTestSupport.row(all, 0), R.id.text_location).endsWith("米"));

        // Switching the pager to position 3 makes that tab's page load; rows then waits for its
        // list.
        fragments(activity, WelfareListFragment.class).get(0).viewPager.setCurrentItem(3);
        RecyclerView restaurants = rows(activity, 3);
        assertEquals(1, restaurants.getAdapter().getItemCount());
        assertEquals("工会会员免费体验一周", Services.text(AppTestSupport.row(restaurants, 0), R.id.text_name));

        // The same button toggles between list and map; here it opens the map.
        Services.click(activity.imgBtnMap);
        WelfareMapFragment map = fragments(activity, WelfareMapFragment.class).get(0);
        // The map's centre is polled for up to 10000 ms until it equals this point, so a
        // late-arriving location does not fail the test.
        assertTrue(AppTestSupport.idleUntil(() -> new LatLng(22.5955, 114.306).equals(map.bdMapView.getMap().getMapStatus().target), 10000));
    }

    /** Pushes the list (scrolled to its end) further up and lets go, as a finger does to load more. */
    private static void pushUp(SuperSwipeRefreshLayout layout) {
        // All events share one down time t and are 20 ms apart, so they form one gesture.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.8f;
        // Example with a 1000 px high layout: DOWN at 800, MOVE to 780, 600, 400 and 200, then UP
        // at 200 after 100 ms, a 600 px drag upward.
        float[] steps = {y, y - 20, y - 200, y - 400, y - 600};
        for (int i = 0; i < steps.length; i++) {
            // Only the first event is ACTION_DOWN; the rest are moves of the same pointer.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, steps[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + steps.length * 20, MotionEvent.ACTION_UP, x, steps[steps.length - 1], 0));
    }

    @Test
    public void loadMoreShowsTheShopsOfTheNextDistanceBand() throws Exception {
        WelfareActivity activity = Services.open(Services.start(), 104, WelfareActivity.class);
        RecyclerView all = rows(activity, 0);
        assertEquals(3, all.getAdapter().getItemCount());
        // 惠州农家菜 lies some 65 km away, beyond the first band (50 km) and within the next one
        all.scrollBy(0, 10000);
        pushUp(fragments(activity, WelfareListCatalogFragment.class).get(0).swpInfo);
        // Load-more must append exactly one row, giving four.
        assertTrue(AppTestSupport.idleUntil(() -> all.getAdapter().getItemCount() == 4, 10000));
        assertEquals("会员用餐送果盘", Services.text(AppTestSupport.row(all, 3), R.id.text_name));
    }

    @Test
    public void leavingRightAfterGoingBackToTheListIsFine() throws Exception {
        MainActivity main = Services.start();
        BDLocationUtil.stopLocation();
        FeatureRouter.getInstance().routeMeta(main, Services.tile(104));
        // Built by hand instead of through Services.open, so the test keeps the controller and can
        // later pause, stop and destroy the activity itself.
        ActivityController<WelfareActivity> screen = Robolectric.buildActivity(WelfareActivity.class, AppTestSupport.nextScreen()).setup();
        WelfareActivity activity = screen.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The permissions asked for are granted in the shadow application first, so later
        // permission checks pass as well.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        rows(activity, 0);
        Services.click(activity.imgBtnMap);
        // back to the list, which looks at its page again a second later; the user leaves before
        Services.click(activity.imgBtnMap);
        activity.onBackPressed();
        // The activity is torn down before its delayed look at the list is run.
        screen.pause().stop().destroy();
        // Advances the main looper by 2 s, past the delayed step, which now runs on a destroyed
        // activity; the test fails if that throws.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outsideShenzhenHidesDistances() throws Exception {
        System.setProperty("stub.location.lat", "39.945");
        System.setProperty("stub.location.lng", "116.404");
        WelfareActivity activity = Services.open(Services.start(), 104, WelfareActivity.class);
        RecyclerView all = rows(activity, 0);
        // Instead of a distance, the row shows the location_in_shenzhen string.
        assertEquals(activity.getString(R.string.location_in_shenzhen), Services.text(AppTestSupport.row(all, 0), R.id.text_location));
    }

    @Test
    public void failedFirstLoadUsesBackupHost() throws Exception {
        // The presenter's private static baseUrl is read by reflection so that it can be pointed
        // at the failing host and restored in finally.
        Field host = WelfareRecordPresenter.class.getDeclaredField("baseUrl");
        host.setAccessible(true);
        String real = (String) host.get(null);
        try {
            MainActivity main = Services.start();
            // the first host answers the welfare query with an HTTP error
            PathConfig.baseUrl = PathConfig.baseUrl + "/down";
            // Both PathConfig.baseUrl and the presenter's field get the /down host before the
            // screen opens, so the first load uses it.
            host.set(null, PathConfig.baseUrl);
            WelfareActivity activity = Services.open(main, 104, WelfareActivity.class);
            // Three rows still arrive even though the first host failed.
            assertEquals(3, rows(activity, 0).getAdapter().getItemCount());
            // After the failover, the presenter's host field holds the backup URL.
            assertEquals(PathConfig.welfareBackupUrl, host.get(null));
        } finally {
            // Restores the field whether or not the assertions passed, so later tests see the host
            // they started with.
            host.set(null, real);
        }
    }

    @Test
    public void shopPageThenDirections() throws Exception {
        WelfareActivity activity = Services.open(Services.start(), 104, WelfareActivity.class);
        Services.click(AppTestSupport.row(rows(activity, 0), 0).findViewById(R.id.relative_view));
        Intent page = AppTestSupport.nextScreen();
        // The shop page intent carries the page address in its "url" extra.
        assertTrue(page.getStringExtra("url").endsWith("/welfare/intro/F001.html"));
        // Launches the page with exactly the intent the list started.
        WebUrlActivity web = AppTestSupport.launch(WebUrlActivity.class, page);

        Services.click(web.linearGoHere);
        WelfareGoHereActivity goHere = AppTestSupport.launchNext(WelfareGoHereActivity.class);
        assertEquals("海味小馆", goHere.textTitle.getText().toString());
        WelfareGoHereFragment map = (WelfareGoHereFragment) goHere.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        Services.click(map.getView().findViewById(R.id.btn_go_here));
        // Tapping btn_go_here must start an intent with a geo: URI.
        Intent route = AppTestSupport.nextStarted();
        // The data string is also the failure message, so a mismatch shows the whole URI.
        assertTrue(route.getDataString(), route.getDataString().startsWith("geo:22.5561,114.2392"));
    }

    @Test
    public void goHereBarNeedsARecord() throws Exception {
        // A null welfare record is passed, so the page has no shop to route to.
        WebUrlActivity.startWithWelfareRecord(Services.start(), "公益", PathConfig.baseUrl + "/welfare/intro/F001.html", null);
        WebUrlActivity web = AppTestSupport.launchNext(WebUrlActivity.class);
        Services.click(web.linearGoHere);
        // Tapping the go-here bar must start no screen at all.
        assertTrue(Services.noScreen());
    }
}
