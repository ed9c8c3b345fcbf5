/*
 * Connects CysAppointWaitActivity's four view fields to its layout and sends taps on btn_confirm
 * to onClickConfirm. bind looks up, casts and assigns each view through the finder, and unbind
 * nulls the same four fields.
 */
package com.fenritec.android.ui.activity.cys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.ProgressWheel;

public class CysAppointWaitActivity$$ViewBinder<T extends CysAppointWaitActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so bind fails with the quoted description if the layout lacks
        // one of these ids.
        view = finder.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
        target.viewContainer = finder.castView(view, R.id.view_container, "field 'viewContainer'");
        view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
        target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
        view = finder.findRequiredView(source, R.id.view_tip_content, "field 'viewTipContent'");
        target.viewTipContent = finder.castView(view, R.id.view_tip_content, "field 'viewTipContent'");
        view = finder.findRequiredView(source, R.id.text_tips, "field 'textTips'");
        target.textTips = finder.castView(view, R.id.text_tips, "field 'textTips'");
        // btn_confirm has no field. It is looked up only to attach the click listener.
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
        // Debounced, so a double tap calls onClickConfirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    /**
     * Clears only the four fields; the confirm listener stays attached.
     */
    @Override
    public void unbind(T target) {
        target.viewContainer = null;
        target.progressWheel = null;
        target.viewTipContent = null;
        target.textTips = null;
    }
}
