/*
 * Parcelable commenter record of id, name and nickname; unlike in MoPublisher, the id here is
 * text, not a number. writeToParcel and the Parcel constructor handle the three strings in the
 * same order: id, name, nickname. It has no setters and no value constructor, so its fields come
 * only from deserialization or from a parcel.
 */
package com.fenritec.android.model.entity.vo.mo;

import android.os.Parcel;
import android.os.Parcelable;

//评论者信息
public class MoReviewer implements Parcelable {

    private String id;// 用户id
    private String name;// 姓名
    private String nickname;// 昵称

    public MoReviewer() {
    }

    // region Parcelable

    protected MoReviewer(Parcel in) {
        id = in.readString();
        name = in.readString();
        nickname = in.readString();
    }

    public static final Creator<MoReviewer> CREATOR = new Creator<MoReviewer>() {
        @Override
        public MoReviewer createFromParcel(Parcel in) {
            return new MoReviewer(in);
        }

        @Override
        public MoReviewer[] newArray(int size) {
            return new MoReviewer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(nickname);
    }

    //endregion

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }
}
