/*
 * Wraps a page of InformationItem entries together with two string flags, and parcels them as two
 * strings followed by a typed list.
 */
package com.fenritec.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InformationList implements Parcelable {
    String outFreshCount;
    String outIsPour;
    List<InformationItem> outData;

    protected InformationList(Parcel in) {
        outFreshCount = in.readString();
        outIsPour = in.readString();
        // createTypedArrayList builds each element with InformationItem.CREATOR and returns an
        // ArrayList; a list that writeTypedList wrote as null comes back as null rather than
        // empty.
        outData = in.createTypedArrayList(InformationItem.CREATOR);
    }

    /**
     * Takes an ArrayList, while setOutData accepts any List; writeTypedList works with either.
     */
    public InformationList(String outFreshCount, String outIsPour, ArrayList<InformationItem> outData) {
        this.outFreshCount = outFreshCount;
        this.outIsPour = outIsPour;
        this.outData = outData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(outFreshCount);
        dest.writeString(outIsPour);
        // Each element is written through its own writeToParcel without a class name, which
        // matches the typed read in the Parcel constructor.
        dest.writeTypedList(outData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InformationList> CREATOR = new InformationListCreator();

    public List<InformationItem> getOutData() {
        return outData;
    }

    public String getOutFreshCount() {
        return outFreshCount;
    }

    public String getOutIsPour() {
        return outIsPour;
    }

    public void setOutData(List<InformationItem> outData) {
        this.outData = outData;
    }

    public void setOutFreshCount(String outFreshCount) {
        this.outFreshCount = outFreshCount;
    }

    public void setOutIsPour(String outIsPour) {
        this.outIsPour = outIsPour;
    }
}
