/*
 * Binds the PersonalDataActivity layout. bind looks up each required view by id, stores it in the
 * activity's public field, and attaches click or text listeners that call the activity's handlers.
 * Seven views become fields and the back ripple gets only a click listener; unbind nulls those
 * seven fields and leaves the listeners in place.
 */
package com.fenritec.android.ui.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class PersonalDataActivity$$ViewBinder<T extends com.fenritec.android.ui.activity.user.PersonalDataActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when an id is missing from the layout, so
    // all eight views must exist.
    view = finder.findRequiredView(source, R.id.imgv_header, "field 'imgvHeader' and method 'onClickheaderPhoto'");
    target.imgvHeader = finder.castView(view, R.id.imgv_header, "field 'imgvHeader'");
    // DebouncingOnClickListener ignores rapid repeat taps before forwarding to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickheaderPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName' and method 'onTextChangeName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeName(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.text_sex, "field 'textSex' and method 'onClickGender'");
    target.textSex = finder.castView(view, R.id.text_sex, "field 'textSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGender();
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
    // The verification text and button get fields but no listeners here.
    view = finder.findRequiredView(source, R.id.text_verification_info, "field 'textVerification'");
    target.textVerification = finder.castView(view, R.id.text_verification_info, "field 'textVerification'");
    view = finder.findRequiredView(source, R.id.btn_verification, "field 'btnVerification'");
    target.btnVerification = finder.castView(view, R.id.btn_verification, "field 'btnVerification'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    // The back ripple gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ripple_back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the fields only; the listeners set in bind remain on the views.
    target.imgvHeader = null;
    target.editName = null;
    target.textSex = null;
    target.textBirthday = null;
    target.textVerification = null;
    target.btnVerification = null;
    target.btnSave = null;
  }
}
