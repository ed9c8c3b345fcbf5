/*
 * Tests the free Wi-Fi screen under Robolectric: the hotspot map, joining the free SSID, passing
 * its portal, location rules, the Wi-Fi-off dialog and place search. Each test opens the screen
 * from the start screen and works on the WifiFragment held in fragment_content. The test then
 * polls for the result, and several polls also advance the main looper, so that steps the app
 * schedules with a delay get to run. The location set through system properties is reset after
 * every test.
 */
package com.fenritec.android.services;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import com.baidu.fenritec.utils.BDLocationUtil;
import com.baidu.mapapi.model.LatLng;
import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.account.FeatureRouter;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.WifiActivity;
import com.fenritec.android.ui.fragment.WifiFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J31: free Wi-Fi hotspots on the map, joining the free SSID and passing its captive portal.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {

    /**
     * Runs after every test, passed or failed; outsideYantianDisablesConnect sets stub.location
     * system properties, which would otherwise stay set for the rest of the JVM.
     */
    @After
    public void tearDown() {
        Services.clearLocation();
    }

    /**
     * Opens the Wi-Fi screen and returns its fragment; it does not wait for the location or the
     * map.
     */
    private WifiFragment openWifi() throws Exception {
        MainActivity main = Services.start();
        WifiActivity activity = Services.open(main, 101, WifiActivity.class);
        return (WifiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    private static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    @Test
    public void hotspotsNearbyThenConnectAndPortalLogin() throws Exception {
        WifiFragment wifi = openWifi();
        // the map centres on the nearest hotspot of the backend (海山公园)
        assertTrue(AppTestSupport.idleUntil(() -> new LatLng(22.558, 114.24).equals(wifi.bdMapView.getMap().getMapStatus().target), 10000));
        assertTrue(wifi.btnWifiConnect.isEnabled());

        // One open network (capabilities [ESS] with no security flags) is put into the scan
        // results, with signal level -50 and frequency 2412 MHz.
        shadowOf(wifiManager()).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("SZ-WLAN(free)", "00:11:22:33:44:55", "[ESS]", -50, 2412)));
        // With no active network, the connect flow starts from a state with no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Services.click(wifi.btnWifiConnect);
        // the portal login starts 4.5 s after joining
        assertTrue(AppTestSupport.idleUntil(() -> {
            // Each poll moves the main looper 1 s ahead, so the 4.5 s portal delay is passed after
            // about five polls, within the 15000 ms limit.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return wifi.imgvWifiSuccess.getVisibility() == View.VISIBLE;
        }, 15000));
        assertEquals(wifi.getString(R.string.wifi_connect_success), ShadowToast.getTextOfLatestToast());
        // Android keeps a configured SSID in double quotes, so the configured network's SSID
        // includes the quote characters.
        assertEquals("\"SZ-WLAN(free)\"", wifiManager().getConfiguredNetworks().get(0).SSID);
    }

    @Test
    public void outsideYantianDisablesConnect() throws Exception {
        System.setProperty("stub.location.lat", "22.5431");
        System.setProperty("stub.location.lng", "114.0579");
        WifiFragment wifi = openWifi();
        // Polls until the state text shows wifi_no_in, so the button is checked only after the
        // location has been judged.
        assertTrue(AppTestSupport.idleUntil(() -> wifi.getString(R.string.wifi_no_in).equals(wifi.textWifiState.getText().toString()), 10000));
        assertFalse(wifi.btnWifiConnect.isEnabled());
    }

    @Test
    public void wifiOffAsksToSwitchItOn() throws Exception {
        WifiFragment wifi = openWifi();
        // Waits until the button is enabled, so that the click below reaches the connect step and
        // not a disabled button.
        assertTrue(AppTestSupport.idleUntil(() -> wifi.btnWifiConnect.isEnabled(), 10000));
        // Switched off after the screen has loaded, so only the connect step sees Wi-Fi as off.
        wifiManager().setWifiEnabled(false);
        Services.click(wifi.btnWifiConnect);
        assertTrue(AppTestSupport.idleUntil(() -> wifi.getString(R.string.wifi_err_no_open_wifi).equals(Services.dialogText()), 10000));
        assertTrue(wifi.btnWifiConnect.isEnabled());
        assertTrue(wifi.btnWifiConnect.isShown()); // the user can try again
    }

    @Test
    public void locationDeniedThenAllowedInSettingsLocatesOnReturn() throws Exception {
        MainActivity main = Services.start();
        BDLocationUtil.stopLocation();
        FeatureRouter.getInstance().routeMeta(main, Services.tile(101));
        ActivityController<WifiActivity> screen = Robolectric.buildActivity(WifiActivity.class, AppTestSupport.nextScreen()).setup();
        WifiActivity activity = screen.get();
        WifiFragment wifi = (WifiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Two results are given, matching the two permissions the request is expected to carry;
        // both are denied.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // coming back to the screen does not ask again
        screen.pause().resume();
        // The same request object, so resuming records no new permission request.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertNull(wifi.getCurrentLocation());

        // allowed in the system settings meanwhile: coming back locates and loads the hotspots
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A second resume, now with the permissions granted, must start locating without a new
        // request.
        screen.pause().resume();
        assertTrue(AppTestSupport.idleUntil(() -> new LatLng(22.558, 114.24).equals(wifi.bdMapView.getMap().getMapStatus().target), 10000));
        assertTrue(wifi.getCurrentLocation() != null);
    }

    @Test
    public void placeSearchListsMatchingPlaces() throws Exception {
        WifiFragment wifi = openWifi();
        ((EditText) wifi.searchView.getChildAt(1)).setText("中英街");
        assertTrue(AppTestSupport.idleUntil(() -> {
            // Each poll advances the looper 100 ms, so a search scheduled after typing can run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return wifi.recyclerSearchResult.getAdapter().getItemCount() > 0;
        }, 10000));
        assertTrue(Services.text(AppTestSupport.row(wifi.recyclerSearchResult, 0), R.id.text_location_name).contains("中英街"));
    }

    @Test
    public void placeSearchListsTheNearestPlaceFirst() throws Exception {
        WifiFragment wifi = openWifi();
        // Waits for a location first, so the search below is made with a location.
        assertTrue(AppTestSupport.idleUntil(() -> wifi.getCurrentLocation() != null, 10000));
        // several places match; 海味小馆 (海山路12号) is the one nearest the user
        ((EditText) wifi.searchView.getChildAt(1)).setText("海山");
        assertTrue(AppTestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // More than one result is waited for, so the order of the rows is tested and not just
            // a single hit.
            return wifi.recyclerSearchResult.getAdapter().getItemCount() > 1;
        }, 10000));
        assertEquals("海味小馆", Services.text(AppTestSupport.row(wifi.recyclerSearchResult, 0), R.id.text_location_name));
    }

    @Test
    public void placePickedWhileTypingStaysPicked() throws Exception {
        WifiFragment wifi = openWifi();
        EditText box = (EditText) wifi.searchView.getChildAt(1);
        box.setText("中英");
        assertTrue(AppTestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Counts laid-out child views, not adapter items, because the click below needs a row
            // view to exist.
            return wifi.recyclerSearchResult.getChildCount() > 0;
        }, 10000));
        box.setText("中英街"); // still typing: a new search is due shortly
        // Picks the first row while the search for the changed text is still pending.
        Services.click(wifi.recyclerSearchResult.getChildAt(0));
        assertEquals(View.GONE, wifi.recyclerSearchResult.getVisibility());
        // the search due from the typing does not bring the result list back over the picked place
        assertFalse(AppTestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return wifi.recyclerSearchResult.getVisibility() == View.VISIBLE;
        }, 3000));
    }
}
