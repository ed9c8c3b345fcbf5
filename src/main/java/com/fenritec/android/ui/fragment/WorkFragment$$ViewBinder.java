/*
 * Binds the required list_view_work view into listViewWork and nulls the field on unbind; a
 * missing or mistyped view fails with the quoted field name.
 */
package com.fenritec.android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class WorkFragment$$ViewBinder<T extends com.fenritec.android.ui.fragment.WorkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view_work, "field 'listViewWork'");
        target.listViewWork = finder.castView(view, R.id.list_view_work, "field 'listViewWork'");
    }

    @Override
    public void unbind(T target) {
        target.listViewWork = null;
    }
}
