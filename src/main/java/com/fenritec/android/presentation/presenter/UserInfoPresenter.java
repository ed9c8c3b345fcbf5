/*
 * Shows the signed-in user and runs logout through UserRepositoryImpl. loadUser reads only the
 * nickname from UserPrefs into a new User. logout shows loading, clears local data at once, then
 * waits for the server call. Whatever the server answers, loading is hidden and the view closed.
 */
package com.fenritec.android.presentation.presenter;

import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.model.account.PushMessageManager;
import com.fenritec.android.model.account.UserHeadPhotoManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.entity.User;
import com.fenritec.android.model.service.UserRepositoryImpl;
import com.fenritec.android.presentation.view.UserInfoView;
import com.fenritec.android.presenter.BasePresenter;

import rx.Subscriber;

/**
 * Shows the signed-in user and logs out: the local session, cached head photo and push records go
 * at once; the view closes when the server has answered, either way.
 */
public class UserInfoPresenter extends BasePresenter {

    private final UserInfoView view;
    private Subscriber<Integer> subscriber;

    public UserInfoPresenter(UserInfoView view) {
        super(YtSmartApplication.getContext());
        this.view = view;
    }

    public void loadUser() {
        // Only the nickname is set on this User by this code.
        User user = new User();
        user.setNickname(UserPrefs.getInstance().getNickname());
        view.showUser(user);
    }

    public void logout() {
        view.showLoading();
        // The head photo and push records are cleared before the server call, so they are gone
        // even if the call fails.
        UserHeadPhotoManager.getInstance().clearHeadPhoto();
        PushMessageManager.getInstance().clearAll();
        dataSource.subscribe(UserRepositoryImpl.getInstance().logout(), subscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure is handled as a success with result 0, so the view closes either way
                // and the error is never shown.
                onNext(0);
            }

            @Override
            public void onNext(Integer result) {
                // The result value is not used.
                view.hideLoading();
                view.close();
            }
        });
    }

    @Override
    public void release() {
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }
}
