/*
 * Shows the weather details for one city from a WeatherVo passed in the launching Intent under the
 * key "weather", which start puts there. onCreate picks a theme from the first day's background
 * icon before calling super. setup then configures the toolbar and fills the header, the three-day
 * forecast and the six index panels in turn. The header replaces its static icon with an animated
 * view for recognised weather types, and draws the current temperature as digit images. Tapping an
 * index panel opens WeatherInfoActivity with that index's description.
 */
package com.fenritec.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.weather.DataVo;
import com.fenritec.android.model.entity.vo.weather.IndexVo;
import com.fenritec.android.model.entity.vo.weather.WeatherVo;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.component.wave.FogWeatherView;
import com.fenritec.android.ui.component.wave.SandstormWeatherView;
import com.fenritec.android.ui.component.wave.CloudyWeatherView;
import com.fenritec.android.ui.component.wave.OvercastWeatherView;
import com.fenritec.android.ui.component.wave.SunnyWeatherView;
import com.fenritec.android.ui.component.wave.SnowWeatherView;
import com.fenritec.android.ui.component.wave.WaveView;

import java.util.List;

/**
 * 天气详情
 */
public class WeatherActivity extends BaseActivity2 {

    /**
     * The binder writes these fields directly from outside the class, so none of them may be
     * private.
     */
    @Bind(R.id.toolbar)
    public
    Toolbar mToolbar;
    @Bind(R.id.toolbar_layout)
    public
    CollapsingToolbarLayout mToolbarLayout;

    @Bind(R.id.imgv_banner)
    public
    ImageView imgvBanner;


    @Bind(R.id.text_time_today)
    public
    TextView textTimetoday;
    /**
     * Shown by showTodayInfo only when the current temperature is negative; the digit images
     * beside it then show the absolute value.
     */
    @Bind(R.id.imgv_num_fuhao)
    public
    View viewNumFuHao;
    /**
     * Holds the tens digit; it is hidden when the absolute temperature is below 10.
     */
    @Bind(R.id.imgv_num1)
    public
    ImageView imgvNum1;
    /**
     * Holds the units digit and is shown for every temperature, including 0.
     */
    @Bind(R.id.imgv_num2)
    public
    ImageView imgvNum2;
    @Bind(R.id.text_header_temp)
    public
    TextView textHeaderTemp;
    /**
     * showTodayInfo adds an animated weather view into this container, and it hides
     * imgvHeaderWeatherBig whenever it does.
     */
    @Bind(R.id.relative_weather_icon)
    public
    RelativeLayout relativeWeatherIcon;
    @Bind(R.id.imgv_header_weather_big)
    public
    ImageView imgvHeaderWeatherBig;
    @Bind(R.id.text_header_bom_weather)
    public
    TextView textHeaderBomWeather;
    @Bind(R.id.text_header_bom_wind)
    public
    TextView textHeaderBomWind;
    @Bind(R.id.text_header_bom_pm25)
    public
    TextView textHeaderBomPM25;

    /**
     * The forecast slots 1 to 3 map to entries 1 to 3 of the weather data list; entry 0 is today
     * and goes to the header instead.
     */
    @Bind(R.id.text_data1)
    public
    TextView textData1;
    @Bind(R.id.text_data2)
    public
    TextView textData2;
    @Bind(R.id.text_data3)
    public
    TextView textData3;
    @Bind(R.id.imgv_weather1)
    public
    ImageView imgvWeather1;
    @Bind(R.id.imgv_weather2)
    public
    ImageView imgvWeather2;
    @Bind(R.id.imgv_weather3)
    public
    ImageView imgvWeather3;
    @Bind(R.id.text_weather1)
    public
    TextView textWeather1;
    @Bind(R.id.text_weather2)
    public
    TextView textWeather2;
    @Bind(R.id.text_weather3)
    public
    TextView textWeather3;
    @Bind(R.id.text_temp1)
    public
    TextView textTemp1;
    @Bind(R.id.text_temp2)
    public
    TextView textTemp2;
    @Bind(R.id.text_temp3)
    public
    TextView textTemp3;
    @Bind(R.id.text_wind1)
    public
    TextView textWind1;
    @Bind(R.id.text_wind2)
    public
    TextView textWind2;
    @Bind(R.id.text_wind3)
    public
    TextView textWind3;

