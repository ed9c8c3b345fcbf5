/*
 * Holds one entry of the appointment history and passes it between Android components as a
 * Parcelable. The public constants give names to order status codes, with their meanings in the
 * Chinese comments. The six fields are written by writeToParcel and read back by the Parcel
 * constructor in one shared order: id, status, channel, createTime, travelTime, submitterName.
 * That order matches the declaration order.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>预约记录</p>
 */
public class AppointHistoryVo implements Parcelable{

    //待审核
    public static final int Appoint_OrderStatus_Wait_Check = 101;
    //待支付
    public static final int Appoint_OrderStatus_Wait_Pay = 102;
    //已过审 尚未支付 （不能退票）
    public static final int Appoint_OrderStatus_Appoint_Pass = 103;
    //已支付 但未取票 （可以退票）
    public static final int Appoint_OrderStatus_Has_Pay = 201;
    //已支付 已取票（不可以退票）
    public static final int Appoint_OrderStatus_Has_Take_Certificate = 205;
    //预约票证成功
    public static final int Appoint_OrderStatus_Appoint_Success = 202;
    //申请失败
    public static final int Appoint_OrderStatus_Appoint_Faile = 210;
    //预约票证已取消
    public static final int Appoint_OrderStatus_Appoint_Cancel = 401;
    //客流异常取消
    public static final int Appoint_OrderStatus_Appoint_Exception = 402;


    /*
        id              VA,ID
        status          VA
        channel         VA
        createTime      VA
        travelTime      VA
        submitterName   VA
     */
    private long id;
    private int status;
    private int channel;
    private long createTime;
    private long travelTime;
    private String submitterName;

    /**
     * Required by the Parcelable contract; it rebuilds instances through the public Parcel
     * constructor, and newArray only allocates an array with every slot null.
     */
    public static final Creator<AppointHistoryVo> CREATOR = new Creator<AppointHistoryVo>() {
        @Override
        public AppointHistoryVo createFromParcel(Parcel in) {
            return new AppointHistoryVo(in);
        }

        @Override
        public AppointHistoryVo[] newArray(int size) {
            return new AppointHistoryVo[size];
        }
    };

    public AppointHistoryVo() {

    }

    /**
     * Must read in the same sequence that writeToParcel writes, because Parcel stores values by
     * position only. Adding a read here without the matching write would shift every later value.
     */
    public AppointHistoryVo(Parcel in) {
        id = in.readLong();
        status = in.readInt();
        channel = in.readInt();
        createTime = in.readLong();
        travelTime = in.readLong();
        submitterName = in.readString();
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public long getTravelTime() {
        return travelTime;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public int getChannel() {
        return channel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTravelTime(long travelTime) {
        this.travelTime = travelTime;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor; a new field must be added at the same place in both
        // methods.
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeInt(channel);
        dest.writeLong(createTime);
        dest.writeLong(travelTime);
        dest.writeString(submitterName);
    }
}
