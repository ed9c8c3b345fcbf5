/*
 * Holds a date string, a type string and a PeriodTickesVo with that day's per-period ticket
 * details, and parcels them. The fields are written as date, type, periodTickes and read back in
 * the same order. Parceling periodTickes in turn parcels its A and P details.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 票务日期状态
 */
public class TickeDateVo implements Parcelable{
    private String date;
    private String type;

    private PeriodTickesVo periodTickes;

    public TickeDateVo() {
    }

    /**
     * Reads the two strings first, then the nested object, matching writeToParcel.
     */
    protected TickeDateVo(Parcel in) {
        date = in.readString();
        type = in.readString();
        // Uses PeriodTickesVo's class loader. A null periodTickes comes back as null.
        periodTickes = in.readParcelable(PeriodTickesVo.class.getClassLoader());
    }

    public static final Creator<TickeDateVo> CREATOR = new Creator<TickeDateVo>() {
        @Override
        public TickeDateVo createFromParcel(Parcel in) {
            return new TickeDateVo(in);
        }

        @Override
        public TickeDateVo[] newArray(int size) {
            return new TickeDateVo[size];
        }
    };

    public String getDate() {
        return date;
    }

    public PeriodTickesVo getPeriodTickes() {
        return periodTickes;
    }

    public String getType() {
        return type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPeriodTickes(PeriodTickesVo periodTickes) {
        this.periodTickes = periodTickes;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(type);
        // Flags are passed down to the nested PeriodTickesVo and from there to its details.
        dest.writeParcelable(periodTickes,flags);

    }
}
