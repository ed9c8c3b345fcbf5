/*
 * Loads lists of government affairs of one of three kinds for a category and shows them on a
 * GovListView. The three load methods differ only in the kind string sent to getAffairList along
 * with the category. They share one ListSubscriber field, so release() and onError reach only the
 * latest request.
 */
package com.fenritec.android.presenter.govoffice;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.GovOfficeApi;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeListItemVo;
import com.fenritec.android.model.service.GovofficeService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.GovListView;

import java.util.List;

public class GovOfficeListPresenter extends BasePresenter {

    private GovOfficeApi api;

    private GovListView view;

    private ListSubscriber subscription;

    public GovOfficeListPresenter(Context context, GovListView view) {
        super(context);
        this.view = view;
        api = GovofficeService.getInstance();
    }

    @Override
    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void loadEnterprises(String category) {
        // The kind string is sent exactly as written; changing its spelling changes the request.
        dataSource.subscribe(api.getAffairList("enterprice", category), subscription = new ListSubscriber());
    }

    public void loadPersonal(String category) {
        dataSource.subscribe(api.getAffairList("personal", category), subscription = new ListSubscriber());
    }

    public void loadDepartments(String category) {
        dataSource.subscribe(api.getAffairList("department", category), subscription = new ListSubscriber());
    }

    private class ListSubscriber extends Subscriber<List<GovofficeListItemVo>> {

        // completed
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (subscription != null) {
                // Unsubscribes whatever the field holds, which is a newer request's subscriber if
                // another load started meanwhile, then shows the message.
                subscription.unsubscribe();
            }
            if (view != null) {
                view.showGovListError(e.getMessage());
            }
        }

        // next result
        @Override
        public void onNext(List<GovofficeListItemVo> govofficeListItemVos) {
            if (view != null) {
                // Whichever load produced the list, it goes to the same showGovList call, and
                // onCompleted is invoked by hand afterwards.
                view.showGovList(govofficeListItemVos);
            }
            onCompleted();
        }
    }
}
