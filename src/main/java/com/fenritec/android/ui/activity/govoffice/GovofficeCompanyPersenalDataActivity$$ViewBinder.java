/*
 * Connects GovofficeCompanyPersenalDataActivity to its layout. bind finds six views by id in the
 * source: the toolbar, the title text, the DataKnifeView, the data container, the MagicIndicator
 * and the ViewPager. It casts each one and assigns it to the matching field of the target, and
 * unbind nulls the same six fields. Every lookup is required, so a layout that lacks any of these
 * ids stops binding with a message naming the field.
 */
package com.fenritec.android.ui.activity.govoffice;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.magicindicator.MagicIndicator;

public class GovofficeCompanyPersenalDataActivity$$ViewBinder<T extends GovofficeCompanyPersenalDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
    target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
    view = finder.findRequiredView(source, R.id.linear_data, "field 'linearData'");
    target.linearData = finder.castView(view, R.id.linear_data, "field 'linearData'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field here lets the activity drop its view references; any field added to
    // bind needs a matching line in this method.
    target.toolbar = null;
    target.textTitle = null;
    target.dataKnifeView = null;
    target.linearData = null;
    target.indicator = null;
    target.viewPager = null;
  }
}
