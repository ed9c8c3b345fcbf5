/*
 * Binds the pager fragment's tab indicator and view pager fields to the views with ids
 * magic_indicator and view_pager, failing if either is missing. unbind sets both fields back to
 * null.
 */
package com.fenritec.android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.EnableScrollViewPager;
import com.fenritec.android.ui.component.magicindicator.MagicIndicator;

public class WelfareListFragment$$ViewBinder<T extends com.fenritec.android.ui.fragment.WelfareListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (EnableScrollViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
