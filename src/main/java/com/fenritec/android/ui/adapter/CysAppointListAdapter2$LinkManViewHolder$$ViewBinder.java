/*
 * Binds the contact picker holder. On bind it finds the count text, the two row containers, the
 * six tick buttons and the add-companion area by id and casts each to its field type; unbind sets
 * all ten fields to null. The adapter fills these views in order and hides whatever the contact
 * count does not need.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter2$LinkManViewHolder$$ViewBinder<T extends CysAppointListAdapter2.LinkManViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All ten ids are required; a missing view, or one of the wrong type, throws with the field
    // named in the quoted text.
    view = finder.findRequiredView(source, R.id.text_select_count, "field 'textSelectCount'");
    target.textSelectCount = finder.castView(view, R.id.text_select_count, "field 'textSelectCount'");
    view = finder.findRequiredView(source, R.id.linear_linkman_1, "field 'viewLinkMan1'");
    target.viewLinkMan1 = finder.castView(view, R.id.linear_linkman_1, "field 'viewLinkMan1'");
    view = finder.findRequiredView(source, R.id.tick_linman_11, "field 'btnTick11'");
    target.btnTick11 = finder.castView(view, R.id.tick_linman_11, "field 'btnTick11'");
    view = finder.findRequiredView(source, R.id.tick_linman_12, "field 'btnTick12'");
    target.btnTick12 = finder.castView(view, R.id.tick_linman_12, "field 'btnTick12'");
    view = finder.findRequiredView(source, R.id.tick_linman_13, "field 'btnTick13'");
    target.btnTick13 = finder.castView(view, R.id.tick_linman_13, "field 'btnTick13'");
    view = finder.findRequiredView(source, R.id.linear_linkman_2, "field 'viewLinkMan2'");
    target.viewLinkMan2 = finder.castView(view, R.id.linear_linkman_2, "field 'viewLinkMan2'");
    view = finder.findRequiredView(source, R.id.tick_linman_21, "field 'btnTick21'");
    target.btnTick21 = finder.castView(view, R.id.tick_linman_21, "field 'btnTick21'");
    view = finder.findRequiredView(source, R.id.tick_linman_22, "field 'btnTick22'");
    target.btnTick22 = finder.castView(view, R.id.tick_linman_22, "field 'btnTick22'");
    view = finder.findRequiredView(source, R.id.tick_linman_23, "field 'btnTick23'");
    target.btnTick23 = finder.castView(view, R.id.tick_linman_23, "field 'btnTick23'");
    // The add-companion area is bound last; the order does not matter because each lookup is
    // independent.
    view = finder.findRequiredView(source, R.id.view_add_companion, "field 'viewAddCompanion'");
    target.viewAddCompanion = finder.castView(view, R.id.view_add_companion, "field 'viewAddCompanion'");
  }

  /**
   * Clears every field set in bind, so none keeps a reference after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.textSelectCount = null;
    target.viewLinkMan1 = null;
    target.btnTick11 = null;
    target.btnTick12 = null;
    target.btnTick13 = null;
    target.viewLinkMan2 = null;
    target.btnTick21 = null;
    target.btnTick22 = null;
    target.btnTick23 = null;
    target.viewAddCompanion = null;
  }
}
