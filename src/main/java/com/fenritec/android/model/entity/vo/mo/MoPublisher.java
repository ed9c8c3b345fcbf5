/*
 * Parcelable publisher record of a numeric id, name, nickname and avatar address that can travel
 * in an Intent or Bundle. writeToParcel writes the id as a long and then the three strings. The
 * Parcel constructor must read them in that exact order and with the same types.
 */
package com.fenritec.android.model.entity.vo.mo;

import android.os.Parcel;
import android.os.Parcelable;

//发表者信息
public class MoPublisher implements Parcelable {

    private long id;// 用户id
    private String name;// 姓名
    private String nickname;// 昵称
    private String avatar;// 头像地址

    public MoPublisher() {
    }

    /**
     * Fills all four fields; the no-argument constructor leaves id at 0 and the strings null.
     */
    public MoPublisher(long id, String name, String nickname, String avatar) {
        this.id = id;
        this.name = name;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    // region Parcelable

    protected MoPublisher(Parcel in) {
        // Read with readLong first because writeToParcel writes the id with writeLong; reading it
        // any other way would shift every later field.
        id = in.readLong();
        name = in.readString();
        nickname = in.readString();
        avatar = in.readString();
    }

    public static final Creator<MoPublisher> CREATOR = new Creator<MoPublisher>() {
        @Override
        public MoPublisher createFromParcel(Parcel in) {
            return new MoPublisher(in);
        }

        @Override
        public MoPublisher[] newArray(int size) {
            return new MoPublisher[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(nickname);
        parcel.writeString(avatar);
    }

    //endregion

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
