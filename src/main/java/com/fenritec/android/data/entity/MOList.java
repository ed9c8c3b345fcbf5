/*
 * Holds one page of MoData results with its paging counters and a timestamp; Gson fills it from
 * JSON, and Android components pass it between them as a Parcel. The four ints and the timestamp
 * are written first, then the typed list. The protected constructor reads them back in that order,
 * and MOListCreator is how the framework reaches that constructor.
 */
package com.fenritec.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenritec.android.model.entity.vo.mo.MoData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MOList implements Parcelable {

    int totalPage;

    int currentPage;

    int pageSize;

    int totalCount;

    Long timestamp;

    /**
     * Gson fills this field from the JSON key resultList instead of from the field name.
     */
    @SerializedName(value = "resultList")
    ArrayList<MoData> MOs;

    public MOList(int totalPage, int currentPage, int pageSize, int totalCount, Long timestamp, ArrayList<MoData> MOs) {
        this.totalPage = totalPage;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
        this.timestamp = timestamp;
        this.MOs = MOs;
    }

    /**
     * The four readInt calls must stay in the same order as the writeInt calls. All four are ints,
     * so a swap raises no error: totalPage and currentPage would silently trade values.
     */
    protected MOList(Parcel in) {
        totalPage = in.readInt();
        currentPage = in.readInt();
        pageSize = in.readInt();
        totalCount = in.readInt();
        // readLong yields a primitive that is boxed into the Long field, so after unparcelling
        // timestamp is never null.
        timestamp = in.readLong();
        // Elements are rebuilt through MoData.CREATOR, so MoData's own write and read order must
        // also agree.
        MOs = in.createTypedArrayList(MoData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalPage);
        dest.writeInt(currentPage);
        dest.writeInt(pageSize);
        dest.writeInt(totalCount);
        dest.writeLong(timestamp);
        // No class name is written per element, so every element is read back through
        // MoData.CREATOR alone.
        dest.writeTypedList(MOs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MOList> CREATOR = new MOListCreator();

    public int getCurrentPage() {
        return currentPage;
    }

    public ArrayList<MoData> getMOs() {
        return MOs;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setMOs(ArrayList<MoData> MOs) {
        this.MOs = MOs;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
