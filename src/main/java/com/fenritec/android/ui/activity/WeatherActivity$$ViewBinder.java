/*
 * Connects the views of a WeatherActivity layout to its public fields, and routes clicks on six
 * panels to its handler methods. bind looks up each view by resource id in the source through the
 * Finder. It converts the view to the field's type and stores it on the target. unbind later sets
 * every one of those fields back to null. Both methods must list the same fields; a field added to
 * bind but left out of unbind keeps its view reachable after unbinding.
 */
package com.fenritec.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

// Generated code from Butter Knife. Do not modify!
public class WeatherActivity$$ViewBinder<T extends WeatherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup passes a description naming the field, and the handler where there is one, so a
   * missing id fails with a message that points at the member that needed it. Binding stops at
   * that point instead of leaving a null field behind. One local view variable is reused for every
   * lookup, so each click listener must be attached before the next lookup overwrites the
   * variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the view typed as the assigned field declares, here Toolbar. A layout
    // element of another type therefore fails during binding, with this description, and not later
    // when the field is first used.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'");
    target.mToolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'mToolbarLayout'");
    // The banner and header views bound from here on are filled by showTodayInfo from entry 0 of
    // the weather data and from the WeatherVo's own getters.
    view = finder.findRequiredView(source, R.id.imgv_banner, "field 'imgvBanner'");
    target.imgvBanner = finder.castView(view, R.id.imgv_banner, "field 'imgvBanner'");
    view = finder.findRequiredView(source, R.id.text_time_today, "field 'textTimetoday'");
    target.textTimetoday = finder.castView(view, R.id.text_time_today, "field 'textTimetoday'");
    view = finder.findRequiredView(source, R.id.imgv_num_fuhao, "field 'viewNumFuHao'");
    // viewNumFuHao is declared as a plain View, so it is stored without castView and any element
    // type in the layout is accepted.
    target.viewNumFuHao = view;
    view = finder.findRequiredView(source, R.id.imgv_num1, "field 'imgvNum1'");
    target.imgvNum1 = finder.castView(view, R.id.imgv_num1, "field 'imgvNum1'");
    view = finder.findRequiredView(source, R.id.imgv_num2, "field 'imgvNum2'");
    target.imgvNum2 = finder.castView(view, R.id.imgv_num2, "field 'imgvNum2'");
    view = finder.findRequiredView(source, R.id.text_header_temp, "field 'textHeaderTemp'");
    target.textHeaderTemp = finder.castView(view, R.id.text_header_temp, "field 'textHeaderTemp'");
    view = finder.findRequiredView(source, R.id.relative_weather_icon, "field 'relativeWeatherIcon'");
    target.relativeWeatherIcon = finder.castView(view, R.id.relative_weather_icon, "field 'relativeWeatherIcon'");
    view = finder.findRequiredView(source, R.id.imgv_header_weather_big, "field 'imgvHeaderWeatherBig'");
    target.imgvHeaderWeatherBig = finder.castView(view, R.id.imgv_header_weather_big, "field 'imgvHeaderWeatherBig'");
    view = finder.findRequiredView(source, R.id.text_header_bom_weather, "field 'textHeaderBomWeather'");
    target.textHeaderBomWeather = finder.castView(view, R.id.text_header_bom_weather, "field 'textHeaderBomWeather'");
    view = finder.findRequiredView(source, R.id.text_header_bom_wind, "field 'textHeaderBomWind'");
    target.textHeaderBomWind = finder.castView(view, R.id.text_header_bom_wind, "field 'textHeaderBomWind'");
    view = finder.findRequiredView(source, R.id.text_header_bom_pm25, "field 'textHeaderBomPM25'");
    target.textHeaderBomPM25 = finder.castView(view, R.id.text_header_bom_pm25, "field 'textHeaderBomPM25'");
    // The forecast row has three date, icon, weather, temperature and wind views each, numbered 1
    // to 3 to match entries 1 to 3 of the weather data list.
    view = finder.findRequiredView(source, R.id.text_data1, "field 'textData1'");
    target.textData1 = finder.castView(view, R.id.text_data1, "field 'textData1'");
    view = finder.findRequiredView(source, R.id.text_data2, "field 'textData2'");
    target.textData2 = finder.castView(view, R.id.text_data2, "field 'textData2'");
    view = finder.findRequiredView(source, R.id.text_data3, "field 'textData3'");
    target.textData3 = finder.castView(view, R.id.text_data3, "field 'textData3'");
    view = finder.findRequiredView(source, R.id.imgv_weather1, "field 'imgvWeather1'");
    target.imgvWeather1 = finder.castView(view, R.id.imgv_weather1, "field 'imgvWeather1'");
    view = finder.findRequiredView(source, R.id.imgv_weather2, "field 'imgvWeather2'");
    target.imgvWeather2 = finder.castView(view, R.id.imgv_weather2, "field 'imgvWeather2'");
    view = finder.findRequiredView(source, R.id.imgv_weather3, "field 'imgvWeather3'");
    target.imgvWeather3 = finder.castView(view, R.id.imgv_weather3, "field 'imgvWeather3'");
    view = finder.findRequiredView(source, R.id.text_weather1, "field 'textWeather1'");
    target.textWeather1 = finder.castView(view, R.id.text_weather1, "field 'textWeather1'");
    view = finder.findRequiredView(source, R.id.text_weather2, "field 'textWeather2'");
    target.textWeather2 = finder.castView(view, R.id.text_weather2, "field 'textWeather2'");
    view = finder.findRequiredView(source, R.id.text_weather3, "field 'textWeather3'");
    target.textWeather3 = finder.castView(view, R.id.text_weather3, "field 'textWeather3'");
    view = finder.findRequiredView(source, R.id.text_temp1, "field 'textTemp1'");
    target.textTemp1 = finder.castView(view, R.id.text_temp1, "field 'textTemp1'");
    view = finder.findRequiredView(source, R.id.text_temp2, "field 'textTemp2'");
    target.textTemp2 = finder.castView(view, R.id.text_temp2, "field 'textTemp2'");
    view = finder.findRequiredView(source, R.id.text_temp3, "field 'textTemp3'");
    target.textTemp3 = finder.castView(view, R.id.text_temp3, "field 'textTemp3'");
    view = finder.findRequiredView(source, R.id.text_wind1, "field 'textWind1'");
    target.textWind1 = finder.castView(view, R.id.text_wind1, "field 'textWind1'");
    view = finder.findRequiredView(source, R.id.text_wind2, "field 'textWind2'");
    target.textWind2 = finder.castView(view, R.id.text_wind2, "field 'textWind2'");
    view = finder.findRequiredView(source, R.id.text_wind3, "field 'textWind3'");
    target.textWind3 = finder.castView(view, R.id.text_wind3, "field 'textWind3'");
    // This one lookup serves both a field and a click handler, so the description names both and a
    // missing id reports the two together.
    view = finder.findRequiredView(source, R.id.relative_click_cyzs, "field 'relativeClickCyzs' and method 'onClickCyzs'");
    target.relativeClickCyzs = finder.castView(view, R.id.relative_click_cyzs, "field 'relativeClickCyzs'");
    // The listener captures the final target, so a click calls back into the activity that was
    // bound. DebouncingOnClickListener passes only the first of several clicks that arrive in
    // quick succession on to doClick, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickCyzs();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_click_xczs, "field 'relativeClickXczs' and method 'onClickXczs'");
    target.relativeClickXczs = finder.castView(view, R.id.relative_click_xczs, "field 'relativeClickXczs'");
    // Each panel gets its own listener instance, and the instances differ only in which target
    // method they call; the ids and handlers must stay paired as listed here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickXczs();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_click_lyzs, "field 'relativeClickLyzs' and method 'onClickLyzs'");
    target.relativeClickLyzs = finder.castView(view, R.id.relative_click_lyzs, "field 'relativeClickLyzs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickLyzs();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_click_gmzs, "field 'relativeClickGmzs' and method 'onClickGmzs'");
    target.relativeClickGmzs = finder.castView(view, R.id.relative_click_gmzs, "field 'relativeClickGmzs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickGmzs();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_click_ydzs, "field 'relativeClickYdzs' and method 'onClickYdzs'");
    target.relativeClickYdzs = finder.castView(view, R.id.relative_click_ydzs, "field 'relativeClickYdzs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickYdzs();
      }
    });
    view = finder.findRequiredView(source, R.id.relative_click_zwxzs, "field 'relativeClickZwxzs' and method 'onClickZwxzs'");
    target.relativeClickZwxzs = finder.castView(view, R.id.relative_click_zwxzs, "field 'relativeClickZwxzs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickZwxzs();
      }
    });
    // These text views are filled by showIndexes from index positions 0 to 5, in this same order.
    view = finder.findRequiredView(source, R.id.text_zs_cy, "field 'textZsCy'");
    target.textZsCy = finder.castView(view, R.id.text_zs_cy, "field 'textZsCy'");
    view = finder.findRequiredView(source, R.id.text_zs_xc, "field 'textZsXc'");
    target.textZsXc = finder.castView(view, R.id.text_zs_xc, "field 'textZsXc'");
    view = finder.findRequiredView(source, R.id.text_zs_ly, "field 'textZsLy'");
    target.textZsLy = finder.castView(view, R.id.text_zs_ly, "field 'textZsLy'");
    view = finder.findRequiredView(source, R.id.text_zs_gm, "field 'textZsGm'");
    target.textZsGm = finder.castView(view, R.id.text_zs_gm, "field 'textZsGm'");
    view = finder.findRequiredView(source, R.id.text_zs_yd, "field 'textZsYd'");
    target.textZsYd = finder.castView(view, R.id.text_zs_yd, "field 'textZsYd'");
    view = finder.findRequiredView(source, R.id.text_zs_zwx, "field 'textZsZwx'");
    target.textZsZwx = finder.castView(view, R.id.text_zs_zwx, "field 'textZsZwx'");
  }

  /**
   * Only the fields are reset here. The click listeners attached in bind remain set on the views,
   * and each listener holds the target.
   */
  @Override public void unbind(T target) {
    // The fields are cleared in the same order in which bind assigns them, which makes a missing
    // entry easy to spot when fields are added.
    target.mToolbar = null;
    target.mToolbarLayout = null;
    target.imgvBanner = null;
    target.textTimetoday = null;
    target.viewNumFuHao = null;
    target.imgvNum1 = null;
    target.imgvNum2 = null;
    target.textHeaderTemp = null;
    target.relativeWeatherIcon = null;
    target.imgvHeaderWeatherBig = null;
    target.textHeaderBomWeather = null;
    target.textHeaderBomWind = null;
    target.textHeaderBomPM25 = null;
    target.textData1 = null;
    target.textData2 = null;
    target.textData3 = null;
    target.imgvWeather1 = null;
    target.imgvWeather2 = null;
    target.imgvWeather3 = null;
    target.textWeather1 = null;
    target.textWeather2 = null;
    target.textWeather3 = null;
    target.textTemp1 = null;
    target.textTemp2 = null;
    target.textTemp3 = null;
    target.textWind1 = null;
    target.textWind2 = null;
    target.textWind3 = null;
    target.relativeClickCyzs = null;
    target.relativeClickXczs = null;
    target.relativeClickLyzs = null;
    target.relativeClickGmzs = null;
    target.relativeClickYdzs = null;
    target.relativeClickZwxzs = null;
    target.textZsCy = null;
    target.textZsXc = null;
    target.textZsLy = null;
    target.textZsGm = null;
    target.textZsYd = null;
    target.textZsZwx = null;
  }
}
