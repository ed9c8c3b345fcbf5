/*
 * Builds a one-entry SparseIntArray mapping page index 0 to the banner_life drawable and passes it
 * to the view. No request is made, so release has nothing to cancel.
 */
package com.fenritec.android.presentation.presenter;

import android.util.SparseIntArray;

import com.fenritec.android.R;
import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.presentation.view.LifeListView;
import com.fenritec.android.presenter.BasePresenter;

/**
 * Banner of the life tab, a local picture; a refresh shows it again and ends at once.
 */
public class LifeListPresenter extends BasePresenter {

    private final LifeListView view;

    public LifeListPresenter(LifeListView view) {
        super(YtSmartApplication.getContext());
        this.view = view;
    }

    public void loadData() {
        SparseIntArray pages = new SparseIntArray();
        pages.put(0, R.drawable.banner_life);
        view.setBannerData(pages);
    }

    public void refreshData() {
        // Loading is synchronous, so the banner is already set when onRefreshComplete is reported.
        loadData();
        view.onRefreshComplete();
    }

    @Override
    public void release() {
    }
}
