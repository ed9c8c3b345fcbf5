/*
 * Parcelable agency entry holding a name and a list of Items links, so the whole tree can be put
 * in an Intent or Bundle and rebuilt on the other side. writeToParcel writes the name and then the
 * typed list. The Parcel constructor reads them back in that order, using Items.CREATOR to rebuild
 * each link.
 */
package com.fenritec.android.model.entity.vo.govoffice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 政府机构：名称和其下的网页链接
 */
public class GovernmentAgenciesVo implements Parcelable {

    private String name;
    private List<Items> items;

    public GovernmentAgenciesVo() {
    }

    // region Parcelable

    protected GovernmentAgenciesVo(Parcel in) {
        name = in.readString();
        // createTypedArrayList mirrors writeTypedList, so a null list written there comes back as
        // null here, and an empty list comes back empty.
        items = in.createTypedArrayList(Items.CREATOR);
    }

    public static final Creator<GovernmentAgenciesVo> CREATOR = new Creator<GovernmentAgenciesVo>() {
        @Override
        public GovernmentAgenciesVo createFromParcel(Parcel in) {
            return new GovernmentAgenciesVo(in);
        }

        @Override
        public GovernmentAgenciesVo[] newArray(int size) {
            return new GovernmentAgenciesVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeTypedList(items);
    }

    //endregion

    public String getName() {
        return name;
    }

    public List<Items> getItems() {
        return items;
    }

    /**
     * 机构下的一个链接
     */
    public static class Items implements Parcelable {

        private String name;
        private String url;

        public Items() {
        }

        /**
         * Reads name then url, the order Items.writeToParcel writes them. Either may be null,
         * since writeString and readString carry null through.
         */
        protected Items(Parcel in) {
            name = in.readString();
            url = in.readString();
        }

        public static final Creator<Items> CREATOR = new Creator<Items>() {
            @Override
            public Items createFromParcel(Parcel in) {
                return new Items(in);
            }

            @Override
            public Items[] newArray(int size) {
                return new Items[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeString(url);
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
