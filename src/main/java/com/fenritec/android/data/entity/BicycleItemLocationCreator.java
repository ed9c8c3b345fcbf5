/*
 * Backs Location.CREATOR: it rebuilds a BicycleItem.Location from a Parcel through its protected
 * constructor and sizes arrays of Location for the framework.
 */
package com.fenritec.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class BicycleItemLocationCreator implements Parcelable.Creator<BicycleItem.Location> {

    @Override
    public BicycleItem.Location createFromParcel(Parcel source) {
        return new BicycleItem.Location(source);
    }

    @Override
    public BicycleItem.Location[] newArray(int size) {
        return new BicycleItem.Location[size];
    }
}
