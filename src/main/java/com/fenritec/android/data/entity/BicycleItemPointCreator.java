/*
 * Backs BicycleItem.Point.CREATOR: it rebuilds a Point from a Parcel through its protected
 * constructor and allocates Point arrays of the requested size.
 */
package com.fenritec.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class BicycleItemPointCreator implements Parcelable.Creator<BicycleItem.Point> {

    @Override
    public BicycleItem.Point createFromParcel(Parcel source) {
        return new BicycleItem.Point(source);
    }

    @Override
    public BicycleItem.Point[] newArray(int size) {
        return new BicycleItem.Point[size];
    }
}
