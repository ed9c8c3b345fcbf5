/*
 * Connects a charging-station row's thirteen views to its holder fields. `bind` looks up each
 * required child by id in the row, casts it to the field's declared type and assigns it; `unbind`
 * nulls the same thirteen fields. The holder constructor runs `bind` through ButterKnife, so
 * `ChargingListAdapter.bindViewHolder` can use every field, including those it only shows or
 * hides.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.RichText;

public class ChargingListAdapter$ChargingListItemViewHolder$$ViewBinder<T extends ChargingListAdapter.ChargingListItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The type `castView` returns follows the field being assigned. So the views for textName,
        // textFwdx1 to textFwdx3, textDf1 and textDf2 must be RichText in the layout, and the
        // others TextView or Button.
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
        view = finder.findRequiredView(source, R.id.text_address, "field 'textAddress'");
        target.textAddress = finder.castView(view, R.id.text_address, "field 'textAddress'");
        view = finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
        target.textPhone = finder.castView(view, R.id.text_phone, "field 'textPhone'");
        // Ids and field names are spelled differently here (text_zlkcz_content goes to textZlcdz).
        // The quoted string, used only in the failure message, names the field, not the id.
        view = finder.findRequiredView(source, R.id.text_zlkcz_content, "field 'textZlcdz'");
        target.textZlcdz = finder.castView(view, R.id.text_zlkcz_content, "field 'textZlcdz'");
        view = finder.findRequiredView(source, R.id.text_jlkcz_content, "field 'textJlzdc'");
        target.textJlzdc = finder.castView(view, R.id.text_jlkcz_content, "field 'textJlzdc'");
        view = finder.findRequiredView(source, R.id.text_tslkcz_content, "field 'textTslcdz'");
        target.textTslcdz = finder.castView(view, R.id.text_tslkcz_content, "field 'textTslcdz'");
        // All three text_fwdx views and both text_df views are bound even though the adapter hides
        // some of them, so a missing id fails here rather than at display time.
        view = finder.findRequiredView(source, R.id.text_fwdx_1, "field 'textFwdx1'");
        target.textFwdx1 = finder.castView(view, R.id.text_fwdx_1, "field 'textFwdx1'");
        view = finder.findRequiredView(source, R.id.text_fwdx_2, "field 'textFwdx2'");
        target.textFwdx2 = finder.castView(view, R.id.text_fwdx_2, "field 'textFwdx2'");
        view = finder.findRequiredView(source, R.id.text_fwdx_3, "field 'textFwdx3'");
        target.textFwdx3 = finder.castView(view, R.id.text_fwdx_3, "field 'textFwdx3'");
        view = finder.findRequiredView(source, R.id.text_tcf_content, "field 'textTcf'");
        target.textTcf = finder.castView(view, R.id.text_tcf_content, "field 'textTcf'");
        view = finder.findRequiredView(source, R.id.text_df_1, "field 'textDf1'");
        target.textDf1 = finder.castView(view, R.id.text_df_1, "field 'textDf1'");
        view = finder.findRequiredView(source, R.id.text_df_2, "field 'textDf2'");
        target.textDf2 = finder.castView(view, R.id.text_df_2, "field 'textDf2'");
        view = finder.findRequiredView(source, R.id.btn_go_here, "field 'btnGoHere'");
        target.btnGoHere = finder.castView(view, R.id.btn_go_here, "field 'btnGoHere'");
    }

    /**
     * After `unbind` the holder holds no reference to any row view; reading the fields afterwards
     * yields null.
     */
    @Override public void unbind(T target) {
        target.textName = null;
        target.textAddress = null;
        target.textPhone = null;
        target.textZlcdz = null;
        target.textJlzdc = null;
        target.textTslcdz = null;
        target.textFwdx1 = null;
        target.textFwdx2 = null;
        target.textFwdx3 = null;
        target.textTcf = null;
        target.textDf1 = null;
        target.textDf2 = null;
        target.btnGoHere = null;
    }
}
