/*
 * Parcelable one-day forecast made of six text fields: date, day and night picture addresses,
 * weather, wind and temperature. writeToParcel and the Parcel constructor use that same order, so
 * a new field must go at the same position in both. The picture address fields travel through
 * parcels but have no getters, so only date, weather, wind and temperature can be read.
 */
package com.fenritec.android.model.entity.vo.weather;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一天的天气预报
 */
public class DataVo implements Parcelable {

    private String date;
    private String dayPictureUrl;
    private String nightPictureUrl;
    private String weather;
    private String wind;
    private String temperature;

    public DataVo() {
    }

    // region Parcelable

    protected DataVo(Parcel in) {
        date = in.readString();
        dayPictureUrl = in.readString();
        nightPictureUrl = in.readString();
        weather = in.readString();
        wind = in.readString();
        temperature = in.readString();
    }

    public static final Creator<DataVo> CREATOR = new Creator<DataVo>() {
        @Override
        public DataVo createFromParcel(Parcel in) {
            return new DataVo(in);
        }

        @Override
        public DataVo[] newArray(int size) {
            return new DataVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(date);
        parcel.writeString(dayPictureUrl);
        parcel.writeString(nightPictureUrl);
        parcel.writeString(weather);
        parcel.writeString(wind);
        parcel.writeString(temperature);
    }

    //endregion

    public String getDate() {
        return date;
    }

    public String getWeather() {
        return weather;
    }

    public String getWind() {
        return wind;
    }

    public String getTemperature() {
        return temperature;
    }
}
