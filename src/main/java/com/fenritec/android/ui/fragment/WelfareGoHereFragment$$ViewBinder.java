/*
 * Connects a WelfareGoHereFragment's map view, address icon and address text to its fields, and
 * sends debounced clicks on the go-here button to onClickGoHere. unbind nulls only those three
 * fields.
 */
package com.fenritec.android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class WelfareGoHereFragment$$ViewBinder<T extends WelfareGoHereFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bd_mapView, "field 'bdMapView'");
    target.bdMapView = finder.castView(view, R.id.bd_mapView, "field 'bdMapView'");
    view = finder.findRequiredView(source, R.id.imgv_address, "field 'imgvAddress'");
    target.imgvAddress = finder.castView(view, R.id.imgv_address, "field 'imgvAddress'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'textAddress'");
    target.textAddress = finder.castView(view, R.id.text_address, "field 'textAddress'");
    // The button is looked up only to attach its click handler, so it has no field and unbind
    // skips it.
    view = finder.findRequiredView(source, R.id.btn_go_here, "method 'onClickGoHere'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoHere();
      }
    });
  }

  @Override public void unbind(T target) {
    target.bdMapView = null;
    target.imgvAddress = null;
    target.textAddress = null;
  }
}
