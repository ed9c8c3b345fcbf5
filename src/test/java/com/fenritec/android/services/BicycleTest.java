/*
 * Robolectric tests of the bike-station screen opened from catalogue tile 102, which holds a map
 * fragment and a list fragment. The first test waits for the mode toggle to become enabled, then
 * checks the map centre, the list rows and the switch from bikes to free docks. It also checks the
 * geo: intent a row's route button starts. The second test sets stub.location.error so the
 * location fix fails, and checks that the list shows the failure text. tearDown clears the stub
 * properties, since system properties outlive a single test.
 */
package com.fenritec.android.services;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.ui.activity.bicycle.BicycleActivity;
import com.fenritec.android.ui.fragment.BicycleListFragment;
import com.fenritec.android.ui.fragment.BicycleMapFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J32: nearby bike stations on the map and in the list, bikes or free docks, and a route there.
 */
@RunWith(RobolectricTestRunner.class)
public class BicycleTest {

    @After
    public void tearDown() {
        Services.clearLocation();
    }

    /**
     * Returns the first fragment of this type the activity's manager holds, or throws an
     * AssertionError naming the type when none is there.
     */
    private static <T extends Fragment> T fragment(BicycleActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void nearbyStationsOnMapAndListThenRoute() throws Exception {
        BicycleActivity activity = Services.open(Services.start(), 102, BicycleActivity.class);
        // a station within walking distance: the first result opens the map on the nearest one
        assertTrue(AppTestSupport.idleUntil(() -> activity.imgvMode.isEnabled(), 10000));
        BicycleMapFragment map = fragment(activity, BicycleMapFragment.class);
        assertTrue(map.isVisible());
        // The map centres on the nearest station; the route intent below starts with the same
        // coordinates.
        assertEquals(new LatLng(22.5559, 114.237), map.bdMapView.getMap().getMapStatus().target);

        Services.click(activity.imgvMode);
        RecyclerView list = fragment(activity, BicycleListFragment.class).recyclerBicycle;
        // The stub location yields four stations in the list.
        assertEquals(4, list.getAdapter().getItemCount());
        View first = AppTestSupport.row(list, 0);
        assertEquals("海山地铁站", Services.text(first, R.id.text_name));
        assertEquals("可借车辆：18", Services.text(first, R.id.text_info));
        // The free-dock toggle changes the info text of the rows, so row 0 is looked up again
        // rather than read from the view captured before.
        Services.click(activity.linearFindParking);
        assertEquals("可还车位：12", Services.text(AppTestSupport.row(list, 0), R.id.text_info));

        // The route button of the first row starts an ACTION_VIEW intent whose geo: uri begins
        // with the station's coordinates.
        first.findViewById(R.id.btn_go_here).performClick();
        Intent route = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertTrue(route.getDataString(), route.getDataString().startsWith("geo:22.5559,114.237"));
    }

    @Test
    public void failedFixShowsItsMessageInTheList() throws Exception {
        // Set before the screen opens so its first fix reads it; tearDown clears it.
        System.setProperty("stub.location.error", "167");
        BicycleActivity activity = Services.open(Services.start(), 102, BicycleActivity.class);
        BicycleListFragment list = fragment(activity, BicycleListFragment.class);
        // Waits until dataKnifeView reports view type 2, then reads its info text.
        assertTrue(AppTestSupport.idleUntil(() -> list.dataKnifeView.getDataViewType() == 2, 10000));
        assertEquals("定位失败:定位权限没有打开 或者 处于飞行模式下", list.dataKnifeView.infoText.getText().toString());
        assertTrue(list.isVisible());
        assertFalse(activity.imgvMode.isEnabled()); // no stations were asked for
    }
}
