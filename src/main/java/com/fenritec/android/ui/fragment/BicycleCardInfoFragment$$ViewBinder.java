/*
 * Looks up the two required views of a BicycleCardInfoFragment in the source view tree and stores
 * them in its public fields, and clears those fields again on unbind. findRequiredView fails with
 * the quoted field name when an id is missing, and castView converts the found view to the field's
 * type.
 */
package com.fenritec.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.PullToZoomListView.PullToZoomListViewEx;

public class BicycleCardInfoFragment$$ViewBinder<T extends BicycleCardInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'pullToZoomListView'");
    target.pullToZoomListView = finder.castView(view, R.id.listView, "field 'pullToZoomListView'");
    view = finder.findRequiredView(source, R.id.linearLayoutRecordTitle, "field 'linearLayoutRecordTitle'");
    target.linearLayoutRecordTitle = finder.castView(view, R.id.linearLayoutRecordTitle, "field 'linearLayoutRecordTitle'");
  }

  /**
   * Only the two bound fields are nulled here; views the fragment looks up itself stay referenced.
   */
  @Override public void unbind(T target) {
    target.pullToZoomListView = null;
    target.linearLayoutRecordTitle = null;
  }
}
