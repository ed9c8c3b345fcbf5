/*
 * Persists one app entry as a LitePal table row, flattening an ApplicationMetaVo plus the page and
 * group it is shown under into plain columns. The three-argument constructor copies the value
 * object and splits the icon and action settings into either a native int or a URL string,
 * depending on each type value. The no-argument constructor instead marks the row as a placeholder
 * by putting the blank key into name, which isBlank() detects. Getters and setters expose every
 * column to the ORM and to callers.
 */
package com.fenritec.android.model.entity.dataBase.app;

import com.fenritec.android.model.entity.vo.app.ApplicationMetaVo;

import org.litepal.crud.DataSupport;

public class TB_ApplicationMeta extends DataSupport {
    /**
     * Values for pageName; the constructor stores whatever int the caller passes and does not
     * check it against these three.
     */
    public static final int ApplicationMeta_PageName_Hot = 1;
    public static final int ApplicationMeta_PageName_Life = 2;
    public static final int ApplicationMeta_PageName_Gov = 3;

    /**
     * Sentinel compared by isBlank() against name and by iconOptUrlBlank() against iconOptUrl;
     * being private, callers can only test for it through those two methods.
     */
    private static final String blankKey = "blank";
    private String appID;
    private String name;
    private String shortName;
    private String groupName;
    private int pageName;
    private String summary;

    //  客户端行为设置：
    private String customsService;
    private String customsPrepareShow;
    private String customsPrepareStop;
    private String customsAdrignore;

    //  图标设置：
    private int iconID;
    private int iconType;
    private int iconOptNative;
    private String iconOptUrl;
    /**
     * Neither constructor sets tags, so it stays null until setTags is called.
     */
    private String tags;

    //  动作设置：
    private int actionType;
    private int actionOptNative;
    private String actionOptUrl;

    /**
     * Placeholder row: name holds the blank key, so isBlank() returns true until setName replaces
     * it.
     */
    public TB_ApplicationMeta() {
        this.name = blankKey;
    }

    /**
     * vo must not be null, since its getters are called unconditionally; a null customs block only
     * leaves the four customs columns null. Example: iconTypeData 0 with iconOptNative 5 gives
     * iconOptNative 5 and iconOptUrl "", whereas iconTypeData 2 gives iconOptNative -1 and the
     * vo's URL.
     */
    public TB_ApplicationMeta(int pageName, String groupName, ApplicationMetaVo vo) {
        this.pageName = pageName;
        this.groupName = groupName;
        this.appID = vo.getId();
        this.name = vo.getName();
        this.shortName = vo.getShortName();
        this.summary = vo.getSummary();

        if (vo.getCustoms() != null) {
            this.customsService = vo.getCustoms().getService();
            this.customsPrepareShow = vo.getCustoms().getPrepareShow();
            this.customsPrepareStop = vo.getCustoms().getPrepareStop();
            this.customsAdrignore = vo.getCustoms().getAdrIgnore();
        }

        // iconID is always reset to 0 here rather than taken from the value object; only setIconID
        // changes it afterwards.
        this.iconID = 0;
        this.iconType = vo.getIconTypeData();
        //  0：本地图标；其他：网络图标
        if(this.iconType == 0) {
            this.iconOptNative = vo.getIconOptNative();
            this.iconOptUrl = "";
        }else {
            // The unused half of the pair gets a fixed filler, -1 for the native int and an empty
            // string for the URL, so readers must branch on iconType rather than on which field
            // looks set.
            this.iconOptNative = -1;
            this.iconOptUrl = vo.getIconOptUrl();
        }
        this.actionType = vo.getActionTypeData();
        //  0：本地动作；其他：网络动作
        if(this.actionType == 0) {
            this.actionOptNative = vo.getActionOptNative();
            this.actionOptUrl = "";
        }else {
            // Same split as the icon: any non-zero action type stores -1 as its native value, and
            // type 0 stores an empty URL.
            this.actionOptNative = -1;
            this.actionOptUrl = vo.getActionOptUrl();
        }
    }

    public int getActionOptNative() {
        return actionOptNative;
    }

    public String getActionOptUrl() {
        return actionOptUrl;
    }

    public int getActionType() {
        return actionType;
    }

    public String getAppID() {
        return appID;
    }

    public String getCustomsAdrignore() {
        return customsAdrignore;
    }

    public String getCustomsPrepareShow() {
        return customsPrepareShow;
    }

    public String getCustomsPrepareStop() {
        return customsPrepareStop;
    }

    public String getCustomsService() {
        return customsService;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIconID() {
        return iconID;
    }

    public int getIconOptNative() {
        return iconOptNative;
    }

    public String getIconOptUrl() {
        return iconOptUrl;
    }

    public int getIconType() {
        return iconType;
    }

    public String getName() {
        return name;
    }

    public int getPageName() {
        return pageName;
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
     * True only when iconOptUrl equals the blank key exactly; null or empty URLs return false, and
     * the constructor never writes the key here, so it appears only through setIconOptUrl or
     * stored data.
     */
    public boolean iconOptUrlBlank(){
        return (this.iconOptUrl != null && this.iconOptUrl.equals(blankKey));
    }

    /**
     * Null-safe check for the placeholder made by the no-argument constructor; a null name returns
     * false.
     */
    public boolean isBlank() {
        return (this.name != null && this.name.equals(blankKey));
    }

    public void setActionOptNative(int actionOptNative) {
        this.actionOptNative = actionOptNative;
    }

    public void setActionOptUrl(String actionOptUrl) {
        this.actionOptUrl = actionOptUrl;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setCustomsAdrignore(String customsAdrignore) {
        this.customsAdrignore = customsAdrignore;
    }

    public void setCustomsPrepareShow(String customsPrepareShow) {
        this.customsPrepareShow = customsPrepareShow;
    }

    public void setCustomsPrepareStop(String customsPrepareStop) {
        this.customsPrepareStop = customsPrepareStop;
    }

    public void setCustomsService(String customsService) {
        this.customsService = customsService;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public void setIconOptNative(int iconOptNative) {
        this.iconOptNative = iconOptNative;
    }

    public void setIconOptUrl(String iconOptUrl) {
        this.iconOptUrl = iconOptUrl;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageName(int pageName) {
        this.pageName = pageName;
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
