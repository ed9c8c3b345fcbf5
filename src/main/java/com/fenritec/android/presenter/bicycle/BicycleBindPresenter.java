/*
 * Binds a bicycle card to an ID card number and loads the user's binding list, reporting results
 * on a BicycleBindView. Each request goes through the inherited dataSource with a new subscriber
 * stored in a field, so release() unsubscribes the latest bind and list requests. The list
 * subscriber does not use the list it receives. It shows the first card number from
 * BicycleCardStore, read after the response arrives.
 */
package com.fenritec.android.presenter.bicycle;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.R;
import com.fenritec.android.model.account.BicycleCardStore;
import com.fenritec.android.model.api.BicycleApi;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindVo;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.BicycleServiceImpl;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.log.Logger;
import com.fenritec.android.view.BicycleBindView;

import java.util.List;

public class BicycleBindPresenter extends BasePresenter {

    private BicycleApi api;

    private BicycleBindView view;

    private BindListSubscriber listSubscription;

    private BindSubscriber bindSubscription;

    public BicycleBindPresenter(Context context, BicycleBindView view) {
        super(context);
        this.view = view;
        api = BicycleServiceImpl.getInstance();
    }

    @Override
    public void release() {
        if (bindSubscription != null) {
            bindSubscription.unsubscribe();
        }
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
    }

    public void bindBicycle(String cardNo, String idCard) {
        if (view != null) {
            // The binding message from resources is shown before the request starts, and it stays
            // until the view replaces it.
            view.showError(context.getResources().getString(R.string.bicycle_binding));
        }
        // bindCard receives the card number and the ID card number in that order.
        dataSource.subscribe(api.bindCard(cardNo, idCard), bindSubscription = new BindSubscriber());
    }

    public void loadBindList() {
        dataSource.subscribe(api.getBicycleBinds(), listSubscription = new BindListSubscriber());
    }

    /**
     * The Integer result is ignored, so any emitted value counts as success.
     */
    private class BindSubscriber extends Subscriber<Integer> {

        @Override
        public void onError(Throwable e) {
            Logger.log("peos", "onError");
            // Unsubscribes the stored subscriber, which is this one unless bindBicycle ran again
            // before this error arrived.
            if (bindSubscription != null) {
                bindSubscription.unsubscribe();
            }
            if (view != null) {
                // A timeout goes to onBindError() instead of a toast with the exception message.
                if (e instanceof ServerTimeoutException) {
                    view.onBindError();
                } else {
                    view.showToast(e.getMessage());
                }
            }
        }

        // next result
        @Override
        public void onNext(Integer integer) {
            Logger.log("peos", "onError");
            if (view != null) {
                view.onBindSuccess();
            }
            // onCompleted is invoked by hand after the single value; here it only logs, so nothing
            // on the view is hidden after a bind.
            onCompleted();
        }

        // completed
        @Override
        public void onCompleted() {
            Logger.log("peos", "onCompleted");
        }
    }

    /**
     * Answers the list request by showing one card number rather than the list itself.
     */
    private class BindListSubscriber extends Subscriber<List<BicycleBindVo>> {

        @Override
        public void onError(Throwable e) {
            if (listSubscription != null) {
                listSubscription.unsubscribe();
            }
            if (null != view) {
                // A timeout goes to onBindListError(); any other error is shown as a toast.
                if (e instanceof ServerTimeoutException) {
                    view.onBindListError();
                } else {
                    view.showToast(e.getMessage());
                }
            }
        }

        // completed
        @Override
        public void onCompleted() {
            if (view != null) {
                view.hideLoading();
            }
        }

        // next result
        @Override
        public void onNext(List<BicycleBindVo> bicycleBindVos) {
            if (view != null) {
                // The card number comes from the shared BicycleCardStore singleton, not from
                // bicycleBindVos.
                view.showBoundCard(BicycleCardStore.getInstance().getFirstCardNum());
            }
            onCompleted();
        }
    }
}
