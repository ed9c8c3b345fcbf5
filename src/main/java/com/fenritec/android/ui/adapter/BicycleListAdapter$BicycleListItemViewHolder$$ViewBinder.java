/*
 * Connects a bicycle-station row's seven views to its holder fields. `bind` looks up each required
 * child by id in the row, casts it to the field's declared type and assigns it; `unbind` clears
 * all seven references. The holder constructor runs `bind` through ButterKnife, and the adapter's
 * `bindViewHolder` relies on every field being set by then.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class BicycleListAdapter$BicycleListItemViewHolder$$ViewBinder<T extends BicycleListAdapter.BicycleListItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // `findRequiredView` fails, naming the quoted field in its message, when the row lacks the
        // id, so every id here must exist in item_bicycle_list.
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
        view = finder.findRequiredView(source, R.id.text_distance_text, "field 'textDistanceText'");
        target.textDistanceText = finder.castView(view, R.id.text_distance_text, "field 'textDistanceText'");
        view = finder.findRequiredView(source, R.id.text_info, "field 'textInfo'");
        target.textInfo = finder.castView(view, R.id.text_info, "field 'textInfo'");
        view = finder.findRequiredView(source, R.id.text_info_text, "field 'textInfoText'");
        target.textInfoText = finder.castView(view, R.id.text_info_text, "field 'textInfoText'");
        view = finder.findRequiredView(source, R.id.text_address, "field 'textAddress'");
        target.textAddress = finder.castView(view, R.id.text_address, "field 'textAddress'");
        view = finder.findRequiredView(source, R.id.imgv_location, "field 'imgvLocation'");
        target.imgvLocation = finder.castView(view, R.id.imgv_location, "field 'imgvLocation'");
        view = finder.findRequiredView(source, R.id.btn_go_here, "field 'btnGoHere'");
        target.btnGoHere = finder.castView(view, R.id.btn_go_here, "field 'btnGoHere'");
    }

    /**
     * Nulling the fields drops the holder's references to the row views once the binding is
     * released.
     */
    @Override public void unbind(T target) {
        target.textName = null;
        target.textDistanceText = null;
        target.textInfo = null;
        target.textInfoText = null;
        target.textAddress = null;
        target.imgvLocation = null;
        target.btnGoHere = null;
    }
}
