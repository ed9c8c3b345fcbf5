/*
 * Immutable pair of a display name and a link address, both set once in the constructor and only
 * read afterwards.
 */
package com.fenritec.android.model.entity;

/**
 * A named web link ("走进盐田" entries), opened with WebUrlActivity.
 */
public class GotoYantianData {

    private String name;// 名称
    private String url;// 链接地址

    public GotoYantianData(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
