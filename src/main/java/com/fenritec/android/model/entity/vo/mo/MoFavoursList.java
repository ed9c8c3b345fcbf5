/*
 * Plain holder for one collected item: when it was collected, the message id, its subject and a
 * type code. Unlike its neighbours it is neither Parcelable nor a LitePal entity.
 */
package com.fenritec.android.model.entity.vo.mo;

public class MoFavoursList {

    /**
     * A long timestamp set only through setCollectTime; it defaults to 0.
     */
    private long collectTime;//收藏时间
    private String id;//message id
    private MoFavourSubject subject;
    private int type;//类型

    public long getCollectTime() {
        return collectTime;
    }

    public String getId() {
        return id;
    }

    public MoFavourSubject getSubject() {
        return subject;
    }

    public int getType() {
        return type;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubject(MoFavourSubject subject) {
        this.subject = subject;
    }

    public void setType(int type) {
        this.type = type;
    }
}
