/*
 * Supplies GalleryModel.CREATOR: createFromParcel calls the protected Parcel constructor, and
 * newArray returns an array of nulls of the given size.
 */
package com.fenritec.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class GalleryModelCreator implements Parcelable.Creator<GalleryModel> {

    @Override
    public GalleryModel createFromParcel(Parcel source) {
        return new GalleryModel(source);
    }

    @Override
    public GalleryModel[] newArray(int size) {
        return new GalleryModel[size];
    }
}
