/*
 * Fills MoFragment's three annotated views. bind finds each required view by ID in the source,
 * reporting the quoted field name if it is missing, and casts it into its field. unbind sets all
 * three to null; MoFragment calls it from onDestroyView.
 */
package com.fenritec.android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class MoFragment$$ViewBinder<T extends MoFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_data_kinfe, "field \'dataKnifeView\'");
        target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field \'dataKnifeView\'");
        view = finder.findRequiredView(source, R.id.swp_update, "field \'swpRefresh\'");
        target.swpRefresh = finder.castView(view, R.id.swp_update, "field \'swpRefresh\'");
        view = finder.findRequiredView(source, R.id.recycler_mo_list, "field \'recyclerView\'");
        target.recyclerView = finder.castView(view, R.id.recycler_mo_list, "field \'recyclerView\'");
    }

    @Override public void unbind(T target) {
        target.dataKnifeView = null;
        target.swpRefresh = null;
        target.recyclerView = null;
    }
}
