/*
 * Fills the companion row holder's five fields, including the swipe view and the click area, by id
 * lookup and cast on bind, and sets them all to null on unbind.
 */
package com.fenritec.android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class CysAppointListAdapter2$CompanionViewHolder$$ViewBinder<T extends CysAppointListAdapter2.CompanionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id must be present in the inflated layout, or ButterKnife throws with the quoted field
    // name; a view of the wrong type fails in castView.
    view = finder.findRequiredView(source, R.id.view_swp, "field 'swipeMenuView'");
    target.swipeMenuView = finder.castView(view, R.id.view_swp, "field 'swipeMenuView'");
    view = finder.findRequiredView(source, R.id.view_click, "field 'viewClick'");
    target.viewClick = finder.castView(view, R.id.view_click, "field 'viewClick'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_id, "field 'textID'");
    target.textID = finder.castView(view, R.id.text_id, "field 'textID'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
  }

  /**
   * Nulls the same fields bind set.
   */
  @Override
  public void unbind(T target) {
    target.swipeMenuView = null;
    target.viewClick = null;
    target.textName = null;
    target.textID = null;
    target.btnDelete = null;
  }
}
