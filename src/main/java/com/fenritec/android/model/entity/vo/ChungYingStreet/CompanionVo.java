/*
 * Holds one companion's identity, credential and status fields, plus up to two child records used
 * for display, and carries them between Android components through Parcel. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so both sides must change together.
 * update copies the scalar fields from another instance but leaves isReservationPerson, child1 and
 * child2 as they were. A fresh instance starts with credential type id 1, native flag 1 and status
 * 101, and with empty strings for number, name and phone.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 同行人实体类
 * 其中child1与child2是用于列表以及record修改界面呈现，实际传回数据上与record不符，但传回记录时可以用来判断大小人数
 * 实际传入child采用getAccompanyChildren()来获取。两者存储位置不同
 */
public class CompanionVo implements Parcelable{

    /**
     *   accompanyTouristId : 0
     *   createTime : 0
     *   credType : string
     *   credTypeDictId : 1
     *   status : 101
     */

    private boolean isSelect = false;//是否选中，列表显示checkbox用
    private int isReservationPerson = 0;//是否同行人是预约人，0 否 1是

    private String credNo = "";
    private int credTypeDictId = 1;
    private String credType = "身份证";
    private long id = 0;
    private int isSzNative = 1;
    private String name = "";
    private String phone = "";
    private int status = 101;
    /**
     * accompanyTouristId and createTime have no initializer, so they stay 0 until set.
     */
    private long accompanyTouristId;
    private long createTime;
    //小孩相关
    private ChildVo child1 = null;
    /**
     * Both children start null. A null child is written and read back as null, and
     * DoAppointRequest skips null children.
     */
    private ChildVo child2 = null;

    public CompanionVo() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them: three longs, two strings, two
     * ints, two strings, an int, a byte, an int, then two Parcelables. Moving or adding a field on
     * one side only would shift every later read.
     */
    protected CompanionVo(Parcel in) {
        id = in.readLong();
        accompanyTouristId = in.readLong();
        createTime = in.readLong();
        credNo = in.readString();
        credType = in.readString();
        credTypeDictId = in.readInt();
        isSzNative = in.readInt();
        name = in.readString();
        phone = in.readString();
        status = in.readInt();
        // isSelect travels as a byte. Any nonzero value reads back as true, which matches the 1 or
        // 0 that writeToParcel writes.
        isSelect = in.readByte() != 0;
        isReservationPerson = in.readInt();
        // Uses ChildVo's class loader so the nested Parcelable can be rebuilt. A null written by
        // writeParcelable comes back as null.
        child1 = in.readParcelable(ChildVo.class.getClassLoader());
        child2 = in.readParcelable(ChildVo.class.getClassLoader());
    }

    /**
     * Parcelable lookup uses this CREATOR to rebuild instances from a Parcel and to size typed
     * arrays.
     */
    public static final Creator<CompanionVo> CREATOR = new Creator<CompanionVo>() {
        @Override
        public CompanionVo createFromParcel(Parcel in) {
            return new CompanionVo(in);
        }

        @Override
        public CompanionVo[] newArray(int size) {
            return new CompanionVo[size];
        }
    };

    public long getAccompanyTouristId() {
        return accompanyTouristId;
    }

    public ChildVo getChild1() {
        return child1;
    }

    public ChildVo getChild2() {
        return child2;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCredNo() {
        return credNo;
    }

    public String getCredType() {
        return credType;
    }

    public int getCredTypeDictId() {
        return credTypeDictId;
    }

    public long getId() {
        return id;
    }

    public int getIsReservationPerson() {
        return isReservationPerson;
    }

    public int getIsSzNative() {
        return isSzNative;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAccompanyTouristId(long accompanyTouristId) {
        this.accompanyTouristId = accompanyTouristId;
    }

    public void setChild1(ChildVo child1) {
        this.child1 = child1;
    }

    public void setChild2(ChildVo child2) {
        this.child2 = child2;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCredNo(String credNo) {
        this.credNo = credNo;
    }

    public void setCredType(String credType) {
        this.credType = credType;
    }

    public void setCredTypeDictId(int credTypeDictId) {
        this.credTypeDictId = credTypeDictId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsReservationPerson(int isReservationPerson) {
        this.isReservationPerson = isReservationPerson;
    }

    public void setIsSzNative(int isSzNative) {
        this.isSzNative = isSzNative;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 设置数据
     * @param companion
     */
    public void update(CompanionVo companion) {
        // Reads id and isSzNative directly from the other instance's fields, which works because
        // both objects are the same class. A null companion throws NullPointerException on this
        // first access.
        this.id = companion.id;
        this.accompanyTouristId = companion.getAccompanyTouristId();
        this.createTime = companion.getCreateTime();
        this.credNo = companion.getCredNo();
        this.credType = companion.getCredType();
        this.credTypeDictId = companion.getCredTypeDictId();
        this.isSzNative = companion.isSzNative;
        this.name = companion.getName();
        this.phone = companion.getPhone();
        this.status = companion.getStatus();
        this.isSelect = companion.isSelect();
        //小孩数据无法从里面获取，需要手动填写
        //涉及界面显示用的是child1、child2，而Appoint使用的则是AccompanyChildren
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the format read by the Parcel constructor, so keep the two
        // lists aligned.
        dest.writeLong(id);
        dest.writeLong(accompanyTouristId);
        dest.writeLong(createTime);
        dest.writeString(credNo);
        dest.writeString(credType);
        dest.writeInt(credTypeDictId);
        dest.writeInt(isSzNative);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeInt(status);
        // Parcel has no boolean write here, so true becomes 1 and false becomes 0.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeInt(isReservationPerson);
        // Passes the caller's flags down so nested ChildVo writes get the same context.
        dest.writeParcelable(child1,flags);
        dest.writeParcelable(child2,flags);


    }
}
