/*
 * Binds the second booking form's views into the activity's fields and sends taps on the confirm
 * row to onClickComfirt; unbind releases those fields again.
 */
package com.fenritec.android.ui.activity.cys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysAppointmentInfo3Activity$$ViewBinder<T extends CysAppointmentInfo3Activity> implements ButterKnife.ViewBinder<T> {

    public CysAppointmentInfo3Activity$$ViewBinder() {
    }

    /**
     * findRequiredView fails immediately when an id is missing and names the field from the quoted
     * text; castView then converts the found view to the declared field type.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'"), R.id.toolbar, "field \'toolbar\'");
        target.dataKnifeView = finder.castView((View) finder.findRequiredView(source, R.id.view_data_kinfe, "field \'dataKnifeView\'"), R.id.view_data_kinfe, "field \'dataKnifeView\'");
        target.recyclerList = finder.castView((View) finder.findRequiredView(source, R.id.recycler_appoint_list, "field \'recyclerList\'"), R.id.recycler_appoint_list, "field \'recyclerList\'");
        // One lookup of the confirm row serves both the linearAppointComfit field and its click
        // listener.
        View view = finder.findRequiredView(source, R.id.linear_click_appoint_comfit, "field \'linearAppointComfit\' and method \'onClickComfirt\'");
        target.linearAppointComfit = finder.castView(view, R.id.linear_click_appoint_comfit, "field \'linearAppointComfit\'");
        // Repeat taps in quick succession are dropped, so onClickComfirt runs once per burst of
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickComfirt();
            }
        });
        target.viewProgressWheel = finder.castView((View) finder.findRequiredView(source, R.id.view_progress_wheel, "field \'viewProgressWheel\'"), R.id.view_progress_wheel, "field \'viewProgressWheel\'");
        target.progressWheel = finder.castView((View) finder.findRequiredView(source, R.id.progress_wheel, "field \'progressWheel\'"), R.id.progress_wheel, "field \'progressWheel\'");
    }

    /**
     * Nulls each field assigned in bind.
     */
    public void unbind(T target) {

        target.toolbar = null;
        target.dataKnifeView = null;
        target.recyclerList = null;
        target.linearAppointComfit = null;
        target.viewProgressWheel = null;
        target.progressWheel = null;
    }
}
