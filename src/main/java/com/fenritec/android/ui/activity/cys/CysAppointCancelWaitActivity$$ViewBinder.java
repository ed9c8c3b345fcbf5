/*
 * Connects the cancel-wait dialog activity to its layout. bind looks up each view by resource id
 * in the given source, casts it to the target field's type and stores it, and wires three buttons
 * to the activity's click handlers; unbind clears the same eight fields. bind must run before any
 * activity code that touches these fields, and after unbind they are all null.
 */
package com.fenritec.android.ui.activity.cys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysAppointCancelWaitActivity$$ViewBinder<T extends com.fenritec.android.ui.activity.cys.CysAppointCancelWaitActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails, with the quoted field description in its message, if the
     * id is absent from the source, so all eight views must exist in the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
        target.viewContainer = finder.castView(view, R.id.view_container, "field 'viewContainer'");
        view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
        target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
        view = finder.findRequiredView(source, R.id.view_tip_content, "field 'viewTipContent'");
        target.viewTipContent = finder.castView(view, R.id.view_tip_content, "field 'viewTipContent'");
        view = finder.findRequiredView(source, R.id.text_message, "field 'textMessage'");
        target.textMessage = finder.castView(view, R.id.text_message, "field 'textMessage'");
        view = finder.findRequiredView(source, R.id.button_result_confirm, "field 'textResultConfirm' and method 'onClickResultConfirm'");
        target.textResultConfirm = finder.castView(view, R.id.button_result_confirm, "field 'textResultConfirm'");
        // DebouncingOnClickListener drops a further click that arrives before its debounce resets,
        // so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickResultConfirm();
            }
        });
        view = finder.findRequiredView(source, R.id.button_cancel, "field 'textCancel' and method 'onClickCancel'");
        target.textCancel = finder.castView(view, R.id.button_cancel, "field 'textCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickCancel();
            }
        });
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // viewLine is a plain View, so it is stored without a cast.
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.button_confirm, "field 'textConfirm' and method 'onClickConfirm'");
        target.textConfirm = finder.castView(view, R.id.button_confirm, "field 'textConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickConfirm();
            }
        });
    }

    @Override public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views, so any later access to
        // them sees null.
        target.viewContainer = null;
        target.progressWheel = null;
        target.viewTipContent = null;
        target.textMessage = null;
        target.textResultConfirm = null;
        target.textCancel = null;
        target.viewLine = null;
        target.textConfirm = null;
    }
}
