/*
 * Connects CysAppointDetailActivity's view fields to its inflated layout and sends taps on the
 * cancel row to the activity. bind looks up each id under source through the finder, casts the
 * view to the field's type and stores it on target. unbind nulls the same five fields.
 * findRequiredView fails with the quoted description when an id is absent, so bind needs a layout
 * that contains every one of these ids.
 */
package com.fenritec.android.ui.activity.cys;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.DataKnifeView;

public class CysAppointDetailActivity$$ViewBinder<T extends CysAppointDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recycler_appoint_detail, "field 'recyclerDetail'");
        target.recyclerDetail = finder.castView(view, R.id.recycler_appoint_detail, "field 'recyclerDetail'");
        // This view is both a field and a click source, so its lookup description names both the
        // field and the method.
        view = finder.findRequiredView(source, R.id.linear_cancle_appoint, "field 'linearCancelAppoint' and method 'onClickCancelAppoint'");
        target.linearCancelAppoint = finder.castView(view, R.id.linear_cancle_appoint, "field 'linearCancelAppoint'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap calls onClickCancelAppoint only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancelAppoint();
            }
        });
        view = finder.findRequiredView(source, R.id.text_cancel, "field 'textCancel'");
        target.textCancel = finder.castView(view, R.id.text_cancel, "field 'textCancel'");
        view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
        target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
    }

    /**
     * Only the fields are cleared here; the click listener set in bind stays on the view.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.recyclerDetail = null;
        target.linearCancelAppoint = null;
        target.textCancel = null;
        target.dataKnifeView = null;
    }
}
