/*
 * Robolectric tests of start-up login. Each test begins logged out with no cached head photo,
 * starts the app through AppTestSupport, and reads the navigation drawer's header. With stored
 * credentials the app must log in again, replacing the stale ticket and the old profile with the
 * backend's, and the header's name and avatar must follow; without them the header shows the
 * log-in prompt.
 */
package com.fenritec.android;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenritec.android.model.account.UserHeadPhotoManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.util.EncryptUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * J02: at start the stored credentials log in again, and the drawer header shows the user or the
 * log-in prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountStartTest {

    /**
     * Both the session and the head photo live in singletons, so clearing them keeps one test's
     * login or downloaded avatar from leaking into the next.
     */
    @Before
    public void setUp() {
        UserPrefs.getInstance().logout();
        UserHeadPhotoManager.getInstance().clearHeadPhoto();
    }

    /**
     * Reads the name label of the drawer's first header view, which both tests compare.
     */
    private static TextView headerName(MainActivity main) {
        return (TextView) main.navView.getHeaderView(0).findViewById(R.id.text_name);
    }

    @Test
    public void storedPasswordRenewsTicketAndHeaderShowsProfile() throws Exception {
        // Seeds a stored session with a stale ticket, the nickname "old" and the password
        // encrypted as the app does, so the start-up re-login has credentials to use.
        UserPrefs.getInstance().saveUserInfo(new JSONObject().put("accessTicket", "stale")
                .put("id", 1).put("phone", "13800000001").put("nickname", "old")
                .put("imageUrl", "/img/avatar1.png"), EncryptUtils.encrypt("123456"), "0000");
        final MainActivity main = AppTestSupport.startApp();

        // Waits up to 10 s for the backend's nickname to replace "old" and for the avatar bitmap
        // to arrive, since both come from asynchronous work after start.
        assertTrue(AppTestSupport.idleUntil(() -> "海边的风".equals(headerName(main).getText().toString())
                && UserHeadPhotoManager.getInstance().getHeadPhoto() != null, 10000));
        // A ticket different from "stale" shows the stored password was used for a fresh login
        // rather than the old ticket being kept.
        assertNotEquals("stale", UserPrefs.getInstance().getAccessTicket());
        // The header ImageView must display the bitmap that the head-photo manager holds.
        ImageView avatar = (ImageView) main.navView.getHeaderView(0).findViewById(R.id.imgv_header);
        assertEquals(UserHeadPhotoManager.getInstance().getHeadPhoto(),
                ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap());
    }

    @Test
    public void loggedOutHeaderPromptsLogIn() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        // With no stored session (setUp logged out), the header shows the app's log-in prompt
        // string.
        assertEquals(main.getString(R.string.person_center_login_click), headerName(main).getText().toString());
    }
}
