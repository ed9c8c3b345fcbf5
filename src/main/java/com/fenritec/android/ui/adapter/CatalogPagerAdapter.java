/*
 * Serves three fixed catalog pages. Each page is a new GovoCompanyPersonalFragment given one of
 * the three lists passed in, together with the shared catalog type.
 */
package com.fenritec.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenritec.android.model.entity.vo.govoffice.CompanyAndPersonalCatalogVo;
import com.fenritec.android.ui.fragment.GovoCompanyPersonalFragment;

import java.util.List;

/**
 * Three catalog pages, in the order of the three titles of GovofficeCompanyPersenalDataActivity.
 */
public class CatalogPagerAdapter extends FragmentPagerAdapter {

    private int catalogType;
    private List<CompanyAndPersonalCatalogVo>[] catalogs;

    @SuppressWarnings("unchecked")
    public CatalogPagerAdapter(FragmentManager fm, int catalogType, List<CompanyAndPersonalCatalogVo> first,
                               List<CompanyAndPersonalCatalogVo> second, List<CompanyAndPersonalCatalogVo> third) {
        super(fm);
        this.catalogType = catalogType;
        // Java can't create a generic array directly, which explains the raw List array and the
        // suppressed warning; index 0 holds first, 1 second and 2 third.
        this.catalogs = new List[]{first, second, third};
    }

    @Override
    public int getCount() {
        // Fixed at 3 to match the array; a null list still counts as a page and is passed on as
        // null.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        GovoCompanyPersonalFragment page = new GovoCompanyPersonalFragment();
        // The position picks the list; for example, page 1 gets the second list.
        page.setCatalog(catalogs[position], catalogType);
        return page;
    }

}
