/*
 * Looks up contact phone numbers by a fixed category title for a PhoneView. Each public action
 * passes its own title to queryPhones, which records the title, creates a UsualPhoneCallback and
 * subscribes it to UsualPhoneServiceImpl's getUsualPhones. On success the callback shows the list
 * together with the recorded title.
 */
package com.fenritec.android.presenter;

import android.content.Context;

import com.fenritec.android.model.api.UsualPhoneApi;
import com.fenritec.android.model.entity.UsualPhone;
import com.fenritec.android.model.service.UsualPhoneServiceImpl;
import com.fenritec.android.view.PhoneView;

import java.util.List;

public class UsualPhonePresenter extends BasePresenter {

    private UsualPhoneApi phoneService;
    private PhoneView view;
    private UsualPhoneCallback subscriber;

    /**
     * Read when results arrive, so the view is labeled with the title of the most recently started
     * query.
     */
    private String title;

    public UsualPhonePresenter(Context mContext, PhoneView view) {
        super(mContext);
        this.view = view;
        phoneService = UsualPhoneServiceImpl.getInstance();
    }

    private void queryPhones(String title) {
        this.title = title;
        subscriber = new UsualPhoneCallback();
        dataSource.subscribe(phoneService.getUsualPhones(title), subscriber);
    }

    /**
     * Only the subscriber of the latest query is held, since queryPhones overwrites the field each
     * time.
     */
    @Override
    public void release() {
        if (subscriber != null)
            subscriber.cancel();
    }

    public void callPolice() {
        queryPhones("报警急救");
    }

    public void callCustomerService() {
        queryPhones("通讯客服");
    }

    public void callCountyHelpline() {
        queryPhones("盐田区求助电话");
    }

    public void reportComplaint() {
        queryPhones("投诉举报");
    }

    public void callRailwayAviation() {
        queryPhones("铁路航空");
    }

    public void callExpressService() {
        queryPhones("快递客服");
    }

    private class UsualPhoneCallback extends Subscribers.Subscriber<List<UsualPhone>> {

        /**
         * Errors only cancel the stored subscriber; the view is not told, so no list is shown.
         */
        @Override
        public void onError(Throwable e) {
            if (subscriber != null) {
                subscriber.cancel();
            }
        }

        @Override
        public void onSuccess(List<UsualPhone> usualPhones) {
            if (view != null) {
                view.showPhones(usualPhones, title);
            }
            onStart();
        }

        @Override
        public void onStart() {
        }
    }
}
