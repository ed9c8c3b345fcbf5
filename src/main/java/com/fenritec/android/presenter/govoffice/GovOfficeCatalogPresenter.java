/*
 * Supplies the government catalog screens: a company-and-personal catalog set, department
 * catalogs, agency lists and a fixed list of shortcut links. The catalog set is fetched once and
 * cached in catalogSet, and later loads show the cache directly. The forSubmit flag, set by
 * whichever load method ran last, decides whether a fetched set goes to showCatalogSet or
 * updateCatalogSet. All three network errors go to showAgenciesError, and each request stores its
 * new subscriber for release().
 */
package com.fenritec.android.presenter.govoffice;

import android.content.Context;

import rx.Subscriber;

import com.fenritec.android.model.api.GovOfficeApi;
import com.fenritec.android.model.entity.GotoYantianData;
import com.fenritec.android.model.entity.vo.govoffice.CompanyAndPersonalCatalogSet;
import com.fenritec.android.model.entity.vo.govoffice.DepartmentCatalogVo;
import com.fenritec.android.model.entity.vo.govoffice.GovernmentAgenciesVo;
import com.fenritec.android.model.service.GovofficeService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.GovAgenciesView;

import java.util.ArrayList;
import java.util.List;

public class GovOfficeCatalogPresenter extends BasePresenter {

    private GovOfficeApi api;

    private GovAgenciesView view;

    /**
     * The first catalog response fills this cache, but only while view is non-null. A response
     * with no view leaves it null, so the next load fetches again.
     */
    private CompanyAndPersonalCatalogSet catalogSet;

    private CatalogSetSubscriber catalogSetSubscription;
    private DepartmentListSubscriber departmentSubscription;
    private AgencyListSubscriber agencySubscription;

    /**
     * loadCatalogSet sets this to false and loadCatalogSetForSubmit to true before requesting. It
     * is read when the response arrives, so if both run before it, the last caller wins.
     */
    private boolean forSubmit = false;

    public GovOfficeCatalogPresenter(Context context, GovAgenciesView view) {
        super(context);
        this.view = view;
        api = GovofficeService.getInstance();
    }

    @Override
    public void release() {
        if (departmentSubscription != null) {
            departmentSubscription.unsubscribe();
        }
        if (agencySubscription != null) {
            agencySubscription.unsubscribe();
        }
        if (catalogSetSubscription != null) {
            catalogSetSubscription.unsubscribe();
        }
    }

    public void loadCatalogSet() {
        forSubmit = false;
        // With the cache present, both load methods end in showCatalogSet; the forSubmit
        // difference matters only for a fresh fetch.
        if (catalogSet == null) {
            dataSource.subscribe(api.getCatalogSet(), catalogSetSubscription = new CatalogSetSubscriber());
        } else {
            view.showCatalogSet(catalogSet);
        }
    }

    public void loadCatalogSetForSubmit() {
        forSubmit = true;
        if (catalogSet == null) {
            dataSource.subscribe(api.getCatalogSet(), catalogSetSubscription = new CatalogSetSubscriber());
        } else {
            view.showCatalogSet(catalogSet);
        }
    }

    public void loadDepartments() {
        dataSource.subscribe(api.getDepartmentCatalogs(), departmentSubscription = new DepartmentListSubscriber());
    }

    public void loadAgencies() {
        dataSource.subscribe(api.getGovernmentAgencies(), agencySubscription = new AgencyListSubscriber());
    }

    /**
     * Builds four fixed title and link pairs locally without any request, and shows them in
     * insertion order.
     */
    public void loadShortcuts() {
        List<GotoYantianData> datas = new ArrayList<>();
        datas.add(new GotoYantianData("民生实事",
                "http://www.yantian.gov.cn/cn/zjyt/s_rdzt/zwzt/miss/"));
        datas.add(new GotoYantianData("政府工作报告",
                "http://www.yantian.gov.cn/cn/zwgk/zfgzbg/"));
        datas.add(new GotoYantianData("政务公报",
                "http://www.yantian.gov.cn/cn/zwgk/zwgb/"));
        datas.add(new GotoYantianData("热点专题",
                "http://www.yantian.gov.cn/cn/zjyt/s_rdzt/"));
        if (view != null) {
            view.showGotoYantian(datas);
        }
    }

    private class DepartmentListSubscriber extends Subscriber<List<DepartmentCatalogVo>> {

        // completed
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (departmentSubscription != null) {
                departmentSubscription.unsubscribe();
            }
            if (null != view) {
                // Department errors share showAgenciesError with agency and catalog-set errors, so
                // the view cannot tell which request failed.
                view.showAgenciesError(e.getMessage());
            }
        }

        // next result
        @Override
        public void onNext(List<DepartmentCatalogVo> departmentCatalogVos) {
            if (view != null) {
                // The list is passed through unchanged, then onCompleted is invoked by hand, which
                // does nothing here.
                view.showDepartmentCatalogs(departmentCatalogVos);
            }
            onCompleted();
        }
    }

    private class AgencyListSubscriber extends Subscriber<List<GovernmentAgenciesVo>> {

        // completed
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (agencySubscription != null) {
                agencySubscription.unsubscribe();
            }
            if (null != view) {
                view.showAgenciesError(e.getMessage());
            }
        }

        // next result
        @Override
        public void onNext(List<GovernmentAgenciesVo> governmentAgenciesVos) {
            if (view != null) {
                // Agencies are shown exactly as received; an empty list is passed on like any
                // other.
                view.showAgencies(governmentAgenciesVos);
            }
            onCompleted();
        }
    }

    private class CatalogSetSubscriber extends Subscriber<CompanyAndPersonalCatalogSet> {

        // completed
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (catalogSetSubscription != null) {
                catalogSetSubscription.unsubscribe();
            }
            if (null != view) {
                view.showAgenciesError(e.getMessage());
            }
        }

        // next result
        @Override
        public void onNext(CompanyAndPersonalCatalogSet catalogSet) {
            if (view != null) {
                // Writes the outer field explicitly because the parameter shadows it; this caches
                // the set for later load calls.
                GovOfficeCatalogPresenter.this.catalogSet = catalogSet;
                // A submit-time load shows the set, while a plain load updates the existing
                // display.
                if (forSubmit) {
                    view.showCatalogSet(GovOfficeCatalogPresenter.this.catalogSet);
                } else {
                    view.updateCatalogSet(GovOfficeCatalogPresenter.this.catalogSet);
                }
            }
            onCompleted();
        }
    }
}
