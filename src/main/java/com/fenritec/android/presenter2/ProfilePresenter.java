/*
 * Re-verifies the signed-in user and then checks the avatar, driving a LifecycleView.
 * loadPassword() does nothing unless UserPrefs holds an access ticket. When one is present it
 * resends the stored phone and password through submitVerify, and on success PasswordSubscriber
 * calls loadAvatar(). The avatar step calls onCreateView when no image URL is stored or when the
 * status check succeeds. An error in either step calls onDestroyView. Both subscribers are kept in
 * fields so release() can unsubscribe them.
 */
package com.fenritec.android.presenter2;

import android.content.Context;
import android.text.TextUtils;

import rx.Subscriber;

import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.api.UploadApi;
import com.fenritec.android.model.service.UserRepositoryImpl;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ImageUrls;
import com.fenritec.android.view.LifecycleView;

public class ProfilePresenter extends BasePresenter {
    private LifecycleView     view;

    private UploadApi         dataManager;
    private PasswordSubscriber passwordSubscriber;
    private AvatarSubscriber  avatarSubscriber;

    public ProfilePresenter(Context context, LifecycleView view) {
        super(context);
        this.view = view;

        dataManager = UserRepositoryImpl.getInstance();
    }

    @Override
    public void release() {
        if (passwordSubscriber != null) {
            passwordSubscriber.unsubscribe();
        }
        if (avatarSubscriber != null) {
            avatarSubscriber.unsubscribe();
        }
    }

    private class PasswordSubscriber extends Subscriber<Integer> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (passwordSubscriber != null) {
                passwordSubscriber.unsubscribe();
            }
            // A failed verification calls onDestroyView, and the avatar step is skipped.
            if (view != null) {
                view.onDestroyView();
            }
        }

        @Override
        public void onNext(Integer result) {
            // onCompleted() is empty here, so the only effect of success is that the avatar step
            // starts.
            loadAvatar();
            onCompleted();
        }
    }

    public void loadPassword() {
        // Without an access ticket nothing is sent and the view receives no callback at all.
        if (UserPrefs.getInstance().hasAccessTicket()) {
            String phone = UserPrefs.getInstance().getPhone();
            // The value from getSha1Password is sent as it is stored, with no EncryptUtils call in
            // this flow.
            String password = UserPrefs.getInstance().getSha1Password();
            dataSource.subscribe(dataManager.submitVerify(phone, password, "user_password"), passwordSubscriber = new PasswordSubscriber());
        }
    }

    private class AvatarSubscriber extends Subscriber<Integer> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (avatarSubscriber != null) {
                avatarSubscriber.unsubscribe();
            }
            if (view != null) {
                view.onDestroyView();
            }
        }

        @Override
        public void onNext(Integer result) {
            if (view != null) {
                view.onCreateView();
            }
            onCompleted();
        }
    }

    private void loadAvatar() {
        String imageUrl = UserPrefs.getInstance().getImageUrl();

        if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
            if (view != null) {
                view.onCreateView();
            }
            return;
        }

        String smartUrl = ImageUrls.smartThumbUrl(imageUrl);

        // If the thumbnail URL comes back empty, no request is made and neither onCreateView nor
        // onDestroyView is called, so the view stays as it is.
        if (!TextUtils.isEmpty(smartUrl)) {
            dataSource.subscribe(dataManager.checkStatus(smartUrl), avatarSubscriber = new AvatarSubscriber());
        }
    }
}
