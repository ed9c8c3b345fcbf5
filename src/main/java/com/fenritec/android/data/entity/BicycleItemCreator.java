/*
 * Rebuilds BicycleItem objects for the Parcel framework; being in the same package, it can reach
 * the protected Parcel constructor.
 */
package com.fenritec.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class BicycleItemCreator implements Parcelable.Creator<BicycleItem> {

    @Override
    public BicycleItem createFromParcel(Parcel source) {
        return new BicycleItem(source);
    }

    @Override
    public BicycleItem[] newArray(int size) {
        return new BicycleItem[size];
    }
}
