/*
 * Exercises the personal data screen reached from the drawer for a freshly registered user. The
 * first test answers the gallery pick and then the crop with results through the activity shadow,
 * waits for the uploaded image URL, then renames and saves. It finally logs in straight at the
 * backend to confirm the server holds the new name and the same image URL. The second test checks
 * that leaving with an unsaved change offers to save it.
 */
package com.fenritec.android.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.account.UserHeadPhotoManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.user.PersonalDataActivity2;
import com.fenritec.android.util.EncryptUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J25: edit the personal data (name) and the avatar (gallery photo, cropped) from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {

    @Before
    public void setUp() throws Exception {
        Ui.loggedOut();
    }

    /**
     * Logs the phone in first, since without a session the drawer's person-data item leads to the
     * login gate instead (Ui.openLogin relies on that). The screen is then launched from the
     * intent the drawer started.
     */
    private static PersonalDataActivity2 open(String phone) throws Exception {
        AppTestSupport.login(phone);
        MainActivity main = AppTestSupport.startApp();
        main.navView.getMenu().performIdentifierAction(R.id.menu_nav_person_data, 0);
        return AppTestSupport.launch(PersonalDataActivity2.class, Ui.started(PersonalDataActivity2.class));
    }

    @Test
    public void newAvatarAndNameAreSaved() throws Exception {
        String phone = Ui.newUser();
        PersonalDataActivity2 data = open(phone);

        // avatar: gallery pick, then the 300x300 crop comes back as a bitmap
        Ui.click(data.imgvHeader);
        Ui.clickDialog("照片");
        Intent pick = Ui.nextIntent();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick answer carries only a content URI; the app must respond by asking for a crop,
        // which is the next intent.
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = Ui.nextIntent();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop returns its bitmap under the extra "data", sized like the crop the comment
        // above names.
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // The image URL appears only once the upload has gone through, so the wait covers that
        // round trip.
        assertTrue(Ui.until(() -> UserPrefs.getInstance().getImageUrl() != null));
        assertNotNull(UserHeadPhotoManager.getInstance().getHeadPhoto());

        data.editName.setText("");
        // The save button is hidden rather than disabled, so visibility is what is checked here.
        assertEquals(View.GONE, data.btnSave.getVisibility()); // no saving an empty name
        data.editName.setText("山海");
        Ui.click(data.btnSave);
        assertTrue(Ui.until(data::isFinishing));
        assertEquals("山海", UserPrefs.getInstance().getNickname());

        // A fresh login returns the user record under "data", showing what the server stored
        // rather than what the app cached.
        JSONObject user = new JSONObject(Ui.http("PUT", "/user/login", new JSONObject().put("phone", phone)
                .put("password", EncryptUtils.encrypt(Ui.PASSWORD)).put("loginType", "user_password").toString())).getJSONObject("data");
        assertEquals("山海", user.getString("nickname"));
        assertEquals(UserPrefs.getInstance().getImageUrl(), user.getString("imageUrl"));
    }

    @Test
    public void upArrowAfterAChangeOffersToSaveIt() throws Exception {
        PersonalDataActivity2 data = open(Ui.newUser());
        Ui.click(data.textSex);
        Ui.clickDialog(data.getString(R.string.woman));
        // The up arrow arrives as the home menu item; with a change pending, it prompts to save
        // instead of leaving.
        shadowOf(data).clickMenuItem(android.R.id.home);
        assertEquals(data.getString(R.string.dlg_msg_persent_data_change_save), Ui.dialogMessage());
        Ui.clickDialog(data.getString(R.string.save));
        assertTrue(Ui.until(data::isFinishing));
        // Choosing the woman entry is stored as sex 0.
        assertEquals(0, UserPrefs.getInstance().getSex());
    }
}
