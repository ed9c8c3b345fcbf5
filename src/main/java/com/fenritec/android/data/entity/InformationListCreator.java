/*
 * Backs InformationList.CREATOR, so a parcelled list, including its items, is rebuilt through the
 * protected InformationList constructor.
 */
package com.fenritec.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class InformationListCreator implements Parcelable.Creator<InformationList> {

    @Override
    public InformationList createFromParcel(Parcel source) {
        return new InformationList(source);
    }

    @Override
    public InformationList[] newArray(int size) {
        return new InformationList[size];
    }
}
