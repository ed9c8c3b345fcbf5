/*
 * Connects ChungYingStreetActivity to its inflated layout. bind looks up six views by resource id,
 * casts each one and stores it in the matching public field of the target. It also attaches
 * debounced click handlers to the history icon and the bottom bar, which call the activity's
 * handler methods. unbind clears the six fields again. Every lookup uses findRequiredView, so a
 * layout that lacks any of these ids fails during binding instead of leaving a field null.
 */
package com.fenritec.android.ui.activity.cys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class ChungYingStreetActivity$$ViewBinder<T extends ChungYingStreetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for each lookup. The string argument only labels the field
    // or method in the error ButterKnife raises when the id is missing.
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
    view = finder.findRequiredView(source, R.id.text_bottom_tip, "field 'textTip'");
    target.textTip = finder.castView(view, R.id.text_bottom_tip, "field 'textTip'");
    // Click-only bindings store no field, so unbind has nothing to reset for them.
    view = finder.findRequiredView(source, R.id.imgv_history, "method 'onClickHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_bottom, "method 'onClickLinearBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLinearBottom();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here. The click listeners set in bind stay attached to
    // the views.
    target.toolbar = null;
    target.dataKnifeView = null;
    target.viewContent = null;
    target.swpRefresh = null;
    target.recyclerAppoint = null;
    target.textTip = null;
  }
}
