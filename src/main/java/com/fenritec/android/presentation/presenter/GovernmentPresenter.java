/*
 * Builds a one-entry SparseIntArray mapping page index 0 to the banner_gov drawable and hands it
 * to the view. No request is made, so release has nothing to cancel.
 */
package com.fenritec.android.presentation.presenter;

import android.util.SparseIntArray;

import com.fenritec.android.R;
import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.presentation.view.GovernmentView;
import com.fenritec.android.presenter.BasePresenter;

/**
 * Banner of the government tab, a local picture; a refresh shows it again and ends at once.
 */
public class GovernmentPresenter extends BasePresenter {

    private final GovernmentView view;

    public GovernmentPresenter(GovernmentView view) {
        super(YtSmartApplication.getContext());
        this.view = view;
    }

    public void loadData() {
        SparseIntArray pages = new SparseIntArray();
        pages.put(0, R.drawable.banner_gov);
        view.showPages(pages);
    }

    public void refreshData() {
        // Loading is synchronous, so the view already has its pages when hideRefresh stops the
        // indicator.
        loadData();
        view.hideRefresh();
    }

    @Override
    public void release() {
    }
}
