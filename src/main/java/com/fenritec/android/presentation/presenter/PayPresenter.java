/*
 * Builds a one-entry SparseIntArray mapping page index 0 to the banner_pay drawable and passes it
 * to the view. No request is made, so release has nothing to cancel.
 */
package com.fenritec.android.presentation.presenter;

import android.util.SparseIntArray;

import com.fenritec.android.R;
import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.presentation.view.PayView;
import com.fenritec.android.presenter.BasePresenter;

/**
 * Banner of the pay tab, a local picture; a refresh shows it again and ends at once.
 */
public class PayPresenter extends BasePresenter {

    private final PayView view;

    public PayPresenter(PayView view) {
        super(YtSmartApplication.getContext());
        this.view = view;
    }

    public void load() {
        SparseIntArray pages = new SparseIntArray();
        pages.put(0, R.drawable.banner_pay);
        view.setData(pages);
    }

    public void refresh() {
        // load is synchronous, so the banner is already set when the refresh is stopped.
        load();
        view.stopRefresh();
    }

    @Override
    public void release() {
    }
}
