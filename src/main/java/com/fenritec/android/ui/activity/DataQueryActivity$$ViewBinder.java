/*
 * Connects the data query layout to DataQueryActivity: bind stores the toolbar, query button and
 * number input in the target's fields, puts a debounced click listener on the button that calls
 * onClickQuery, and adds a text watcher to the input that calls onTextChangeNum. unbind nulls the
 * three fields.
 */
package com.fenritec.android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class DataQueryActivity$$ViewBinder<T extends DataQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_query, "field 'textQuery' and method 'onClickQuery'");
    target.textQuery = finder.castView(view, R.id.text_query, "field 'textQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickQuery();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_input_num, "field 'editNum' and method 'onTextChangeNum'");
    target.editNum = finder.castView(view, R.id.edit_input_num, "field 'editNum'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only onTextChanged forwards the event, once per edit and without the text arguments, so
      // onTextChangeNum reads the input itself; the other two watcher callbacks do nothing.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeNum();
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.textQuery = null;
    target.editNum = null;
  }
}
