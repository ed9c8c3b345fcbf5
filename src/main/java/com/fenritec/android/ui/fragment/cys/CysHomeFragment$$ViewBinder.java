/*
 * Binds CysHomeFragment's banner field by id and attaches debounced click listeners to four home
 * entries, each calling its own handler on the fragment. Views that have only a method binding are
 * looked up but not kept in fields.
 */
package com.fenritec.android.ui.fragment.cys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class CysHomeFragment$$ViewBinder<T extends CysHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_main_default, "field 'banner_main'");
    target.banner_main = finder.castView(view, R.id.banner_main_default, "field 'banner_main'");
    view = finder.findRequiredView(source, R.id.linear_home_yygz, "method 'onClickYygz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickYygz();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_home_bzlc, "method 'onClickBzlc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickBzlc();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_home_hgzd, "method 'onClickHgzd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickHgzd();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_home_gazd, "method 'onClickGazd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickGazd();
      }
    });
  }

  /**
   * Only banner_main is cleared; the four click listeners remain on their views and keep a
   * reference to the fragment.
   */
  @Override public void unbind(T target) {
    target.banner_main = null;
  }
}
