/*
 * Read-only name and number pair for a list of often-used phone numbers, filled by deserialization
 * since it has no setters.
 */
package com.fenritec.android.model.entity;

/**
 * One entry of the usual-phone asset. id holds the phone number itself.
 */
public class UsualPhone {

    private String id;// 电话号码
    private String name;// 名称

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
