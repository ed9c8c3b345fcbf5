/*
 * People tab that lists the life-service app groups from AppMetaCache in a ListView through
 * AppFunctionAdapter. The list is built once in onCreateView from what the cache holds at that
 * moment. No presenter is used, so BaseFragment releases nothing.
 */
package com.fenritec.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenritec.android.R;
import com.fenritec.android.model.account.AppMetaCache;
import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.adapter.AppFunctionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * People tab: the life-service groups, each tile routed through FeatureRouter.
 */
public class PeopleFragment extends BaseFragment {

    private ListView listViewPeople;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_people, container, false);
        listViewPeople = (ListView) view.findViewById(R.id.list_view_people);

        // Each inner list is one group. The adapter gets the groups and a parallel list of names,
        // matched by index.
        List<List<TB_ApplicationMeta>> appGroups = AppMetaCache.getInstance().getLifeGroups();
        List<String> groupNames = new ArrayList<>();
        for (List<TB_ApplicationMeta> group : appGroups) {
            // The group name is read from the first entry, so every group must hold at least one
            // entry; an empty group throws IndexOutOfBoundsException here.
            groupNames.add(group.get(0).getGroupName());
        }
        listViewPeople.setAdapter(new AppFunctionAdapter(getContext(), appGroups, groupNames));
        return view;
    }
}
