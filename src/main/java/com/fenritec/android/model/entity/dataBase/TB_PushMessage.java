/*
 * LitePal table row that stores received PushMessage objects locally. The constructor copies each
 * field of a PushMessage one to one, and saveDatas converts a list and saves all the rows in one
 * batch.
 */
package com.fenritec.android.model.entity.dataBase;

import com.fenritec.android.model.entity.PushMessage;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TB_PushMessage extends DataSupport {

    /**
     * Holds the PushMessage's own id, copied from pm.getId().
     */
    private int pushMsgId;
    private long userId;
    private String subTitle;
    private String content;
    private boolean offline;
    private int scope;
    private long createTime;
    /**
     * Read flag kept as an int, copied unchanged from the message.
     */
    private int isReaded;

    /**
     * Copies the fields without null checks, so a null subTitle or content stays null in the row,
     * and a null pm fails on the first getter call.
     */
    public TB_PushMessage(PushMessage pm){
        this.pushMsgId = pm.getId();
        this.userId = pm.getUserId();
        this.subTitle = pm.getSubTitle();
        this.content = pm.getContent();
        this.offline = pm.isOffline();
        this.scope = pm.getScope();
        this.createTime = pm.getCreateTime();
        this.isReaded = pm.getIsReaded();
    }


    public TB_PushMessage() {

    }

    public int getPushMsgId() {
        return pushMsgId;
    }

    public void setPushMsgId(int pushMsgId) {
        this.pushMsgId = pushMsgId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    /**
     * Null or empty input returns without touching the database. Nothing is deleted first, so each
     * call adds its rows next to those already stored, unlike TB_InformationData.savaToTB.
     */
    public static void saveDatas(List<PushMessage> datas) {
        if (datas == null){//为空直接返回
            return;
        }
        if (datas.size() < 1) {
            return;
        }
        List<TB_PushMessage> tbs = new ArrayList<>();
        for (PushMessage item : datas) {
            tbs.add(new TB_PushMessage(item));
        }
        DataSupport.saveAll(tbs);
    }
}
