/*
 * Connects the appointment detail activity to its layout. bind looks up the toolbar, list, status
 * view and cancel button by id, casts them to the field types and routes debounced clicks on the
 * cancel button to onClickCancel; unbind clears the four fields.
 */
package com.fenritec.android.ui.activity.cys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysAppointDetail2Activity$$ViewBinder<T extends com.fenritec.android.ui.activity.cys.CysAppointDetail2Activity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recycler_appoint_detail, "field 'recyclerDetail'");
        target.recyclerDetail = finder.castView(view, R.id.recycler_appoint_detail, "field 'recyclerDetail'");
        view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
        target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
        // The description names both the field and the click handler because this one view serves
        // both; a missing id makes the bind fail.
        view = finder.findRequiredView(source, R.id.linear_click_appoint_cancel, "field 'btnCancel' and method 'onClickCancel'");
        target.btnCancel = finder.castView(view, R.id.linear_click_appoint_cancel, "field 'btnCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickCancel();
            }
        });
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.recyclerDetail = null;
        target.dataKnifeView = null;
        target.btnCancel = null;
    }
}
