/*
 * Tests the settings screen opened from the drawer: changing the password with an SMS code and its
 * local checks, logging out after confirmation, clearing cached data, and sending feedback. Each
 * test starts logged out. openSettings works from an already running MainActivity and launches the
 * screen from the intent the drawer item started, while openEditPassword chains a fresh user's
 * login, the app start and the settings button. Results are checked in the app (prefs, toasts,
 * dialogs, storage) and also at the backend through Ui.http.
 */
package com.fenritec.android.account;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.account.PushMessageManager;
import com.fenritec.android.model.account.UserHeadPhotoManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.entity.dataBase.TB_InformationData;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.SysSettingActivity;
import com.fenritec.android.ui.activity.user.EditPasswordActivity;
import com.fenritec.android.ui.activity.user.FeedBackActivity;
import com.fenritec.android.util.EncryptUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen of the drawer: J24 change password, J26 log out, J27 clear cached data,
 * J28 send feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        Ui.loggedOut();
    }

    /**
     * Needs a running MainActivity; the drawer action only records the start, and the screen is
     * launched from that intent.
     */
    private static SysSettingActivity openSettings(MainActivity main) throws Exception {
        main.navView.getMenu().performIdentifierAction(R.id.menu_nav_person_setting, 0);
        return AppTestSupport.launch(SysSettingActivity.class, Ui.started(SysSettingActivity.class));
    }

    private static EditPasswordActivity openEditPassword() throws Exception {
        AppTestSupport.login(Ui.newUser());
        Ui.click(openSettings(AppTestSupport.startApp()).btnEditPassword);
        return AppTestSupport.launch(EditPasswordActivity.class, Ui.started(EditPasswordActivity.class));
    }

    /**
     * All three fields are set every time, so a case never inherits text left by the one before.
     */
    private static void fill(EditPasswordActivity edit, String old, String fresh, String again) {
        edit.editOldPassword.setText(old);
        edit.editNewPassword.setText(fresh);
        edit.editAgainPassword.setText(again);
    }

    @Test
    public void changePasswordWithSmsCode() throws Exception {
        EditPasswordActivity edit = openEditPassword();
        String phone = UserPrefs.getInstance().getPhone();
        fill(edit, Ui.PASSWORD, "new789", "new789");
        Ui.click(edit.btnGetVerifiCode);
        // A one-slot array lets the lambda hand the code out, since a lambda can only capture
        // effectively final locals.
        final String[] code = new String[1];
        // The stub answers with an HTTP error, so null, until a code was sent for this phone; the
        // wait ends once the click's request has reached the backend.
        assertTrue(Ui.until(() -> (code[0] = Ui.smsCode(phone)) != null));
        edit.editVerifiCode.setText(code[0]);
        Ui.click(edit.btnConfirm);

        assertTrue(Ui.until(edit::isFinishing));
        // The prefs keep the encrypted form of the new password, the same EncryptUtils output the
        // tests send to the server.
        assertEquals(EncryptUtils.encrypt("new789"), UserPrefs.getInstance().getSha1Password());
        // Logging in at the backend with the new password must now succeed, which proves the
        // change reached the server and not just the prefs.
        String login = Ui.http("PUT", "/user/login", new JSONObject().put("phone", phone)
                .put("password", EncryptUtils.encrypt("new789")).put("loginType", "user_password").toString());
        assertEquals("000000", new JSONObject(login).getString("statusCode"));
    }

    @Test
    public void confirmRefusesWrongOldShortUnequalOrUnchangedPassword() throws Exception {
        EditPasswordActivity edit = openEditPassword();
        // A code is filled in so that only the password checks below can refuse the form.
        edit.editVerifiCode.setText("123456");
        // Each row is old, new, repeated password and the expected toast. For example, the second
        // row has the right old password but new780 against new789, so it expects the mismatch
        // message.
        String[][] cases = {
                {"654321", "new789", "new789", "原密码输入错误"},
                {Ui.PASSWORD, "new789", "new780", "新密码输入不一致"},
                {Ui.PASSWORD, "n789", "n789", "密码长度不能小于6个字符"},
                {Ui.PASSWORD, Ui.PASSWORD, Ui.PASSWORD, "新密码与旧密码相同"}};
        for (String[] c : cases) {
            fill(edit, c[0], c[1], c[2]);
            Ui.click(edit.btnConfirm);
            // Only the latest toast is read, so each case must raise its own message.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(edit.isFinishing());
    }

    @Test
    public void logoutAfterConfirmEndsSessionAndClearsLocalData() throws Exception {
        String phone = Ui.newUser();
        AppTestSupport.login(phone);
        // The ticket is kept before logout so the server can later be asked whether it still
        // accepts it.
        String token = UserPrefs.getInstance().getAccessTicket();
        Ui.http("POST", "/_stub/push", new JSONObject().put("phone", phone).put("subTitle", "通知").put("content", "内容").toString());
        MainActivity main = AppTestSupport.startApp();
        // Waiting for an unread message ensures the logout has stored messages to clear.
        assertTrue(Ui.until(() -> PushMessageManager.getInstance().countUnread() > 0));
        // A cached avatar is written so that its removal by logout can be observed.
        UserHeadPhotoManager.getInstance().saveHeadPhoto(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        SysSettingActivity settings = openSettings(main);

        Ui.click(settings.btnLogout);
        assertEquals(settings.getString(R.string.dlg_msg_logout), Ui.dialogMessage());
        // Cancelling the confirmation keeps the session.
        Ui.clickDialog(settings.getString(R.string.cancel));
        assertTrue(UserPrefs.getInstance().hasAccessTicket());

        Ui.click(settings.btnLogout);
        Ui.clickDialog(settings.getString(R.string.quit));
        assertTrue(settings.isFinishing());
        assertFalse(UserPrefs.getInstance().hasAccessTicket());
        assertNull(UserHeadPhotoManager.getInstance().getHeadPhoto());
        assertTrue(PushMessageManager.getInstance().loadAll().isEmpty());
        // the server session ends too
        assertTrue(Ui.until(() -> new JSONObject(Ui.http("GET", "/notification/device/message?lastUpdateTime=0&JUSERTOKEN=" + token, null))
                .getString("statusCode").equals("444444")));
    }

    @Test
    public void clearCacheEmptiesStoredDataAndImageCache() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        main.findViewById(R.id.linear_info).performClick(); // the news tab stores its page
        // Waits until the news page has been saved to the database, so clearing has rows to
        // remove.
        assertTrue(Ui.until(() -> !DataSupport.findAll(TB_InformationData.class).isEmpty()));
        File images = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        // One megabyte of zeros in Glide's photo cache makes the size shown on the button
        // predictable.
        try (FileOutputStream out = new FileOutputStream(new File(images, "cached.0"))) {
            out.write(new byte[1024 * 1024]);
        }
        SysSettingActivity settings = openSettings(main);
        // the megabyte written, with the few kilobytes of the covers Home shows (banners, headlines)
        String before = settings.btnCleanCrash.getText().toString();
        // The pattern accepts 1.00M to 1.09M, and the actual text is the failure message.
        assertTrue(before, before.matches(settings.getString(R.string.sys_clean_cash, "1\\.0\\dM")));

        Ui.click(settings.btnCleanCrash);
        assertEquals(settings.getString(R.string.dlg_msg_clean_crash), Ui.dialogMessage());
        Ui.clickDialog(settings.getString(R.string.confirm));
        // The toast follows the clearing, which finishes later, so it is awaited rather than read
        // at once.
        assertTrue(Ui.until(() -> settings.getString(R.string.toast_msg_clean_crash).equals(ShadowToast.getTextOfLatestToast())));
        // Afterwards the size reads 0.00M and the stored news rows are gone.
        assertEquals(settings.getString(R.string.sys_clean_cash, "0.00M"), settings.btnCleanCrash.getText().toString());
        assertTrue(DataSupport.findAll(TB_InformationData.class).isEmpty());
    }

    @Test
    public void feedbackIsSentOnlyWithTextAndThanked() throws Exception {
        AppTestSupport.login(Ui.newUser());
        Ui.click(openSettings(AppTestSupport.startApp()).btnFeekBack);
        FeedBackActivity feedback = AppTestSupport.launch(FeedBackActivity.class, Ui.started(FeedBackActivity.class));
        shadowOf(feedback).clickMenuItem(R.id.action_submit);
        // Ui.until with an always-true condition runs the looper for one step, letting any posted
        // work or dialog appear before the check.
        Ui.until(() -> true);
        assertNull(Ui.dialogMessage()); // empty text: nothing sent, nothing shown

        feedback.editText.setText("希望增加夜间模式");
        shadowOf(feedback).clickMenuItem(R.id.action_submit);
        // The thank-you dialog appears only once the submission has been answered.
        assertTrue(Ui.until(() -> feedback.getString(R.string.feedback_thank).equals(Ui.dialogMessage())));
        Ui.clickDialog(feedback.getString(R.string.confirm));
        assertTrue(Ui.until(feedback::isFinishing));
    }
}
