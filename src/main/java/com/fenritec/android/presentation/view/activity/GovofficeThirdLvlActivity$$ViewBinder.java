/*
 * Finds the toolbar, tab strip, app bar and view pager in a GovofficeThirdLvlActivity layout and
 * assigns them to the activity's fields. unbind sets the same four fields back to null.
 */
package com.fenritec.android.presentation.view.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class GovofficeThirdLvlActivity$$ViewBinder<T extends GovofficeThirdLvlActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tabs = finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
        target.appbar = finder.castView((View) finder.findRequiredView(source, R.id.appbar, "field 'appbar'"), R.id.appbar, "field 'appbar'");
        // Each lookup uses findRequiredView, so all four ids must exist in the layout. onCreate
        // uses viewpager and tabs right after binding and depends on these assignments having
        // succeeded.
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tabs = null;
        target.appbar = null;
        target.viewpager = null;
    }
}
