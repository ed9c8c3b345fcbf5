/*
 * Wires a row's ten views to the holder: each is found by resource ID, cast to its field's
 * declared type and assigned, and unbind sets all ten fields back to null. Every lookup is
 * required, so a row layout lacking any of the IDs makes bind throw, naming the field in the
 * message.
 */
package com.fenritec.android.presentation.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

// Generated code from Butter Knife. Do not modify!
public class MORecyclerAdapter$MORecyclerViewHolder$$ViewBinder<T extends com.fenritec.android.presentation.view.adapter.MORecyclerAdapter.MORecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The cast target comes from each field's type, so ivItemMoHead must be a CircleImageView and
   * gvItemMoContentpics a GridLayout in the layout, or castView fails for that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_mo_head, "field 'ivItemMoHead'");
    target.ivItemMoHead = finder.castView(view, R.id.iv_item_mo_head, "field 'ivItemMoHead'");
    view = finder.findRequiredView(source, R.id.tv_item_mo_name, "field 'tvItemMoName'");
    target.tvItemMoName = finder.castView(view, R.id.tv_item_mo_name, "field 'tvItemMoName'");
    view = finder.findRequiredView(source, R.id.tv_item_mo_date, "field 'tvItemMoDate'");
    target.tvItemMoDate = finder.castView(view, R.id.tv_item_mo_date, "field 'tvItemMoDate'");
    view = finder.findRequiredView(source, R.id.iv_item_mo_state, "field 'ivItemMoState'");
    target.ivItemMoState = finder.castView(view, R.id.iv_item_mo_state, "field 'ivItemMoState'");
    view = finder.findRequiredView(source, R.id.tv_item_mo_content, "field 'tvItemMoContent'");
    target.tvItemMoContent = finder.castView(view, R.id.tv_item_mo_content, "field 'tvItemMoContent'");
    view = finder.findRequiredView(source, R.id.iv_item_mo_contentpic, "field 'ivItemMoContentpic'");
    target.ivItemMoContentpic = finder.castView(view, R.id.iv_item_mo_contentpic, "field 'ivItemMoContentpic'");
    // The grid's own children are not bound here; the adapter reaches them through getChildAt.
    view = finder.findRequiredView(source, R.id.gv_item_mo_contentpics, "field 'gvItemMoContentpics'");
    target.gvItemMoContentpics = finder.castView(view, R.id.gv_item_mo_contentpics, "field 'gvItemMoContentpics'");
    view = finder.findRequiredView(source, R.id.tv_item_mo_reply, "field 'tvItemMoReply'");
    target.tvItemMoReply = finder.castView(view, R.id.tv_item_mo_reply, "field 'tvItemMoReply'");
    view = finder.findRequiredView(source, R.id.tv_item_mo_location, "field 'tvItemMoLocation'");
    target.tvItemMoLocation = finder.castView(view, R.id.tv_item_mo_location, "field 'tvItemMoLocation'");
    view = finder.findRequiredView(source, R.id.tv_item_mo_replycount, "field 'tvItemMoReplycount'");
    target.tvItemMoReplycount = finder.castView(view, R.id.tv_item_mo_replycount, "field 'tvItemMoReplycount'");
  }

  /**
   * Nulls every field bound above, so an unbound holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivItemMoHead = null;
    target.tvItemMoName = null;
    target.tvItemMoDate = null;
    target.ivItemMoState = null;
    target.tvItemMoContent = null;
    target.ivItemMoContentpic = null;
    target.gvItemMoContentpics = null;
    target.tvItemMoReply = null;
    target.tvItemMoLocation = null;
    target.tvItemMoReplycount = null;
  }
}
