/*
 * Connects FirstYanTianActivity to its layout. bind looks up the toolbar and the recycler list by
 * id in the given source, casts each one and stores it on the target. unbind sets both fields back
 * to null, so the activity stops holding those views.
 */
package com.fenritec.android.ui.activity.govoffice;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class FirstYanTianActivity$$ViewBinder<T extends FirstYanTianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_list, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
  }
}
