/*
 * Every entry point leads into login, which wraps a LoginCallback in an Rx subscriber and hands it
 * to submit. submit reads the stored phone and hashed password from UserPrefs and calls
 * submitVerify, or fails the subscriber at once when either is missing. A ReloginCallback is
 * adapted to a LoginCallback, so its onFailure is reached through onError.
 */
package com.fenritec.android.model.account;

import android.text.TextUtils;

import com.fenritec.android.model.service.UserRepositoryImpl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Logs in again silently with the stored phone and SHA-1 password, after the server reported an
 * expired session. The results arrive on the main thread.
 */
public class LoginManager {

    /**
     * Login type sent with every silent login; the password sent is the stored hash, not plain
     * text.
     */
    private static final String LOGIN_TYPE = "user_password";

    private static LoginManager instance = null;

    public static LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    private LoginManager() {
    }

    /**
     * Result of a silent login. onSuccess is required; a failure reaches onError, which by default
     * passes it on to onTimeout, so a caller may override either one.
     */
    public static abstract class LoginCallback {
        public abstract void onSuccess();

        public void onError() {
            onTimeout();
        }

        public void onTimeout() {
        }
    }

    /**
     * Two-outcome callback for callers that do not tell errors apart from timeouts.
     */
    public interface ReloginCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * The callback may be null when the caller only wants the session refreshed.
     */
    public void login(final LoginCallback callback) {
        submit(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    // Every failure, missing credentials included, ends here; the Throwable itself
                    // is not passed on.
                    callback.onError();
                }
            }

            @Override
            public void onNext(Integer result) {
                // The Integer value is ignored, so any emitted result counts as success.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void autoLogin(LoginCallback callback) {
        login(callback);
    }

    public void relogin(final ReloginCallback callback) {
        // A null ReloginCallback becomes a null LoginCallback, so the login still runs and only
        // its result is dropped.
        login(callback == null ? null : new LoginCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onFailure();
            }
        });
    }

    /**
     * Without stored credentials the login fails at once.
     */
    private void submit(Subscriber<Integer> subscriber) {
        String phone = UserPrefs.getInstance().getPhone();
        String password = UserPrefs.getInstance().getSha1Password();
        // Checked synchronously: this early onError runs on the caller's thread, while the network
        // path reports on the main thread.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            subscriber.onError(new IllegalStateException("no stored credentials"));
            return;
        }
        UserRepositoryImpl.getInstance().submitVerify(phone, password, LOGIN_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
