/*
 * Gives MOList.CREATOR its behaviour: it rebuilds an MOList from a Parcel and allocates MOList
 * arrays of a requested size.
 */
package com.fenritec.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class MOListCreator implements Parcelable.Creator<MOList> {

    @Override
    public MOList createFromParcel(Parcel source) {
        return new MOList(source);
    }

    @Override
    public MOList[] newArray(int size) {
        return new MOList[size];
    }
}
