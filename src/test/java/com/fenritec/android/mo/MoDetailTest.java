/*
 * Exercises MoDetailActivity against the backend started in setUp. In the first test, one user
 * publishes, and a second user comments twice, deletes the second comment and collects. The author
 * then replies and deletes the post, and the main screen learns of the deletion through
 * receiveResult. Both users share one MoFragment and only the login changes between them. The
 * second test runs logged out and checks that the send button depends on text, that the no-network
 * toast appears, and that opening the keyboard switches to the login screen.
 */
package com.fenritec.android.mo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.mo.MoDetailActivity;
import com.fenritec.android.ui.activity.user.LoginActivity;
import com.fenritec.android.ui.adapter.MoDetailAdapter;
import com.fenritec.android.ui.fragment.MoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.fenritec.android.mo.MoSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13: a post's detail screen: comment, delete one's own comment, collect, reply, and the author deletes the post.
 */
@RunWith(RobolectricTestRunner.class)
public class MoDetailTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    @Test
    public void commentCollectReplyAndDeletePost() throws Exception {
        AppTestSupport.login("13800000001");
        String text = "新开的咖啡店 " + System.nanoTime();
        publish(text);
        AppTestSupport.login("13800000002");
        MainActivity main = AppTestSupport.startApp();
        MoFragment mo = openMoTab(main);

        MoDetailActivity detail = openPost(mo.recyclerView, text);
        MoDetailAdapter adapter = (MoDetailAdapter) detail.recyclerView.getAdapter();
        comment(detail, "看起来不错");
        comment(detail, "写错了");
        // Two comments on a new post give five rows, so the comments sit at positions 3 and 4, and
        // row 4 is the second comment.
        assertEquals(5, adapter.getItemCount());
        // Tapping one's own comment opens a dialog whose delete button removes it.
        row(detail.recyclerView, 4).performClick();
        dialogButton(R.id.text_delete);
        assertTrue(AppTestSupport.idleUntil(() -> adapter.getItemCount() == 4, 10000));
        detail.praiseCollection.performClick();
        assertTrue(AppTestSupport.idleUntil(() -> adapter.getCollectCount() == 1, 10000));

        // the author replies to the comment and deletes the post
        AppTestSupport.login("13800000001");
        // Reopening the same post as the author shows the collect made by the other user.
        detail = openPost(mo.recyclerView, text);
        MoDetailAdapter own = (MoDetailAdapter) detail.recyclerView.getAdapter();
        assertEquals(1, own.getCollectCount());
        // Tapping the other user's remaining comment at row 3 makes the next comment a reply to
        // it, and that reply lands at row 4.
        row(detail.recyclerView, 3).performClick();
        comment(detail, "谢谢");
        assertEquals("海边的风回复梧桐山人:谢谢", ((TextView) row(detail.recyclerView, 4).findViewById(R.id.text_comment)).getText().toString());
        detail.relativeDelete.performClick();
        dialogButton(R.id.button_right);
        MoDetailActivity closing = detail;
        assertTrue(AppTestSupport.idleUntil(closing::isFinishing, 10000));
        // The detail finishes with 5002 after deleting the post. Passing that code to main makes
        // the feed drop the post.
        assertEquals(5002, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(detail.getIntent(), 5002, null);
        assertTrue(AppTestSupport.idleUntil(() -> find(mo.recyclerView, text) == -1, 10000));
    }

    private static void comment(MoDetailActivity detail, String text) throws Exception {
        // The row count is taken before sending, so the wait checks for exactly one new row. The
        // field is already empty right after the tap, before the request answers.
        MoDetailAdapter adapter = (MoDetailAdapter) detail.recyclerView.getAdapter();
        int rows = adapter.getItemCount();
        detail.editComment.setText(text);
        detail.btnSend.performClick();
        assertEquals("", detail.editComment.getText().toString());
        assertTrue(AppTestSupport.idleUntil(() -> adapter.getItemCount() == rows + 1, 10000));
    }

    @Test
    public void draftNeedsTextNetworkAndLogin() throws Exception {
        // With no login, the comment field stays usable while tapping or focusing it leads to
        // login.
        UserPrefs.getInstance().logout();
        MainActivity main = AppTestSupport.startApp();
        MoDetailActivity detail = openPost(openMoTab(main).recyclerView, "中英街的老榕树又发新芽了。");
        detail.editComment.setText("好");
        assertTrue(detail.btnSend.isEnabled());
        detail.editComment.setText("");
        assertFalse(detail.btnSend.isEnabled());

        detail.editComment.setText("离线草稿");
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the send tap report no connection, and the draft stays in
        // the field.
        shadowOf(net).setActiveNetworkInfo(null);
        detail.btnSend.performClick();
        assertEquals(text(R.string.err_net_no_connect), toast());
        assertEquals("离线草稿", detail.editComment.getText().toString());

        // the keyboard opens while logged out: the login screen comes instead
        detail.immRelativeLayout.layout(0, 0, 480, 800);
        detail.immRelativeLayout.layout(0, 0, 480, 400);
        idle();
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextScreen().getComponent().getClassName());
        // The draft is cleared when the login screen is started instead.
        assertEquals("", detail.editComment.getText().toString());
    }
}
