/*
 * Binds the required imgv_wifi view into imgvWifi and nulls the field on unbind; a missing or
 * mistyped view fails with the quoted field name.
 */
package com.fenritec.android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class WifiHelpPageFragment$$ViewBinder<T extends com.fenritec.android.ui.fragment.WifiHelpPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgv_wifi, "field 'imgvWifi'");
        target.imgvWifi = finder.castView(view, R.id.imgv_wifi, "field 'imgvWifi'");
    }

    @Override
    public void unbind(T target) {
        target.imgvWifi = null;
    }
}
