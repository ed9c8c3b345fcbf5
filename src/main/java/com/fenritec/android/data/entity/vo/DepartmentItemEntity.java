/*
 * Holds four strings, admin_org_code, service_item_type, name and service_code, and parcels them.
 * The Parcel constructor and writeToParcel use that same order, so an object written and read back
 * keeps each value in its own field.
 */
package com.fenritec.android.data.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartmentItemEntity implements Parcelable {

    String admin_org_code;
    String service_item_type;
    String name;
    String service_code;

    /**
     * Must read in the same order that writeToParcel writes; because every field is a String, a
     * reordering would not throw but would swap values between fields.
     */
    protected DepartmentItemEntity(Parcel in) {
        admin_org_code = in.readString();
        service_item_type = in.readString();
        name = in.readString();
        service_code = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel, so it must stay a public static field
     * named CREATOR.
     */
    public static final Creator<DepartmentItemEntity> CREATOR = new Creator<DepartmentItemEntity>() {
        @Override
        public DepartmentItemEntity createFromParcel(Parcel in) {
            return new DepartmentItemEntity(in);
        }

        @Override
        public DepartmentItemEntity[] newArray(int size) {
            return new DepartmentItemEntity[size];
        }
    };

    /**
     * No checks are made; any argument may be null, and writeString and readString carry null
     * through unchanged.
     */
    public DepartmentItemEntity(String admin_org_code, String service_item_type, String name,
                                String service_code) {
        this.admin_org_code = admin_org_code;
        this.service_item_type = service_item_type;
        this.name = name;
        this.service_code = service_code;
    }

    public String getAdmin_org_code() {
        return admin_org_code;
    }

    public String getService_item_type() {
        return service_item_type;
    }

    public String getName() {
        return name;
    }

    public String getService_code() {
        return service_code;
    }

    public void setAdmin_org_code(String admin_org_code) {
        this.admin_org_code = admin_org_code;
    }

    public void setService_item_type(String service_item_type) {
        this.service_item_type = service_item_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }
    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(admin_org_code);
        dest.writeString(service_item_type);
        dest.writeString(name);
        dest.writeString(service_code);
    }
}
