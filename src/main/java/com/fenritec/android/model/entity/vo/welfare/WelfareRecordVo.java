/*
 * Carries one aid record: the person who started it, the person helped, the shop with its
 * location, distance and travel time, two URLs, and four counters. A record can be built empty,
 * from a Parcel, from a TB_WelfareRecord database row, or as a copy of another record. The copy
 * path replaces null strings with empty strings and null nested objects with their empty
 * placeholders. Nested objects are replaced by their own copy() results rather than shared. Parcel
 * reads and writes the nineteen fields in one fixed order.
 */
package com.fenritec.android.model.entity.vo.welfare;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenritec.android.model.entity.dataBase.TB_WelfareRecord;
import com.fenritec.android.model.entity.vo.base.ESGeoPointVo;

/**
 * 援助记录
 */
public class WelfareRecordVo implements Parcelable {

    /**
     * id
     */
    private String id;
    /**
     * 分类
     */
    private int classify;
    /**
     * 发起人
     */
    private WelfarePublisherVo publisher;
    /**
     * 发起时间
     */
    private long publishTime;
    /**
     * 状态
     */
    private int status;
    /**
     * 受助对象
     */
    private WelfareSupportVo subject;
    /**
     * 店家名称
     */
    private String shopName;
    /**
     * 店家摘要
     */
    private String shopSummary;
    /**
     * 店家位置描述
     */
    private ESGeoPointVo shopLocation;
    /**
     * 人所在位置与店家所在位置距离描述
     */
    private String distanceText;
    /**
     * 人所在位置与店家所在位置距离数值
     */
    private int distance;
    /**
     * 人所在位置去店家的时间描述
     */
    private String durationText;
    /**
     * 人所在位置去店家的时间数值
     */
    private int duration;
    /**
     * 封面Url
     */
    private String coverUrl;
    /**
     * 链接Url
     */
    private String introductionUrl;
    /**
     * 阅读数
     */
    private long readCount;
    /**
     * 分享数
     */
    private long shareCount;
    /**
     * 赞数
     */
    private long favourCount;
    /**
     * 评论数
     */
    private long commentCount;

    public WelfareRecordVo() {
    }

    /**
     * Must read in exactly the order that writeToParcel writes. The three nested objects are read
     * with their own class loaders so Parcel can find their CREATOR, and any object written as
     * null comes back as null.
     */
    protected WelfareRecordVo(Parcel in) {
        id = in.readString();
        // classify and status are plain ints with no range check, so any value that was written
        // passes through unchanged.
        classify = in.readInt();
        publisher = in.readParcelable(WelfarePublisherVo.class.getClassLoader());
        publishTime = in.readLong();
        status = in.readInt();
        subject = in.readParcelable(WelfareSupportVo.class.getClassLoader());
        shopName = in.readString();
        shopSummary = in.readString();
        shopLocation = in.readParcelable(ESGeoPointVo.class.getClassLoader());
        distanceText = in.readString();
        distance = in.readInt();
        durationText = in.readString();
        duration = in.readInt();
        coverUrl = in.readString();
        introductionUrl = in.readString();
        readCount = in.readLong();
        shareCount = in.readLong();
        favourCount = in.readLong();
        commentCount = in.readLong();
    }

    public static final Creator<WelfareRecordVo> CREATOR = new Creator<WelfareRecordVo>() {
        @Override
        public WelfareRecordVo createFromParcel(Parcel in) {
            return new WelfareRecordVo(in);
        }

        @Override
        public WelfareRecordVo[] newArray(int size) {
            return new WelfareRecordVo[size];
        }
    };

    /**
     * Maps a stored row field by field through the setters, regrouping the flat publisher, subject
     * and shop location columns into new WelfarePublisherVo, WelfareSupportVo and ESGeoPointVo
     * objects. A null record makes the first getter call throw.
     */
    public WelfareRecordVo(TB_WelfareRecord record) {
        setId(record.getStrId());
        setClassify(record.getClassify());
        // Publisher and subject are new objects on each call, so two records built from the same
        // row share neither.
        setPublisher(new WelfarePublisherVo(record.getPublisherName(),
                record.getPublisherNickname()));
        setPublishTime(record.getPublishTime());
        setStatus(record.getStatus());
        setSubject(new WelfareSupportVo(record.getSubjectName(), record.getSubjectNickname(),
                record.getSubjectImageUrl(), record.getSubjectPhone(), record.getSubjectSex(),
                record.getSubjectIdCardNum()));
        setShopName(record.getShopName());
        setShopSummary(record.getShopSummary());
        // The arguments go in as address, longitude, latitude as read from the row; keep this
        // order in step with the ESGeoPointVo constructor.
        setShopLocation(new ESGeoPointVo(record.getShopLocationAddress(), record.getShopLocationLon(),
                record.getShopLocationLat()));
        setDistanceText(record.getDistanceText());
        setDistance(record.getDistance());
        setDurationText(record.getDurationText());
        setDuration(record.getDuration());
        setCoverUrl(record.getCoverUrl());
        setIntroductionUrl(record.getIntroductionUrl());
        setReadCount(record.getReadCount());
        setShareCount(record.getShareCount());
        setFavourCount(record.getFavourCount());
        setCommentCount(record.getCommentCount());
    }

