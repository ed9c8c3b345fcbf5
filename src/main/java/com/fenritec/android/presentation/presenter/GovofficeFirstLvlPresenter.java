/*
 * Picks one of two service calls by affair kind. The department kind fetches a department list,
 * and any other kind fetches the combined catalog set and shows one half of it. Both go through
 * CatalogSubscriber for the loading state and errors. The wildcard-typed subscriber field can hold
 * either subscription, and release cancels whichever was made last.
 */
package com.fenritec.android.presentation.presenter;

import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.model.entity.vo.govoffice.CompanyAndPersonalCatalogSet;
import com.fenritec.android.model.entity.vo.govoffice.DepartmentCatalogVo;
import com.fenritec.android.model.service.GovofficeService;
import com.fenritec.android.presentation.view.CatalogView;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.AppConstants;

import java.util.List;

/**
 * Catalogs of one affair kind. Departments come as one list (showResult with the list). Personal
 * and enterprise catalogs come as titled tabs (showResultWithTitle with the category code), then
 * showResult with the kind once every tab is there.
 */
public class GovofficeFirstLvlPresenter extends BasePresenter {

    private final CatalogView view;
    private CatalogSubscriber<?> subscriber;

    public GovofficeFirstLvlPresenter(CatalogView view) {
        super(YtSmartApplication.getContext());
        this.view = view;
    }

    public void loadCatalog(final String type) {
        // The constant comes first, so a null type falls through to the catalog-set branch instead
        // of throwing.
        if (AppConstants.TYPE_DEPARTMENT.equals(type)) {
            dataSource.subscribe(GovofficeService.getInstance().getDepartmentCatalogs(),
                    subscriber = new CatalogSubscriber<List<DepartmentCatalogVo>>(view) {
                        @Override
                        void show(List<DepartmentCatalogVo> catalogs) {
                            view.showResult(catalogs);
                        }
                    });
            // This return keeps the department branch from also subscribing to the catalog set.
            return;
        }
        dataSource.subscribe(GovofficeService.getInstance().getCatalogSet(),
                subscriber = new CatalogSubscriber<CompanyAndPersonalCatalogSet>(view) {
                    @Override
                    void show(CompanyAndPersonalCatalogSet set) {
                        // case1 holds the personal catalogs, case2 the company ones
                        view.showResultWithTitle(AppConstants.TYPE_PERSONAL.equals(type) ? set.getCase1() : set.getCase2(), "ZTFL");
                        // Any type other than TYPE_PERSONAL, null included, gets case2 above, and
                        // the title is always the fixed "ZTFL". showResult then receives the kind
                        // string itself rather than data.
                        view.showResult(type);
                    }
                });
    }

    @Override
    public void release() {
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }
}
