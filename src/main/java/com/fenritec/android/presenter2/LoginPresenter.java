/*
 * Logs a user in and then checks the avatar, as a two-step chain that drives a ContentView.
 * login() encrypts the password and sends submitVerify with the type "user_password". On success
 * LoginSubscriber starts loadAvatar(), which shows the content at once when no image URL is
 * stored, and otherwise checks the thumbnail URL and lets LoginAvatarSubscriber show the content.
 * A failed login shows a toast and never reaches the avatar step, while a failed avatar check
 * still shows the content. Each step keeps its subscriber in a field so release() can unsubscribe
 * both.
 */
package com.fenritec.android.presenter2;

import android.content.Context;
import android.text.TextUtils;

import rx.Subscriber;

import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.api.UploadApi;
import com.fenritec.android.model.service.UserRepositoryImpl;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.EncryptUtils;
import com.fenritec.android.util.ImageUrls;
import com.fenritec.android.util.log.Logger;
import com.fenritec.android.view.ContentView;

public class LoginPresenter extends BasePresenter {
    private ContentView         view;

    private UploadApi           dataManager;
    /**
     * Each of these two fields holds the latest subscriber of its step.
     */
    private LoginSubscriber     loginSubscriber;
    private LoginAvatarSubscriber avatarSubscriber;

    public LoginPresenter(Context context, ContentView view) {
        super(context);
        this.view = view;

        dataManager = UserRepositoryImpl.getInstance();
    }

    @Override
    public void release() {
        if (loginSubscriber != null) {
            loginSubscriber.unsubscribe();
        }
        if (avatarSubscriber != null) {
            avatarSubscriber.unsubscribe();
        }
    }

    private class LoginSubscriber extends Subscriber<Integer> {

        @Override
        public void onCompleted() {
            if (view != null) {
                view.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (loginSubscriber != null) {
                loginSubscriber.unsubscribe();
            }
            if (view != null) {
                view.showToast(e.getMessage());
            }
        }

        @Override
        public void onNext(Integer result) {
            // The avatar request starts before onCompleted() hides loading, so the indicator can
            // disappear while the avatar check is still pending.
            loadAvatar();
            onCompleted();
        }
    }

    public void login(String phone, String password) {
        try {
            // encrypt runs before the subscriber is created, so if it throws, no request is sent,
            // loginSubscriber is not reassigned, and the view gets no callback.
            dataSource.subscribe(dataManager.submitVerify(phone, EncryptUtils.encrypt(password), "user_password"), loginSubscriber = new LoginSubscriber());
        } catch (Exception e) {
            // encrypting the password failed; no login request is sent
        }
    }

    /**
     * The content is shown whether the avatar check succeeds or fails, so the avatar result never
     * holds the screen back.
     */
    private class LoginAvatarSubscriber extends Subscriber<Integer> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (avatarSubscriber != null) {
                avatarSubscriber.unsubscribe();
            }
            if (view != null) {
                view.showContent();
            }
        }

        @Override
        public void onNext(Integer result) {
            Logger.log("LoginPresenter", "onNext 头像下载成功");
            if (view != null) {
                view.showContent();
            }
            onCompleted();
        }
    }

    private void loadAvatar() {
        String imageUrl = UserPrefs.getInstance().getImageUrl();

        // When the URL is null or empty, the content is shown at once and no network request is
        // made.
        if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
            if (view != null) {
                view.showContent();
            }
            return;
        }

        // The stored URL is turned into a thumbnail URL, and that converted URL is the one sent to
        // checkStatus.
        String smartUrl = ImageUrls.smartThumbUrl(imageUrl);
        dataSource.subscribe(dataManager.checkStatus(smartUrl), avatarSubscriber = new LoginAvatarSubscriber());
    }
}