    /**
     * Builds a detached copy of vo, which must not be null. Each null string field becomes an
     * empty string (a null coverUrl gives ""). Each nested object is either a copy() of the source
     * or, when null, its createEmptyData() placeholder, so the result holds no null references.
     * Primitive fields are copied as they are.
     */
    public WelfareRecordVo(WelfareRecordVo vo) {
        String id = null;
        if (vo.getId() == null) {
            id = "";
        } else {
            id = vo.getId();
        }
        // Copying the publisher instead of sharing it means a later setName or setNickname on one
        // record's publisher does not change the other record's.
        WelfarePublisherVo publisher = null;
        if (vo.getPublisher() == null) {
            publisher = WelfarePublisherVo.createEmptyData();
        } else {
            publisher = vo.getPublisher().copy();
        }
        // The subject is handled the same way; its empty placeholder has sex -1 and zero phone and
        // ID number.
        WelfareSupportVo subject = null;
        if (vo.getSubject() == null) {
            subject = WelfareSupportVo.createEmptyData();
        } else {
            subject = vo.getSubject().copy();
        }
        // Strings need no copy because they are immutable, so only null is replaced; an empty
        // source string stays empty and a non-empty one is shared.
        String shopName = null;
        if (vo.getShopName() == null) {
            shopName = "";
        } else {
            shopName = vo.getShopName();
        }
        String shopSummary = null;
        if (vo.getShopSummary() == null) {
            shopSummary = "";
        } else {
            shopSummary = vo.getShopSummary();
        }
        ESGeoPointVo shopLocation = null;
        if (vo.getShopLocation() == null) {
            shopLocation = ESGeoPointVo.createEmptyData();
        } else {
            shopLocation = vo.getShopLocation().copy();
        }
        String distanceText = null;
        if (vo.getDistanceText() == null) {
            distanceText = "";
        } else {
            distanceText = vo.getDistanceText();
        }
        String durationText = null;
        if (vo.getDurationText() == null) {
            durationText = "";
        } else {
            durationText = vo.getDurationText();
        }
        String coverUrl = null;
        if (vo.getCoverUrl() == null) {
            coverUrl = "";
        } else {
            coverUrl = vo.getCoverUrl();
        }
        String introductionUrl = null;
        if (vo.getIntroductionUrl() == null) {
            introductionUrl = "";
        } else {
            introductionUrl = vo.getIntroductionUrl();
        }
        this.id = id;
        this.classify = vo.getClassify();
        this.publisher = publisher;
        this.publishTime = vo.getPublishTime();
        this.status = vo.getStatus();
        this.subject = subject;
        this.shopName = shopName;
        this.shopSummary = shopSummary;
        this.shopLocation = shopLocation;
        this.distanceText = distanceText;
        this.distance = vo.getDistance();
        this.durationText = durationText;
        this.duration = vo.getDuration();
        this.coverUrl = coverUrl;
        this.introductionUrl = introductionUrl;
        this.readCount = vo.getReadCount();
        this.shareCount = vo.getShareCount();
        this.favourCount = vo.getFavourCount();
        this.commentCount = vo.getCommentCount();
    }

    /**
     * Shorthand for the copy constructor, so it applies the same null-to-empty normalisation.
     */
    public WelfareRecordVo copy() {
        return new WelfareRecordVo(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getClassify() {
        return classify;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDistance() {
        return distance;
    }

    public String getDistanceText() {
        return distanceText;
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationText() {
        return durationText;
    }

    public long getFavourCount() {
        return favourCount;
    }

    public String getId() {
        return id;
    }

    public String getIntroductionUrl() {
        return introductionUrl;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public WelfarePublisherVo getPublisher() {
        return publisher;
    }

    public long getReadCount() {
        return readCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public ESGeoPointVo getShopLocation() {
        return shopLocation;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopSummary() {
        return shopSummary;
    }

    public int getStatus() {
        return status;
    }

    public WelfareSupportVo getSubject() {
        return subject;
    }

    /**
     * Alias of getSubject; both read the same field, so callers may use either name.
     */
    public WelfareSupportVo getSupportVo() {
        return subject;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public void setFavourCount(long favourCount) {
        this.favourCount = favourCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroductionUrl(String introductionUrl) {
        this.introductionUrl = introductionUrl;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublisher(WelfarePublisherVo publisher) {
        this.publisher = publisher;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public void setShopLocation(ESGeoPointVo shopLocation) {
        this.shopLocation = shopLocation;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopSummary(String shopSummary) {
        this.shopSummary = shopSummary;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(WelfareSupportVo subject) {
        this.subject = subject;
    }

    /**
     * Alias of setSubject that writes the same field.
     */
    public void setSupportVo(WelfareSupportVo subject) {
        this.subject = subject;
    }

    /**
     * The field order here is the contract with the Parcel constructor. Adding, removing or
     * reordering a field must change both, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(classify);
        // Nested objects go through writeParcelable, which records their class so readParcelable
        // can rebuild them, and writes a null marker when the field is null.
        dest.writeParcelable(publisher, flags);
        dest.writeLong(publishTime);
        dest.writeInt(status);
        dest.writeParcelable(subject, flags);
        dest.writeString(shopName);
        dest.writeString(shopSummary);
        dest.writeParcelable(shopLocation, flags);
        // Distance and duration each exist both as display text and as an int, and both are
        // carried so a receiver gets the pair unchanged.
        dest.writeString(distanceText);
        dest.writeInt(distance);
        dest.writeString(durationText);
        dest.writeInt(duration);
        dest.writeString(coverUrl);
        dest.writeString(introductionUrl);
        // The four counters are longs written as 8-byte values, so each needs a matching readLong
        // in the constructor.
        dest.writeLong(readCount);
        dest.writeLong(shareCount);
        dest.writeLong(favourCount);
        dest.writeLong(commentCount);
    }
}
