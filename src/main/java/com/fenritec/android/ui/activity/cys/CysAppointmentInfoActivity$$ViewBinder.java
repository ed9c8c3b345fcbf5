/*
 * Connects CysAppointmentInfoActivity's layout to its fields and click handlers: bind looks up
 * each view by id in the source, casts it to the field's type and stores it, then attaches click
 * listeners for submit and the link-man icon; unbind clears the stored fields.
 */
package com.fenritec.android.ui.activity.cys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysAppointmentInfoActivity$$ViewBinder<T extends CysAppointmentInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted description when the id is absent, so every
     * one of these views must exist in the layout; castView then converts the view to the matching
     * field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
        target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
        view = finder.findRequiredView(source, R.id.view_content, "field 'viewContent'");
        target.viewContent = finder.castView(view, R.id.view_content, "field 'viewContent'");
        view = finder.findRequiredView(source, R.id.swp_update, "field 'swpRefresh'");
        target.swpRefresh = finder.castView(view, R.id.swp_update, "field 'swpRefresh'");
        view = finder.findRequiredView(source, R.id.recycler_appoint_list, "field 'recyclerAppoint'");
        target.recyclerAppoint = finder.castView(view, R.id.recycler_appoint_list, "field 'recyclerAppoint'");
        view = finder.findRequiredView(source, R.id.view_progress_wheel, "field 'viewProgressWheel'");
        target.viewProgressWheel = finder.castView(view, R.id.view_progress_wheel, "field 'viewProgressWheel'");
        view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
        target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
        view = finder.findRequiredView(source, R.id.linear_submit, "field 'linearSubmit' and method 'onClickSubmit'");
        target.linearSubmit = finder.castView(view, R.id.linear_submit, "field 'linearSubmit'");
        // The listener goes on the same view stored in linearSubmit; the debouncing base class
        // drops a click that follows another too closely, so one tap cannot call onClickSubmit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickSubmit();
            }
        });
        // imgv_linkman is bound only for its click handler and is never stored in a field.
        view = finder.findRequiredView(source, R.id.imgv_linkman, "method 'onClickLinkMan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickLinkMan();
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the fields set in bind are cleared; the click listeners stay attached to the views.
        target.toolbar = null;
        target.dataKnifeView = null;
        target.viewContent = null;
        target.swpRefresh = null;
        target.recyclerAppoint = null;
        target.viewProgressWheel = null;
        target.progressWheel = null;
        target.linearSubmit = null;
    }
}
