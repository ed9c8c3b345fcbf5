/*
 * Lists company or personal catalog entries in a vertical RecyclerView. The caller hands over the
 * data with setCatalog before the view is created. onCreateView then binds the list, and
 * initRecycler builds a GovofficeFunctionAdapter from the stored catalogs and type.
 */
package com.fenritec.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.model.entity.vo.govoffice.CompanyAndPersonalCatalogVo;
import com.fenritec.android.ui.adapter.GovofficeFunctionAdapter;

import java.util.List;

public class GovoCompanyPersonalFragment extends BaseFragment {


    @Bind(R.id.recycler_datas)
    public RecyclerView recyclerDatas;

    private List<CompanyAndPersonalCatalogVo> catalogs;

    private GovofficeFunctionAdapter adapter;

    private int type;

    private void initRecycler() {
        // If no catalogs were set, the list gets neither adapter nor layout manager and stays
        // empty.
        if (catalogs != null) {
            adapter = new GovofficeFunctionAdapter(getContext(), type);
            // Type 2 loads the entries as company catalogs; any other type loads them as plain
            // catalogs.
            if (2 == type) {
                adapter.setCompanyCatalogs(catalogs);
            } else {
                adapter.setCatalogs(catalogs);
            }

            recyclerDatas.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerDatas.setAdapter(adapter);
        }
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Only stores the values, so calling it after onCreateView does not change the shown list.
     */
    public void setCatalog(List<CompanyAndPersonalCatalogVo> catalogs, int type) {
        this.catalogs = catalogs;
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_govo_company_personal, container, false);
        ButterKnife.bind(this, view);
        initRecycler();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
