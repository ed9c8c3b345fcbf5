/*
 * Connects the contact-picker row holder to its layout. bind finds the count label, both row
 * containers, six tick buttons and the add button by id, and casts each to its field type. unbind
 * nulls those same ten fields. The adapter shows, hides and labels all of these views while
 * binding, so every one must exist in the row layout even when it ends up hidden.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.tick.TickButton;

public class CysAppointListAdapter3$LinkManViewHolder$$ViewBinder<T extends CysAppointListAdapter3.LinkManViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A missing id or a view of the wrong type makes the lookup fail and name the field in the
    // quoted text, instead of leaving a null field for the adapter to hit later.
    View view;
    view = finder.findRequiredView(source, R.id.text_select_count, "field 'textSelectCount'");
    target.textSelectCount = (TextView) finder.castView(view, R.id.text_select_count, "field 'textSelectCount'");
    view = finder.findRequiredView(source, R.id.linear_linkman_1, "field 'viewLinkMan1'");
    target.viewLinkMan1 = (LinearLayout) finder.castView(view, R.id.linear_linkman_1, "field 'viewLinkMan1'");
    view = finder.findRequiredView(source, R.id.tick_linman_11, "field 'btnTick11'");
    target.btnTick11 = (TickButton) finder.castView(view, R.id.tick_linman_11, "field 'btnTick11'");
    view = finder.findRequiredView(source, R.id.tick_linman_12, "field 'btnTick12'");
    target.btnTick12 = (TickButton) finder.castView(view, R.id.tick_linman_12, "field 'btnTick12'");
    view = finder.findRequiredView(source, R.id.tick_linman_13, "field 'btnTick13'");
    target.btnTick13 = (TickButton) finder.castView(view, R.id.tick_linman_13, "field 'btnTick13'");
    view = finder.findRequiredView(source, R.id.linear_linkman_2, "field 'viewLinkMan2'");
    target.viewLinkMan2 = (LinearLayout) finder.castView(view, R.id.linear_linkman_2, "field 'viewLinkMan2'");
    view = finder.findRequiredView(source, R.id.tick_linman_21, "field 'btnTick21'");
    target.btnTick21 = (TickButton) finder.castView(view, R.id.tick_linman_21, "field 'btnTick21'");
    view = finder.findRequiredView(source, R.id.tick_linman_22, "field 'btnTick22'");
    target.btnTick22 = (TickButton) finder.castView(view, R.id.tick_linman_22, "field 'btnTick22'");
    view = finder.findRequiredView(source, R.id.tick_linman_23, "field 'btnTick23'");
    target.btnTick23 = (TickButton) finder.castView(view, R.id.tick_linman_23, "field 'btnTick23'");
    view = finder.findRequiredView(source, R.id.view_add_companion, "field 'viewAddCompanion'");
    target.viewAddCompanion = (RelativeLayout) finder.castView(view, R.id.view_add_companion, "field 'viewAddCompanion'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference lets the row's views be released; any use of these fields before
    // the next bind throws a NullPointerException.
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
