/*
 * Holds a category's name and one more text value, kept under a field named String, with plain
 * accessors.
 */
package com.fenritec.android.model.entity.vo.base;

public class CategoryVo {
    private String name;
    private String String;

    public String getName() { return name; }
    public String getString() { return String; }

    public void setName(String name) { this.name = name; }
    public void setString(String string) { String = string; }
}
