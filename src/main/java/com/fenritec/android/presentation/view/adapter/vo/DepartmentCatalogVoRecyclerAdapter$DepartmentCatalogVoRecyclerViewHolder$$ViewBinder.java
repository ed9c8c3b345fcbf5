/*
 * Binds the icon and title views of a department catalog row onto the holder's fields by id and
 * casts each view to its field's type. unbind sets both fields back to null so the holder releases
 * the views.
 */
package com.fenritec.android.presentation.view.adapter.vo;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenritec.android.R;

public class DepartmentCatalogVoRecyclerAdapter$DepartmentCatalogVoRecyclerViewHolder$$ViewBinder<T extends DepartmentCatalogVoRecyclerAdapter.DepartmentCatalogVoRecyclerViewHolder> implements ViewBinder<T> {
  /**
   * Both lookups are required, so a row layout that lacks either id fails here instead of leaving
   * a field null.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_gov_icon, "field 'ivItemGovIcon'");
    target.ivItemGovIcon = finder.castView(view, R.id.iv_item_gov_icon, "field 'ivItemGovIcon'");
    view = finder.findRequiredView(source, R.id.tv_item_gov_title, "field 'tvItemGovTitle'");
    target.tvItemGovTitle = finder.castView(view, R.id.tv_item_gov_title, "field 'tvItemGovTitle'");
  }

  @Override public void unbind(T target) {
    target.ivItemGovIcon = null;
    target.tvItemGovTitle = null;
  }
}
