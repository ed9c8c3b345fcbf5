/*
 * Holds one person entry of a multi-person form registered under one credential. It has ids
 * linking it to a contact and a form, audit and appointment status, and a list of accompanying
 * children, and it passes between Android components via Parcel. The Parcel constructor reads the
 * twelve scalar fields and then the child list in the same order writeToParcel writes them.
 * Reordering either side alone shifts every later read. Nothing here computes or checks values.
 * Fields start at Java defaults (0 or null) until set.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 一证多人的同行人信息
 */

public class OnceCredPersonVo implements Parcelable {
    /**
     * No initializer, so id and the other int fields are 0 and the String and list fields are null
     * until set.
     */
    private int id;
    private int linkmanId;    //联系人id
    private int onceCredFormId;   //一证多人表单id
    private String identityCardNo;   //身份证号码
    private int isSzNative;    //是否本地人，0，否 1，是
    private String phone;    //电话号码
    private int auditStatus;   //审核状态
    private int appointStatus;    //预约状态
    private String appointStatusStr; //预约状态文字
    private String name;
    private String personnelProperty;    //人员属性
    private int sex;    //性别
    private ArrayList<ChildVo> accompanyChildren;   //同行小孩

    public OnceCredPersonVo() {
    }

    /**
     * Reads ints and strings in exactly the sequence writeToParcel uses, ending with the child
     * list.
     */
    public OnceCredPersonVo(Parcel in) {
        id = in.readInt();
        linkmanId = in.readInt();
        onceCredFormId = in.readInt();
        identityCardNo = in.readString();
        isSzNative = in.readInt();
        phone = in.readString();
        auditStatus = in.readInt();
        appointStatus = in.readInt();
        appointStatusStr = in.readString();
        name = in.readString();
        personnelProperty = in.readString();
        sex = in.readInt();
        // readArrayList uses ChildVo's class loader to rebuild each Parcelable element. A list
        // written as null reads back as null, not as an empty list.
        accompanyChildren = in.readArrayList(ChildVo.class.getClassLoader());
    }

    /**
     * Parcelable lookup uses this CREATOR to rebuild instances from a Parcel and to create typed
     * arrays.
     */
    public static final Creator<OnceCredPersonVo> CREATOR = new Creator<OnceCredPersonVo>() {
        @Override
        public OnceCredPersonVo createFromParcel(Parcel in) {
            return new OnceCredPersonVo(in);
        }

        @Override
        public OnceCredPersonVo[] newArray(int size) {
            return new OnceCredPersonVo[size];
        }
    };

    public ArrayList<ChildVo> getAccompanyChildren() {
        return accompanyChildren;
    }

    public int getAppointStatus() {
        return appointStatus;
    }

    public String getAppointStatusStr() {
        return appointStatusStr;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getId() {
        return id;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public int getIsSzNative() {
        return isSzNative;
    }

    public int getLinkmanId() {
        return linkmanId;
    }

    public String getName() {
        return name;
    }

    public int getOnceCredFormId() {
        return onceCredFormId;
    }

    public String getPersonnelProperty() {
        return personnelProperty;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public void setAccompanyChildren(ArrayList<ChildVo> accompanyChildren) {
        this.accompanyChildren = accompanyChildren;
    }

    public void setAppointStatus(int appointStatus) {
        this.appointStatus = appointStatus;
    }

    public void setAppointStatusStr(String appointStatusStr) {
        this.appointStatusStr = appointStatusStr;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentityCardNo(String identityCardNo) {
        this.identityCardNo = identityCardNo;
    }

    public void setIsSzNative(int isSzNative) {
        this.isSzNative = isSzNative;
    }

    public void setLinkmanId(int linkmanId) {
        this.linkmanId = linkmanId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnceCredFormId(int onceCredFormId) {
        this.onceCredFormId = onceCredFormId;
    }

    public void setPersonnelProperty(String personnelProperty) {
        this.personnelProperty = personnelProperty;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(linkmanId);
        dest.writeInt(onceCredFormId);
        dest.writeString(identityCardNo);
        dest.writeInt(isSzNative);
        dest.writeString(phone);
        dest.writeInt(auditStatus);
        dest.writeInt(appointStatus);
        dest.writeString(appointStatusStr);
        dest.writeString(name);
        dest.writeString(personnelProperty);
        dest.writeInt(sex);
        // writeList records each element by its runtime type, so every element must be a type
        // Parcel can write, such as a Parcelable ChildVo.
        dest.writeList(accompanyChildren);
    }
}
