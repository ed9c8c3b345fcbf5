/*
 * Callbacks that fill the government section: the agency list, department catalogs and links each
 * arrive as lists, while the company-and-personal catalog set has both a show call and an update
 * call.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.GotoYantianData;
import com.fenritec.android.model.entity.vo.govoffice.CompanyAndPersonalCatalogSet;
import com.fenritec.android.model.entity.vo.govoffice.DepartmentCatalogVo;
import com.fenritec.android.model.entity.vo.govoffice.GovernmentAgenciesVo;

import java.util.List;

/**
 * Government catalogs, departments, agencies and links.
 */
public interface GovAgenciesView {

    void showAgencies(List<GovernmentAgenciesVo> agencies);

    /**
     * Only the agency list has an error callback; catalogs, departments and links have no failure
     * path here.
     */
    void showAgenciesError(String message);

    void showCatalogSet(CompanyAndPersonalCatalogSet catalogSet);

    void updateCatalogSet(CompanyAndPersonalCatalogSet catalogSet);

    void showDepartmentCatalogs(List<DepartmentCatalogVo> catalogs);

    void showGotoYantian(List<GotoYantianData> links);
}
