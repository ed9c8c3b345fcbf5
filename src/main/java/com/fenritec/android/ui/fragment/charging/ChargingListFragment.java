/*
 * Shows a vertical list of charging entries supplied by the hosting context. onAttach keeps the
 * context as a ChargingDataProvider when it implements that interface. onCreateView, which the
 * framework calls later, binds the views and hands the provider's list to a ChargingListAdapter.
 * With no provider, the list view is left without an adapter.
 */
package com.fenritec.android.ui.fragment.charging;

import android.content.Context;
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
import com.fenritec.android.model.entity.charging.ChargingData;
import com.fenritec.android.ui.adapter.ChargingListAdapter;
import com.fenritec.android.ui.fragment.BaseFragment;

import java.util.List;

public class ChargingListFragment extends BaseFragment {

    @Bind(R.id.recycler_list)
    public RecyclerView recyclerList;

    private ChargingListAdapter listAdapter;

    private ChargingDataProvider dataProvider;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ChargingDataProvider leaves dataProvider null.
        if (context instanceof ChargingDataProvider) {
            dataProvider = (ChargingDataProvider) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_charging_list, container, false);
        ButterKnife.bind(this, rootView);

        setupRecyclerView(inflater);

        return rootView;
    }

    /*==================//
    //   RecyclerView
    //==================*/

    private void setupRecyclerView(LayoutInflater inflater) {

        // Returns before any layout manager or adapter is set, so without a provider the
        // RecyclerView draws nothing.
        if (dataProvider == null) return;

        listAdapter = new ChargingListAdapter(getContext(), dataProvider.getChargingList2());
        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerList.setAdapter(listAdapter);

    }

    /**
     * 主页面向该页面提供数据
     */
    public interface ChargingDataProvider {

        /**
         * Read once per view creation, and the returned list goes straight to the adapter.
         */
        List<ChargingData> getChargingList2();

    }

}
