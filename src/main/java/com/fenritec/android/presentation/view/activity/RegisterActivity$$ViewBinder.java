/*
 * Binds RegisterActivity's fl_reg_content container to flRegContent through the Finder, failing
 * with the quoted description if the id is missing; unbind clears the field again.
 */
package com.fenritec.android.presentation.view.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenritec.android.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    target.flRegContent = finder.castView(finder.findRequiredView(source, R.id.fl_reg_content, "field 'flRegContent'"), R.id.fl_reg_content, "field 'flRegContent'");
  }

  @Override
  public void unbind(T target) {
    target.flRegContent = null;
  }
}
