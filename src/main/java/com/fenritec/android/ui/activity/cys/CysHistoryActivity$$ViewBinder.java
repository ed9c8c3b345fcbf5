/*
 * Fills the four view fields of the history screen from its layout and clears them again. bind
 * looks each id up in source, fails if the layout lacks that id, and casts the view to the field's
 * type. unbind sets the same fields back to null, so the target must not use them after that.
 */
package com.fenritec.android.ui.activity.cys;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;

public class CysHistoryActivity$$ViewBinder<T extends CysHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
    target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
    view = finder.findRequiredView(source, R.id.swp_update, "field 'swpRefresh'");
    target.swpRefresh = finder.castView(view, R.id.swp_update, "field 'swpRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_appoint_history_list, "field 'recyclerHistory'");
    target.recyclerHistory = finder.castView(view, R.id.recycler_appoint_history_list, "field 'recyclerHistory'");
  }

  @Override
  public void unbind(T target) {
    // Cleared in the same set as bind fills, so every field bind assigns is released here.
    target.toolbar = null;
    target.dataKnifeView = null;
    target.swpRefresh = null;
    target.recyclerHistory = null;
  }
}
