/*
 * Connects CysActivity to its layout. bind finds the toolbar, plus an icon and a label for each of
 * the three bottom tabs, and stores them in the target's public fields. It then attaches a
 * debounced click listener to each tab's container that calls the matching onClickBottom method.
 * unbind resets the seven fields. Because each lookup uses findRequiredView, a layout without any
 * of these ids makes binding fail immediately.
 */
package com.fenritec.android.ui.activity.cys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysActivity$$ViewBinder<T extends CysActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Icons and labels are bound as fields because the activity recolours them when the selected
    // tab changes. Their containers are bound below only as click targets.
    view = finder.findRequiredView(source, R.id.imgv_bom_home, "field 'imgvBomHome'");
    target.imgvBomHome = finder.castView(view, R.id.imgv_bom_home, "field 'imgvBomHome'");
    view = finder.findRequiredView(source, R.id.imgv_bom_go_appoint, "field 'imgvBomGoAppoint'");
    target.imgvBomGoAppoint = finder.castView(view, R.id.imgv_bom_go_appoint, "field 'imgvBomGoAppoint'");
    view = finder.findRequiredView(source, R.id.imgv_bom_my_appoint, "field 'imgvBomMyAppoint'");
    target.imgvBomMyAppoint = finder.castView(view, R.id.imgv_bom_my_appoint, "field 'imgvBomMyAppoint'");
    view = finder.findRequiredView(source, R.id.text_bom_home, "field 'textBomHome'");
    target.textBomHome = finder.castView(view, R.id.text_bom_home, "field 'textBomHome'");
    view = finder.findRequiredView(source, R.id.text_bom_go_appoint, "field 'textBomGoAppoint'");
    target.textBomGoAppoint = finder.castView(view, R.id.text_bom_go_appoint, "field 'textBomGoAppoint'");
    view = finder.findRequiredView(source, R.id.text_bom_my_appoint, "field 'textBomMyAppoint'");
    target.textBomMyAppoint = finder.castView(view, R.id.text_bom_my_appoint, "field 'textBomMyAppoint'");
    // The click targets are the whole tab containers, not the icon or text, so a tap anywhere in a
    // tab switches it.
    view = finder.findRequiredView(source, R.id.linear_bottom_home, "method 'onClickBottomHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottomHome();
      }
    });
    // DebouncingOnClickListener drops repeated taps that arrive before the previous one has been
    // handled, which limits quick double transactions.
    view = finder.findRequiredView(source, R.id.linear_bottom_go_appoint, "method 'onClickBottomGoAppoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottomGoAppoint();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_bottom_my_appoint, "method 'onClickBottomMyAppoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottomMyAppoint();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven field references are reset. The three click listeners set in bind stay on
    // their container views.
    target.toolbar = null;
    target.imgvBomHome = null;
    target.imgvBomGoAppoint = null;
    target.imgvBomMyAppoint = null;
    target.textBomHome = null;
    target.textBomGoAppoint = null;
    target.textBomMyAppoint = null;
  }
}
