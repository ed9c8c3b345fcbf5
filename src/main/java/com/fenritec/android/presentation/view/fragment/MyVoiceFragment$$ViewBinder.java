/*
 * Binds MyVoiceFragment's tab host, its tab strip, its content frame and its view pager into the
 * target's fields, and unbind clears all four. The tab views use the framework ids tabhost, tabs
 * and tabcontent, which TabHost.setup looks up, so the layout must keep those ids.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenritec.android.R;

// Generated code from Butter Knife. Do not modify!
public class MyVoiceFragment$$ViewBinder<T extends com.fenritec.android.presentation.view.fragment.MyVoiceFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, android.R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, android.R.id.tabcontent, "field 'tabcontent'");
    target.tabcontent = finder.castView(view, android.R.id.tabcontent, "field 'tabcontent'");
    view = finder.findRequiredView(source, R.id.vp_voc, "field 'vpVoc'");
    target.vpVoc = finder.castView(view, R.id.vp_voc, "field 'vpVoc'");
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabhost'");
    target.tabhost = finder.castView(view, android.R.id.tabhost, "field 'tabhost'");
  }

  @Override
  public void unbind(T target) {
    target.tabs = null;
    target.tabcontent = null;
    target.vpVoc = null;
    target.tabhost = null;
  }
}
