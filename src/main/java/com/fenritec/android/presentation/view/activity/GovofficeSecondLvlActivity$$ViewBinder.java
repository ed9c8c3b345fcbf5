/*
 * Finds the toolbar, app bar and content frame in a GovofficeSecondLvlActivity layout and assigns
 * them to its fields, then clears all three on unbind so the activity holds no view references.
 */
package com.fenritec.android.presentation.view.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class GovofficeSecondLvlActivity$$ViewBinder<T extends GovofficeSecondLvlActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.appbar = finder.castView((View) finder.findRequiredView(source, R.id.appbar, "field 'appbar'"), R.id.appbar, "field 'appbar'");
        // The content field is bound to id fl_gov_content, so the field name and the id differ.
        // The description uses the field name, which means a failure message points at the field.
        target.content = finder.castView((View) finder.findRequiredView(source, R.id.fl_gov_content, "field 'content'"), R.id.fl_gov_content, "field 'content'");

    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.appbar = null;
        target.content = null;
    }
}
