/*
 * Robolectric tests of the EV charging screen opened from catalogue tile 106. Its stations come
 * from bundled data, so no backend is started. The fragment manager holds the list fragment first
 * and the map fragment second, which the index casts rely on. One test checks the rows, a row's
 * geo: route intent and the map pager after the mode switch. The other replays a denied location
 * request and expects the location-permission toast.
 */
package com.fenritec.android.services;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.account.FeatureRouter;
import com.fenritec.android.ui.activity.ChargingActivity;
import com.fenritec.android.ui.fragment.charging.ChargingListFragment;
import com.fenritec.android.ui.fragment.charging.ChargingMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J37: EV charging stations from the bundled data, as a list or on the map, and a route there.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest {

    @Test
    public void stationsInListAndMapThenRoute() throws Exception {
        // Services.open grants any location request the screen makes, so the list is filled before
        // the checks.
        ChargingActivity activity = Services.open(Services.start(), 106, ChargingActivity.class);
        // Index 0 must be the list fragment; the cast fails if the fragment order changes.
        ChargingListFragment list = (ChargingListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = list.recyclerList;
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = AppTestSupport.row(rows, 0);
        assertEquals("沙头角公共充电站", Services.text(first, R.id.text_name));

        // The route button starts an intent whose geo: uri begins with the first station's
        // coordinates.
        first.findViewById(R.id.btn_go_here).performClick();
        Intent route = AppTestSupport.nextStarted();
        assertTrue(route.getDataString(), route.getDataString().startsWith("geo:22.552,114.238"));

        Services.click(activity.imgvMode);
        // After the toggle, the map fragment at index 1 must be visible and its pager must hold
        // one page per station, three in all.
        ChargingMapFragment map = (ChargingMapFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(map.isVisible());
        assertEquals(3, map.vpPosition.getAdapter().getCount());
    }

    @Test
    public void deniedLocationIsToldToTheUser() throws Exception {
        // Routed by hand rather than through Services.open, so no grant happens. The handler is
        // then called directly with request code 2001 and both location permissions denied.
        FeatureRouter.getInstance().routeMeta(Services.start(), Services.tile(106));
        ChargingActivity activity = AppTestSupport.launchNext(ChargingActivity.class);
        activity.onRequestPermissionsResult(2001, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.toast_msg_location_permission), ShadowToast.getTextOfLatestToast());
    }
}
