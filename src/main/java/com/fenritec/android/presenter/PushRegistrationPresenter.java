/*
 * Registers the device's JPush registration id with the server and syncs push messages into local
 * storage. registerPush() goes straight to syncOwner() when UserPrefs marks registration as done.
 * Otherwise it sends the current id, and on success records it in UserPrefs and calls syncOwner().
 * syncOwner() runs only when the stored attach value is zero and syncServicePush() only when it is
 * non-zero. Both store the returned attach value and messages before notifying the CompleteView.
 * The registering flag blocks a second registration request while one is pending.
 */
package com.fenritec.android.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.api.PushMessageApi;
import com.fenritec.android.model.entity.PushMessageResult;
import com.fenritec.android.model.entity.dataBase.TB_PushMessage;
import com.fenritec.android.model.service.PushRepositoryImpl;
import com.fenritec.android.util.DateUtils;
import com.fenritec.android.util.log.Logger;
import com.fenritec.android.view.CompleteView;

import rx.Subscriber;

public class PushRegistrationPresenter extends BasePresenter {
    private String tag = PushRegistrationPresenter.class.getSimpleName();
    private CompleteView listener;
    private PushMessageApi repository;
    private RegisterSubscriber registerSubscriber;
    private OwnerSubscriber ownerSubscriber;
    private ServicePushSubscriber servicePushSubscriber;
    /**
     * True from sending a registration request until its subscriber reaches onNext or onError;
     * registerPush() sends nothing while it is set.
     */
    private boolean registering = false;

    public PushRegistrationPresenter(Context context, CompleteView listener) {
        super(context);
        this.listener = listener;
        repository = PushRepositoryImpl.getInstance();
    }

    @Override
    public void release() {
        if (registerSubscriber != null) {
            registerSubscriber.unsubscribe();
        }
        if (ownerSubscriber != null) {
            ownerSubscriber.unsubscribe();
        }
        if (servicePushSubscriber != null) {
            servicePushSubscriber.unsubscribe();
        }
    }

    /*已注册时同步消息，未注册时用极光推送的注册 Id 向服务器注册*/
    public void registerPush() {
        if (UserPrefs.getInstance().isPushRegistration()) {
            syncOwner();
        } else {
            String registrationID = JPushInterface.getRegistrationID(context);
            Logger.info(tag, "registrationId = " + registrationID);
            // A null or empty id sends nothing, so registerPush() has to be called again later to
            // register.
            if (registrationID != null && !TextUtils.isEmpty(registrationID) && !registering) {
                registering = true;
                dataSource.subscribe(repository.getPushCount(2000, registrationID), registerSubscriber = new RegisterSubscriber());
            }
        }
    }

    public void syncOwner() {
        // Runs only with an access ticket and a zero attach value; syncServicePush() covers the
        // non-zero case, so for a given state at most one of the two sends a request.
        if (UserPrefs.getInstance().hasAccessTicket() && 0 == UserPrefs.getInstance().getPushAttath() ) {
            // Uses the registration id stored after a successful registration, not a fresh one
            // from JPush.
            dataSource.subscribe(repository.getPushMessages(2000, UserPrefs.getInstance().getPushRegistrationId(), DateUtils.now() - 100000000L), ownerSubscriber = new OwnerSubscriber());
        }
    }

    public void syncServicePush() {
        if (UserPrefs.getInstance().hasAccessTicket() && 0 != UserPrefs.getInstance().getPushAttath()) {
            // The stored attach value is the query key, and onNext overwrites it with the one in
            // the reply, so the next call sends whatever the previous reply carried.
            dataSource.subscribe(repository.getPushMessage(UserPrefs.getInstance().getPushAttath()), servicePushSubscriber = new ServicePushSubscriber());
        }
    }

    private class ServicePushSubscriber extends Subscriber<PushMessageResult> {
        @Override
        public void onCompleted() {
            Logger.info(tag, "GetServicePushMsg 成功");
        }

        @Override
        public void onError(Throwable e) {
            if (servicePushSubscriber != null) {
                servicePushSubscriber.unsubscribe();
            }
            Logger.info(tag, "GetServicePushMsg 失败：" + e.toString());
        }

        @Override
        public void onNext(PushMessageResult message) {
            // The attach value is committed before the messages are saved. Only onComplete needs
            // a listener.
            UserPrefs.getInstance().setPushAttath(message.getAttach());
            UserPrefs.getInstance().commit();
            TB_PushMessage.saveDatas(message.getData());
            if (listener != null) {
                listener.onComplete();
            }
            onCompleted();
        }
    }

    private class OwnerSubscriber extends Subscriber<PushMessageResult> {

        @Override
        public void onCompleted() {
            Logger.info(tag, "owner 成功");
        }

        @Override
        public void onError(Throwable e) {
            if (ownerSubscriber != null) {
                ownerSubscriber.unsubscribe();
            }
            Logger.info(tag, "owner 失败：" + e.toString());
        }

        @Override
        public void onNext(PushMessageResult message) {
            // Storing a non-zero attach value here makes later calls skip syncOwner() and go
            // through syncServicePush(), since their guards test opposite cases.
            UserPrefs.getInstance().setPushAttath(message.getAttach());
            UserPrefs.getInstance().commit();
            TB_PushMessage.saveDatas(message.getData());
            if (listener != null) {
                listener.onComplete();
            }
            onCompleted();
        }
    }

    private class RegisterSubscriber extends Subscriber<Integer> {

        @Override
        public void onCompleted() {
            Logger.info(tag, "消息推送 注册成功");
        }

        @Override
        public void onError(Throwable e) {
            if (registerSubscriber != null) {
                registerSubscriber.unsubscribe();
            }
            // Clearing the flag lets a later registerPush() try again.
            registering = false;
            Logger.info(tag, "消息推送 注册失败：" + e.getMessage());
        }

        @Override
        public void onNext(Integer integer) {
            // The id is read again from JPush rather than carried over from the request.
            String registrationID = JPushInterface.getRegistrationID(context);
            UserPrefs.getInstance().setPushRegistrationId(registrationID);
            // Marking registration as done makes later registerPush() calls go straight to
            // syncOwner().
            UserPrefs.getInstance().setPushRegistration(true);
            UserPrefs.getInstance().commit();
            registering = false;
            // Goes directly into the first message sync once registration succeeds.
            syncOwner();
            onCompleted();
        }
    }
}
