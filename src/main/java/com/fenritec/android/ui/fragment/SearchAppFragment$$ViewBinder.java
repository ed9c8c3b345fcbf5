/*
 * Connects the views of the inflated search layout to a SearchAppFragment's public fields and
 * listeners. bind looks up each required view by id in source through the Finder, casts it to the
 * field's type where needed, and attaches three handlers: a text watcher that calls
 * onTextChangeEditkey, and debounced click handlers for the search icon and the back arrow. unbind
 * nulls the ten fields again so the fragment stops holding the views; the listeners attached in
 * bind are not removed by it.
 */
package com.fenritec.android.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class SearchAppFragment$$ViewBinder<T extends com.fenritec.android.ui.fragment.SearchAppFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these views must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.linear_content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.layout_edit, "field 'editLay'");
    target.editLay = view;
    // One lookup serves both the field and the text watcher, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onTextChangeEditkey'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeEditkey();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgvSearch' and method 'onClickSearch'");
    target.imgvSearch = finder.castView(view, R.id.img_search, "field 'imgvSearch'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so rapid taps on the search icon do not start stacked searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_items, "field 'items'");
    target.items = view;
    view = finder.findRequiredView(source, R.id.text_no_history, "field 'textHistoryTitle'");
    target.textHistoryTitle = finder.castView(view, R.id.text_no_history, "field 'textHistoryTitle'");
    view = finder.findRequiredView(source, R.id.layout_flexbox, "field 'flexboxLayout'");
    target.flexboxLayout = finder.castView(view, R.id.layout_flexbox, "field 'flexboxLayout'");
    view = finder.findRequiredView(source, R.id.view_data_kinfe, "field 'dataKnifeView'");
    target.dataKnifeView = finder.castView(view, R.id.view_data_kinfe, "field 'dataKnifeView'");
    view = finder.findRequiredView(source, R.id.linear_result_search, "field 'linearResultSearch'");
    target.linearResultSearch = finder.castView(view, R.id.linear_result_search, "field 'linearResultSearch'");
    view = finder.findRequiredView(source, R.id.recycler_list, "field 'recyclerList'");
    target.recyclerList = finder.castView(view, R.id.recycler_list, "field 'recyclerList'");
    // The back arrow is bound only for its click handler and has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.imgv_back, "method 'onClickBackBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackBack();
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.editLay = null;
    target.editSearch = null;
    target.imgvSearch = null;
    target.items = null;
    target.textHistoryTitle = null;
    target.flexboxLayout = null;
    target.dataKnifeView = null;
    target.linearResultSearch = null;
    target.recyclerList = null;
  }
}
