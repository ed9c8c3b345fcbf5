/*
 * Connects the PerfectInfoActivity layout to the activity. bind looks up each required view by id,
 * stores it in the matching public field, and attaches a listener that forwards taps or text edits
 * to the activity's handler methods. unbind clears the same six fields once the views are no
 * longer needed.
 */
package com.fenritec.android.ui.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class PerfectInfoActivity$$ViewBinder<T extends com.fenritec.android.ui.activity.user.PerfectInfoActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each step finds the view, casts it into its field,
    // then wires the listener on that same view.
    View view;
    // findRequiredView fails with the given description when the id is absent, so every view here
    // must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.imgv_header, "field 'imgvHeader' and method 'onClickHeader'");
    target.imgvHeader = finder.castView(view, R.id.imgv_header, "field 'imgvHeader'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on the header opens a
    // single photo dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeader();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_user_name, "field 'editName' and method 'onTextChangeUserName'");
    target.editName = finder.castView(view, R.id.edit_user_name, "field 'editName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeUserName();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.text_sex, "field 'textSex' and method 'onClickSex'");
    target.textSex = finder.castView(view, R.id.text_sex, "field 'textSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSex();
      }
    });
    view = finder.findRequiredView(source, R.id.text_birthday, "field 'textBirthday' and method 'onClickBirthday'");
    target.textBirthday = finder.castView(view, R.id.text_birthday, "field 'textBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClickFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    // The progress wheel gets only a field, with no listener.
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.imgvHeader = null;
    target.editName = null;
    target.textSex = null;
    target.textBirthday = null;
    target.btnFinish = null;
    target.progressWheel = null;
  }
}
