/*
 * Connects GovofficeListActivity's four public view fields to the views in its layout and clears
 * them again. bind looks up each id with findRequiredView, which makes ButterKnife throw when the
 * view is absent, then casts the view into the matching field; unbind sets the same four fields
 * back to null so the activity no longer holds the views.
 */
package com.fenritec.android.ui.activity.govoffice;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.DataKnifeView;

public class GovofficeListActivity$$ViewBinder<T extends GovofficeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    // The id spelled view_data_kinfe fills the dataKnifeView field; the quoted name only labels
    // the error message.
    view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
    target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
    view = finder.findRequiredView(source, R.id.recycler_function, "field 'recyclerListItem'");
    target.recyclerListItem = finder.castView(view, R.id.recycler_function, "field 'recyclerListItem'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.textTitle = null;
    target.dataKnifeView = null;
    target.recyclerListItem = null;
  }
}
