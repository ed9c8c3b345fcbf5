/*
 * Holds one description text, which can be read and replaced through its getter and setter.
 */
package com.fenritec.android.model.entity.charging;

/**
 * One fee line of a charging site, e.g. an electricity or service fee text.
 */
public class Charge {

    private String describe;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