    /**
     * Tapping a panel opens the description of the index at the same position as the matching text
     * view, from 0 for cyzs to 5 for zwxzs.
     */
    @Bind(R.id.relative_click_cyzs)
    public
    RelativeLayout relativeClickCyzs;
    @Bind(R.id.relative_click_xczs)
    public
    RelativeLayout relativeClickXczs;
    @Bind(R.id.relative_click_lyzs)
    public
    RelativeLayout relativeClickLyzs;
    @Bind(R.id.relative_click_gmzs)
    public
    RelativeLayout relativeClickGmzs;
    @Bind(R.id.relative_click_ydzs)
    public
    RelativeLayout relativeClickYdzs;
    @Bind(R.id.relative_click_zwxzs)
    public
    RelativeLayout relativeClickZwxzs;

    /**
     * A list shorter than six leaves the later text views as the layout set them.
     */
    @Bind(R.id.text_zs_cy)
    public
    TextView textZsCy;
    @Bind(R.id.text_zs_xc)
    public
    TextView textZsXc;
    @Bind(R.id.text_zs_ly)
    public
    TextView textZsLy;
    @Bind(R.id.text_zs_gm)
    public
    TextView textZsGm;
    @Bind(R.id.text_zs_yd)
    public
    TextView textZsYd;
    @Bind(R.id.text_zs_zwx)
    public
    TextView textZsZwx;


    /**
     * Holds the data for the whole screen, read from the Intent extra "weather". It is null when
     * the screen starts without that extra, and then setup fills nothing.
     */
    private WeatherVo weatherVo;


    /**
     * Returns null because the screen has no presenter; it only displays the data it received in
     * its Intent.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather2;
    }

    /**
     * Maps a single digit from 0 to 9 to its number image; any other value, negative or above 9,
     * falls back to the image for 0. For example, 7 returns number_7 and 12 returns number_0.
     */
    private int getNumberResId(int number) {
        int resId = R.mipmap.number_0;
        switch (number) {
            case 1:
                resId = R.mipmap.number_1;
                break;
            case 2:
                resId = R.mipmap.number_2;
                break;
            case 3:
                resId = R.mipmap.number_3;
                break;
            case 4:
                resId = R.mipmap.number_4;
                break;
            case 5:
                resId = R.mipmap.number_5;
                break;
            case 6:
                resId = R.mipmap.number_6;
                break;
            case 7:
                resId = R.mipmap.number_7;
                break;
            case 8:
                resId = R.mipmap.number_8;
                break;
            case 9:
                resId = R.mipmap.number_9;
                break;
        }
        return resId;
    }

