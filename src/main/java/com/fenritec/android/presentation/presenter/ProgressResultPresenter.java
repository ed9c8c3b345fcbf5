/*
 * Fetches the progress of one filed affair by code through GovofficeService and shows it through
 * the shared CatalogView. CatalogSubscriber handles the loading state and turns failures into
 * messages.
 */
package com.fenritec.android.presentation.presenter;

import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.data.entity.vo.ProcessRateVoEntity;
import com.fenritec.android.model.entity.vo.govoffice.ProcessRateVo;
import com.fenritec.android.model.service.GovofficeService;
import com.fenritec.android.presentation.view.CatalogView;
import com.fenritec.android.presenter.BasePresenter;
import com.google.gson.Gson;

/**
 * Progress of one filed affair, handed to the view as a ProcessRateVoEntity (same field names).
 */
public class ProgressResultPresenter extends BasePresenter {

    private final CatalogView view;
    private CatalogSubscriber<ProcessRateVo> subscriber;

    public ProgressResultPresenter(CatalogView view) {
        super(YtSmartApplication.getContext());
        this.view = view;
    }

    public void loadProgressResult(String code) {
        dataSource.subscribe(GovofficeService.getInstance().getProcessRate(code),
                subscriber = new CatalogSubscriber<ProcessRateVo>(view) {
                    @Override
                    void show(ProcessRateVo rate) {
                        // The rate is written to JSON and read back as ProcessRateVoEntity, so
                        // fields match only by name. Fields with no same-named counterpart are
                        // dropped, and absent ones keep their defaults.
                        Gson gson = new Gson();
                        view.showResult(gson.fromJson(gson.toJson(rate), ProcessRateVoEntity.class));
                    }
                });
    }

    @Override
    public void release() {
        // subscriber is null until loadProgressResult has run, and only the latest request is
        // cancelled.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }
}
