/*
 * Represents one message with its location, images, publisher, auditor, counters, comments and
 * favours. It extends LitePal's DataSupport so it can be persisted, and it implements Parcelable
 * so it can be passed between components. An instance is built from a database row plus its image
 * rows through the two-argument constructor, from a Parcel, or empty and then filled through
 * setters. The Parcel constructor and writeToParcel must keep the same field order. The database
 * constructor does not set comments, favours or transmitTime, so those stay null or 0 until set.
 */
package com.fenritec.android.model.entity.vo.mo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenritec.android.model.entity.dataBase.mo.TB_MoData_All;
import com.fenritec.android.model.entity.dataBase.mo.TB_MoImageUrl_All;

import java.util.List;

import org.litepal.crud.DataSupport;

public class MoData
        extends DataSupport
        implements Parcelable {

    public MoData() {
    }

    // region Parcelable

    protected MoData(Parcel in) {
        // Each read mirrors the write at the same position in writeToParcel. Inserting or
        // reordering one field on only one side shifts every later read and corrupts the object.
        id = in.readString();
        title = in.readString();
        content = in.readString();
        location = in.readParcelable(MoLocation.class.getClassLoader());
        // Pairs with writeStringList; a list written as null comes back as null, not as an empty
        // list.
        imageUrls = in.createStringArrayList();
        status = in.readInt();
        type = in.readInt();
        publisher = in.readParcelable(MoPublisher.class.getClassLoader());
        publishTime = in.readLong();
        auditor = in.readParcelable(MoAuditor.class.getClassLoader());
        auditTime = in.readLong();
        // createTypedArrayList rebuilds each element through MoComment.CREATOR and pairs with
        // writeTypedList in writeToParcel; the favours list at the end works the same way with
        // MoFavours.CREATOR.
        comments = in.createTypedArrayList(MoComment.CREATOR);
        transmitTime = in.readLong();
        shareCount = in.readLong();
        collectCount = in.readLong();
        commentCount = in.readLong();
        readCount = in.readLong();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        isCollected = in.readByte() != 0;
        favours = in.createTypedArrayList(MoFavours.CREATOR);
    }

    public static final Creator<MoData> CREATOR = new Creator<MoData>() {
        @Override
        public MoData createFromParcel(Parcel in) {
            return new MoData(in);
        }

        @Override
        public MoData[] newArray(int size) {
            return new MoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeParcelable(location, i);
        parcel.writeStringList(imageUrls);
        parcel.writeInt(status);
        parcel.writeInt(type);
        parcel.writeParcelable(publisher, i);
        parcel.writeLong(publishTime);
        parcel.writeParcelable(auditor, i);
        parcel.writeLong(auditTime);
        parcel.writeTypedList(comments);
        parcel.writeLong(transmitTime);
        parcel.writeLong(shareCount);
        parcel.writeLong(collectCount);
        parcel.writeLong(commentCount);
        parcel.writeLong(readCount);
        // Writes 1 for true and 0 for false, matching the nonzero test in the Parcel constructor.
        parcel.writeByte((byte) (isCollected ? 1 : 0));
        parcel.writeTypedList(favours);
    }

    //endregion

    private String id;// message id
    private String title;// 标题
    private String content;// 内容
    private MoLocation location;// 地址位置，有经纬度信息
    private List<String> imageUrls;
    private int status;// 消息状态
    private int type;// 类型
    private MoPublisher publisher;// 发表者
    private long publishTime;// 发表时间
    private MoAuditor auditor;// 审核人
    private long auditTime;// 最后一次审核时间
    /**
     * Filled only through setComments or from a Parcel; the database constructor leaves it null.
     */
    private List<MoComment> comments;// 消息所包含的全部评论列表
    private long transmitTime;// 最后一次转发时间
    private long shareCount;// 被转发次数
    private long collectCount;// 被点赞次数
    private long commentCount;// 被评论次数
    private long readCount;// 被阅读次数
    /**
     * Backs isCollected() and setCollected().
     */
    private boolean isCollected;// 是否已收藏
    private List<MoFavours> favours;// 收藏表

    /**
     * Copies the scalar columns of the database row, rebuilds the image list from the separate
     * image rows, and builds new location, publisher and auditor objects from flattened columns of
     * the same row.
     */
    public MoData(TB_MoData_All moData, List<TB_MoImageUrl_All> imageUrls) {

        this.setId(moData.getStrID());// message id
        this.setTitle(moData.getTitle());// 标题
        this.setContent(moData.getContent());// 内容
        this.setStatus(moData.getStatus());// 消息状态
        this.setType(moData.getType());// 类型
        this.setPublishTime(moData.getPublishTime());// 发表时间
        this.setAuditTime(moData.getAuditTime());// 最后一次审核时间
        this.setShareCount(moData.getShareCount());// 被转发次数
        this.setCollectCount(moData.getCollectCount());// 被点赞次数
        this.setCommentCount(moData.getCommentCount());// 被评论次数
        this.setReadCount(moData.getReadCount());// 被阅读次数
        // The row stores the flag as an int, and only exactly 1 means collected; for example 0 or
        // 2 both give false.
        this.setCollected(moData.getIsCollected() == 1);// 是否已收藏
        // Image URLs come from the separate imageUrls row list passed in, not from moData.
        this.setImageUrls(TB_MoImageUrl_All.recoveryDatas(imageUrls));
        double latitude = moData.getLocationLatitude();
        double longitude = moData.getLocationLongitude();
        String address = moData.getLocationDescription();
        // The arguments go in latitude-then-longitude order, and MoLocation itself swaps them into
        // Point(longitude, latitude).
        this.setLocation(new MoLocation(latitude, longitude, address));
        // If getPublisherId returns text, a non-numeric or null value makes Long.valueOf throw and
        // aborts the whole constructor.
        long publisherId = Long.valueOf(moData.getPublisherId());
        String name = moData.getPublisherName();
        String nickname = moData.getPublisherNickname();
        String imageUrl = moData.getPublisherAvatar();
        this.setPublisher(new MoPublisher(publisherId, name, nickname, imageUrl));
        // The auditor is always created, even when the row has no auditor id or name, so
        // getAuditor() is non-null after this constructor.
        this.setAuditor(new MoAuditor(moData.getAuditorId(), moData.getAuditorName()));

    }

    public long getAuditTime() {
        return auditTime;
    }

    public MoAuditor getAuditor() {
        return auditor;
    }

    public long getCollectCount() {
        return collectCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public List<MoComment> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public List<MoFavours> getFavours() {
        return favours;
    }

    public String getId() {
        return id;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public MoLocation getLocation() {
        return location;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public MoPublisher getPublisher() {
        return publisher;
    }

    public long getReadCount() {
        return readCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public long getTransmitTime() {
        return transmitTime;
    }

    public int getType() {
        return type;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditor(MoAuditor auditor) {
        this.auditor = auditor;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setComments(List<MoComment> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFavours(List<MoFavours> favours) {
        this.favours = favours;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setLocation(MoLocation location) {
        this.location = location;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublisher(MoPublisher publisher) {
        this.publisher = publisher;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransmitTime(long transmitTime) {
        this.transmitTime = transmitTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
