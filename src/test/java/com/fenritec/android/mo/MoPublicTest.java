/*
 * While logged out, the avatar on the seeded post's feed row starts MoPublicActivity. Every post
 * on that page must belong to publisher 2, and the title must name that publisher. Scrolling to
 * the end and pulling up asks for another page, and because the backend has none, the no-more
 * toast appears.
 */
package com.fenritec.android.mo;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.ui.activity.mo.MoPublicActivity;
import com.fenritec.android.ui.fragment.MoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.fenritec.android.mo.MoSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J16: a publisher's avatar in the feed opens that publisher's posts; paging past the last one says there are no more.
 */
@RunWith(RobolectricTestRunner.class)
public class MoPublicTest {

    @Test
    public void avatarOpensThePublishersPosts() throws Exception {
        AppTestSupport.startBackend();
        UserPrefs.getInstance().logout();
        MoFragment mo = openMoTab(AppTestSupport.startApp());
        int at = find(mo.recyclerView, "中英街的老榕树又发新芽了。");
        MoPublicActivity page = AppTestSupport.launch(MoPublicActivity.class,
                tapAndGetStarted(row(mo.recyclerView, at).findViewById(R.id.imgv_header), MoPublicActivity.class));
        assertTrue(AppTestSupport.idleUntil(() -> find(page.recyclerView, "中英街的老榕树又发新芽了。") >= 0, 10000));
        // Every post on the page is checked, so a single post from another publisher fails the
        // test.
        for (MoData post : posts(page.recyclerView)) {
            assertEquals(2, post.getPublisher().getId());
        }
        assertEquals("梧桐山人的随拍", page.textTitle.getText().toString());

        page.recyclerView.scrollToPosition(page.recyclerView.getAdapter().getItemCount() - 1);
        // Waits until the list can scroll no further down, so the drag that follows pulls past the
        // end. The result of the wait is not asserted.
        AppTestSupport.idleUntil(() -> !page.recyclerView.canScrollVertically(1), 2000);
        // A negative drag pulls upward on the refresh layout, which is the gesture that asks for
        // the next page.
        AppTestSupport.drag(page.swpRefresh, -1000);
        assertTrue(AppTestSupport.idleUntil(() -> text(R.string.toast_msg_no_more_datas).equals(toast()), 10000));
    }
}
