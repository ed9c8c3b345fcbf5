/*
 * Carries one appointment's detail, meaning its submitter, two timestamps, three int codes and the
 * list of tourists, and lets it pass between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor walk one shared sequence of values, so the two must change together. That
 * sequence is not the declaration order, because createTime comes before travelTime. Each tourist
 * is a nested TouristsVo holding credential data and an optional list of ChildVo. The tourist list
 * moves as a whole through writeList and readList rather than field by field.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class AppointDetailVo implements Parcelable{
    private long id;
    private long submitterId;
    private String submitterName;
    private long travelTime;
    private long createTime;
    private String stubPrefix;
    private int status;
    private int expImpStatus;
    private int channel;
    /**
     * Never null after unparcelling, because the Parcel constructor builds a fresh list first; on
     * an instance made with the no-arg constructor it stays null until setTourists is called.
     */
    private ArrayList<TouristsVo> tourists;

    /**
     * Serializable, so writeList can put the tourists into the detail's parcel.
     */
    public static class TouristsVo implements Serializable {
        private long id;
        private String stub;

        private long orderId;
        private long accompanyTouristId;
        private long createTime;
        private int status;

        private String credNo;
        private int credTypeDictId;
        private String credType;
        private String name;
        private String phone;
        private int isSzNative;

        private ArrayList<ChildVo> accompanyChildren;
        /**
         * An int flag kept apart from accompanyChildren; nothing in this class keeps the flag and
         * the list in step.
         */
        private int hasAccompanyChildrens;

        public ArrayList<ChildVo> getAccompanyChildren() {
            return accompanyChildren;
        }

        public long getAccompanyTouristId() {
            return accompanyTouristId;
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

        public int getHasAccompanyChildrens() {
            return hasAccompanyChildrens;
        }

        public long getId() {
            return id;
        }

        public int getIsSzNative() {
            return isSzNative;
        }

        public String getName() {
            return name;
        }

        public long getOrderId() {
            return orderId;
        }

        public String getPhone() {
            return phone;
        }

        public int getStatus() {
            return status;
        }

        public String getStub() {
            return stub;
        }

        public void setAccompanyChildren(ArrayList<ChildVo> accompanyChildren) {
            this.accompanyChildren = accompanyChildren;
        }

        public void setAccompanyTouristId(long accompanyTouristId) {
            this.accompanyTouristId = accompanyTouristId;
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

        public void setHasAccompanyChildrens(int hasAccompanyChildrens) {
            this.hasAccompanyChildrens = hasAccompanyChildrens;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsSzNative(int isSzNative) {
            this.isSzNative = isSzNative;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStub(String stub) {
            this.stub = stub;
        }
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected Parcel
     * constructor, and newArray only allocates an array of the requested size with every slot
     * null.
     */
    public static final Creator<AppointDetailVo> CREATOR = new Creator<AppointDetailVo>() {
        @Override
        public AppointDetailVo createFromParcel(Parcel in) {
            return new AppointDetailVo(in);
        }

        @Override
        public AppointDetailVo[] newArray(int size) {
            return new AppointDetailVo[size];
        }
    };

    public AppointDetailVo() {

    }

    /**
     * Reads the values in exactly the order writeToParcel writes them: the longs id, submitterId,
     * createTime and travelTime, then two strings, three ints and the list. Parcel records no
     * names, so swapping createTime and travelTime on one side only would exchange the two
     * timestamps without any error.
     */
    protected AppointDetailVo(Parcel in) {
        id = in.readLong();
        submitterId = in.readLong();
        createTime = in.readLong();
        travelTime = in.readLong();
        stubPrefix = in.readString();
        submitterName = in.readString();
        status = in.readInt();
        expImpStatus = in.readInt();
        channel = in.readInt();
        // readList adds into the list it is given, so a list must exist before the call.
        tourists = new ArrayList<TouristsVo>();
        // The class loader of TouristsVo is passed so the stored tourist objects can be resolved
        // when they are read back.
        in.readList(tourists,TouristsVo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor step for step; a new field has to go
        // in at the same position in both methods.
        dest.writeLong(id);
        dest.writeLong(submitterId);
        dest.writeLong(createTime);
        dest.writeLong(travelTime);
        dest.writeString(stubPrefix);
        dest.writeString(submitterName);
        dest.writeInt(status);
        dest.writeInt(expImpStatus);
        dest.writeInt(channel);
        // writeList stores each element as a generic value. TouristsVo is Serializable and not
        // Parcelable, so each tourist, together with the objects it references, goes through Java
        // serialization.
        dest.writeList(tourists);

    }

    public int getChannel() {
        return channel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getExpImpStatus() {
        return expImpStatus;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getStubPrefix() {
        return stubPrefix;
    }

    public long getSubmitterId() {
        return submitterId;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public ArrayList<TouristsVo> getTourists() {
        return tourists;
    }

    public long getTravelTime() {
        return travelTime;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpImpStatus(int expImpStatus) {
        this.expImpStatus = expImpStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStubPrefix(String stubPrefix) {
        this.stubPrefix = stubPrefix;
    }

    public void setSubmitterId(long submitterId) {
        this.submitterId = submitterId;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }

    public void setTourists(ArrayList<TouristsVo> tourists) {
        this.tourists = tourists;
    }

    public void setTravelTime(long travelTime) {
        this.travelTime = travelTime;
    }
}
