/*
 * Covers the message center and tapped push notifications. A push is planted for a fresh user
 * through the backend's stub, then the drawer opens the message list. row() finds a list entry by
 * binding every adapter position into a throwaway holder and matching the title, and stored()
 * looks the same title up among the messages PushMessageManager keeps. tapNotification broadcasts
 * the notification-opened action to the running app and sorts the two started intents into home
 * and the target screen.
 */
package com.fenritec.android.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.account.PushMessageManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.entity.PushMessage;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.NewMessageActivity;
import com.fenritec.android.ui.activity.PushMsgActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J29 read notification messages in the message center; J30 open a tapped push notification.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() throws Exception {
        Ui.loggedOut();
    }

    /** The row of the message center showing this title, bound as the list would bind it. */
    private static RecyclerView.ViewHolder row(NewMessageActivity messages, String title) {
        // Each position is bound into a new holder, so the lookup sees what the adapter would show
        // right now. The first matching title wins, and null means no row carries it, which the
        // tests read as deleted.
        RecyclerView.Adapter adapter = messages.recyclerNewMsg.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type 0 is used for every position, so this relies on the list having a single
            // row type.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(messages), 0);
            adapter.bindViewHolder(holder, i);
            if (title.equals(((TextView) holder.itemView.findViewById(R.id.text_title)).getText().toString())) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Matches on the subtitle across everything stored. Null when nothing matches, so it also
     * checks that a deletion reached storage.
     */
    private static PushMessage stored(String title) {
        for (PushMessage m : PushMessageManager.getInstance().loadAll()) {
            if (title.equals(m.getSubTitle())) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void messageCenterLoadsNewMessageAndReadsAndDeletesIt() throws Exception {
        String phone = Ui.newUser();
        AppTestSupport.login(phone);
        MainActivity main = AppTestSupport.startApp();
        assertTrue(Ui.until(() -> UserPrefs.getInstance().getPushAttath() != 0)); // start-up sync done
        // Planted only after the start-up sync has finished, so the list has to fetch it when the
        // message center opens.
        Ui.http("POST", "/_stub/push", new JSONObject().put("phone", phone).put("subTitle", "停水通知").put("content", "明日9点至12点停水。").toString());
        main.navView.getMenu().performIdentifierAction(R.id.menu_nav_person_news, 0);
        // The drawer item only starts the screen; the activity itself is launched here from the
        // intent that start produced.
        NewMessageActivity messages = AppTestSupport.launch(NewMessageActivity.class, Ui.started(NewMessageActivity.class));
        assertTrue(Ui.until(() -> row(messages, "停水通知") != null));

        row(messages, "停水通知").itemView.performClick();
        assertEquals("明日9点至12点停水。", Ui.dialogMessage());
        // Reading a message in its dialog sets its stored read flag to 1.
        assertEquals(1, stored("停水通知").getIsReaded());

        row(messages, "停水通知").itemView.performLongClick();
        Ui.clickDialog(messages.getString(R.string.cancel)); // deleting needs confirmation
        assertTrue(stored("停水通知") != null);
        row(messages, "停水通知").itemView.performLongClick();
        Ui.clickDialog(messages.getString(R.string.confirm));
        // Confirming removes the message both from storage and from the list.
        assertEquals(null, stored("停水通知"));
        assertEquals(null, row(messages, "停水通知"));
    }

    /** The app running, the user taps a notification with these extras; returns the screen opened over home. */
    private static Intent tapNotification(String extras) throws Exception {
        AppTestSupport.startApp();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app).setPackage(app)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "服务通知")
                .putExtra(JPushInterface.EXTRA_ALERT, "中英街预约已开放。")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // The broadcast starts two screens, and their order is not fixed.
        Intent first = Ui.nextIntent();
        Intent second = Ui.nextIntent();
        // Whichever intent names MainActivity is checked as home, and the other is returned. For
        // example, if the first names NewMessageActivity, homeFirst is false, the second must be
        // MainActivity, and the first is returned.
        boolean homeFirst = MainActivity.class.getName().equals(first.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), (homeFirst ? first : second).getComponent().getClassName());
        return homeFirst ? second : first;
    }

    @Test
    public void tappedNotificationOpensMessageCenterOverHome() throws Exception {
        Intent target = tapNotification("{\"service\":\"message_center\"}");
        assertEquals(NewMessageActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void notificationWithoutExtrasShowsItsTitleAndText() throws Exception {
        // Empty extras name no service, so the tapped notification opens PushMsgActivity showing
        // its own title and alert text.
        PushMsgActivity card = AppTestSupport.launch(PushMsgActivity.class, tapNotification("{}"));
        assertEquals("服务通知", card.textTitle.getText().toString());
        assertEquals("中英街预约已开放。", card.textTips.getText().toString());
    }
}
