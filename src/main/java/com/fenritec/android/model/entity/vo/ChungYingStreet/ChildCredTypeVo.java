/*
 * Describes one credential-type entry in the shape of the sample JSON above, and can pass between
 * Android components as a Parcelable. createDefaultData supplies a built-in list of two entries.
 * The seven-argument constructor, the Parcel constructor and writeToParcel all use one field
 * order: id, intValue, isAvailable, isDefault, seqOrder, stringValue, type. That order differs
 * from the declaration order, so the order of arguments or reads must be checked against these
 * three places, not against the field list.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

//{
//        "type": "credType",
//        "id": 1,
//        "intValue": 1,
//        "stringValue": "身份证",
//        "isDefault": 1,
//        "seqOrder": 1,
//        "isAvailable": 1
//        }
public class ChildCredTypeVo implements Parcelable {
    private String type;
    private int id;
    private int intValue;
    private int isDefault;
    private int seqOrder;
    private String stringValue;
    private int isAvailable;

    public ChildCredTypeVo() {
    }

    /**
     * Takes its arguments in that shared order. Example: (3,2,1,0,2,...) sets id 3, intValue 2,
     * isAvailable 1, isDefault 0 and seqOrder 2.
     */
    public ChildCredTypeVo(int _id,int _intValue,int _isAvailable,int _isDefault,int _seqOrder,String _stringValue,String _type) {
        id = _id;
        intValue = _intValue;
        isAvailable = _isAvailable;
        isDefault = _isDefault;
        seqOrder = _seqOrder;
        stringValue = _stringValue;
        type = _type;
    }

    /**
     * Reads the values in the same sequence that writeToParcel writes them; Parcel keeps no names,
     * so a mismatch would silently swap the int fields.
     */
    public ChildCredTypeVo(Parcel in) {
        id = in.readInt();
        intValue = in.readInt();
        isAvailable = in.readInt();
        isDefault = in.readInt();
        seqOrder = in.readInt();
        stringValue = in.readString();
        type = in.readString();
    }

    public static final Creator<ChildCredTypeVo> CREATOR = new Creator<ChildCredTypeVo>() {
        @Override
        public ChildCredTypeVo createFromParcel(Parcel in) {
            return new ChildCredTypeVo(in);
        }

        @Override
        public ChildCredTypeVo[] newArray(int size) {
            return new ChildCredTypeVo[size];
        }
    };

    /**
     * Builds a new mutable list on each call, so a caller can change it without affecting later
     * calls. The first entry has id 1, intValue 1, isDefault 1 and seqOrder 1. The second has id
     * 3, intValue 2, isDefault 0 and seqOrder 2, so id and intValue differ there.
     */
    public static ArrayList<ChildCredTypeVo> createDefaultData(){
        ArrayList<ChildCredTypeVo> listData = new ArrayList<ChildCredTypeVo>();
        listData.add(new ChildCredTypeVo(1,1,1,1,1,"身份证","credType"));
        listData.add(new ChildCredTypeVo(3,2,1,0,2,"出生证","credType"));
        return listData;
    }

    public int getId() {
        return id;
    }

    public int getIntValue() {
        return intValue;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getSeqOrder() {
        return seqOrder;
    }

    public String getStringValue() {
        return stringValue;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setSeqOrder(int seqOrder) {
        this.seqOrder = seqOrder;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor and the seven-argument constructor; a new field must go
        // in at the same position in both parcel methods.
        dest.writeInt(id);
        dest.writeInt(intValue);
        dest.writeInt(isAvailable);
        dest.writeInt(isDefault);
        dest.writeInt(seqOrder);
        dest.writeString(stringValue);
        dest.writeString(type);
    }
}
