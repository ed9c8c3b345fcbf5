/*
 * Keeps one push message in memory: id, user, title, body, offline flag, scope, creation time and
 * read state. It is either built empty and filled through setters, or copied field by field from a
 * stored TB_PushMessage row.
 */
package com.fenritec.android.model.entity;

import com.fenritec.android.model.entity.dataBase.TB_PushMessage;

public class PushMessage {

    /**
     * 消息id
     */
    private int id;

    /**
     * 用户id
     */
    private long userId;

    /**
     * 消息显示标题
     */
    private String subTitle;

    /**
     * 消息内容
     */
    private String content;

    /**
     * 是否离线
     */
    private boolean offline;

    /**
     * 推送类型
     */
    private int scope;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 是否阅读
     */
    private int isReaded = 0;

    /**
     * Leaves isReaded at 0, while the other numeric fields take Java's zero defaults and the
     * strings stay null.
     */
    public PushMessage(){
    }

    /**
     * Copies every field from the stored row; the row's pushMsgId becomes this object's id, and
     * the read state comes from the row rather than the default of 0.
     */
    public PushMessage(TB_PushMessage dbPushMessage){
        this.id = dbPushMessage.getPushMsgId();
        this.userId = dbPushMessage.getUserId();
        this.subTitle = dbPushMessage.getSubTitle();
        this.content = dbPushMessage.getContent();
        this.offline = dbPushMessage.isOffline();
        this.scope = dbPushMessage.getScope();
        this.createTime = dbPushMessage.getCreateTime();
        this.isReaded = dbPushMessage.getIsReaded();
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    /**
     * Returned as an int, not a boolean; the class holds whatever the default of 0, a setter or
     * the stored row supplied.
     */
    public int getIsReaded() {
        return isReaded;
    }

    public int getScope() {
        return scope;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
