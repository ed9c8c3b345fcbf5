/*
 * Holds the person an aid record supports: name, nickname, image path, phone, sex and ID number.
 * It supports Parcelable and offers a copy that never returns null strings. WelfareRecordVo builds
 * these from database columns, copies them in its copy constructor, and uses createEmptyData when
 * it has none. Parcel writes and reads the six fields in one fixed order.
 */
package com.fenritec.android.model.entity.vo.welfare;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 援助主页受助对象
 */
public class WelfareSupportVo implements Parcelable {
    /**
     * 真名
     */
    private String name;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 图片路径
     */
    private String imageUrl;

    /**
     * 手机号码
     */
    private long phone;

    /**
     * 性别
     */
    private int sex;

    /**
     * 身份证号码
     */
    private long idCardNum;

    public WelfareSupportVo() {
    }

    public WelfareSupportVo(String name, String nickname, String imageUrl, long phone, int sex,
                            long idCardNum) {
        this.name = name;
        this.nickname = nickname;
        this.imageUrl = imageUrl;
        this.phone = phone;
        this.sex = sex;
        this.idCardNum = idCardNum;
    }

    /**
     * Reads the fields in writeToParcel's order: three strings, a long, an int, then a long.
     * Mixing up readInt and readLong here would misalign every later field.
     */
    protected WelfareSupportVo(Parcel in) {
        name = in.readString();
        nickname = in.readString();
        imageUrl = in.readString();
        phone = in.readLong();
        sex = in.readInt();
        idCardNum = in.readLong();
    }

    /**
     * sex is set to -1 rather than 0, so an empty placeholder can be told apart from an object
     * whose sex field is 0. The strings are empty, and phone and ID number are zero.
     */
    public static WelfareSupportVo createEmptyData() {
        return new WelfareSupportVo("", "", "", 0, -1, 0);
    }

    public static final Creator<WelfareSupportVo> CREATOR = new Creator<WelfareSupportVo>() {
        @Override
        public WelfareSupportVo createFromParcel(Parcel in) {
            return new WelfareSupportVo(in);
        }

        @Override
        public WelfareSupportVo[] newArray(int size) {
            return new WelfareSupportVo[size];
        }
    };

    /**
     * Returns a new object in which a null name, nickname or imageUrl becomes "". Phone, sex and
     * ID number are primitives and are copied as they are, so copying the empty placeholder keeps
     * sex at -1.
     */
    public WelfareSupportVo copy() {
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
        String imageUrl = null;
        if (this.imageUrl == null) {
            imageUrl = "";
        } else {
            imageUrl = this.imageUrl;
        }
        return new WelfareSupportVo(name, nickname, imageUrl, phone, sex, idCardNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getIdCardNum() {
        return idCardNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public long getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public void setIdCardNum(long idCardNum) {
        this.idCardNum = idCardNum;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(imageUrl);
        dest.writeLong(phone);
        dest.writeInt(sex);
        dest.writeLong(idCardNum);
    }
}
