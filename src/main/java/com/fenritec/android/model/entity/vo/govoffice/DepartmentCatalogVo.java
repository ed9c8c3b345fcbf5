/*
 * Carries one department catalog entry as seven strings and implements Parcelable, so it can be
 * written to a Parcel and rebuilt from one. writeToParcel writes org_code, name, short_name,
 * division_code, admin_sys_code, type and sort_order in that order. The Parcel constructor, which
 * CREATOR calls, reads them back in the same sequence. Adding a field means adding a write and a
 * read at matching positions; otherwise every later field shifts by one. Because sort_order is a
 * String, comparing two values as text puts "10" before "9".
 */
package com.fenritec.android.model.entity.vo.govoffice;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartmentCatalogVo implements Parcelable{
    private String org_code;
    private String name;
    private String short_name;
    private String division_code;
    private String admin_sys_code;
    private String type;
    private String sort_order;

    public DepartmentCatalogVo() {
    }

    /**
     * Must mirror writeToParcel exactly; a null written for any field reads back as null.
     */
    public DepartmentCatalogVo(Parcel in) {
        this.org_code = in.readString();
        this.name = in.readString();
        this.short_name = in.readString();
        this.division_code = in.readString();
        this.admin_sys_code = in.readString();
        this.type = in.readString();
        this.sort_order = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds an entry from
     * a Parcel. newArray supports reading arrays of entries.
     */
    public static final Creator<DepartmentCatalogVo> CREATOR = new Creator<DepartmentCatalogVo>() {
        @Override
        public DepartmentCatalogVo createFromParcel(Parcel in) {
            return new DepartmentCatalogVo(in);
        }

        @Override
        public DepartmentCatalogVo[] newArray(int size) {
            return new DepartmentCatalogVo[size];
        }
    };
    public String getAdmin_sys_code() {
        return admin_sys_code;
    }

    public String getDivision_code() {
        return division_code;
    }

    public String getName() {
        return name;
    }

    public String getOrg_code() {
        return org_code;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getType() {
        return type;
    }

    public void setAdmin_sys_code(String admin_sys_code) {
        this.admin_sys_code = admin_sys_code;
    }

    public void setDivision_code(String division_code) {
        this.division_code = division_code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.org_code);
        parcel.writeString(this.name);
        parcel.writeString(this.short_name);
        parcel.writeString(this.division_code);
        parcel.writeString(this.admin_sys_code);
        parcel.writeString(this.type);
        parcel.writeString(this.sort_order);
    }

}
