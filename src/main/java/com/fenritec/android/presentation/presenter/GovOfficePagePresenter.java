/*
 * Fetches one affair's detail by code through GovofficeService and shows it through the shared
 * CatalogView, with CatalogSubscriber driving the loading state and error messages. The second
 * argument of getAffairDetail is always null here.
 */
package com.fenritec.android.presentation.presenter;

import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.data.entity.vo.ProcessVoEntity;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeAffairVo;
import com.fenritec.android.model.service.GovofficeService;
import com.fenritec.android.presentation.view.CatalogView;
import com.fenritec.android.presenter.BasePresenter;
import com.google.gson.Gson;

/**
 * Guide of one affair, handed to the view as a ProcessVoEntity (same field names).
 */
public class GovOfficePagePresenter extends BasePresenter {

    private final CatalogView view;
    private CatalogSubscriber<GovofficeAffairVo> subscriber;

    public GovOfficePagePresenter(CatalogView view) {
        super(YtSmartApplication.getContext());
        this.view = view;
    }

    public void loadProcess(String code) {
        dataSource.subscribe(GovofficeService.getInstance().getAffairDetail(code, null),
                subscriber = new CatalogSubscriber<GovofficeAffairVo>(view) {
                    @Override
                    void show(GovofficeAffairVo affair) {
                        // The affair is written to JSON and read back as ProcessVoEntity, so
                        // fields match only by name. A field with no same-named counterpart is
                        // dropped, and a field the affair lacks keeps ProcessVoEntity's default.
                        Gson gson = new Gson();
                        view.showResult(gson.fromJson(gson.toJson(affair), ProcessVoEntity.class));
                    }
                });
    }

    @Override
    public void release() {
        // subscriber is null until loadProcess has run, and only the latest load is cancelled.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }
}
