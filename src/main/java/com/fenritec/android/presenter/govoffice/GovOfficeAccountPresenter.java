/*
 * Binds an existing account or registers a new one for the government-affairs service, reporting
 * on an ErrorView. Both methods show a progress message, encode the password with HexUtils.encode,
 * and subscribe through dataSource with a new subscriber stored for release(). Server replies are
 * strings that go straight to the view: showErrorMessage after binding and showErrorTip after
 * registering, then hideLoading.
 */
package com.fenritec.android.presenter.govoffice;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.GovOfficeApi;
import com.fenritec.android.model.service.GovofficeService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.HexUtils;
import com.fenritec.android.view.ErrorView;

public class GovOfficeAccountPresenter extends BasePresenter {

    private GovOfficeApi api;

    private ErrorView view;

    private BindAccountSubscriber bindSubscription;
    private RegisterSubscriber registerSubscription;

    public GovOfficeAccountPresenter(Context context, ErrorView view) {
        super(context);
        this.view = view;
        api = GovofficeService.getInstance();
    }

    @Override
    public void release() {
        if (bindSubscription != null) {
            bindSubscription.unsubscribe();
        }
        if (registerSubscription != null) {
            registerSubscription.unsubscribe();
        }
    }

    public void bindAccount(String userId, String password) {
        // Any exception thrown while encoding or subscribing is caught and dropped, so nothing
        // reaches the view and the progress message stays.
        try {
            if (view != null) {
                view.showError("正在绑定...");
            }
            // Only the password is hex-encoded through HexUtils.encode; userId is sent as given.
            dataSource.subscribe(api.getAffairReceipt(userId, HexUtils.encode(password)),
                    bindSubscription = new BindAccountSubscriber());
        } catch (Exception e) {

        }
    }

    public void registerAccount(String userId, String password, String nickname, String name, String mobile, String email, String address) {
        try {
            if (view != null) {
                view.showError("正在注册...");
            }
            // The fields go to submitAffairForm in parameter order, with only the password
            // encoded.
            dataSource.subscribe(api.submitAffairForm(userId, HexUtils.encode(password), nickname, name, mobile, email, address),
                    registerSubscription = new RegisterSubscriber());
        } catch (Exception e) {

        }
    }

    private class BindAccountSubscriber extends Subscriber<String> {

        @Override
        public void onError(Throwable e) {
            if (bindSubscription != null) {
                bindSubscription.unsubscribe();
            }
            // Every error type gets a toast with its message; unlike the bicycle presenters, this
            // class has no timeout-specific branch.
            if (null != view) {
                view.showToast(e.getMessage());
            }
        }

        // completed
        @Override
        public void onCompleted() {
            {
                if (view != null) {
                    view.hideLoading();
                }
            }
        }

        // next result
        @Override
        public void onNext(String s) {
            if (view != null) {
                // The server's reply string is shown as the message, and the onCompleted call
                // below then hides loading.
                view.showErrorMessage(s);
            }
            onCompleted();
        }
    }

    private class RegisterSubscriber extends Subscriber<String> {

        // completed
        @Override
        public void onCompleted() {
            if (view != null) {
                view.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (registerSubscription != null) {
                registerSubscription.unsubscribe();
            }
            if (null != view) {
                view.showToast(e.getMessage());
            }
        }

        // next result
        @Override
        public void onNext(String s) {
            if (null != view) {
                // The registration reply goes to showErrorTip rather than showErrorMessage, and
                // loading is hidden afterwards.
                view.showErrorTip(s);
            }
            onCompleted();
        }
    }
}
