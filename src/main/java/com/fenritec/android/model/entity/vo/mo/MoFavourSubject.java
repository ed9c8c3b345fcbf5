/*
 * Read-only id and title pair with no setters, filled by deserialization.
 */
package com.fenritec.android.model.entity.vo.mo;

//收藏的随拍
public class MoFavourSubject {

    private String id;// 随拍id
    private String name;// 标题

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
