/*
 * Connects CysAppointSuccessActivity's ten view fields to its layout and attaches two click
 * handlers: text_show_all calls onClickShowAll and linear_back_home calls onClickBackHome. bind
 * looks up each id through the finder, casts it, and assigns it to target. unbind nulls the same
 * ten fields.
 */
package com.fenritec.android.ui.activity.cys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.SmoothCheck.SmoothCheckBox;

public class CysAppointSuccessActivity$$ViewBinder<T extends CysAppointSuccessActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required: a layout missing any of these ids makes bind fail, and the
        // error carries the quoted description.
        view = finder.findRequiredView(source, R.id.relative_header, "field 'relativeHeader'");
        target.relativeHeader = finder.castView(view, R.id.relative_header, "field 'relativeHeader'");
        view = finder.findRequiredView(source, R.id.check_finish, "field 'smoothCheckBox'");
        target.smoothCheckBox = finder.castView(view, R.id.check_finish, "field 'smoothCheckBox'");
        view = finder.findRequiredView(source, R.id.text_success, "field 'textSuccess'");
        target.textSuccess = finder.castView(view, R.id.text_success, "field 'textSuccess'");
        view = finder.findRequiredView(source, R.id.linear_content, "field 'linearContent'");
        target.linearContent = finder.castView(view, R.id.linear_content, "field 'linearContent'");
        // text_show_all is both a field and a click source, so its description names the field and
        // onClickShowAll.
        view = finder.findRequiredView(source, R.id.text_show_all, "field 'textShowAll' and method 'onClickShowAll'");
        target.textShowAll = finder.castView(view, R.id.text_show_all, "field 'textShowAll'");
        // The debouncing listener drops repeated taps until the current one has been handled, so
        // one quick double tap cannot run showCompanions twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShowAll();
            }
        });
        view = finder.findRequiredView(source, R.id.text_appointer_name, "field 'textAppointerName'");
        target.textAppointerName = finder.castView(view, R.id.text_appointer_name, "field 'textAppointerName'");
        // These header views hold the first companion's children: a label and a name for the first
        // child, and a LinearLayout that groups the second child's row.
        view = finder.findRequiredView(source, R.id.text_appointer_child1, "field 'textAppointerChild1'");
        target.textAppointerChild1 = finder.castView(view, R.id.text_appointer_child1, "field 'textAppointerChild1'");
        view = finder.findRequiredView(source, R.id.text_appointer_child_name1, "field 'textAppointerChildName1'");
        target.textAppointerChildName1 = finder.castView(view, R.id.text_appointer_child_name1, "field 'textAppointerChildName1'");
        view = finder.findRequiredView(source, R.id.linear_appointer_child2, "field 'linearAppointerChild2'");
        target.linearAppointerChild2 = finder.castView(view, R.id.linear_appointer_child2, "field 'linearAppointerChild2'");
        view = finder.findRequiredView(source, R.id.text_appointer_child_name2, "field 'textAppointerChildName2'");
        target.textAppointerChildName2 = finder.castView(view, R.id.text_appointer_child_name2, "field 'textAppointerChildName2'");
        // linear_back_home is looked up only so that its listener can be attached. No field holds
        // it, and unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.linear_back_home, "method 'onClickBackHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBackHome();
            }
        });
    }

    /**
     * Nulls exactly the ten fields that bind assigned; the two click listeners stay on their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.relativeHeader = null;
        target.smoothCheckBox = null;
        target.textSuccess = null;
        target.linearContent = null;
        target.textShowAll = null;
        target.textAppointerName = null;
        target.textAppointerChild1 = null;
        target.textAppointerChildName1 = null;
        target.linearAppointerChild2 = null;
        target.textAppointerChildName2 = null;
    }
}
