/*
 * Holds one catalog entry of five strings and passes it through a Parcel. Writing and reading both
 * follow declaration order, catalogId first and pCatalogId last, and the two must stay in step.
 * EnterpriceOrPersonalCatalogVoEntity has the same fields but a different constructor and parcel
 * order, so a Parcel written by one class cannot be read correctly by the other.
 */
package com.fenritec.android.data.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Deprecated, so each use raises a compiler warning; behaviour is unchanged.
 */
@Deprecated
public class EnterpriceOrPersonalCatalogVo implements Parcelable {

    String catalogId;
    String catalogName;
    String catalogImgUrl;
    String sortOrder;
    String pCatalogId;

    /**
     * Only CREATOR, subclasses and this package can call this constructor; elsewhere, instances
     * come from the five-argument constructor.
     */
    protected EnterpriceOrPersonalCatalogVo(Parcel in) {
        catalogId = in.readString();
        catalogName = in.readString();
        catalogImgUrl = in.readString();
        sortOrder = in.readString();
        pCatalogId = in.readString();
    }

    public static final Creator<EnterpriceOrPersonalCatalogVo> CREATOR = new Creator<EnterpriceOrPersonalCatalogVo>() {
        @Override
        public EnterpriceOrPersonalCatalogVo createFromParcel(Parcel in) {
            return new EnterpriceOrPersonalCatalogVo(in);
        }

        @Override
        public EnterpriceOrPersonalCatalogVo[] newArray(int size) {
            return new EnterpriceOrPersonalCatalogVo[size];
        }
    };

    /**
     * Parameters follow field declaration order, unlike the constructor of the Entity class.
     */
    public EnterpriceOrPersonalCatalogVo(String catalogId, String catalogName, String catalogImgUrl, String sortOrder,
                                         String pCatalogId) {
        this.catalogId = catalogId;
        this.catalogName = catalogName;
        this.catalogImgUrl = catalogImgUrl;
        this.sortOrder = sortOrder;
        this.pCatalogId = pCatalogId;
    }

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
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags; the order here fixes the layout that the Parcel constructor must read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(catalogId);
        dest.writeString(catalogName);
        dest.writeString(catalogImgUrl);
        dest.writeString(sortOrder);
        dest.writeString(pCatalogId);

    }
}
