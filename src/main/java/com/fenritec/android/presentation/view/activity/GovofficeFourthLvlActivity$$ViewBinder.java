/*
 * Looks up the toolbar and content frame in a GovofficeFourthLvlActivity layout and stores them in
 * the activity's fields, then sets those fields back to null on unbind.
 */
package com.fenritec.android.presentation.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class GovofficeFourthLvlActivity$$ViewBinder<T extends GovofficeFourthLvlActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted description if the id is absent, so binding stops
        // here instead of leaving a null field.
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.flGovContent = finder.castView((View) finder.findRequiredView(source, R.id.fl_gov_content, "field 'flGovContent'"), R.id.fl_gov_content, "field 'flGovContent'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.flGovContent = null;
    }
}
