/*
 * Loads the affairs for one catalog code through GovofficeService and passes the list unchanged to
 * the view's showResult. The subscriber field holds the subscription from the latest call, and
 * release cancels it.
 */
package com.fenritec.android.presentation.presenter;

import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeListItemVo;
import com.fenritec.android.model.service.GovofficeService;
import com.fenritec.android.presentation.view.CatalogView;
import com.fenritec.android.presenter.BasePresenter;

import java.util.List;

/**
 * Affairs of one catalog; type is the affair kind of AppConstants.
 */
public class GovOfficeListPresenter extends BasePresenter {

    private final CatalogView view;
    private CatalogSubscriber<List<GovofficeListItemVo>> subscriber;

    public GovOfficeListPresenter(CatalogView view) {
        super(YtSmartApplication.getContext());
        this.view = view;
    }

    public void loadList(String type, String code) {
        // Each call overwrites subscriber without cancelling the previous one, so release reaches
        // only the latest load.
        dataSource.subscribe(GovofficeService.getInstance().getAffairList(type, code),
                subscriber = new CatalogSubscriber<List<GovofficeListItemVo>>(view) {
                    @Override
                    void show(List<GovofficeListItemVo> items) {
                        view.showResult(items);
                    }
                });
    }

    @Override
    public void release() {
        // subscriber is null when loadList was never called.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }
}
