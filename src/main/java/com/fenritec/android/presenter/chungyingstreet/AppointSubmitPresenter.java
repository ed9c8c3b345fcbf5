/*
 * Binds a child's credential number and type on the server, adds the native-residence flag stored
 * in UserPrefs, and reports the outcome to an InputView. Success clears the input. Failures are
 * sorted by their message text, which SubmitCallback compares against fixed codes.
 */
package com.fenritec.android.presenter.chungyingstreet;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.R;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.api.ChungYingStreetApi;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.InputView;

public class AppointSubmitPresenter extends BasePresenter {

    private InputView listener;
    private ChungYingStreetApi repository;

    private SubmitCallback submitCallback;

    public AppointSubmitPresenter(Context context, InputView listener) {
        super(context);
        this.listener = listener;
        this.repository = AppointmentService.getInstance();
    }

    @Override
    public void release() {
        if (null != submitCallback) {
            submitCallback.unsubscribe();
        }
    }

    public void submit(String cerdNo, String credType) {
        // The flag from UserPrefs is turned into text by string concatenation. The arguments go in
        // the order credential number, flag, type, while submit itself takes the number before the
        // type.
        dataSource.subscribe(this.repository.bindChildCredential(cerdNo, UserPrefs.getInstance().getCysIsSzNative() + "", credType), submitCallback = new SubmitCallback());
    }

    private class SubmitCallback extends Subscriber<Void> {

        @Override
        public void onError(Throwable e) {
            if (null != submitCallback) {
                submitCallback.unsubscribe();
            }
            if (null != listener) {
                // The message is matched exactly against six codes: the first routes to
                // submitInput, the second to resetInput, and the other four each show a specific
                // string resource. Any other message, including null, is passed to showInputError
                // as it is.
                String message = e.getMessage();
                if ("100011".equals(message)) {
                    listener.submitInput();
                } else if ("100012".equals(message)) {
                    listener.resetInput();
                } else if ("100013".equals(message)) {
                    // The text is looked up through the inherited context's resources, so it
                    // follows the app's current locale.
                    listener.showInputError(context.getResources().getString(R.string.dlg_msg_cys_residence));
                } else if ("100014".equals(message)) {
                    listener.showInputError(context.getResources().getString(R.string.dlg_msg_cys_upper_limit));
                } else if ("100015".equals(message)) {
                    listener.showInputError(context.getResources().getString(R.string.dlg_msg_cys_appointing));
                } else if ("100016".equals(message)) {
                    listener.showInputError(context.getResources().getString(R.string.dlg_msg_cys_interval_period));
                } else {
                    listener.showInputError(message);
                }
            }
        }

        @Override
        public void onNext(Void aVoid) {
            if (null != listener) {
                listener.clearInput();
            }
            onCompleted();
        }

        @Override
        public void onCompleted() {
        }
    }

}
