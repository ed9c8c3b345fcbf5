/*
 * Carries one catalog entry as five strings and lets Android pass it between components through a
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The two sequences must stay aligned,
 * because a Parcel stores values by position, not by name. The getters and setters only read or
 * replace single fields.
 */
package com.fenritec.android.model.entity.vo.govoffice;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyAndPersonalCatalogVo implements Parcelable {
    private String catalogName;
    private String sortOrder;
    private String catalogId;
    private String pCatalogId;
    private String catalogImgUrl;

    public CompanyAndPersonalCatalogVo() {
    }
    /**
     * Reads the strings in the order writeToParcel wrote them: name, sort order, id, pCatalogId,
     * then image URL. Swapping two reads would silently put values into the wrong fields.
     */
    public CompanyAndPersonalCatalogVo(Parcel in) {
        this.catalogName = in.readString();
        this.sortOrder = in.readString();
        this.catalogId = in.readString();
        this.pCatalogId = in.readString();
        this.catalogImgUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel carries no file descriptors, which holds because every field
        // is a String.
        return 0;
    }

    public static final Creator<CompanyAndPersonalCatalogVo> CREATOR = new Creator<CompanyAndPersonalCatalogVo>() {
        @Override
        public CompanyAndPersonalCatalogVo createFromParcel(Parcel in) {
            return new CompanyAndPersonalCatalogVo(in);
        }

        @Override
        public CompanyAndPersonalCatalogVo[] newArray(int size) {
            return new CompanyAndPersonalCatalogVo[size];
        }
    };

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogImgUrl() {
        return catalogImgUrl;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getpCatalogId() {
        return pCatalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCatalogImgUrl(String catalogImgUrl) {
        this.catalogImgUrl = catalogImgUrl;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setpCatalogId(String pCatalogId) {
        this.pCatalogId = pCatalogId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.catalogName);
        parcel.writeString(this.sortOrder);
        parcel.writeString(this.catalogId);
        parcel.writeString(this.pCatalogId);
        parcel.writeString(this.catalogImgUrl);
    }
}
