/*
 * Carries a shorter department catalog record of seven strings whose field names use underscores,
 * and parcels it field by field. writeToParcel and the Parcel constructor list the fields in the
 * same order, and keeping those two lists aligned is what lets an object survive a trip through a
 * Parcel. Unlike DepartmentCatalogVo, it has no empty constructor, so every instance is built from
 * all seven values or from a Parcel.
 */
package com.fenritec.android.data.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartmentCatalogVoEntity implements Parcelable {

    String org_code;
    String name;
    String short_name;
    String division_code;
    String admin_sys_code;
    String type;
    String sort_order;

    /**
     * The read order, org_code through sort_order, must match writeToParcel exactly; a mismatch
     * silently places values in the wrong fields rather than failing, since every field is a
     * String.
     */
    protected DepartmentCatalogVoEntity(Parcel in) {
        org_code = in.readString();
        name = in.readString();
        short_name = in.readString();
        division_code = in.readString();
        admin_sys_code = in.readString();
        type = in.readString();
        sort_order = in.readString();
    }

    /**
     * Found by name when unparceling; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<DepartmentCatalogVoEntity> CREATOR = new Creator<DepartmentCatalogVoEntity>() {
        @Override
        public DepartmentCatalogVoEntity createFromParcel(Parcel in) {
            return new DepartmentCatalogVoEntity(in);
        }

        @Override
        public DepartmentCatalogVoEntity[] newArray(int size) {
            return new DepartmentCatalogVoEntity[size];
        }
    };

    /**
     * Stores the seven values unchecked; null is allowed and parcels as null.
     */
    public DepartmentCatalogVoEntity(String org_code, String name, String short_name,
                                     String division_code, String admin_sys_code, String type,
                                     String sort_order) {
        this.org_code = org_code;
        this.name = name;
        this.short_name = short_name;
        this.division_code = division_code;
        this.admin_sys_code = admin_sys_code;
        this.type = type;
        this.sort_order = sort_order;
    }

    public String getOrg_code() {
        return org_code;
    }

    public String getName() {
        return name;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getDivision_code() {
        return division_code;
    }

    public String getAdmin_sys_code() {
        return admin_sys_code;
    }

    public String getType() {
        return type;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setDivision_code(String division_code) {
        this.division_code = division_code;
    }

    public void setAdmin_sys_code(String admin_sys_code) {
        this.admin_sys_code = admin_sys_code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }
    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes the fields in declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(org_code);
        dest.writeString(name);
        dest.writeString(short_name);
        dest.writeString(division_code);
        dest.writeString(admin_sys_code);
        dest.writeString(type);
        dest.writeString(sort_order);

    }
}
