/*
 * Connects the charging screen's layout to ChargingActivity: bind finds the toolbar and mode
 * button by id and stores them in the target's public fields, then puts a debounced click listener
 * on the mode button that calls onClickChargingMode.
 */
package com.fenritec.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class ChargingActivity$$ViewBinder<T extends ChargingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imgv_btn_mode, "field 'imgvMode' and method 'onClickChargingMode'");
    target.imgvMode = finder.castView(view, R.id.imgv_btn_mode, "field 'imgvMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickChargingMode();
      }
    });
  }

  /**
   * Only the two fields are cleared here; the click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgvMode = null;
  }
}
