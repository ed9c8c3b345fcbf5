/*
 * Checks push registration and message sync against the stub backend. Each test starts logged out
 * with the push-registration flag cleared and committed. The push helper posts a message for a
 * phone number to a stub endpoint. A second MainActivity launch must then raise the drawer badge
 * by exactly one, which shows that only messages after the stored cursor are synced.
 * PushMessageManager's unread count is compared with the badge text, so the local table and the
 * drawer must agree.
 */
package com.fenritec.android;

import android.view.View;
import android.widget.TextView;

import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.account.PushMessageManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J03: the device registers its push id, the logged-in user's messages are synced into the local
 * table, and the drawer's message item shows the unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class PushBadgeTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with the backend up, no user, and no recorded
        // push registration.
        AppTestSupport.startBackend();
        UserPrefs.getInstance().logout();
        UserPrefs.getInstance().setPushRegistration(false);
        // Commit writes the logout and the cleared flag, so the app reads them at start.
        UserPrefs.getInstance().commit();
    }

    private static TextView badge(MainActivity main) {
        // The count text lives inside the action view of the drawer's message item, not in the
        // menu item itself.
        return (TextView) main.navView.getMenu().findItem(R.id.menu_nav_person_news).getActionView()
                .findViewById(R.id.texr_msg_num);
    }

    /**
     * Builds the JSON by concatenation with no escaping, so phone and subTitle must not contain
     * quotes or backslashes.
     */
    private static void push(String phone, String subTitle) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(PathConfig.baseUrl + "/_stub/push").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"phone\":\"" + phone + "\",\"subTitle\":\"" + subTitle + "\",\"content\":\"c\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // A 200 shows the stub stored the message before the app is launched again.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void registersSyncsMessagesAndShowsUnreadCount() throws Exception {
        AppTestSupport.login("13800000001");
        final MainActivity main = AppTestSupport.startApp();
        assertTrue(AppTestSupport.idleUntil(() -> badge(main).getVisibility() == View.VISIBLE, 10000));
        // Read only after the badge is visible, so the first sync has finished.
        final int first = PushMessageManager.getInstance().countUnread();
        assertTrue(first >= 2); // the seed's messages to everyone
        assertEquals(String.valueOf(first), badge(main).getText().toString());
        assertTrue(UserPrefs.getInstance().isPushRegistration());

        // a later start syncs only what came after the stored cursor
        push("13800000001", "new-" + System.nanoTime());
        final MainActivity again = AppTestSupport.launch(MainActivity.class, null);
        // Exactly first + 1 means that only the new message arrived and the earlier ones were not
        // added twice.
        assertTrue(AppTestSupport.idleUntil(() -> String.valueOf(first + 1).equals(badge(again).getText().toString()), 10000));
        assertEquals(first + 1, PushMessageManager.getInstance().countUnread());
    }

    @Test
    public void loggedOutDeviceRegistersButSyncsNothing() throws Exception {
        final MainActivity main = AppTestSupport.startApp();
        assertTrue(AppTestSupport.idleUntil(() -> UserPrefs.getInstance().isPushRegistration(), 10000));
        // A condition that is never true turns this into a plain 500 ms wait, so a late sync would
        // have had time to show up before the checks.
        AppTestSupport.idleUntil(() -> false, 500);
        assertEquals(View.GONE, badge(main).getVisibility());
        assertEquals(0, PushMessageManager.getInstance().countUnread());
    }
}
