/*
 * Robolectric tests of the user's own-posts screen, opened from the drawer item
 * menu_nav_person_record. setUp starts the backend and logs out, so every test begins signed out.
 * The first test relies on that to see LoginActivity started before it logs in. The others cover
 * the camera button's storage-permission request, denied and then granted. They also cover the
 * path from camera to MultiPicturePicker to MoPushActivity and back to the list, where the new
 * post must show first.
 */
package com.fenritec.android.mo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.mo.MoPushActivity;
import com.fenritec.android.ui.activity.mo.MultiPicturePicker;
import com.fenritec.android.ui.activity.mo.MyMoActivity;
import com.fenritec.android.ui.activity.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static com.fenritec.android.mo.MoSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17: "my posts" in the drawer asks for login first, then lists the user's own posts; its camera needs storage access.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMoTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        // Logging out after the backend starts is what makes the drawer item start LoginActivity
        // in drawerOpensOwnPostsAfterLogin.
        UserPrefs.getInstance().logout();
    }

    @Test
    public void drawerOpensOwnPostsAfterLogin() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        // Still signed out, so the drawer item must start LoginActivity; the drawer helper is told
        // which class to expect.
        drawer(main, R.id.menu_nav_person_record, LoginActivity.class);
        AppTestSupport.login("13800000002");
        MyMoActivity my = AppTestSupport.launch(MyMoActivity.class, drawer(main, R.id.menu_nav_person_record, MyMoActivity.class));
        // Waits up to 10000 ms for a known seed post of this account. Every listed row must then
        // have publisher id 2, so no other user's posts may appear.
        assertTrue(AppTestSupport.idleUntil(() -> find(my.recyclerView, "中英街的老榕树又发新芽了。") >= 0, 10000));
        for (MoData post : posts(my.recyclerView)) {
            assertEquals(2, post.getPublisher().getId());
        }
    }

    @Test
    public void cameraNeedsStorageAccess() throws Exception {
        AppTestSupport.login("13800000002");
        MainActivity main = AppTestSupport.startApp();
        MyMoActivity my = AppTestSupport.launch(MyMoActivity.class, drawer(main, R.id.menu_nav_person_record, MyMoActivity.class));
        my.findViewById(R.id.imgv_camera).performClick();
        // The request the camera click made; its request code and permissions are replayed into
        // the result handler twice below.
        ShadowActivity.PermissionsRequest asked = shadowOf(my).getLastRequestedPermission();
        // Both permissions denied: the activity must show the asserted toast.
        my.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("读取手机存储权限被限制，无法打开相册", toast());

        // The same request answered with both granted: the next screen started must be the picture
        // picker.
        my.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MultiPicturePicker.class.getName(), AppTestSupport.nextScreen().getComponent().getClassName());
    }

    @Test
    public void postPublishedHereIsListed() throws Exception {
        // A fresh user with one post published, so the list holds exactly one row before the
        // second post is added.
        AppTestSupport.login(newUser());
        publish("第一条 " + System.nanoTime());
        // Granting storage access up front makes the camera click start the picker at once instead
        // of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppTestSupport.startApp();
        MyMoActivity my = AppTestSupport.launch(MyMoActivity.class, drawer(main, R.id.menu_nav_person_record, MyMoActivity.class));
        assertTrue(AppTestSupport.idleUntil(() -> posts(my.recyclerView).size() == 1, 10000));
        Intent picker = tapAndGetStarted(my.findViewById(R.id.imgv_camera), MultiPicturePicker.class);
        // Hands MyMoActivity the picker's result: result code 2001 and one photo path under
        // "imgList". The activity then starts the push screen that nextScreen returns.
        shadowOf(my).receiveResult(picker, 2001, new Intent().putStringArrayListExtra("imgList", new ArrayList<>(Arrays.asList(photo()))));
        Intent pushIntent = AppTestSupport.nextScreen();
        MoPushActivity push = AppTestSupport.launch(MoPushActivity.class, pushIntent);
        String text = "第二条 " + System.nanoTime();
        push.autoCompleteTextView.setText(text);
        push.textSend.performClick();
        // The push screen finishes once sending is done; the wait is longer, up to 15000 ms.
        assertTrue(AppTestSupport.idleUntil(push::isFinishing, 15000));
        // Delivers the push screen's result, code 2202 with no data, to MyMoActivity. The list
        // must then reload with the new post at position 0.
        shadowOf(my).receiveResult(pushIntent, 2202, null);
        assertTrue(AppTestSupport.idleUntil(() -> find(my.recyclerView, text) == 0, 10000));
    }
}
