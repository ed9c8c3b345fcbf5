/*
 * Finds the info row's picture, title and content views by resource ID, casts them to the holder's
 * field types and assigns them; unbind nulls the same three fields. The lookups are required, so a
 * layout missing any of these IDs makes bind throw with the quoted field name.
 */
package com.fenritec.android.presentation.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

// Generated code from Butter Knife. Do not modify!
public class InfoViewAdapter$InfoRecyclerViewHolder$$ViewBinder<T extends com.fenritec.android.presentation.view.adapter.InfoViewAdapter.InfoRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_info_pic, "field 'ivItemInfoPic'");
    target.ivItemInfoPic = finder.castView(view, R.id.iv_item_info_pic, "field 'ivItemInfoPic'");
    view = finder.findRequiredView(source, R.id.tv_item_info_tittle, "field 'tvItemInfoTittle'");
    target.tvItemInfoTittle = finder.castView(view, R.id.tv_item_info_tittle, "field 'tvItemInfoTittle'");
    view = finder.findRequiredView(source, R.id.tv_item_info_content, "field 'tvItemInfoContent'");
    target.tvItemInfoContent = finder.castView(view, R.id.tv_item_info_content, "field 'tvItemInfoContent'");
  }

  /**
   * Releases the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.ivItemInfoPic = null;
    target.tvItemInfoTittle = null;
    target.tvItemInfoContent = null;
  }
}
