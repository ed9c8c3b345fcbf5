/*
 * Runs verification-code flows for a NoticeView: requesting a code, binding an account, and
 * resetting a password. requestRegisterCode and requestBindCode differ only in the type string
 * they pass to requestToken, and the token that comes back is fed to uploadFile by sendCode.
 * resetPassword chains into loadPassword, which sends submitVerify with credentials stored in
 * UserPrefs and then calls loadAvatar. loadAvatar calls clearNotice on an empty URL, on success or
 * on error. Each step has its own subscriber class and field, and each step's errors go to a
 * different notice method.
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
import com.fenritec.android.view.NoticeView;

public class VerifyCodePresenter extends BasePresenter {
    private NoticeView              view;
    
    private UploadApi               dataManager;
    /**
     * There is one field per request step, and each new call of a step replaces its field, so
     * release() reaches only the newest subscriber of each kind.
     */
    private VerifyRequestSubscriber requestSubscriber;
    private VerifyCodeSubscriber    codeSubscriber;
    private VerifyBindSubscriber    bindSubscriber;
    private VerifyPasswordSubscriber passwordSubscriber;
    private VerifySaveSubscriber    saveSubscriber;
    private VerifyAvatarSubscriber  avatarSubscriber;
    
    public VerifyCodePresenter(Context context, NoticeView view) {
        super(context);
        this.view = view;
        
        dataManager = UserRepositoryImpl.getInstance();
    }
    
    @Override
    public void release() {
        if (requestSubscriber != null) {
            requestSubscriber.unsubscribe();
        }
        if (codeSubscriber != null) {
            codeSubscriber.unsubscribe();
        }
        if (bindSubscriber != null) {
            bindSubscriber.unsubscribe();
        }
        if (passwordSubscriber != null) {
            passwordSubscriber.unsubscribe();
        }
        if (saveSubscriber != null) {
            saveSubscriber.unsubscribe();
        }
        if (avatarSubscriber != null) {
            avatarSubscriber.unsubscribe();
        }
    }
    
    private class VerifyRequestSubscriber extends Subscriber<String> {
        
        @Override
        public void onCompleted() {
        }
        
        @Override
        public void onError(Throwable e) {
            if (requestSubscriber != null) {
                requestSubscriber.unsubscribe();
            }
            // A token error is shown through showNoticeError, and no code is sent.
            if (view != null) {
                view.showNoticeError(e.getMessage());
            }
        }
        
        @Override
        public void onNext(String result) {
            // The token from requestToken goes straight to sendCode, and onCompleted() runs only after that
            // second request has started.
            sendCode(result);
            onCompleted();
        }
    }
    
    public void requestRegisterCode(String phone) {
        // requestRegisterCode passes "01" and requestBindCode passes "02", and after that the two
        // flows are identical.
        dataSource.subscribe(dataManager.requestToken(phone, "01"), requestSubscriber = new VerifyRequestSubscriber());
    }
    
    public void requestBindCode(String phone) {
        dataSource.subscribe(dataManager.requestToken(phone, "02"), requestSubscriber = new VerifyRequestSubscriber());
    }
    
    private class VerifyCodeSubscriber extends Subscriber<String> {
        
        @Override
        public void onCompleted() {
        }
        
        @Override
        public void onError(Throwable e) {
            if (codeSubscriber != null) {
                codeSubscriber.unsubscribe();
            }
            if (view != null) {
                view.showNoticeTip(e.getMessage());
            }
        }
        
        @Override
        public void onNext(String result) {
            // The uploadFile result is not read and onCompleted() is empty, so a sent code gives
            // the view no callback; only a failure reaches showNoticeTip.
            onCompleted();
        }
    }
    
    /**
     * Called only from VerifyRequestSubscriber.onNext, with the token returned by requestToken.
     */
    private void sendCode(String token) {
        dataSource.subscribe(dataManager.uploadFile(token), codeSubscriber = new VerifyCodeSubscriber());
    }
    
    private class VerifyBindSubscriber extends Subscriber<Integer> {
        
        @Override
        public void onCompleted() {
            // showNotice is reached when the success handler calls onCompleted(). A bind failure goes to
            // showNoticeMessage instead.
            if (view != null) {
                view.showNotice();
            }
        }
        
        @Override
        public void onError(Throwable e) {
            if (bindSubscriber != null) {
                bindSubscriber.unsubscribe();
            }
            if (view != null) {
                view.showNoticeMessage(e.getMessage());
            }
        }
        
        @Override
        public void onNext(Integer result) {
            // Any Integer result counts as a successful bind, because its value is never checked.
            onCompleted();
        }
    }
    
    public void bindAccount(String phone, String code, String password) {
        try {
            // If encrypt throws, no request is made, bindSubscriber is left unchanged, and the
            // view gets no notice.
            dataSource.subscribe(dataManager.checkResult(phone, EncryptUtils.encrypt(password), code), bindSubscriber = new VerifyBindSubscriber());
        } catch (Exception e) {
            // encrypting the password failed; no request is sent
        }
    }
    
    private class VerifyPasswordSubscriber extends Subscriber<Integer> {
        
        @Override
        public void onCompleted() {
        }
        
        @Override
        public void onError(Throwable e) {
            if (passwordSubscriber != null) {
                passwordSubscriber.unsubscribe();
            }
            if (view != null) {
                view.showNoticeWarning(e.getMessage());
            }
        }
        
        @Override
        public void onNext(Integer result) {
            // A successful reset goes straight to loadPassword, which reads its credentials from
            // UserPrefs rather than using the password passed to resetPassword.
            loadPassword();
            onCompleted();
        }
    }
    
    /**
     * The new password is encrypted before the request is built, so if encryption throws, nothing
     * is sent and no notice is shown.
     */
    public void resetPassword(String phone, String code, String password) {
        try {
            dataSource.subscribe(dataManager.submitOrder(phone, EncryptUtils.encrypt(password), code, "0"), passwordSubscriber = new VerifyPasswordSubscriber());
        } catch (Exception e) {
            // encrypting the password failed; no request is sent
        }
    }
    
    private class VerifySaveSubscriber extends Subscriber<Integer> {
        
        @Override
        public void onCompleted() {
        }
        
        @Override
        public void onError(Throwable e) {
            if (saveSubscriber != null) {
                saveSubscriber.unsubscribe();
            }
            // A failed re-verification calls refreshNotice, and the avatar step is skipped.
            if (view != null) {
                view.refreshNotice();
            }
        }
        
        @Override
        public void onNext(Integer result) {
            loadAvatar();
            onCompleted();
        }
    }
    
    /**
     * Public, and also the second step after a reset; unlike ProfilePresenter.loadPassword, it
     * sends the request without checking for an access ticket first.
     */
    public void loadPassword() {
        String phone = UserPrefs.getInstance().getPhone();
        String password = UserPrefs.getInstance().getSha1Password();
        dataSource.subscribe(dataManager.submitVerify(phone, password, "user_password"), saveSubscriber = new VerifySaveSubscriber());
    }
    
    private class VerifyAvatarSubscriber extends Subscriber<Integer> {
        
        @Override
        public void onCompleted() {
        }
        
        @Override
        public void onError(Throwable e) {
            if (avatarSubscriber != null) {
                avatarSubscriber.unsubscribe();
            }
            if (view != null) {
                view.clearNotice();
            }
        }
        
        @Override
        public void onNext(Integer result) {
            Logger.log("VerifyCodePresenter", "onNext 头像下载成功");
            if (view != null) {
                view.clearNotice();
            }
            onCompleted();
        }
    }
    
    private void loadAvatar() {
        String imageUrl = UserPrefs.getInstance().getImageUrl();
        
        // When no image URL is stored, the notice is cleared at once and no avatar request is
        // made.
        if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
            if (view != null) {
                view.clearNotice();
            }
            return;
        }
        
        // The converted thumbnail URL is sent without an emptiness test, and
        // VerifyAvatarSubscriber then clears the notice on success or on error.
        String smartUrl = ImageUrls.smartThumbUrl(imageUrl);
        dataSource.subscribe(dataManager.checkStatus(smartUrl), avatarSubscriber = new VerifyAvatarSubscriber());
    }
}
