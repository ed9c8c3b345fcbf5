/*
 * Fills the view fields of a selected-companion row holder from its layout, then clears them. bind
 * looks up each required view by id in the source and casts it to the field's type. unbind sets
 * every field back to null, so the holder stops holding those views.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.SlidingItemView.SwipeMenuView;

public class CysAppointListAdapter3$CompanionViewHolder$$ViewBinder<T extends CysAppointListAdapter3.CompanionViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the quoted field description if the id is absent from the row or
        // the view has another type, so a layout change shows up as soon as the holder is built.
        View view;
        view = finder.findRequiredView(source, R.id.view_swp, "field 'swipeMenuView'");
        target.swipeMenuView = (SwipeMenuView) finder.castView(view, R.id.view_swp, "field 'swipeMenuView'");
        view = finder.findRequiredView(source, R.id.view_click, "field 'viewClick'");
        target.viewClick = (RelativeLayout) finder.castView(view, R.id.view_click, "field 'viewClick'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = (TextView) finder.castView(view, R.id.text_name, "field 'textName'");
        view = finder.findRequiredView(source, R.id.text_id, "field 'textID'");
        target.textID = (TextView) finder.castView(view, R.id.text_id, "field 'textID'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
        target.btnDelete = (Button) finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    }

    @Override
    public void unbind(T target) {
        target.swipeMenuView = null;
        target.viewClick = null;
        target.textName = null;
        target.textID = null;
        target.btnDelete = null;
    }
}
