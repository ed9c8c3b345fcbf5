/*
 * Connects a search-result row's three views to its holder. `bind` finds each required child of
 * the row by id, casts it to the holder field's declared type and stores it. `unbind` sets the
 * same three fields back to null. The holder constructor runs `bind` through ButterKnife, so the
 * fields can be used in `bindViewHolder` only after the holder has been built.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class BDSearchRecyclerAdapter$SearchResultViewHolder$$ViewBinder<T extends BDSearchRecyclerAdapter.SearchResultViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.imgv_location, "field 'imgvLocationIcon'");
        // The quoted field text is used only in the failure message when the id is missing or the
        // view's type does not match the field.
        target.imgvLocationIcon = finder.castView(view, R.id.imgv_location, "field 'imgvLocationIcon'");
        view = finder.findRequiredView(source, R.id.text_location_name, "field 'textLocationName'");
        target.textLocationName = finder.castView(view, R.id.text_location_name, "field 'textLocationName'");
        view = finder.findRequiredView(source, R.id.text_location_address, "field 'textLocationAddress'");
        target.textLocationAddress = finder.castView(view, R.id.text_location_address, "field 'textLocationAddress'");
    }

    @Override public void unbind(T target) {
        target.imgvLocationIcon = null;
        target.textLocationName = null;
        target.textLocationAddress = null;
    }
}
