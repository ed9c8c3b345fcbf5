/*
 * Wraps one public string field, object, also reachable through a getter and setter.
 */
package com.fenritec.android.model.entity.charging;

public class ChargingServicer {

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String object;
}
