/*
 * Connects the main screen's layout to MainActivity. bind looks up each view by id in source,
 * casts it to the type of the matching public field on the target, and assigns it. Nine views also
 * get click listeners that call the target's no-argument handler methods. Five of those views are
 * only wired for clicks and are never stored in a field. unbind sets the 22 fields that bind
 * assigned back to null. bind must run after the layout has been set, because every lookup here is
 * required.
 */
package com.fenritec.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

/**
 * T may be MainActivity or any subclass of it. Every field written below must therefore stay
 * visible to this class in the same package, so none of them can be private.
 */
public class MainActivity$$ViewBinder<T extends com.fenritec.android.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each block reassigns it before the field cast
    // or the listener call that follows.
    View view;
    // findRequiredView throws when the id is not found in source. The quoted description is used
    // in the exception message, so a missing or renamed layout id fails here at bind time instead
    // of later as a null field.
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navView'");
    // castView casts to the field's declared type, and a wrong view type fails immediately with
    // the same kind of message. The id and description are passed again only for that message.
    target.navView = finder.castView(view, R.id.nav_view, "field 'navView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.linear_bottom_bar, "field 'linearBottomBar'");
    target.linearBottomBar = finder.castView(view, R.id.linear_bottom_bar, "field 'linearBottomBar'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    // The description names both the field and the handler because this one lookup serves both
    // bindings. The cast on the next line reports only the field.
    view = finder.findRequiredView(source, R.id.imgv_mo_phone, "field 'imgvMoPhone' and method 'onClickMoPhone'");
    target.imgvMoPhone = finder.castView(view, R.id.imgv_mo_phone, "field 'imgvMoPhone'");
    // Uses ButterKnife's debouncing listener, which drops rapid repeat clicks. The clicked view p0
    // is ignored. target is captured as final, so the handler always goes to the activity passed
    // to this bind call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_search, "field 'imgvSearch' and method 'onClickSearch'");
    target.imgvSearch = finder.castView(view, R.id.imgv_search, "field 'imgvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_home, "field 'imgvHome'");
    target.imgvHome = finder.castView(view, R.id.imgv_home, "field 'imgvHome'");
    view = finder.findRequiredView(source, R.id.imgv_people, "field 'imgvPeople'");
    target.imgvPeople = finder.castView(view, R.id.imgv_people, "field 'imgvPeople'");
    view = finder.findRequiredView(source, R.id.imgv_info, "field 'imgvInfo'");
    target.imgvInfo = finder.castView(view, R.id.imgv_info, "field 'imgvInfo'");
    view = finder.findRequiredView(source, R.id.imgv_mo, "field 'imgvMo'");
    target.imgvMo = finder.castView(view, R.id.imgv_mo, "field 'imgvMo'");
    view = finder.findRequiredView(source, R.id.imgv_work, "field 'imgvWork'");
    target.imgvWork = finder.castView(view, R.id.imgv_work, "field 'imgvWork'");
    view = finder.findRequiredView(source, R.id.text_home, "field 'textHome'");
    target.textHome = finder.castView(view, R.id.text_home, "field 'textHome'");
    view = finder.findRequiredView(source, R.id.text_people, "field 'textPeople'");
    target.textPeople = finder.castView(view, R.id.text_people, "field 'textPeople'");
    view = finder.findRequiredView(source, R.id.text_info, "field 'textInfo'");
    target.textInfo = finder.castView(view, R.id.text_info, "field 'textInfo'");
    view = finder.findRequiredView(source, R.id.text_mo, "field 'textMo'");
    target.textMo = finder.castView(view, R.id.text_mo, "field 'textMo'");
    view = finder.findRequiredView(source, R.id.text_work, "field 'textWork'");
    target.textWork = finder.castView(view, R.id.text_work, "field 'textWork'");
    // This layout id differs from the field name relativeClick. A tap on this view calls
    // onClickWeather.
    view = finder.findRequiredView(source, R.id.relative_weather_click, "field 'relativeClick' and method 'onClickWeather'");
    target.relativeClick = finder.castView(view, R.id.relative_weather_click, "field 'relativeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeather();
      }
    });
    view = finder.findRequiredView(source, R.id.progress_wheel_temp, "field 'wheelTemp'");
    target.wheelTemp = finder.castView(view, R.id.progress_wheel_temp, "field 'wheelTemp'");
    view = finder.findRequiredView(source, R.id.relative_temp, "field 'relativeTemp'");
    target.relativeTemp = finder.castView(view, R.id.relative_temp, "field 'relativeTemp'");
    view = finder.findRequiredView(source, R.id.imgv_weather, "field 'imgvWeather'");
    target.imgvWeather = finder.castView(view, R.id.imgv_weather, "field 'imgvWeather'");
    view = finder.findRequiredView(source, R.id.text_temp_up, "field 'textTempUp'");
    target.textTempUp = finder.castView(view, R.id.text_temp_up, "field 'textTempUp'");
    view = finder.findRequiredView(source, R.id.text_temp_down, "field 'textTempDown'");
    target.textTempDown = finder.castView(view, R.id.text_temp_down, "field 'textTempDown'");
    // Views bound only to a handler are not stored on the target, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.imgv_persent_center, "method 'onClickPersentCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPersentCenter();
      }
    });
    // Each of the five bottom-bar containers gets its own listener, and each listener calls the
    // matching tab handler.
    view = finder.findRequiredView(source, R.id.linear_home, "method 'onClickBottombarHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottombarHome();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_people, "method 'onClickBottombarPeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottombarPeople();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_info, "method 'onClickBottombarInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottombarInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_mo, "method 'onClickBottombarMo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottombarMo();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_work, "method 'onClickBottombarWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBottombarWork();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to their views and
   * still hold target, so a click that reaches a view after unbind still calls into the activity.
   */
  @Override
  public void unbind(T target) {
    target.navView = null;
    target.drawerLayout = null;
    target.linearBottomBar = null;
    target.textTitle = null;
    target.imgvMoPhone = null;
    target.imgvSearch = null;
    target.imgvHome = null;
    target.imgvPeople = null;
    target.imgvInfo = null;
    target.imgvMo = null;
    target.imgvWork = null;
    target.textHome = null;
    target.textPeople = null;
    target.textInfo = null;
    target.textMo = null;
    target.textWork = null;
    target.relativeClick = null;
    target.wheelTemp = null;
    target.relativeTemp = null;
    target.imgvWeather = null;
    target.textTempUp = null;
    target.textTempDown = null;
  }
}
