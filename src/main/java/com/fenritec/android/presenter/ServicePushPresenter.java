/*
 * Fetches push messages from the server, keyed by the attach value stored in UserPrefs, saves them
 * locally and then tells a StatusView. loadServicePush() sends that value through the inherited
 * RequestRunner. On success, PushMessageSubscriber stores the reply's attach value for the next
 * call, saves the messages to TB_PushMessage and shows the status. On failure it shows the error
 * message. The latest subscriber is kept for release().
 */
package com.fenritec.android.presenter;

import android.content.Context;

import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.api.PushMessageApi;
import com.fenritec.android.model.entity.PushMessageResult;
import com.fenritec.android.model.entity.dataBase.TB_PushMessage;
import com.fenritec.android.model.service.PushRepositoryImpl;
import com.fenritec.android.util.log.Logger;
import com.fenritec.android.view.StatusView;

import rx.Subscriber;

public class ServicePushPresenter extends BasePresenter {
    private String tag = ServicePushPresenter.class.getSimpleName();
    private StatusView listener;
    private PushMessageApi repository;
    private PushMessageSubscriber subscriber;

    public ServicePushPresenter(Context context, StatusView listener) {
        super(context);
        this.listener = listener;
        repository = PushRepositoryImpl.getInstance();
    }

    @Override
    public void release() {
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    public void loadServicePush() {
        // Reads the attach value at call time, so it uses whatever the last reply committed,
        // whether that reply came here or in PushRegistrationPresenter.
        dataSource.subscribe(repository.getPushMessage(UserPrefs.getInstance().getPushAttath()), subscriber = new PushMessageSubscriber());
    }

    private class PushMessageSubscriber extends Subscriber<PushMessageResult> {

        @Override
        public void onCompleted() {
            Logger.info(tag, "获取服务器消息 成功");
        }

        @Override
        public void onError(Throwable e) {
            if (subscriber != null) {
                subscriber.unsubscribe();
            }
            Logger.info(tag, "获取服务器消息 失败：" + e.toString());

            if (listener != null) {
                // Failures are logged and the message also goes to the view; UserPrefs is left
                // unchanged.
                listener.showStatusError(e.getMessage());
            }
        }

        @Override
        public void onNext(PushMessageResult message) {
            // The new attach value and the messages are stored even with no view attached; only
            // the view update needs a listener.
            UserPrefs.getInstance().setPushAttath(message.getAttach());
            UserPrefs.getInstance().commit();
            TB_PushMessage.saveDatas(message.getData());
            if (listener != null) {
                listener.showStatus();
            }
            onCompleted();
        }
    }
}