    @Override
    public void onBackPressed() {
        // A fragment back-stack entry is popped first when one exists; the activity closes only
        // when nothing was popped.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    /**
     * setup views
     */
    private void setup() {
        // The toolbar must be installed as the action bar before getSupportActionBar is called
        // below. Under a NoActionBar theme there is no other action bar, so those calls depend on
        // this one.
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // With the collapsing layout's own title turned off, the action bar title set by showTitle
        // is the one shown.
        mToolbarLayout.setTitleEnabled(false);

        // Read again here because onCreate reads the extra only on API 21 and above.
        weatherVo = getIntent().getParcelableExtra("weather");
        // Without data the views keep their layout defaults. The four steps below each read only
        // weatherVo, not one another's results.
        if (weatherVo != null) {
            showTitle();
            showTodayInfo();
            showForecast();
            showIndexes();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate because a theme set after the content view exists
        // no longer applies to it. Only API 21 and above gets the weather themes. Background index
        // 0 is today: the sunny and rainy images get their own themes, and every other image gets
        // the cloudy one.
        if (Build.VERSION.SDK_INT >= 21) {
            weatherVo = getIntent().getParcelableExtra("weather");
            int weatherIconID = weatherVo.getWeatherBackgroundIconID(0);
            if(R.mipmap.city_other_sunny == weatherIconID){
                setTheme(R.style.AppThemeWeatherSunny_NoActionBar);
            } else if(R.mipmap.city_other_rainy == weatherIconID){
                setTheme(R.style.AppThemeWeatherRainny_NoActionBar);
            }else{
                setTheme(R.style.AppThemeWeatherCloudy_NoActionBar);
            }

        }
        super.onCreate(savedInstanceState);

        // setup works on the views and the action bar straight away, so it has to run after
        // super.onCreate.
        setup();
    }

    /**
     * Passes the data as a Parcelable extra under the key that both onCreate and setup read, so
     * the key must change in all three places together.
     */
    public static void start(Context context, WeatherVo weatherVo) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("weather", weatherVo);
        context.startActivity(intent);
    }

    private void showTitle() {
        String title = weatherVo.getCurrentCity() + "天气";
        getSupportActionBar().setTitle(title);
    }

    /**
     * Needs at least four data entries, the same limit as showForecast, so the header and the
     * forecast are either both filled or both left as they are. Entry 0 supplies today's text,
     * while the current temperature comes separately from getTodayCurrentTemp.
     */
    private void showTodayInfo() {
        List<DataVo> dataVoList = weatherVo.getWeather_data();
        if (dataVoList != null && dataVoList.size() >= 4) {
            // banner
            imgvBanner.setImageDrawable(getResources().getDrawable(weatherVo.getWeatherBackgroundIconID(0)));

            // today head info
            DataVo today = dataVoList.get(0);
            textTimetoday.setText(weatherVo.getTodayTime());
            textHeaderTemp.setText(today.getTemperature());
            textHeaderBomWeather.setText(today.getWeather());
            textHeaderBomWind.setText(today.getWind());
            textHeaderBomPM25.setText(weatherVo.getPm25());

            // Each recognised icon id hides the static image and adds an animated view for that
            // weather to relativeWeatherIcon. Any other id keeps the static image visible and
            // shows that icon in it.
            int weatherIconResId = weatherVo.getTodayWeatherIconID();

            if (R.mipmap.icon_weather_qing == weatherIconResId) {
                imgvHeaderWeatherBig.setVisibility(View.GONE);
                SunnyWeatherView sunnyWeatherView = new SunnyWeatherView(this);
                relativeWeatherIcon.addView(sunnyWeatherView);
            } else if (R.mipmap.icon_weather_yun == weatherIconResId) {
                imgvHeaderWeatherBig.setVisibility(View.GONE);
                CloudyWeatherView cloudyWeatherView = new CloudyWeatherView(this);
                relativeWeatherIcon.addView(cloudyWeatherView);
            } else if (R.mipmap.icon_weather_ying == weatherIconResId) {
                imgvHeaderWeatherBig.setVisibility(View.GONE);
                OvercastWeatherView overcastWeatherView = new OvercastWeatherView(this);
                relativeWeatherIcon.addView(overcastWeatherView);
            } else if (R.mipmap.icon_weather_yu == weatherIconResId) {
                imgvHeaderWeatherBig.setVisibility(View.GONE);
                WaveView waveView = new WaveView(this);
                relativeWeatherIcon.addView(waveView);
            } else if (R.mipmap.icon_weather_xue == weatherIconResId) {
                imgvHeaderWeatherBig.setVisibility(View.GONE);
                SnowWeatherView waveView = new SnowWeatherView(this);
                relativeWeatherIcon.addView(waveView);
            } else if (R.mipmap.icon_weather_wu == weatherIconResId) {
                imgvHeaderWeatherBig.setVisibility(View.GONE);
                FogWeatherView waveView = new FogWeatherView(this);
                relativeWeatherIcon.addView(waveView);
            } else if (R.mipmap.icon_weather_shachenbao == weatherIconResId) {
                imgvHeaderWeatherBig.setVisibility(View.GONE);
                SandstormWeatherView sandstormWeatherView = new SandstormWeatherView(this);
                relativeWeatherIcon.addView(sandstormWeatherView);
            } else {
                imgvHeaderWeatherBig.setVisibility(View.VISIBLE);
                imgvHeaderWeatherBig.setImageDrawable(getResources().getDrawable(weatherIconResId));
            }

            // minus sign only for temperatures below zero
            int temp = weatherVo.getTodayCurrentTemp();
            // The sign is shown on its own and temp is made positive, so the digit split below
            // always works on the absolute value; -7 becomes 7 with the minus sign visible.
            if (temp >= 0) {
                viewNumFuHao.setVisibility(View.GONE);
            } else {
                temp = -temp;
                viewNumFuHao.setVisibility(View.VISIBLE);
            }

            // Splits the value into tens and units: 23 gives 2 and 3, while 7 gives 0 and 7, and
            // the 0 hides the tens image so no leading zero appears. At 100 or more the tens value
            // is above 9, so getNumberResId returns the image for 0.
            int numAcual1 = temp / 10;
            int numAcual2 = temp % 10;

            if (numAcual1 == 0) {
                imgvNum1.setVisibility(View.GONE);
            } else {
                imgvNum1.setVisibility(View.VISIBLE);
                imgvNum1.setImageDrawable(getResources().getDrawable(getNumberResId(numAcual1)));
            }
            imgvNum2.setImageDrawable(getResources().getDrawable(getNumberResId(numAcual2)));

        }
    }

    /**
     * The colour icon getter takes the same index as the list, so each slot's picture and text
     * describe the same day.
     */
    private void showForecast() {
        List<DataVo> dataVoList = weatherVo.getWeather_data();
        if (dataVoList != null && dataVoList.size() >= 4) {
            // 1 2 3 weather forecast
            textData1.setText(dataVoList.get(1).getDate());
            textData2.setText(dataVoList.get(2).getDate());
            textData3.setText(dataVoList.get(3).getDate());

            imgvWeather1.setImageDrawable(getResources().getDrawable(weatherVo.getWeatherColorIconID(1)));
            imgvWeather2.setImageDrawable(getResources().getDrawable(weatherVo.getWeatherColorIconID(2)));
            imgvWeather3.setImageDrawable(getResources().getDrawable(weatherVo.getWeatherColorIconID(3)));

            textWeather1.setText(dataVoList.get(1).getWeather());
            textWeather2.setText(dataVoList.get(2).getWeather());
            textWeather3.setText(dataVoList.get(3).getWeather());

            textTemp1.setText(dataVoList.get(1).getTemperature());
            textTemp2.setText(dataVoList.get(2).getTemperature());
            textTemp3.setText(dataVoList.get(3).getTemperature());

            textWind1.setText(dataVoList.get(1).getWind());
            textWind2.setText(dataVoList.get(2).getWind());
            textWind3.setText(dataVoList.get(3).getWind());
        }
    }

    /**
     * Fills as many of the six index texts as the list has entries, in position order, and ignores
     * any entries beyond six. A null or empty list changes nothing.
     */
    private void showIndexes() {
        List<IndexVo> IndexVoList = weatherVo.getIndex();
        if (IndexVoList != null && IndexVoList.size() >= 1) {
            if (IndexVoList.size() >= 1) {
                textZsCy.setText(IndexVoList.get(0).getZs());
            }
            if (IndexVoList.size() >= 2) {
                textZsXc.setText(IndexVoList.get(1).getZs());
            }
            if (IndexVoList.size() >= 3) {
                textZsLy.setText(IndexVoList.get(2).getZs());
            }
            if (IndexVoList.size() >= 4) {
                textZsGm.setText(IndexVoList.get(3).getZs());
            }
            if (IndexVoList.size() >= 5) {
                textZsYd.setText(IndexVoList.get(4).getZs());
            }
            if (IndexVoList.size() >= 6) {
                textZsZwx.setText(IndexVoList.get(5).getZs());
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setup closes the screen directly; super still runs and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Each handler repeats the size check for its own position, so tapping a panel whose index is
     * missing does nothing. The title passed along is a fixed string for each panel, and only the
     * description comes from the data.
     */
    @OnClick(R.id.relative_click_cyzs)
    public void onClickCyzs() {
        if (weatherVo.getIndex() != null && weatherVo.getIndex().size() >= 1) {
            WeatherInfoActivity.start(this, relativeClickCyzs, "穿衣指数", weatherVo.getIndex().get(0).getDes());
        }
    }

    @OnClick(R.id.relative_click_xczs)
    public void onClickXczs() {
        if (weatherVo.getIndex() != null && weatherVo.getIndex().size() >= 2) {
            WeatherInfoActivity.start(this, relativeClickXczs, "洗车指数", weatherVo.getIndex().get(1).getDes());
        }
    }

    @OnClick(R.id.relative_click_lyzs)
    public void onClickLyzs() {
        if (weatherVo.getIndex() != null && weatherVo.getIndex().size() >= 3) {
            WeatherInfoActivity.start(this, relativeClickLyzs, "旅游指数", weatherVo.getIndex().get(2).getDes());
        }
    }

    @OnClick(R.id.relative_click_gmzs)
    public void onClickGmzs() {
        if (weatherVo.getIndex() != null && weatherVo.getIndex().size() >= 4) {
            WeatherInfoActivity.start(this, relativeClickGmzs, "感冒指数", weatherVo.getIndex().get(3).getDes());
        }
    }

    @OnClick(R.id.relative_click_ydzs)
    public void onClickYdzs() {
        if (weatherVo.getIndex() != null && weatherVo.getIndex().size() >= 5) {
            WeatherInfoActivity.start(this, relativeClickYdzs, "运动指数", weatherVo.getIndex().get(4).getDes());
        }
    }

    @OnClick(R.id.relative_click_zwxzs)
    public void onClickZwxzs() {
        // Position 5 is the last index this screen uses, so its panel works only when all six
        // entries are present.
        if (weatherVo.getIndex() != null && weatherVo.getIndex().size() >= 6) {
            WeatherInfoActivity.start(this, relativeClickZwxzs, "紫外线强度", weatherVo.getIndex().get(5).getDes());
        }
    }
}
