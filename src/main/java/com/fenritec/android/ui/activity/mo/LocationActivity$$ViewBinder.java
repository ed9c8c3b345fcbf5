/*
 * Connects LocationActivity to its layout. bind finds eight views by id: the search view, the
 * result list, the preset-location panel with its text and icon, the second panel with its icon,
 * and the progress wheel. It stores each in the activity's matching field. It then routes clicks
 * on the back ripple to onClickBack and clicks on the text_location_no_show view to
 * onClickLocationNoShow. Every lookup is required, so a layout lacking any of these ids throws
 * with the quoted field or method name in the message.
 */
package com.fenritec.android.ui.activity.mo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchLocationView'");
    // castView checks the found view against the field's type and throws with the same description
    // on a mismatch.
    target.searchLocationView = finder.castView(view, R.id.search_view, "field 'searchLocationView'");
    view = finder.findRequiredView(source, R.id.recycler_search_result, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_search_result, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.relative_location, "field 'relativeLocation'");
    target.relativeLocation = finder.castView(view, R.id.relative_location, "field 'relativeLocation'");
    view = finder.findRequiredView(source, R.id.text_location, "field 'textLocationSrc'");
    target.textLocationSrc = finder.castView(view, R.id.text_location, "field 'textLocationSrc'");
    view = finder.findRequiredView(source, R.id.imgv_location, "field 'imgvLocation'");
    target.imgvLocation = finder.castView(view, R.id.imgv_location, "field 'imgvLocation'");
    view = finder.findRequiredView(source, R.id.relative_location_no_show, "field 'relativeLocationNoShow'");
    target.relativeLocationNoShow = finder.castView(view, R.id.relative_location_no_show, "field 'relativeLocationNoShow'");
    view = finder.findRequiredView(source, R.id.imgv_location_no_show, "field 'imgvlocationNoShow'");
    target.imgvlocationNoShow = finder.castView(view, R.id.imgv_location_no_show, "field 'imgvlocationNoShow'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.ripple_back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.text_location_no_show, "method 'onClickLocationNoShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        // Unlike onClickBack, this handler receives the clicked view.
        target.onClickLocationNoShow(view);
      }
    });
  }

  /**
   * Clears the eight view fields so the activity no longer holds them; the two click listeners
   * stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.searchLocationView = null;
    target.recyclerView = null;
    target.relativeLocation = null;
    target.textLocationSrc = null;
    target.imgvLocation = null;
    target.relativeLocationNoShow = null;
    target.imgvlocationNoShow = null;
    target.progressWheel = null;
  }
}
