/*
 * Holds three integer ticket counts for a day, named group, nativesz and unnativesz. Each starts
 * at 0 until its setter is called. Unlike its neighbours it is not Parcelable.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

/**
 * 当天的票务数量详情
 */
public class TickeAmcountVo {
    private int group = 0;
    private int nativesz = 0;
    private int unnativesz = 0;

    public int getGroup() {
        return group;
    }

    public int getNativesz() {
        return nativesz;
    }

    public int getUnnativesz() {
        return unnativesz;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setNativesz(int nativesz) {
        this.nativesz = nativesz;
    }

    public void setUnnativesz(int unnativesz) {
        this.unnativesz = unnativesz;
    }
}
