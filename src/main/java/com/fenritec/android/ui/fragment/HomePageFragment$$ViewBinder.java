/*
 * Connects HomePageFragment's two annotated view fields to its layout. bind finds each required
 * view by its ID in the given source, casts it and stores it in the target field. unbind sets both
 * fields back to null, so the fragment no longer holds those views.
 */
package com.fenritec.android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linear_top_title, "field \'linearTopTitle\'");
        target.linearTopTitle = finder.castView(view, R.id.linear_top_title, "field \'linearTopTitle\'");
        view = finder.findRequiredView(source, R.id.listView_main, "field \'parallaxListViewEx\'");
        target.parallaxListViewEx = finder.castView(view, R.id.listView_main, "field \'parallaxListViewEx\'");
    }

    @Override public void unbind(T target) {
        target.linearTopTitle = null;
        target.parallaxListViewEx = null;
    }
}
