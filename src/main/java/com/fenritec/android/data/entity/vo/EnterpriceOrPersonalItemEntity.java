/*
 * Holds one item as four strings, name, code, dept_id and dept_name_short, and parcels them.
 * writeToParcel and the Parcel constructor use that same order, which keeps each value in its
 * field across a round trip, and the accessors only read or replace single fields.
 */
package com.fenritec.android.data.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriceOrPersonalItemEntity implements Parcelable {

    String name;
    String code;
    String dept_id;
    String dept_name_short;

    /**
     * Changing this read order without making the same change in writeToParcel shifts values
     * between fields without raising any error.
     */
    protected EnterpriceOrPersonalItemEntity(Parcel in) {
        name = in.readString();
        code = in.readString();
        dept_id = in.readString();
        dept_name_short = in.readString();
    }

    /**
     * Required by Android under this exact name to recreate objects from a Parcel; newArray
     * returns an array of nulls.
     */
    public static final Creator<EnterpriceOrPersonalItemEntity> CREATOR = new Creator<EnterpriceOrPersonalItemEntity>() {
        @Override
        public EnterpriceOrPersonalItemEntity createFromParcel(Parcel in) {
            return new EnterpriceOrPersonalItemEntity(in);
        }

        @Override
        public EnterpriceOrPersonalItemEntity[] newArray(int size) {
            return new EnterpriceOrPersonalItemEntity[size];
        }
    };

    /**
     * No checks are made; any of the four values may be null, and writeString and readString carry
     * null through unchanged.
     */
    public EnterpriceOrPersonalItemEntity(String name, String code, String dept_id,
                                          String dept_name_short) {
        this.name = name;
        this.code = code;
        this.dept_id = dept_id;
        this.dept_name_short = dept_name_short;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDept_id() {
        return dept_id;
    }

    public String getDept_name_short() {
        return dept_name_short;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public void setDept_name_short(String dept_name_short) {
        this.dept_name_short = dept_name_short;
    }
    /**
     * Returns 0 because the object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(dept_id);
        dest.writeString(dept_name_short);

    }
}
