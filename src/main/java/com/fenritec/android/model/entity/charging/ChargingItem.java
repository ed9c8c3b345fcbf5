/*
 * Data holder for one kind of charging equipment: a type code, power text, a count and a
 * description.
 */
package com.fenritec.android.model.entity.charging;

public class ChargingItem {

    /**
     * These are the possible values for type, but setType accepts any int without checking it
     * against them.
     */
    public static final int Type_Zl = 0;
    public static final int Type_Jl = 1;
    public static final int Type_Tsl = 2;

    private int type;
    private String power;
    private int count;
    private String describe;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

}
