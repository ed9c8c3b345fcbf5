/*
 * Fills the favours row holder with two required views: text_info goes into textInfo and
 * view_pavour_imageList into pavourImageListView, each cast to its field's type. unbind nulls both
 * fields, so a released holder no longer refers to the inflated layout.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class MoDetailAdapter$FavourItemViewHolder$$ViewBinder<T extends MoDetailAdapter.FavourItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_info, "field 'textInfo'");
        target.textInfo = finder.castView(view, R.id.text_info, "field 'textInfo'");
        view = finder.findRequiredView(source, R.id.view_pavour_imageList, "field 'pavourImageListView'");
        target.pavourImageListView = finder.castView(view, R.id.view_pavour_imageList, "field 'pavourImageListView'");
    }

    @Override public void unbind(T target) {
        target.textInfo = null;
        target.pavourImageListView = null;
    }
}
