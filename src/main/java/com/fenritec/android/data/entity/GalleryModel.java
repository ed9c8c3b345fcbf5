/*
 * Describes one gallery image by path, numeric id and a checked flag, through public fields plus
 * accessors, and copies itself to and from a Parcel in the order path, id, flag.
 */
package com.fenritec.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryModel implements Parcelable {
    public String path;

    public long id = -1;

    public boolean checked = false;

    /**
     * Leaves path null, id at -1 and checked false until they are set.
     */
    public GalleryModel() {
    }

    protected GalleryModel(Parcel in) {
        path = in.readString();
        id = in.readLong();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(id);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GalleryModel> CREATOR = new GalleryModelCreator();

    public GalleryModel(String path, long id, boolean checked) {
        this.path = path;
        this.id = id;
        this.checked = checked;
    }

    /**
     * A picked file with no media-store id; id stays -1.
     */
    public GalleryModel(String path, boolean checked) {
        this(path, -1, checked);
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
