/*
 * Pairs a message id with the person who collected it, as one element of MoData's favours list. It
 * is Parcelable; the Parcel constructor reads id and then collecter in the same order
 * writeToParcel writes them, so the two must change together.
 */
package com.fenritec.android.model.entity.vo.mo;

import android.os.Parcel;
import android.os.Parcelable;

//点赞收藏人信息
public class MoFavours implements Parcelable {

    private String id;// message id
    private MoPublisher collecter;// 收藏者

    public MoFavours() {
    }

    // region Parcelable

    protected MoFavours(Parcel in) {
        id = in.readString();
        // The collector is a MoPublisher, so its class loader is used to rebuild it; a collecter
        // written as null reads back as null.
        collecter = in.readParcelable(MoPublisher.class.getClassLoader());
    }

    public static final Creator<MoFavours> CREATOR = new Creator<MoFavours>() {
        @Override
        public MoFavours createFromParcel(Parcel in) {
            return new MoFavours(in);
        }

        @Override
        public MoFavours[] newArray(int size) {
            return new MoFavours[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeParcelable(collecter, i);
    }

    //endregion


    public MoPublisher getCollecter() {
        return collecter;
    }

    public String getId() {
        return id;
    }

    public void setCollecter(MoPublisher collecter) {
        this.collecter = collecter;
    }

    public void setId(String id) {
        this.id = id;
    }
}
