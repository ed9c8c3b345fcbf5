/*
 * Drives the login screen reached through the drawer's gate, starting each test logged out. The
 * first test checks the success path: result code, stored ticket, nickname and avatar. The second
 * checks a refused password: the server's message in a dialog, the form usable again and no ticket
 * saved. Both use the account 13800000001, which the backend must already know with password
 * Ui.PASSWORD.
 */
package com.fenritec.android.account;

import android.app.Activity;

import com.fenritec.android.model.account.UserHeadPhotoManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J21: log in with phone and password from a login gate of the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Ui.loggedOut();
    }

    @Test
    public void drawerGateLogsInAndReturnsOk() throws Exception {
        LoginActivity login = Ui.openLogin();
        login.editPhone.setText("13800000001");
        assertFalse(login.btnLogin.isEnabled()); // both fields are needed
        login.editPassword.setText(Ui.PASSWORD);
        // Ui.click fails on a disabled view, so this click also proves that phone plus password
        // enable the button.
        Ui.click(login.btnLogin);

        // Ui.until runs the main looper with its clock for up to ten seconds, so the network
        // answer and the finish it causes can happen before the checks.
        assertTrue(Ui.until(login::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserPrefs.getInstance().hasAccessTicket());
        assertEquals("海边的风", UserPrefs.getInstance().getNickname());
        assertNotNull(UserHeadPhotoManager.getInstance().getHeadPhoto());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndUnlocksForm() throws Exception {
        LoginActivity login = Ui.openLogin();
        login.editPhone.setText("13800000001");
        login.editPassword.setText("654321");
        Ui.click(login.btnLogin);

        // The error dialog shows only after the server answers, so it is awaited rather than read
        // at once.
        assertTrue(Ui.until(() -> Ui.dialogMessage() != null));
        assertEquals("手机号或密码错误", Ui.dialogMessage());
        // The form is handed back to the user: button shown, phone field enabled, screen still
        // open and no ticket stored.
        assertTrue(login.btnLogin.isShown());
        assertTrue(login.editPhone.isEnabled());
        assertFalse(login.isFinishing());
        assertFalse(UserPrefs.getInstance().hasAccessTicket());
    }
}
