/*
 * Holds one application's metadata as strings and turns the action, icon and option fields into
 * codes or values on demand. The typed getters read the part of a field after the first "|", then
 * either compare it with the private text constants or parse it as an integer, so the raw fields
 * must be set before any of them is called. isNoBlank builds on getIconTypeData.
 */
package com.fenritec.android.model.entity.vo.app;

import android.text.TextUtils;

/**
 * 应用元数据
 */
public class ApplicationMetaVo {

    /**
     * Text forms matched against the part after the bar; the public int constants are the codes
     * the typed getters return.
     */
    private static final String State_ActionType_Native = "native";
    private static final String State_ActionType_Url = "url";
    private static final String State_IconType_Native = "native";
    private static final String State_IconType_Blank = "blank";
    public static final int ActionType_Native = 0x00;
    public static final int ActionType_Url = 0x01;
    public static final int IconType_Native = 0x00;
    public static final int IconType_Url = 0x01;
    public static final int IconType_Blank = 0x02;
    /**
     * As an int this is -1, returned by getIconTypeData when iconType is null or empty.
     */
    public static final int IconType_Null = 0xFFFFFFFF;

    private String actionOpt;
    private String actionType;
    private CustomsVo customs;
    private String iconOpt;
    private String iconType;
    private String id;
    private String name;
    private String shortName;
    private String summary;
    private String tags;

    public String getActionOpt() {

        return actionOpt;
    }
    /**
     * Parses the text after the first "|" as an integer: "native|3" gives 3, and with no bar
     * indexOf returns -1, so "3" is read whole. A non-numeric part makes Integer.valueOf throw
     * NumberFormatException, and a null actionOpt throws NullPointerException.
     */
    public int getActionOptNative() {
        String s = actionOpt.substring(actionOpt.indexOf("|") + 1);
        String s1 = (s == null || TextUtils.isEmpty(s)) ? iconType.substring(iconType.indexOf("｜") + 1) : s;
        return Integer.valueOf(s1);
    }

    public String getActionOptUrl() {
        String s = actionOpt.substring(actionOpt.indexOf("|") + 1);
        String s1 = (s == null || TextUtils.isEmpty(s)) ? iconType.substring(iconType.indexOf("｜") + 1) : s;
        return s1;
    }

    public String getActionType() {
        return actionType;
    }

    /**
     * Any part other than exactly "native" maps to ActionType_Url, so "type|url" and "type|Native"
     * both give 1.
     */
    public int getActionTypeData() {
        String s = actionType.substring(actionType.indexOf("|") + 1);
        String s1 = (s == null || TextUtils.isEmpty(s)) ? iconType.substring(iconType.indexOf("｜") + 1) : s;
        return  s1.equals(State_ActionType_Native) ? ActionType_Native : ActionType_Url;
    }

    public CustomsVo getCustoms() {
        return customs;
    }

    public String getIconOpt() {
        return iconOpt;
    }
    public int getIconOptNative() {
        String s = iconOpt.substring(iconOpt.indexOf("|") + 1);
        String s1 = (s == null || TextUtils.isEmpty(s)) ? iconType.substring(iconType.indexOf("｜") + 1) : s;
        return Integer.valueOf(s1);
    }
    public String getIconOptUrl() {
        String s = iconOpt.substring(iconOpt.indexOf("|") + 1);
        String s1 = (s == null || TextUtils.isEmpty(s)) ? iconType.substring(iconType.indexOf("｜") + 1) : s;
        return s1;
    }
    public String getIconType() {
        return iconType;
    }
    /**
     * Unlike the other typed getters, this one checks for null or empty first. "x|native" gives 0,
     * "x|blank" gives 2 and any other text gives 1.
     */
    public int getIconTypeData() {
        int re = IconType_Null;
        if(iconType != null && !TextUtils.isEmpty(iconType)) {
            String s = iconType.substring(iconType.indexOf("|") + 1);
            String s1 = (s == null || TextUtils.isEmpty(s)) ? iconType.substring(iconType.indexOf("｜") + 1) : s;
            if (s1.equals(State_IconType_Native)) {
                re = IconType_Native;
            } else if (s1.equals(State_IconType_Blank)) {
                re = IconType_Blank;
            } else {
                re = IconType_Url;
            }
        }
        return re;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSummary() {
        return summary;
    }

    public String getTags() {
        return tags;
    }

    /**
     * True for every code except IconType_Blank, so an unset iconType (IconType_Null) also counts
     * as not blank.
     */
    public boolean isNoBlank() { return (IconType_Blank != getIconTypeData() ? true : false);
    }

    public void setActionOpt(String actionOpt) {
        this.actionOpt = actionOpt;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setCustoms(CustomsVo customs) {
        this.customs = customs;
    }

    public void setIconOpt(String iconOpt) {
        this.iconOpt = iconOpt;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
