/*
 * Holds one comment on a message, with its author, and lets it be passed between Android
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them (id, content, type, reviewer, target), so the two must be changed
 * together. Because target is itself a MoComment, one comment can carry the message it answers,
 * and parceling recurses down that chain.
 */
package com.fenritec.android.model.entity.vo.mo;

import android.os.Parcel;
import android.os.Parcelable;

//点赞评论信息
public class MoComment implements Parcelable {

    private String id;// message id
    private String content;// 留言内容
    private int type;// 留言类型
    private MoReviewer reviewer;// 评论者
    /**
     * A null target ends the chain: Parcel writes a null marker for it and readParcelable returns
     * null on the way back.
     */
    private MoComment target;// 评论目标消息

    public MoComment() {
    }

    // region Parcelable

    protected MoComment(Parcel in) {
        id = in.readString();
        content = in.readString();
        type = in.readInt();
        reviewer = in.readParcelable(MoReviewer.class.getClassLoader());
        // Uses MoComment's own class loader because the nested target has the same type as this
        // object.
        target = in.readParcelable(MoComment.class.getClassLoader());
    }

    public static final Creator<MoComment> CREATOR = new Creator<MoComment>() {
        @Override
        public MoComment createFromParcel(Parcel in) {
            return new MoComment(in);
        }

        @Override
        public MoComment[] newArray(int size) {
            return new MoComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(content);
        parcel.writeInt(type);
        parcel.writeParcelable(reviewer, i);
        parcel.writeParcelable(target, i);
    }

    //endregion


    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public MoReviewer getReviewer() {
        return reviewer;
    }

    public MoComment getTarget() {
        return target;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReviewer(MoReviewer reviewer) {
        this.reviewer = reviewer;
    }

    public void setTarget(MoComment target) {
        this.target = target;
    }

    public void setType(int type) {
        this.type = type;
    }
}
