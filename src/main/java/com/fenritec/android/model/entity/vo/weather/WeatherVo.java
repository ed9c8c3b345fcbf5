/*
 * Holds one city's weather reply (city name, PM2.5 text, IndexVo entries and per-day entries) and
 * derives display values from the first day entry by cutting pieces out of its date and
 * temperature strings. The icon methods map a day's weather text to a drawable resource by testing
 * fixed characters in order, and the first match wins. Parcelable support writes and reads the two
 * strings and then the two lists in one fixed order.
 */
package com.fenritec.android.model.entity.vo.weather;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenritec.android.R;

import java.util.List;

/**
 * 天气数据
 */

public class WeatherVo implements Parcelable {

    private String currentCity;
    private String pm25;
    private List<IndexVo> index;
    private List<DataVo> weather_data;

    public WeatherVo() {
    }

    /**
     * readArrayList returns ArrayLists, and the class loaders let Parcel find IndexVo and DataVo
     * when it rebuilds the elements; a list written as null reads back as null.
     */
    public WeatherVo(Parcel in) {
        currentCity = in.readString();
        pm25 = in.readString();
        index = in.readArrayList(IndexVo.class.getClassLoader());
        weather_data = in.readArrayList(DataVo.class.getClassLoader());
    }

    public static final Creator<WeatherVo> CREATOR = new Creator<WeatherVo>() {
        @Override
        public WeatherVo createFromParcel(Parcel in) {
            return new WeatherVo(in);
        }

        @Override
        public WeatherVo[] newArray(int size) {
            return new WeatherVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public List<IndexVo> getIndex() {
        return index;
    }

    public String getPm25() {
        return pm25;
    }

    /**
     * Takes the text between the full-width colon and ℃ in the first entry's date and parses it,
     * so a date ending in "：12℃)" gives 12. With no colon the cut starts at index 0. With no ℃,
     * substring throws, and a non-numeric piece makes Integer.valueOf throw NumberFormatException.
     */
    public int getTodayCurrentTemp() {
        String currentTemp = weather_data.get(0).getDate();
        currentTemp = currentTemp.substring(currentTemp.indexOf("：") + 1, currentTemp.indexOf("℃"));
        return Integer.valueOf(currentTemp);
    }

    /**
     * Keeps what follows "~" in the first entry's temperature, trimmed, so "12 ~ 3℃" gives "3℃".
     * With no "~", indexOf returns -1, the cut starts at 0 and the whole string is returned.
     */
    public String getTodayTempDown() {
        String tempDown = weather_data.get(0).getTemperature();
        tempDown = tempDown.substring(tempDown.indexOf("~") + 1, tempDown.length());
        return tempDown.trim();
    }

    /**
     * Keeps what precedes "~", trimmed, and appends ℃ because only the second number carries the
     * unit: "12 ~ 3℃" gives "12℃". A text with no "~" makes substring throw.
     */
    public String getTodayTempUp() {
        String tempUp = weather_data.get(0).getTemperature();
        tempUp = tempUp.substring(0, tempUp.indexOf("~"));
        return tempUp.trim() + "℃";
    }

    /**
     * Returns the first entry's date up to but not including the first "(", without trimming. A
     * date with no "(" makes substring throw.
     */
    public String getTodayTime() {
        String currentTime = weather_data.get(0).getDate();
        currentTime = currentTime.substring(0, currentTime.indexOf("("));
        return currentTime;
    }

    public int getTodayWeatherIconID() {
        return getWeatherIconID(0);
    }

    /**
     * 根据天气描述返回背景图
     */
    public int getWeatherBackgroundIconID(int position) {
        // Only the exact text 晴 picks the first image, and any text containing 雨 picks the second.
        // Everything else, including empty text, falls through to the third.
        String weather = weather_data.get(position).getWeather();
        int icon;
        if (weather.equals("晴")) {
            icon = R.mipmap.city_other_sunny;
        } else if (weather.indexOf("雨") >= 0) {
            icon = R.mipmap.city_other_rainy;
        } else {
            icon = R.mipmap.city_other_cloudy;
        }
        return icon;
    }

    public int getWeatherColorIconID(int position) {
        // The tests run top to bottom and the first hit wins, so text containing both 阴 and 雨 gets
        // the 阴 image. This order differs from getWeatherIconID, which tests 云 before 阴.
        String weather = weather_data.get(position).getWeather();
        int icon;
        if (weather.equals("晴")) {
            icon = R.mipmap.icon_weather_color_qing;
        } else if (weather.indexOf("阴") >= 0) {
            icon = R.mipmap.icon_weather_color_ying;
        } else if (weather.indexOf("云") >= 0) {
            icon = R.mipmap.icon_weather_color_yun;
        } else if (weather.indexOf("雨") >= 0) {
            icon = R.mipmap.icon_weather_color_yu;
        } else if (weather.indexOf("雪") >= 0) {
            icon = R.mipmap.icon_weather_color_xue;
        } else if (weather.indexOf("雾") > 0) {
            icon = R.mipmap.icon_weather_color_wu;
        } else if (weather.indexOf("沙") >= 0 || weather.indexOf("尘") >= 0) {
            icon = R.mipmap.icon_weather_color_shachenbao;
        } else {
            icon = R.mipmap.icon_weather_color_wu;
        }
        return icon;
    }

    public int getWeatherIconID(int position) {
        // Because 云 is tested ahead of 阴, text holding both gets the 云 icon. position must be a
        // valid index into weather_data, or get throws.
        String weather = weather_data.get(position).getWeather();
        int icon;
        if (weather.equals("晴")) {
            icon = R.mipmap.icon_weather_qing;
        } else if (weather.indexOf("云") >= 0) {
            icon = R.mipmap.icon_weather_yun;
        } else if (weather.indexOf("阴") >= 0) {
            icon = R.mipmap.icon_weather_ying;
        } else if (weather.indexOf("雨") >= 0) {
            icon = R.mipmap.icon_weather_yu;
        } else if (weather.indexOf("雪") >= 0) {
            icon = R.mipmap.icon_weather_xue;
        } else if (weather.indexOf("雾") >= 0) {
            icon = R.mipmap.icon_weather_wu;
        } else if (weather.indexOf("沙") >= 0 || weather.indexOf("尘") >= 0) {
            icon = R.mipmap.icon_weather_shachenbao;
        } else {
            icon = R.mipmap.icon_weather_mai;
        }
        return icon;
    }

    public List<DataVo> getWeather_data() {
        return weather_data;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public void setIndex(List<IndexVo> index) {
        this.index = index;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public void setWeather_data(List<DataVo> weather_data) {
        this.weather_data = weather_data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currentCity);
        dest.writeString(pm25);
        dest.writeList(index);
        dest.writeList(weather_data);
    }
}
