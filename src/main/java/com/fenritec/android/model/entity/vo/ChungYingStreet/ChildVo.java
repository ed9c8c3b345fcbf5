/*
 * Represents one accompanying child on an order, matching the sample JSON above, and passes
 * between Android components as a Parcelable. The no-arg constructor presets six fields.
 * getJSONObject builds a JSON object from those same six fields only. writeToParcel and the Parcel
 * constructor carry all twelve fields in one shared order that differs from the declaration order.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/*
    "accompanyTouristId": 1,
    "createTime": 1479184430000,
    "credNo": "cred0",
    "credType": "身份证",
    "credTypeDictId": 2,
    "id": 1,
    "isSzNative": 1,
    "name": "name0",
    "orderId": 1,
    "sex": 1,
    "status": 1,
    "stub": "stub0"
 */
public class ChildVo implements Parcelable {
    private long accompanyTouristId;
    private long createTime;
    private String credNo;
    private String credType;
    private int credTypeDictId;
    private long id;
    private int isSzNative;
    private String name;
    private long orderId;
    private int sex;
    private int status;
    private String stub;

    /**
     * Presets credTypeDictId to 1 with the label "身份证", the same label as the first entry of
     * ChildCredTypeVo.createDefaultData. sex and isSzNative start at 1, and credNo and name start
     * as empty strings. ids, times, status and stub keep the Java defaults: 0 for numbers and null
     * for stub.
     */
    public ChildVo() {
        credNo = "";
        credTypeDictId = 1;
        credType = "身份证";
        isSzNative = 1;
        name = "";
        sex = 1;
    }

    /**
     * Reads in writeToParcel's order: the four longs id, orderId, accompanyTouristId and
     * createTime, then status and stub, then the credential and personal fields.
     */
    public ChildVo(Parcel in) {
        id = in.readLong();
        orderId = in.readLong();
        accompanyTouristId = in.readLong();
        createTime = in.readLong();
        status = in.readInt();
        stub = in.readString();
        credNo = in.readString();
        credTypeDictId = in.readInt();
        credType = in.readString();
        name = in.readString();
        sex = in.readInt();
        isSzNative = in.readInt();
    }

    /**
     * Puts only credNo, credTypeDictId, credType, name, sex and isSzNative into the object; ids,
     * times, status and stub are left out. A null credNo, credType or name leaves that key out,
     * because putting null removes a key in org.json. Any failure is caught and ignored, so the
     * caller always gets an object, possibly holding only the keys put before the failure.
     */
    public JSONObject getJSONObject(){
        JSONObject json = new JSONObject();

        try {
            json.put("credNo", credNo);
            json.put("credTypeDictId", credTypeDictId);
            json.put("credType", credType);
            json.put("name", name);
            json.put("sex", sex);
            json.put("isSzNative", isSzNative);
        } catch (Exception e) {
        } catch (Throwable e) {
        }

        return json;
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an array with every slot null.
     */
    public static final Creator<ChildVo> CREATOR = new Creator<ChildVo>() {
        @Override
        public ChildVo createFromParcel(Parcel in) {
            return new ChildVo(in);
        }

        @Override
        public ChildVo[] newArray(int size) {
            return new ChildVo[size];
        }
    };

    public long getAccompanyTouristId() {
        return accompanyTouristId;
    }

    public void setAccompanyTouristId(long accompanyTouristId) {
        this.accompanyTouristId = accompanyTouristId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCredNo() {
        return credNo;
    }

    public void setCredNo(String credNo) {
        this.credNo = credNo;
    }

    public String getCredType() {
        return credType;
    }

    public void setCredType(String credType) {
        this.credType = credType;
    }

    public int getCredTypeDictId() {
        return credTypeDictId;
    }

    public void setCredTypeDictId(int credTypeDictId) {
        this.credTypeDictId = credTypeDictId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsSzNative() {
        return isSzNative;
    }

    public void setIsSzNative(int isSzNative) {
        this.isSzNative = isSzNative;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStub() {
        return stub;
    }

    public void setStub(String stub) {
        this.stub = stub;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's order. For example, moving sex after isSzNative in
        // only one of the two methods would swap those two ints when the object is read back.
        dest.writeLong(id);
        dest.writeLong(orderId);
        dest.writeLong(accompanyTouristId);
        dest.writeLong(createTime);
        dest.writeInt(status);
        dest.writeString(stub);
        dest.writeString(credNo);
        dest.writeInt(credTypeDictId);
        dest.writeString(credType);
        dest.writeString(name);
        dest.writeInt(sex);
        dest.writeInt(isSzNative);
    }
}
