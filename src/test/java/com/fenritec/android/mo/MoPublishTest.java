/*
 * Walks the publish flow. setUp starts the backend, logs in and grants the storage and location
 * permissions that picking photos and places needs. The first test taps the Mo tab's camera and
 * answers the picker with one photo through receiveResult. It then picks the first place in
 * LocationActivity, hands that result back, types text and sends. The push screen finishes with
 * 2202, and passing that to main refreshes the feed so the new post comes first with its photo and
 * place. The second test checks the guards on sending and on the picker.
 */
package com.fenritec.android.mo;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.mo.LocationActivity;
import com.fenritec.android.ui.activity.mo.MoPushActivity;
import com.fenritec.android.ui.activity.mo.MultiPicturePicker;
import com.fenritec.android.ui.fragment.MoFragment;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11: from the Mo tab's camera, pick a photo and a place, write the text and publish; the feed shows the new post.
 */
@RunWith(RobolectricTestRunner.class)
public class MoPublishTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void publishPhotoPostWithPlace() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        MoFragment mo = openMoTab(main);
        Intent picker = tapAndGetStarted(main.findViewById(R.id.imgv_mo_phone), MultiPicturePicker.class);
        // the picker answers with the photo chosen in the gallery
        shadowOf(main).receiveResult(picker, 2001, new Intent().putStringArrayListExtra("imgList", new ArrayList<>(Arrays.asList(photo()))));
        Intent pushIntent = AppTestSupport.nextScreen();
        MoPushActivity push = AppTestSupport.launch(MoPushActivity.class, pushIntent);
        assertEquals(1, push.gridImageViewPush.getImageCount());

        Intent locate = tapAndGetStarted(push.textLocation, LocationActivity.class);
        LocationActivity location = AppTestSupport.launch(LocationActivity.class, locate);
        assertTrue(AppTestSupport.idleUntil(() -> location.recyclerView.getAdapter().getItemCount() > 0, 10000));
        row(location.recyclerView, 0).performClick();
        ShadowActivity picked = shadowOf(location);
        assertEquals(12091, picked.getResultCode());
        // The place and latitude are kept so the published post can be compared with them later.
        String place = picked.getResultIntent().getStringExtra("description");
        double lat = picked.getResultIntent().getDoubleExtra("latitude", 0);
        shadowOf(push).receiveResult(locate, 12091, picked.getResultIntent());
        assertEquals(place, push.textLocation.getText().toString());

        // nanoTime keeps the text unique, so find locates this post and not one from an earlier
        // run.
        String text = "傍晚的海山公园 " + System.nanoTime();
        push.autoCompleteTextView.setText(text);
        assertTrue(push.textSend.isEnabled());
        push.textSend.performClick();
        assertTrue(AppTestSupport.idleUntil(push::isFinishing, 15000));
        assertEquals(2202, shadowOf(push).getResultCode());

        shadowOf(main).receiveResult(pushIntent, 2202, null);
        RecyclerView feed = mo.recyclerView;
        // Position 0 means the new post heads the refreshed feed.
        assertTrue(AppTestSupport.idleUntil(() -> find(feed, text) == 0, 10000));
        MoData post = posts(feed).get(0);
        assertEquals(1, post.getImageUrls().size());
        assertEquals(place, post.getLocation().getAddress());
        // The tolerance of 1e-6 allows for rounding of the latitude on its way through the
        // backend.
        assertEquals(lat, post.getLocation().getPoint().getLat(), 1e-6);
    }

    /** Send stays off without text, a post without a photo is refused, and the picker wants at least one photo. */
    @Test
    public void sendNeedsTextAndAPhoto() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        // startFromList opens the push screen directly with one photo, without the picker.
        MoPushActivity.startFromList(main, new ArrayList<>(Arrays.asList(photo())));
        MoPushActivity push = AppTestSupport.launch(MoPushActivity.class, AppTestSupport.nextScreen());
        // Send starts disabled because the text is empty, even though a photo is set.
        assertFalse(push.textSend.isEnabled());
        push.autoCompleteTextView.setText("a");
        assertTrue(push.textSend.isEnabled());
        push.autoCompleteTextView.setText("");
        assertFalse(push.textSend.isEnabled());

        // the photo is removed after the text was typed: sending asks for a photo
        push.autoCompleteTextView.setText("only words");
        ((ViewGroup) push.gridImageViewPush.getChildAt(0)).getChildAt(1).performClick(); // its remove button
        assertEquals(0, push.gridImageViewPush.getImageCount());
        // The text has enabled send, so the tap reaches the photo check. That check shows a toast
        // and keeps the screen open.
        push.textSend.performClick();
        idle();
        assertEquals(text(R.string.toast_msg_need_img), toast());
        assertFalse(push.isFinishing());

        MultiPicturePicker picker = AppTestSupport.launch(MultiPicturePicker.class, MultiPicturePicker.createIntent(main));
        // Confirming with nothing selected keeps the picker open and asks for at least one photo.
        shadowOf(picker).clickMenuItem(R.id.pick_ok);
        assertEquals(text(R.string.toast_msg_image_no_less1), toast());
        assertFalse(picker.isFinishing());
    }
}
