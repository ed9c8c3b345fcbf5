/*
 * Binds FindFragment's tab indicator and pager. bind finds each required view by id in source and
 * casts it onto the public field, and unbind clears both fields once the fragment's view is gone.
 */
package com.fenritec.android.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.magicindicator.MagicIndicator;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string names the field in the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.view_pager_find, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager_find, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.indicator = null;
        target.viewPager = null;
    }
}
