/*
 * Connects the detail screen's view fields and three user actions to the layout. bind looks up
 * each view by id and casts it into the matching public field of the target. It also wires the
 * comment box's text changes, the send button and the share area to methods on the target. unbind
 * clears the stored fields again.
 */
package com.fenritec.android.ui.activity.mo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

/**
 * The type parameter ties the binder to the activity and its subclasses, so every field below must
 * be visible from this package.
 */
public class MoDetailActivity$$ViewBinder<T extends com.fenritec.android.ui.activity.mo.MoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is what the finder searches for views. Each findRequiredView fails with the quoted
   * description when the id is missing, so a layout without one of these views breaks binding
   * right away.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imm_relative_mo_detail, "field 'immRelativeLayout'");
    target.immRelativeLayout = finder.castView(view, R.id.imm_relative_mo_detail, "field 'immRelativeLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_mo_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_mo_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_recycler_header, "field 'recyclerHeader'");
    target.recyclerHeader = finder.castView(view, R.id.layout_recycler_header, "field 'recyclerHeader'");
    view = finder.findRequiredView(source, R.id.linear_header, "field 'linearHeader'");
    target.linearHeader = finder.castView(view, R.id.linear_header, "field 'linearHeader'");
    view = finder.findRequiredView(source, R.id.imgv_header, "field 'imgvHead'");
    target.imgvHead = finder.castView(view, R.id.imgv_header, "field 'imgvHead'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.praise_view_collection, "field 'praiseCollection'");
    target.praiseCollection = finder.castView(view, R.id.praise_view_collection, "field 'praiseCollection'");
    view = finder.findRequiredView(source, R.id.imgv_collection_deleted, "field 'imgCollectionDelete'");
    target.imgCollectionDelete = finder.castView(view, R.id.imgv_collection_deleted, "field 'imgCollectionDelete'");
    view = finder.findRequiredView(source, R.id.relative_delete, "field 'relativeDelete'");
    target.relativeDelete = finder.castView(view, R.id.relative_delete, "field 'relativeDelete'");
    view = finder.findRequiredView(source, R.id.relative_bottom_content, "field 'relativeBottomContent'");
    target.relativeBottomContent = finder.castView(view, R.id.relative_bottom_content, "field 'relativeBottomContent'");
    // The description names both a field and a method because the same view is stored and also
    // gets a listener.
    view = finder.findRequiredView(source, R.id.edit_comment, "field 'editComment' and method 'onTextChangeComment'");
    target.editComment = finder.castView(view, R.id.edit_comment, "field 'editComment'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Only onTextChanged forwards. It fires for programmatic changes too, so setText("") in the
      // activity re-runs onTextChangeComment, which hides the counter and disables send.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeComment();
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.text_num, "field 'textNum'");
    target.textNum = finder.castView(view, R.id.text_num, "field 'textNum'");
    view = finder.findRequiredView(source, R.id.btn_content_send, "field 'btnSend' and method 'onClickCommentSend'");
    target.btnSend = finder.castView(view, R.id.btn_content_send, "field 'btnSend'");
    // DebouncingOnClickListener drops a repeated click that comes in the same main-thread frame,
    // so one fast double tap sends a comment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickCommentSend();
      }
    });
    // The share area is looked up only to attach its click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.relative_share, "method 'onClickShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickShare();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds its views; the listeners
   * set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.immRelativeLayout = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.recyclerHeader = null;
    target.linearHeader = null;
    target.imgvHead = null;
    target.textName = null;
    target.textTime = null;
    target.textContent = null;
    target.praiseCollection = null;
    target.imgCollectionDelete = null;
    target.relativeDelete = null;
    target.relativeBottomContent = null;
    target.editComment = null;
    target.textNum = null;
    target.btnSend = null;
  }
}
