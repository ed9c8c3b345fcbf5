/*
 * Handles push broadcasts from the JPush SDK by dispatching on the intent action. Registration
 * ids, custom messages and received notifications are only logged. When the user opens a
 * notification, its extras JSON is parsed into a PushMessageType, or one is built from the title
 * and alert, and that type picks the screen to open. If the app is not running, the app is simply
 * launched instead. Rich-push and connection-change actions do nothing, and any other action is
 * logged.
 */
package com.fenritec.android.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.model.entity.PushMessageType;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.NewMessageActivity;
import com.fenritec.android.ui.activity.PushMsgActivity;
import com.fenritec.android.ui.activity.mo.MoDetailActivity;
import com.fenritec.android.util.AppUtil;
import com.fenritec.android.util.log.Logger;

public class MyMsgReceiver extends BroadcastReceiver {
    private static final String TAG = MyMsgReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // 获取极光推送的发送消息与扩展数据
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.log(TAG, "1 ***** [MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.log(TAG, "2 ***** [MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.log(TAG, "3 ***** [MyReceiver] 接收到推送下来的通知");

            if (bundle != null) {
                String titleMsg = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                String messageMsg = bundle.getString(JPushInterface.EXTRA_ALERT);
                String extrasMsg = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Logger.log(TAG, "4 ***** [MyReceiver] 接收到推送下来的通知  titleMsg = " + titleMsg + "  messageMsg = " + messageMsg + " extrasMsg = " + extrasMsg);
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            //打开自定义的Activity
            if (bundle != null) {
                String titleMsg = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                String messageMsg = bundle.getString(JPushInterface.EXTRA_ALERT);
                String extrasMsg = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Logger.log(TAG, "5 ***** 用户点击打开了通知 titleMsg = " + titleMsg + ", messageMsg = " + messageMsg + ", extrasMsg = " + extrasMsg);

                PushMessageType pushMessageType = new PushMessageType();

                // An extras string of "{}" counts as empty. For example, a notification with
                // extras "{}" falls back to setServiceDeafultTpye(title, alert).
                if (extrasMsg != null && !TextUtils.isEmpty(extrasMsg) && !extrasMsg.equals("{}")) {
                    // The TypeToken gives Gson the target type. JSON fields that match nothing are
                    // ignored, and missing fields keep their defaults.
                    pushMessageType = new Gson().fromJson(extrasMsg, new TypeToken<PushMessageType>() {
                    }.getType());
                } else {
                    pushMessageType.setServiceDeafultTpye(titleMsg, messageMsg);
                }

                if (AppUtil.isAppRunning(context, "com.fenritec.android")) {
                    Intent homeIntent = new Intent(context, MainActivity.class);
                    // NEW_TASK is needed because the activities are started from a receiver
                    // context rather than from an activity.
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent intent2 = null;

                    //判断类型，跳转不同 界面
                    if (pushMessageType.isMessageCenter()) {
                        intent2 = new Intent(context, NewMessageActivity.class);
                    } else if (pushMessageType.isMoDetail()) {
                        //信息详情, 传工单编号
                        intent2 = new Intent(context, MoDetailActivity.class);
                        // The detail screen gets "type" 1, the work order id from getMo_detail
                        // under "moID", and "position" -1.
                        intent2.putExtra("type", 1);
                        intent2.putExtra("moID", pushMessageType.getMo_detail());
                        intent2.putExtra("position", -1);
                    } else if (pushMessageType.isDefaultType()) {
                        //send to PushMsgActivity
                        intent2 = new Intent(context, PushMsgActivity.class);
                        // The whole parsed object is passed to the activity as an extra under
                        // "msgParcelable".
                        intent2.putExtra("msgParcelable", pushMessageType);
                    } else {
                        // 其他类型直接进入应用
                        context.startActivity(homeIntent);
                        return;
                    }

                    // startActivities stacks MainActivity beneath the target screen, so Back from
                    // the target returns to the main screen.
                    context.startActivities(new Intent[]{homeIntent, intent2});

                } else {
                    // When the app is not running, the push type is ignored. The package's launch
                    // intent with RESET_TASK_IF_NEEDED opens the app at its start.
                    Intent goApp = context.getPackageManager().getLaunchIntentForPackage("com.fenritec.android");
                    goApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(goApp);
                }

            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {

        } else {
            Logger.log(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

}
