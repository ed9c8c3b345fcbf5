/*
 * Holds the same five catalog strings as EnterpriceOrPersonalCatalogVo, but its constructor and
 * parcel layout put them in a different order: catalogName, sortOrder, catalogId, pCatalogId,
 * catalogImgUrl. The Parcel constructor and writeToParcel agree on that order, so a round trip
 * through a Parcel keeps each value in place. The order in which the fields are declared does not
 * affect parceling; only the read and write lists do.
 */
package com.fenritec.android.data.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriceOrPersonalCatalogVoEntity implements Parcelable {

    String catalogId;
    String catalogName;
    String catalogImgUrl;
    String sortOrder;
    String pCatalogId;

    /**
     * Reads in the constructor's order, not declaration order; catalogName comes first because
     * writeToParcel writes it first.
     */
    protected EnterpriceOrPersonalCatalogVoEntity(Parcel in) {
        catalogName = in.readString();
        sortOrder = in.readString();
        catalogId = in.readString();
        pCatalogId = in.readString();
        catalogImgUrl = in.readString();
    }

    public static final Creator<EnterpriceOrPersonalCatalogVoEntity> CREATOR = new Creator<EnterpriceOrPersonalCatalogVoEntity>() {
        @Override
        public EnterpriceOrPersonalCatalogVoEntity createFromParcel(Parcel in) {
            return new EnterpriceOrPersonalCatalogVoEntity(in);
        }

        @Override
        public EnterpriceOrPersonalCatalogVoEntity[] newArray(int size) {
            return new EnterpriceOrPersonalCatalogVoEntity[size];
        }
    };

    /**
     * Argument order differs from field declaration order and from the Vo class: passing catalogId
     * first would store it as catalogName, with no compile error, since all arguments are Strings.
     */
    public EnterpriceOrPersonalCatalogVoEntity(String catalogName, String sortOrder,
                                               String catalogId, String pCatalogId,
                                               String catalogImgUrl) {
        this.catalogName = catalogName;
        this.sortOrder = sortOrder;
        this.catalogId = catalogId;
        this.pCatalogId = pCatalogId;
        this.catalogImgUrl = catalogImgUrl;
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
     * Ignores flags; this must keep the same five-field order as the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(catalogName);
        dest.writeString(sortOrder);
        dest.writeString(catalogId);
        dest.writeString(pCatalogId);
        dest.writeString(catalogImgUrl);

    }
}
