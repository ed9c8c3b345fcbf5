/*
 * Lets the Parcel framework rebuild InformationItem through its protected constructor and allocate
 * InformationItem arrays of a given length.
 */
package com.fenritec.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class InformationItemCreator implements Parcelable.Creator<InformationItem> {

    @Override
    public InformationItem createFromParcel(Parcel source) {
        return new InformationItem(source);
    }

    @Override
    public InformationItem[] newArray(int size) {
        return new InformationItem[size];
    }
}
