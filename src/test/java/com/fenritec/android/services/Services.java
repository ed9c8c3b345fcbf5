/*
 * Test helpers shared by the service-screen tests, opening screens as a user would. FeatureRouter
 * routes a catalogue tile taken from AppMetaCache, and the screen it starts is launched through
 * AppTestSupport. start comes first in a test because it also resets ButterKnife's click
 * debouncing. open then grants any permission the new screen asks for and drains the queue of
 * started intents. The remaining helpers click and run posted work, read row and dialog text, and
 * clear the location stub properties.
 */
package com.fenritec.android.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.fenritec.utils.BDLocationUtil;
import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.account.AppMetaCache;
import com.fenritec.android.model.account.FeatureRouter;
import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;
import com.fenritec.android.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the service screens the way the app does: a catalogue tile routed by FeatureRouter.
 */
final class Services {

    private Services() {
    }

    /** Starts the app from its launcher (see AppTestSupport.startApp). */
    static MainActivity start() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        // ButterKnife ignores a click until a post of the click before it has run; a post left
        // over from another test is gone with that test's looper
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null receiver; setting it true lets the next click
        // through.
        enabled.setBoolean(null, true);
        return main;
    }

    /**
     * Taps the catalogue tile with this native code, launches the screen the app started and, when
     * that screen asks for location, allows it on the prompt.
     */
    static <T extends Activity> T open(MainActivity main, int code, Class<T> type) throws Exception {
        // the location client is made anew for each test's application; its started flag is static
        BDLocationUtil.stopLocation();
        // Routes the tile as the catalogue would, starting the screen as an intent that launchNext
        // picks up.
        FeatureRouter.getInstance().routeMeta(main, tile(code));
        T activity = AppTestSupport.launchNext(type);
        // Null when the screen asked for no permission, in which case the grant step is skipped.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every requested
            // permission is reported granted.
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            // Runs whatever the result handler posted before the activity is returned.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The result is ignored; the call only empties the queue of intents started while opening,
        // so later nextStarted calls see just what the test triggers.
        noScreen();
        return activity;
    }

    /** True when the app has started no further screen (permission prompts aside); forgets what was started. */
    static boolean noScreen() {
        // An intent without a component, such as a permission prompt, is skipped. At the first
        // intent with a component the method returns false, and any intents queued after it stay
        // in the queue.
        for (Intent next = AppTestSupport.nextStarted(); next != null; next = AppTestSupport.nextStarted()) {
            if (next.getComponent() != null) return false;
        }
        return true;
    }

    /** The tile of the home (hot) or People (life) catalogue with this native code. */
    static TB_ApplicationMeta tile(int code) {
        // Hot tiles are searched first, then each life group in order, so if two tiles share a
        // code the earlier one is returned.
        List<TB_ApplicationMeta> all = new ArrayList<>(AppMetaCache.getInstance().getHotMetas());
        for (List<TB_ApplicationMeta> group : AppMetaCache.getInstance().getLifeGroups()) {
            all.addAll(group);
        }
        for (TB_ApplicationMeta meta : all) {
            // Only tiles with action type 0 are matched, and they are matched by their native
            // code.
            if (meta.getActionType() == 0 && meta.getActionOptNative() == code) {
                return meta;
            }
        }
        throw new AssertionError("no tile " + code);
    }

    /** Clicks the view and runs what the click posted. */
    static void click(View view) {
        view.performClick();
        // Idling the main looper runs what the click posted, so its effects are in place when
        // click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The message of the prompt dialog shown last, or null. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one is no longer showing.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    /** A button of the prompt dialog shown last. */
    static View dialogButton(int id) {
        // A dialog must have been shown first: with none, getLatestDialog is null and this throws
        // a NullPointerException.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    static void clearLocation() {
        // All three properties are cleared after each bicycle test, so a stub location or error
        // set by one test never reaches the next.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
        System.clearProperty("stub.location.error");
    }
}
