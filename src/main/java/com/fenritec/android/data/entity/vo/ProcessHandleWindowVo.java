/*
 * Holds one service-window record as nine strings plus optional map image bytes, and carries it
 * across Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * must handle the ten values in the same sequence, with the map bytes between mapUrl and orgCode.
 * CREATOR is the hook the framework uses to rebuild instances. Setters and the public constructor
 * store whatever they receive, null included.
 */
package com.fenritec.android.data.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 业务综合查询窗口实体
 */
@Deprecated
public class ProcessHandleWindowVo implements Parcelable {
    /**
     * Package-private fields with no validation; any of them may be null.
     */
    String name;//窗口名称
    String address;//窗口地址
    String phone;//咨询电话
    String officeHour;//办公时间
    String trafficGuideBus;//公交路线
    String trafficGuideMetro;//地铁路线
    String mapType;//图件类型
    String mapUrl;//图件url
    /**
     * mapData is shared by reference with whoever passed it in or read it through the getter.
     * Edits made outside this object show up here.
     */
    byte[] mapData;//图件内容
    String orgCode;//所属部门

    /**
     * Each read mirrors one write in writeToParcel. Reading the byte array anywhere except ninth
     * would feed the orgCode data into the map fields and break the rest of the layout.
     */
    protected ProcessHandleWindowVo(Parcel in) {
        name = in.readString();
        address = in.readString();
        phone = in.readString();
        officeHour = in.readString();
        trafficGuideBus = in.readString();
        trafficGuideMetro = in.readString();
        mapType = in.readString();
        mapUrl = in.readString();
        mapData = in.createByteArray();
        orgCode = in.readString();
    }

    /**
     * This public static CREATOR is found by name during unparcelling. Without it, reading the
     * window from a Bundle fails.
     */
    public static final Creator<ProcessHandleWindowVo> CREATOR = new Creator<ProcessHandleWindowVo>() {
        @Override
        public ProcessHandleWindowVo createFromParcel(Parcel in) {
            return new ProcessHandleWindowVo(in);
        }

        @Override
        public ProcessHandleWindowVo[] newArray(int size) {
            return new ProcessHandleWindowVo[size];
        }
    };

    public String getAddress() {
        return address;
    }

    /**
     * Hands out the internal array, not a copy.
     */
    public byte[] getMapData() {
        return mapData;
    }

    public String getMapType() {
        return mapType;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public String getName() {
        return name;
    }

    public String getOfficeHour() {
        return officeHour;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getTrafficGuideBus() {
        return trafficGuideBus;
    }

    public String getTrafficGuideMetro() {
        return trafficGuideMetro;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMapData(byte[] mapData) {
        this.mapData = mapData;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficeHour(String officeHour) {
        this.officeHour = officeHour;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTrafficGuideBus(String trafficGuideBus) {
        this.trafficGuideBus = trafficGuideBus;
    }

    public void setTrafficGuideMetro(String trafficGuideMetro) {
        this.trafficGuideMetro = trafficGuideMetro;
    }

    /**
     * The ninth argument is the byte array, and the other nine are strings in field-declaration
     * order. Two swapped string arguments compile without error.
     */
    public ProcessHandleWindowVo(String name, String address, String phone, String officeHour, String trafficGuideBus, String trafficGuideMetro, String mapType, String mapUrl, byte[] mapData, String orgCode) {
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.officeHour = officeHour;
        this.trafficGuideBus = trafficGuideBus;
        this.trafficGuideMetro = trafficGuideMetro;
        this.mapType = mapType;
        this.mapUrl = mapUrl;
        this.mapData = mapData;
        this.orgCode = orgCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(officeHour);
        dest.writeString(trafficGuideBus);
        dest.writeString(trafficGuideMetro);
        dest.writeString(mapType);
        dest.writeString(mapUrl);
        // A null mapData is written as a marker that reads back as null. Otherwise the length and
        // the bytes are written, so the parcel grows with the size of the map image.
        dest.writeByteArray(mapData);
        dest.writeString(orgCode);
    }
}
