/*
 * Holds one record tied to a bound card, with time, status, bike, park, card, equipment, fee and
 * flag values all kept as strings.
 */
package com.fenritec.android.model.entity.vo.bicycle;

public class BicycleBindCardBorrowStillRecord {
    /**
     * No field is parsed or checked here, so operateTime and fee arrive and leave exactly as the
     * source text; any date or amount arithmetic must parse them first.
     */
    private String operateTime;
    private String status;
    private String bikeNum;
    private String parkName;
    private String cardNum;
    private String equipNum;
    private String fee;
    /**
     * Returned as stored; this class does not define its allowed values.
     */
    private String flag;

    public String getBikeNum() {
        return bikeNum;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getEquipNum() {
        return equipNum;
    }

    public String getFee() {
        return fee;
    }

    public String getFlag() {
        return flag;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getParkName() {
        return parkName;
    }

    public String getStatus() {
        return status;
    }

    public void setBikeNum(String bikeNum) {
        this.bikeNum = bikeNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setEquipNum(String equipNum) {
        this.equipNum = equipNum;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
