/*
 * Holds one department catalog record as thirteen strings and carries it between Android
 * components through a Parcel. The Parcel constructor, reached through CREATOR, reads the fields
 * back in the order writeToParcel writes them, so the two lists must change together; a field
 * added to only one of them shifts every later value into the wrong field. The accessors just read
 * or replace single fields, and the empty constructor leaves all of them null.
 */
package com.fenritec.android.data.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Deprecated, so each use raises a compiler warning; behaviour is unchanged.
 */
@Deprecated
public class DepartmentCatalogVo implements Parcelable {
    /**
     * Fields are package-private, so code in this package can read or set them without going
     * through the accessors.
     */
    String orgCode;
    String name;
    String shortName;
    String division;
    String divisionCode;
    String duties;
    String parentOrg;
    String adminSysCode;
    String label;
    String type;
    String phone;
    String address;
    /**
     * Kept as a String, so any ordering by it compares text: "10" comes before "9" unless the
     * value is parsed first.
     */
    String sortOrder;

    /**
     * Leaves every field null; Parcel.writeString accepts null, so such an instance still parcels
     * and reads back as all nulls.
     */
    public DepartmentCatalogVo() {
    }

    /**
     * Protected, so outside this package and its subclasses, objects come only from CREATOR or the
     * public constructors.
     */
    protected DepartmentCatalogVo(Parcel in) {
        orgCode = in.readString();
        name = in.readString();
        shortName = in.readString();
        division = in.readString();
        divisionCode = in.readString();
        duties = in.readString();
        parentOrg = in.readString();
        adminSysCode = in.readString();
        label = in.readString();
        type = in.readString();
        phone = in.readString();
        address = in.readString();
        sortOrder = in.readString();
    }

    /**
     * Android finds this public static field by name when unparceling, so renaming it breaks
     * reading this type from a Parcel.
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

    /**
     * Stores the arguments unchecked; all are Strings, so two swapped arguments compile and go
     * unnoticed.
     */
    public DepartmentCatalogVo(String orgCode, String name, String shortName, String division,
            String divisionCode, String duties,
            String parentOrg, String adminSysCode, String label, String type, String phone,
            String address,
            String sortOrder) {
        this.orgCode = orgCode;
        this.name = name;
        this.shortName = shortName;
        this.division = division;
        this.divisionCode = divisionCode;
        this.duties = duties;
        this.parentOrg = parentOrg;
        this.adminSysCode = adminSysCode;
        this.label = label;
        this.type = type;
        this.phone = phone;
        this.address = address;
        this.sortOrder = sortOrder;
    }

    public String getAddress() {
        return address;
    }

    public String getAdminSysCode() {
        return adminSysCode;
    }

    public String getDivision() {
        return division;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public String getDuties() {
        return duties;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getParentOrg() {
        return parentOrg;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdminSysCode(String adminSysCode) {
        this.adminSysCode = adminSysCode;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public void setDuties(String duties) {
        this.duties = duties;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setParentOrg(String parentOrg) {
        this.parentOrg = parentOrg;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes the fields in declaration order, matching the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgCode);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(division);
        dest.writeString(divisionCode);
        dest.writeString(duties);
        dest.writeString(parentOrg);
        dest.writeString(adminSysCode);
        dest.writeString(label);
        dest.writeString(type);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(sortOrder);

    }
}
