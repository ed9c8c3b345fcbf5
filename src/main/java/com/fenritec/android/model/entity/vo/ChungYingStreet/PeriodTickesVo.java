/*
 * Pairs two PeriodTickesDetailVo entries held in fields A and P and parcels them as nested
 * Parcelables. A is always written and read before P, so the two sides must keep that order.
 * Either field may be null: writeParcelable records the null and readParcelable returns null for
 * it.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import android.os.Parcel;
import android.os.Parcelable;

public class PeriodTickesVo implements Parcelable{
    private PeriodTickesDetailVo A;
    private PeriodTickesDetailVo P;

    public PeriodTickesVo() {
    }

    protected PeriodTickesVo(Parcel in) {
        // The detail class loader lets the nested objects be found. This is the same loader
        // TickeDateVo relies on when it reads this object.
        A = in.readParcelable(PeriodTickesDetailVo.class.getClassLoader());
        P = in.readParcelable(PeriodTickesDetailVo.class.getClassLoader());
    }

    public static final Creator<PeriodTickesVo> CREATOR = new Creator<PeriodTickesVo>() {
        @Override
        public PeriodTickesVo createFromParcel(Parcel in) {
            return new PeriodTickesVo(in);
        }

        @Override
        public PeriodTickesVo[] newArray(int size) {
            return new PeriodTickesVo[size];
        }
    };

    public PeriodTickesDetailVo getA() {
        return A;
    }

    public PeriodTickesDetailVo getP() {
        return P;
    }

    public void setA(PeriodTickesDetailVo vo) {
        A = vo;
    }

    public void setP(PeriodTickesDetailVo vo) {
        P = vo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags pass through so both nested details are written under the same context.
        dest.writeParcelable(A,flags);
        dest.writeParcelable(P,flags);

    }
}
