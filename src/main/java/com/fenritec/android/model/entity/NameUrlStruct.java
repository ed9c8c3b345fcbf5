/*
 * Read-only name and link pair; with no setters and no constructor arguments, its fields get
 * values only through reflection such as Gson's.
 */
package com.fenritec.android.model.entity;

/**
 * A named web link read by Gson from an asset array of {name, url} objects.
 */
public class NameUrlStruct {

    private String name;// 名称
    private String url;// 链接地址

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
