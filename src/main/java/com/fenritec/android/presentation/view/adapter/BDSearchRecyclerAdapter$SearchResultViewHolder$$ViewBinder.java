/*
 * Looks up the search row's icon, name and address views by resource ID, casts each to its field
 * type and stores it on the holder; unbind sets the same three fields back to null. Each lookup is
 * required, so a row layout lacking one of these IDs makes bind throw, with the quoted field name
 * in the message.
 */
package com.fenritec.android.presentation.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

// Generated code from Butter Knife. Do not modify!
public class BDSearchRecyclerAdapter$SearchResultViewHolder$$ViewBinder<T extends com.fenritec.android.presentation.view.adapter.BDSearchRecyclerAdapter.SearchResultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_search_icon, "field 'ivItemSearchIcon'");
    target.ivItemSearchIcon = finder.castView(view, R.id.iv_item_search_icon, "field 'ivItemSearchIcon'");
    view = finder.findRequiredView(source, R.id.tv_item_search_name, "field 'tvItemSearchName'");
    target.tvItemSearchName = finder.castView(view, R.id.tv_item_search_name, "field 'tvItemSearchName'");
    view = finder.findRequiredView(source, R.id.tv_item_search_addr, "field 'tvItemSearchAddr'");
    target.tvItemSearchAddr = finder.castView(view, R.id.tv_item_search_addr, "field 'tvItemSearchAddr'");
  }

  /**
   * Drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.ivItemSearchIcon = null;
    target.tvItemSearchName = null;
    target.tvItemSearchAddr = null;
  }
}
