/*
 * Records a bicycle card binding: card number, ID card, user ID and a binding time.
 */
package com.fenritec.android.model.entity.vo.bicycle;

/**
 *   bicycle bind data
 */

public class BicycleBindVo {

    /**
     * The only numeric field; it is 0 until set, and this class does not fix its unit.
     */
    private long bindingTime;

    private String cardNum;

    private String idCard;

    private String userId;

    public long getBindingTime() {
        return bindingTime;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getUserId() {
        return userId;
    }

    public void setBindingTime(long bindingTime) {
        this.bindingTime = bindingTime;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
