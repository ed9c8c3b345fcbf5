/*
 * Holds one business-query record as 14 strings and makes it Parcelable. It matches PrcessRateVo
 * minus cxmm, bjjgms and zfhthyy, so the two parcel layouts differ and are not interchangeable.
 * For example, reading a PrcessRateVo parcel with this class would put the cxmm value into bjsj,
 * bjsj into bjjgdm, and bjjgdm into state. writeToParcel and the Parcel constructor share one
 * field order, and CREATOR rebuilds instances from it.
 */
package com.fenritec.android.data.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 业务综合查询实体
 */
public class ProcessRateVoEntity implements Parcelable {
    /**
     * Package-private and unchecked; same-package code can set any of these directly, and null is
     * allowed.
     */
    String sblsh;//申报流水号
    String sxbm;//事项编码
    String sxmc;//事项名称
    String sbsj;//申报时间
    String sbxmmc;//申报项目名称
    String sbhzh;//申报号
    String slsj;//受理时间
    String ywlsh;//业务流水号
    String bmzzjgdm;//部门组织机构代码
    String dept_name;//部门名称
    String slhzh;//受理号
    String bjsj;//办结时间
    String bjjgdm;//办结结果代码
    /**
     * state is written and read last. Its position must stay the same in both directions.
     */
    String state;

    /**
     * Reads 14 strings in the order writeToParcel writes them. A shifted read silently moves every
     * later value into the wrong field.
     */
    protected ProcessRateVoEntity(Parcel in) {
        sblsh = in.readString();
        sxbm = in.readString();
        sxmc = in.readString();
        sbsj = in.readString();
        sbxmmc = in.readString();
        sbhzh = in.readString();
        slsj = in.readString();
        ywlsh = in.readString();
        bmzzjgdm = in.readString();
        dept_name = in.readString();
        slhzh = in.readString();
        bjsj = in.readString();
        bjjgdm = in.readString();
        state = in.readString();
    }

    /**
     * Android looks this field up by name to unparcel the entity.
     */
    public static final Creator<ProcessRateVoEntity> CREATOR = new Creator<ProcessRateVoEntity>() {
        @Override
        public ProcessRateVoEntity createFromParcel(Parcel in) {
            return new ProcessRateVoEntity(in);
        }

        @Override
        public ProcessRateVoEntity[] newArray(int size) {
            return new ProcessRateVoEntity[size];
        }
    };

    /**
     * Getters return the stored value as is, or null if it was never set.
     */
    public String getBjjgdm() {
        return bjjgdm;
    }

    public String getBjsj() {
        return bjsj;
    }

    public String getBmzzjgdm() {
        return bmzzjgdm;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getSbhzh() {
        return sbhzh;
    }

    public String getSblsh() {
        return sblsh;
    }

    public String getSbsj() {
        return sbsj;
    }

    public String getSbxmmc() {
        return sbxmmc;
    }

    public String getSlhzh() {
        return slhzh;
    }

    public String getSlsj() {
        return slsj;
    }

    public String getState() {
        return state;
    }

    public String getSxbm() {
        return sxbm;
    }

    public String getSxmc() {
        return sxmc;
    }

    public String getYwlsh() {
        return ywlsh;
    }

    public void setBjjgdm(String bjjgdm) {
        this.bjjgdm = bjjgdm;
    }

    public void setBjsj(String bjsj) {
        this.bjsj = bjsj;
    }

    public void setBmzzjgdm(String bmzzjgdm) {
        this.bmzzjgdm = bmzzjgdm;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setSbhzh(String sbhzh) {
        this.sbhzh = sbhzh;
    }

    public void setSblsh(String sblsh) {
        this.sblsh = sblsh;
    }

    public void setSbsj(String sbsj) {
        this.sbsj = sbsj;
    }

    public void setSbxmmc(String sbxmmc) {
        this.sbxmmc = sbxmmc;
    }

    public void setSlhzh(String slhzh) {
        this.slhzh = slhzh;
    }

    public void setSlsj(String slsj) {
        this.slsj = slsj;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSxbm(String sxbm) {
        this.sxbm = sxbm;
    }

    public void setSxmc(String sxmc) {
        this.sxmc = sxmc;
    }

    public void setYwlsh(String ywlsh) {
        this.ywlsh = ywlsh;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Takes 14 String arguments in field order, so the compiler cannot catch two swapped
     * arguments. Compared with PrcessRateVo, slhzh is followed directly by bjsj.
     */
    public ProcessRateVoEntity(String sblsh, String sxbm, String sxmc, String sbsj, String sbxmmc, String sbhzh, String slsj, String ywlsh, String bmzzjgdm, String dept_name, String slhzh, String bjsj, String bjjgdm, String state) {
        this.sblsh = sblsh;
        this.sxbm = sxbm;
        this.sxmc = sxmc;
        this.sbsj = sbsj;
        this.sbxmmc = sbxmmc;
        this.sbhzh = sbhzh;
        this.slsj = slsj;
        this.ywlsh = ywlsh;
        this.bmzzjgdm = bmzzjgdm;
        this.dept_name = dept_name;
        this.slhzh = slhzh;
        this.bjsj = bjsj;
        this.bjjgdm = bjjgdm;
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sblsh);
        dest.writeString(sxbm);
        dest.writeString(sxmc);
        dest.writeString(sbsj);
        dest.writeString(sbxmmc);
        dest.writeString(sbhzh);
        dest.writeString(slsj);
        dest.writeString(ywlsh);
        dest.writeString(bmzzjgdm);
        dest.writeString(dept_name);
        dest.writeString(slhzh);
        dest.writeString(bjsj);
        dest.writeString(bjjgdm);
        dest.writeString(state);
    }
}
