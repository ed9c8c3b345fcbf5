/*
 * Binds the views of PersonalDataActivity2's layout to its public fields and routes their events
 * to its handler methods through ButterKnife's ViewBinder contract. bind looks up each required
 * view by id through the Finder and casts it to the field's type. For the header photo, gender,
 * birthday and save views it adds a click listener, and for the name field a text watcher, each
 * calling back into the target. unbind later clears the same eight fields.
 */
package com.fenritec.android.ui.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

/**
 * T is bounded to PersonalDataActivity2 so the anonymous listeners can call its handler methods
 * and assign its fields directly.
 */
public class PersonalDataActivity2$$ViewBinder<T extends PersonalDataActivity2> implements ButterKnife.ViewBinder<T> { 
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) { 
        // Holds the view for entries that need both a field and a listener, so one lookup serves
        // the cast and the wiring.
        View view; 
     // findRequiredView fails with the quoted description when the id is not found under source,
     // so the layout must contain every id bound here.
     target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'"); 
        target.toolbarLayout = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'"), R.id.toolbar_layout, "field 'toolbarLayout'"); 
        target.imgvHeaderBg = finder.castView((View) finder.findRequiredView(source, R.id.imgv_header_bg, "field 'imgvHeaderBg'"), R.id.imgv_header_bg, "field 'imgvHeaderBg'"); 
        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = (View) finder.findRequiredView(source, R.id.imgv_header, "field 'imgvHeader' and method 'onClickheaderPhoto'"); 
        target.imgvHeader = finder.castView(view, R.id.imgv_header, "field 'imgvHeader'"); 
        // DebouncingOnClickListener ignores clicks until its re-enable step, posted to the main
        // thread, has run, so a quick double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() { 
            @Override public void doClick(View p0) { 
                target.onClickheaderPhoto();
            } 
        }); 
        view = (View) finder.findRequiredView(source, R.id.edit_name, "field 'editName' and method 'onTextChangeName'"); 
        target.editName = finder.castView(view, R.id.edit_name, "field 'editName'"); 
        ((TextView) view).addTextChangedListener(new TextWatcher() { 
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) { 
                target.onTextChangeName(p0, p1, p2, p3);
            } 
            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) { 
            } 
            @Override public void afterTextChanged(Editable p0) { 
            } 
        }); 
        view = (View) finder.findRequiredView(source, R.id.text_sex, "field 'textSex' and method 'onClickGender'"); 
        target.textSex = finder.castView(view, R.id.text_sex, "field 'textSex'"); 
        view.setOnClickListener(new DebouncingOnClickListener() { 
            @Override public void doClick(View p0) { 
                target.onClickGender();
            } 
        }); 
        view = (View) finder.findRequiredView(source, R.id.text_birthday, "field 'textBirthday' and method 'onClickBirthday'"); 
        target.textBirthday = finder.castView(view, R.id.text_birthday, "field 'textBirthday'"); 
        view.setOnClickListener(new DebouncingOnClickListener() { 
            @Override public void doClick(View p0) { 
                target.onClickBirthday();
            } 
        }); 
        view = (View) finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSave'"); 
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'"); 
        view.setOnClickListener(new DebouncingOnClickListener() { 
            @Override public void doClick(View p0) { 
                target.onClickSave();
            } 
        }); 
    } 
 
    /**
     * Clears the eight view fields set in bind so the activity no longer refers to its views; the
     * listeners attached in bind remain on the views.
     */
    @Override
    public void unbind(T target) { 
     target.toolbar = null; 
        target.toolbarLayout = null; 
        target.imgvHeaderBg = null; 
        target.imgvHeader = null; 
        target.editName = null; 
        target.textSex = null; 
        target.textBirthday = null; 
        target.btnSave = null; 
    } 
}
