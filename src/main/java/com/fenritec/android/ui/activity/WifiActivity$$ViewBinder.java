/*
 * Binds WifiActivity's toolbar and rippleHelp fields to the views with ids toolbar and ripple_help
 * in the given source, and sets both back to null on unbind.
 */
package com.fenritec.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class WifiActivity$$ViewBinder<T extends WifiActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the source has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.ripple_help, "field 'rippleHelp'");
        target.rippleHelp = finder.castView(view, R.id.ripple_help, "field 'rippleHelp'");
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.rippleHelp = null;
    }
}
