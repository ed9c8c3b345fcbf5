/*
 * Checks the collectors shown under a post. setUp starts the backend and logs a user in, and the
 * tests create posts and collecting users through MoSupport's direct calls before opening any
 * screen. With 16 collectors, the detail shows two rows of avatars whose last place opens
 * MoCollectionListActivity, and an avatar in that list opens MoPublicActivity for the collector. A
 * post without collectors shows the no-data text over an empty list.
 */
package com.fenritec.android.mo;

import android.content.Intent;
import android.view.ViewGroup;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.mo.MoCollectionListActivity;
import com.fenritec.android.ui.activity.mo.MoDetailActivity;
import com.fenritec.android.ui.activity.mo.MoPublicActivity;
import com.fenritec.android.ui.adapter.MoDetailAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.fenritec.android.mo.MoSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J15: the "more" button under a post's collectors lists them all; a collector's avatar opens their posts.
 */
@RunWith(RobolectricTestRunner.class)
public class MoCollectorsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.login("13800000001");
    }

    @Test
    public void moreCollectorsListOpensACollectorsPosts() throws Exception {
        String text = "盐田港的集装箱 " + System.nanoTime();
        String id = publish(text);
        collectors(id, 16);
        // collectors leaves its last new user logged in, so the author logs in again before the
        // app starts.
        AppTestSupport.login("13800000001");
        MainActivity main = AppTestSupport.startApp();
        MoDetailActivity detail = openPost(openMoTab(main).recyclerView, text);
        assertEquals(16, ((MoDetailAdapter) detail.recyclerView.getAdapter()).getCollectCount());

        // two rows of avatars, the last place of the second one is "more"
        ViewGroup favours = (ViewGroup) AppTestSupport.row(detail.recyclerView, 1).findViewById(R.id.view_pavour_imageList);
        // Child 1 of the avatar container is the second row, and its last child is the more place.
        ViewGroup second = (ViewGroup) favours.getChildAt(1);
        Intent all = tapAndGetStarted(second.getChildAt(second.getChildCount() - 1), MoCollectionListActivity.class);
        MoCollectionListActivity list = AppTestSupport.launch(MoCollectionListActivity.class, all);
        assertTrue(AppTestSupport.idleUntil(() -> list.recyclerView.getAdapter().getItemCount() == 16, 10000));
        Intent posts = tapAndGetStarted(AppTestSupport.row(list.recyclerView, 0).findViewById(R.id.imgv_header), MoPublicActivity.class);
        assertTrue(posts.getLongExtra("id", 0) > 2); // one of the new users
    }

    @Test
    public void noCollectorsSaysNoData() throws Exception {
        String id = publish("没人收藏 " + System.nanoTime());
        MainActivity main = AppTestSupport.startApp();
        // start records an intent on main, and launching it from nextScreen builds the list screen
        // with the post id.
        MoCollectionListActivity.start(main, id);
        MoCollectionListActivity list = AppTestSupport.launch(MoCollectionListActivity.class, AppTestSupport.nextScreen());
        // The empty result is reported through dataKnifeView's info text. It is compared with the
        // app's own string resource, so a change in wording does not break the test.
        assertTrue(AppTestSupport.idleUntil(() -> text(R.string.toast_msg_no_data).equals(list.dataKnifeView.infoText.getText().toString()), 10000));
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());
    }
}
