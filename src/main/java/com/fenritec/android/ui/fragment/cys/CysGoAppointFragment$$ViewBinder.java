/*
 * Wires CysGoAppointFragment to its view tree. Five views are looked up by id into public fields,
 * and the AM and PM buttons get listeners that call onClickAppointAM and onClickAppointPM. Each
 * lookup fails at the first missing id with the quoted description.
 */
package com.fenritec.android.ui.fragment.cys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysGoAppointFragment$$ViewBinder<T extends CysGoAppointFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_dataKnife, "field 'dataKnifeView'");
    target.dataKnifeView = finder.castView(view, R.id.view_dataKnife, "field 'dataKnifeView'");
    view = finder.findRequiredView(source, R.id.linear_view_content, "field 'linearViewContent'");
    target.linearViewContent = finder.castView(view, R.id.linear_view_content, "field 'linearViewContent'");
    view = finder.findRequiredView(source, R.id.id_recycler_view_horizontal, "field 'recyclerList'");
    target.recyclerList = finder.castView(view, R.id.id_recycler_view_horizontal, "field 'recyclerList'");
    view = finder.findRequiredView(source, R.id.btn_appoint_am, "field 'btnAppointAM' and method 'onClickAppointAM'");
    target.btnAppointAM = finder.castView(view, R.id.btn_appoint_am, "field 'btnAppointAM'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap opens the appointment screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickAppointAM();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_appoint_pm, "field 'btnAppointPM' and method 'onClickAppointPM'");
    target.btnAppointPM = finder.castView(view, R.id.btn_appoint_pm, "field 'btnAppointPM'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickAppointPM();
      }
    });
  }

  /**
   * Clears only the field references; the click listeners stay attached to the buttons and keep a
   * reference to the fragment.
   */
  @Override public void unbind(T target) {
    target.dataKnifeView = null;
    target.linearViewContent = null;
    target.recyclerList = null;
    target.btnAppointAM = null;
    target.btnAppointPM = null;
  }
}
