/*
 * Wires MoPushActivity's views and handlers: the send button and location text get both a field
 * and a click handler, the content input gets a field and a text watcher, the count text and image
 * grid get only fields, and the back ripple gets only a click handler. Click handlers use
 * DebouncingOnClickListener, which filters rapid repeat clicks. unbind clears the five fields but
 * leaves the listeners attached to their views.
 */
package com.fenritec.android.ui.activity.mo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.GridImageView;

public class MoPushActivity$$ViewBinder<T extends MoPushActivity> implements ButterKnife.ViewBinder<T> {
  public MoPushActivity$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, final T activity, Object source) {
    // One lookup serves both the field and its listener, so the view variable is reused for each
    // such id.
    View view = (View)finder.findRequiredView(source, R.id.btn_send, "field 'textSend' and method 'onClickMenuSend'");
    activity.textSend = ((Button)finder.castView(view, R.id.btn_send, "field 'textSend'"));
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClickMenuSend();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_publishmo_edit, "field 'autoCompleteTextView' and method 'onTextChangePushContent'");
    activity.autoCompleteTextView = ((AutoCompleteTextView)finder.castView(view, R.id.tv_publishmo_edit, "field 'autoCompleteTextView'"));
    ((TextView)view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        activity.onTextChangePushContent(text, start, before, count);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_publishmo_location, "field 'textLocation' and method 'onClickLocation'");
    activity.textLocation = ((TextView)finder.castView(view, R.id.tv_publishmo_location, "field 'textLocation'"));
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClickLocation();
      }
    });
    activity.textContentCount = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_context_count, "field 'textContentCount'"), R.id.text_context_count, "field 'textContentCount'"));
    activity.gridImageViewPush = ((GridImageView)finder.castView((View)finder.findRequiredView(source, R.id.gv_publishmo_images, "field 'gridImageViewPush'"), R.id.gv_publishmo_images, "field 'gridImageViewPush'"));
    ((View)finder.findRequiredView(source, R.id.ripple_persent_center, "method 'onClickMenuBack'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClickMenuBack();
      }
    });
  }

  @Override
  public void unbind(T activity) {
    activity.textSend = null;
    activity.autoCompleteTextView = null;
    activity.textLocation = null;
    activity.textContentCount = null;
    activity.gridImageViewPush = null;
  }
}
