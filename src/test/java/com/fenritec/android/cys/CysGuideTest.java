/*
 * Covers the login gate in front of the CYS screen and the guide pages it links to. openCys and
 * click are shared with the other CYS tests. openCys resets CompanionManager2, logs the seed user
 * in, routes tile l103 to CysActivity and closes the welcome dialog that the screen shows on
 * opening. The login test sends the route with nobody logged in and expects the login screen. It
 * then delivers the login result to the main screen and follows the guide link to CysWebActivity.
 */
package com.fenritec.android.cys;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.account.CompanionManager2;
import com.fenritec.android.model.account.FeatureRouter;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.cys.CysActivity;
import com.fenritec.android.ui.activity.cys.CysWebActivity;
import com.fenritec.android.ui.activity.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J45: the login-gated CYS entry and its booking guides.
 */
@RunWith(RobolectricTestRunner.class)
public class CysGuideTest {

    /**
     * The seed account every CYS test logs in with.
     */
    static final String USER = "13800000001";

    /** Logs the seed user in and opens the CYS screen from its People tile, welcome prompt closed. */
    static CysActivity openCys() throws Exception {
        // The companion selection is cleared before each entry, so a selection left by an earlier
        // test does not carry over.
        CompanionManager2.getInstance().clearAll();
        AppTestSupport.login(USER);
        CysActivity cys = AppTestSupport.route("l103", CysActivity.class);
        // The CYS screen opens with a dialog, and it must be dismissed before the screen's own
        // views are tapped.
        ShadowDialog.getLatestDialog().dismiss();
        return cys;
    }

    /** A tap, then the main looper runs (the click debouncing of bound views lets the next tap through). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginThenReadAGuide() throws Exception {
        // With nobody logged in, routing l103 leads to the login screen instead of the CYS screen.
        UserPrefs.getInstance().logout();
        MainActivity main = AppTestSupport.startApp();
        FeatureRouter.getInstance().routeMeta(main, AppTestSupport.meta("l103"));
        Intent login = AppTestSupport.nextScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        AppTestSupport.login(USER);
        // After logging in through the helper, result 1002 goes to the main screen, which then
        // opens the CYS screen.
        shadowOf(main).receiveResult(login, 1002, null);

        CysActivity cys = AppTestSupport.launchNext(CysActivity.class);
        TextView welcome = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertTrue(welcome.getText().toString().startsWith("欢迎进入沙头角"));
        ShadowDialog.getLatestDialog().dismiss();
        click(cys.findViewById(R.id.linear_home_yygz));
        CysWebActivity guide = AppTestSupport.launchNext(CysWebActivity.class);
        assertEquals(cys.getString(R.string.cys_preshow_liucheng), guide.textTitle.getText().toString());
        assertEquals("http://permits.example/weixin-cys/index_appointment_rule.html", shadowOf(guide.webView).getLastLoadedUrl());
    }

    @Test
    public void guideWithoutUrlLoadsNothing() throws Exception {
        AppTestSupport.startApp();
        // With an empty url extra the web screen still opens, but its web view never loads
        // anything.
        CysWebActivity guide = AppTestSupport.launch(CysWebActivity.class, new Intent().putExtra("name", "指南").putExtra("url", ""));
        assertNull(shadowOf(guide.webView).getLastLoadedUrl());
    }
}
