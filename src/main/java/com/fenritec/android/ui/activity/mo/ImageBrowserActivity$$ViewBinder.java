/*
 * Connects ImageBrowserActivity to its layout. bind looks up the title bar, page counter, pager
 * and progress bar by id and stores each one in the activity's field. It then hooks the back and
 * save views to onClickBack and onClickSave. findRequiredView throws when an id is absent and
 * names the field or method in the message. unbind clears only the four view fields, so the two
 * click listeners stay on their views.
 */
package com.fenritec.android.ui.activity.mo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class ImageBrowserActivity$$ViewBinder<T extends ImageBrowserActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relative_title, "field 'ralativeTitle'");
    target.ralativeTitle = finder.castView(view, R.id.relative_title, "field 'ralativeTitle'");
    view = finder.findRequiredView(source, R.id.text_tag, "field 'textTag'");
    target.textTag = finder.castView(view, R.id.text_tag, "field 'textTag'");
    view = finder.findRequiredView(source, R.id.view_page_img, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_page_img, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.progress_bar_loading, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar_loading, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.imgv_back, "method 'onClickBack'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap goes back or saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_save, "method 'onClickSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ralativeTitle = null;
    target.textTag = null;
    target.viewPager = null;
    target.progressBar = null;
  }
}
