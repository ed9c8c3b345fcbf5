/*
 * Holds a bound card's personal details as five strings, set together by the constructor and
 * changeable one at a time through setters.
 */
package com.fenritec.android.model.entity.vo.bicycle;

public class BicycleBindCardPersonalInfo {
    private String name;
    private String balance;
    private String state;
    private String cardType;
    private String createTime;

    /**
     * All parameters are strings, so the compiler does not check the order name, balance, state,
     * cardType, createTime; swapped arguments compile and land in the wrong fields. There is no
     * no-argument constructor.
     */
    public BicycleBindCardPersonalInfo(String name, String balance, String state, String cardType, String createTime) {
        this.name = name;
        this.balance = balance;
        this.state = state;
        this.cardType = cardType;
        this.createTime = createTime;
    }

    public String getBalance() {
        return balance;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }
}
