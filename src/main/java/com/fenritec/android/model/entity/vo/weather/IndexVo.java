/*
 * Holds one weather index entry as four text fields and lets it pass between Android components as
 * a Parcelable. The Parcel constructor reads the strings in the same order that writeToParcel
 * writes them (title, zs, tipt, des), so any field added or moved must be changed in both places
 * together.
 */
package com.fenritec.android.model.entity.vo.weather;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 天气综合指数
 */

public class IndexVo implements Parcelable {

    private String title;
    private String zs;
    private String tipt;
    private String des;

    public IndexVo() {
    }

    /**
     * Reads the four strings back in writeToParcel's order; a null written by writeString comes
     * back as null.
     */
    public IndexVo(Parcel in) {
        title = in.readString();
        zs = in.readString();
        tipt = in.readString();
        des = in.readString();
    }

    /**
     * Parcel looks this up when it rebuilds entries of WeatherVo's index list through
     * readArrayList with this class's loader.
     */
    public static final Creator<IndexVo> CREATOR = new Creator<IndexVo>() {
        @Override
        public IndexVo createFromParcel(Parcel in) {
            return new IndexVo(in);
        }

        @Override
        public IndexVo[] newArray(int size) {
            return new IndexVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDes() {
        return des;
    }

    public String getTipt() {
        return tipt;
    }

    public String getTitle() {
        return title;
    }

    public String getZs() {
        return zs;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setTipt(String tipt) {
        this.tipt = tipt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(zs);
        dest.writeString(tipt);
        dest.writeString(des);
    }
}
