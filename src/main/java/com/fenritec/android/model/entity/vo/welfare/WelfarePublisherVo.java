/*
 * Holds the name and nickname of whoever started an aid record, for Parcelable transfer and for
 * copying inside WelfareRecordVo. The Parcel constructor and writeToParcel handle both strings in
 * the same order, name first.
 */
package com.fenritec.android.model.entity.vo.welfare;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 援助主页发起者
 */
public class WelfarePublisherVo implements Parcelable {
    /**
     * 真名
     */
    private String name;

    /**
     * 昵称
     */
    private String nickname;

    public WelfarePublisherVo() {
    }

    public WelfarePublisherVo(String name, String nickname) {
        this.name = name;
        this.nickname = nickname;
    }

    protected WelfarePublisherVo(Parcel in) {
        name = in.readString();
        nickname = in.readString();
    }

    /**
     * Gives a placeholder with both fields set to empty strings; WelfareRecordVo's copy
     * constructor uses it when the source has no publisher.
     */
    public static WelfarePublisherVo createEmptyData() {
        return new WelfarePublisherVo("", "");
    }

    public static final Creator<WelfarePublisherVo> CREATOR = new Creator<WelfarePublisherVo>() {
        @Override
        public WelfarePublisherVo createFromParcel(Parcel in) {
            return new WelfarePublisherVo(in);
        }

        @Override
        public WelfarePublisherVo[] newArray(int size) {
            return new WelfarePublisherVo[size];
        }
    };

    /**
     * Builds a new instance in which any null field becomes an empty string, so the copy never
     * holds null. The strings themselves are shared, which causes no trouble because String is
     * immutable.
     */
    public WelfarePublisherVo copy() {
        String name = null;
        if (this.name == null) {
            name = "";
        } else {
            name = this.name;
        }
        String nickname = null;
        if (this.nickname == null) {
            nickname = "";
        } else {
            nickname = this.nickname;
        }
        return new WelfarePublisherVo(name, nickname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(nickname);
    }
}
