/*
 * Holds one time period's ticket entry: a stub prefix string, a period string and an integer
 * amount. It is parceled so it can travel inside PeriodTickesVo. The Parcel constructor reads the
 * fields in the order writeToParcel writes them: stubPrefix, period, then amount.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当天时段的具体票务详情
 */
public class PeriodTickesDetailVo implements Parcelable{
    private String stubPrefix;
    private String period;
    /**
     * Starts at 0. The two strings start null.
     */
    private int amount;

    public PeriodTickesDetailVo() {
    }

    /**
     * Protected, so code outside the package or subclasses rebuilds instances through CREATOR. The
     * read order must match writeToParcel.
     */
    protected PeriodTickesDetailVo(Parcel in) {
        stubPrefix = in.readString();
        period = in.readString();
        amount = in.readInt();
    }

    /**
     * PeriodTickesVo's readParcelable reaches this CREATOR through the class loader it passes.
     */
    public static final Creator<PeriodTickesDetailVo> CREATOR = new Creator<PeriodTickesDetailVo>() {
        @Override
        public PeriodTickesDetailVo createFromParcel(Parcel in) {
            return new PeriodTickesDetailVo(in);
        }

        @Override
        public PeriodTickesDetailVo[] newArray(int size) {
            return new PeriodTickesDetailVo[size];
        }
    };

    public int getAmount() {
        return amount;
    }

    public String getPeriod() {
        return period;
    }

    public String getStubPrefix() {
        return stubPrefix;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setStubPrefix(String stubPrefix) {
        this.stubPrefix = stubPrefix;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stubPrefix);
        dest.writeString(period);
        dest.writeInt(amount);
    }
}
