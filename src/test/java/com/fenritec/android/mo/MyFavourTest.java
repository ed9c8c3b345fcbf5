/*
 * Robolectric tests of the favourites screen opened from the main drawer, each run against the
 * backend that setUp starts. A post is published under the seed account 13800000001. A fresh user
 * is then logged in and marks that post favoured through MoServiceImpl, so the favourites list
 * holds exactly that one post. The tests check the row title, that tapping the row opens
 * MoDetailActivity showing the post, that share tapped before the detail loads still uses the post
 * id, and that a user with no favourites sees the no-data text.
 */
package com.fenritec.android.mo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.service.MoServiceImpl;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.mo.MoDetailActivity;
import com.fenritec.android.ui.activity.mo.MyFavourActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fenritec.android.mo.MoSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J18: "my favourites" in the drawer lists the collected posts and opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFavourTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    @Test
    public void favouritesOpenTheCollectedPost() throws Exception {
        AppTestSupport.login("13800000001");
        // The nanoTime suffix, from 0 to 99999, makes the title differ between runs, so the row
        // assertion below matches this post and not one left by an earlier run.
        String text = "白鹭" + System.nanoTime() % 100000;
        String id = publish(text);
        // A user made for this test starts with no favourites, as noFavouritesSaysNoData shows,
        // which the item count of 1 below relies on.
        AppTestSupport.login(newUser());
        // The favour is stored and awaited before the app starts, so the favourites screen finds
        // it on its first fetch.
        await(MoServiceImpl.getInstance().setFavourState(id, true));
        MainActivity main = AppTestSupport.startApp();
        MyFavourActivity favours = AppTestSupport.launch(MyFavourActivity.class, drawer(main, R.id.menu_nav_person_favour, MyFavourActivity.class));
        // Polls for up to 10000 ms until the adapter holds the single favourite.
        assertTrue(AppTestSupport.idleUntil(() -> favours.recyclerView.getAdapter().getItemCount() == 1, 10000));
        View row = AppTestSupport.row(favours.recyclerView, 0);
        assertEquals(text, ((TextView) row.findViewById(R.id.text_title)).getText().toString());

        // The intent the row tap started is launched as an activity; the detail text matching the
        // published text shows the intent carried the right post id.
        MoDetailActivity detail = AppTestSupport.launch(MoDetailActivity.class, tapAndGetStarted(row, MoDetailActivity.class));
        assertTrue(AppTestSupport.idleUntil(() -> text.equals(detail.textContent.getText().toString()), 10000));
    }

    /** A favourite opens its post by id; share tapped before the detail has come back shares that post. */
    @Test
    public void shareBeforeTheDetailHasLoaded() throws Exception {
        AppTestSupport.login("13800000001");
        // Only the returned id matters here: the expected share text below is built from it, not
        // from the post text.
        String id = publish("海鸥" + System.nanoTime() % 100000);
        AppTestSupport.login(newUser());
        await(MoServiceImpl.getInstance().setFavourState(id, true));
        MainActivity main = AppTestSupport.startApp();
        MyFavourActivity favours = AppTestSupport.launch(MyFavourActivity.class, drawer(main, R.id.menu_nav_person_favour, MyFavourActivity.class));
        assertTrue(AppTestSupport.idleUntil(() -> favours.recyclerView.getAdapter().getItemCount() == 1, 10000));
        Intent open = tapAndGetStarted(AppTestSupport.row(favours.recyclerView, 0), MoDetailActivity.class);

        // Only create() is run and the looper is not idled, so share is tapped before the detail
        // response has been handled.
        MoDetailActivity detail = Robolectric.buildActivity(MoDetailActivity.class, open).create().get();
        detail.findViewById(R.id.relative_share).performClick();
        // The share button starts a chooser, and the share intent itself rides in the chooser's
        // EXTRA_INTENT.
        Intent chooser = AppTestSupport.nextStarted();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text is share_content formatted with the id the favourite opened, so no
        // loaded detail is needed to build it.
        assertEquals(String.format(text(R.string.share_content), id), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noFavouritesSaysNoData() throws Exception {
        AppTestSupport.login(newUser());
        MainActivity main = AppTestSupport.startApp();
        MyFavourActivity favours = AppTestSupport.launch(MyFavourActivity.class, drawer(main, R.id.menu_nav_person_favour, MyFavourActivity.class));
        // With no favourites, the dataKnifeView info text must become toast_msg_no_data within
        // 10000 ms.
        assertTrue(AppTestSupport.idleUntil(() -> text(R.string.toast_msg_no_data).equals(favours.dataKnifeView.infoText.getText().toString()), 10000));
    }
}
