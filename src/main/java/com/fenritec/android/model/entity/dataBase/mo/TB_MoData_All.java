/*
 * Stores one list entry from a MoData in a LitePal table, flattening its nested location,
 * publisher and auditor objects into columns and turning absent parts into zeros or empty strings.
 * Image URLs live in the TB_MoImageUrl_All table, linked through fatherId, which holds the entry's
 * strID. savaToTB replaces the whole stored set: it builds entry and image rows first, then clears
 * both tables and saves images followed by entries. recoveryDatas goes the other way, querying
 * each entry's image rows by its strID and handing both to a MoData constructor.
 */
package com.fenritec.android.model.entity.dataBase.mo;

import com.fenritec.android.model.entity.vo.mo.MoAuditor;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.model.entity.vo.mo.MoLocation;
import com.fenritec.android.model.entity.vo.mo.MoPublisher;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TB_MoData_All extends DataSupport {
    /**
     * Holds the MoData id as given; image rows point back to it through fatherId, making it the
     * join key that recoveryDatas queries on.
     */
    private String strID;
    private String title;
    private String content;
    private int status;
    private int type;
    private long publishTime;
    private long auditTime;
    private long shareCount;
    private long collectCount;
    private long commentCount;
    private long readCount;
    private int isCollected;    //  0 未收藏；1收藏；

    //  位置
    private double locationLatitude;
    private double locationLongitude;
    private String locationDescription;
    //  发布人；
    private String publisherId;
    private String publisherName;
    private String publisherNickname;
    private String publisherAvatar;
    //  审核人；
    private String auditorId;
    private String auditorName;


    /**
     * Leaves every column at its Java default; the converting constructor below is the one that
     * fills them.
     */
    public TB_MoData_All(){};
    /**
     * data must not be null. Scalar fields are copied straight across, and the boolean collected
     * flag becomes the int 1 or 0.
     */
    public TB_MoData_All(MoData data){
        this.setStrID(data.getId());
        this.setTitle(data.getTitle());
        this.setContent(data.getContent());
        this.setStatus(data.getStatus());
        this.setType(data.getType());
        this.setPublishTime(data.getPublishTime());
        this.setAuditTime(data.getAuditTime());
        this.setShareCount(data.getShareCount());
        this.setCollectCount(data.getCollectCount());
        this.setCommentCount(data.getCommentCount());
        this.setReadCount(data.getReadCount());
        this.setIsCollected(data.isCollected()? 1 : 0);

        //  位置
        MoLocation location = data.getLocation();
        // A missing location and a location without a point both store coordinates 0, 0, so
        // readers see the same values in either case; a null address becomes an empty string.
        if(location != null) {
            if(location.getPoint() != null) {
                this.setLocationLatitude(location.getPoint().getLat());
                this.setLocationLongitude(location.getPoint().getLon());
            }else {
                this.setLocationLatitude(0);
                this.setLocationLongitude(0);
            }
            this.setLocationDescription((location.getAddress()==null)? "" : location.getAddress());
        }else {
            this.setLocationLatitude(0);
            this.setLocationLongitude(0);
            this.setLocationDescription("");
        }

        //  发布人；
        MoPublisher publisher = data.getPublisher();
        if(publisher != null) {
            // String concatenation turns the id into its text form whatever its declared type,
            // whereas the other publisher fields go through explicit null checks.
            this.setPublisherId(publisher.getId() + "");
            this.setPublisherName((publisher.getName()==null)? "" : publisher.getName());
            this.setPublisherNickname((publisher.getNickname()==null)? "" : publisher.getNickname());
            this.setPublisherAvatar((publisher.getAvatar()==null)? "" : publisher.getAvatar());
        }else {
            this.setPublisherId("");
            this.setPublisherName("");
            this.setPublisherNickname("");
            this.setPublisherAvatar("");
        }
        //  审核人
        MoAuditor auditor = data.getAuditor();
        // Auditor fields follow the same rule: a null auditor or a null field both give empty
        // strings.
        if(auditor != null) {
            this.setAuditorId((auditor.getId()==null)? "" : auditor.getId());
            this.setAuditorName((auditor.getName()==null)? "" : auditor.getName());
        }else {
            this.setAuditorId("");
            this.setAuditorName("");
        }
    }

    /**
     * Deletes every row of both tables, images first; savaToTB calls this right before saving, so
     * stored entries missing from the new list do not survive.
     */
    public static void clean() {
        DataSupport.deleteAll(TB_MoImageUrl_All.class);
        DataSupport.deleteAll(TB_MoData_All.class);
    }

    /**
     * datas must not be null; an empty list returns an empty list without touching the database.
     * Each entry runs its own query on the image table by fatherId, so n entries cost n queries.
     */
    public static List<MoData> recoveryDatas(List<TB_MoData_All> datas) {
        List<MoData> infos = new ArrayList<MoData>();
        if(datas.size() >= 1) {
            for(TB_MoData_All data : datas) {
                List<TB_MoImageUrl_All> bUrls = DataSupport.where("fatherId = ?", data.getStrID()).find(TB_MoImageUrl_All.class);
                MoData info = new MoData(data, bUrls);
                infos.add(info);
            }
        }
        return infos;
    }
    /**
     * With an empty list it returns at once and the old rows stay; with items, every old row is
     * replaced. Example: three entries, the first with two image URLs and the others with none,
     * leave three entry rows and two image rows after the old ones are deleted.
     */
    public static void savaToTB(List<MoData> infos) {
        if(infos.size() >= 1) {
            List<TB_MoData_All> dataAlls = new ArrayList<TB_MoData_All>();
            for (MoData data : infos) {
                TB_MoData_All data_all = new TB_MoData_All(data);
                dataAlls.add(data_all);
            }
            //  图片列表；
            List<TB_MoImageUrl_All> bUrls = new ArrayList<>();
            for(MoData data : infos) {
                bUrls.addAll(TB_MoImageUrl_All.getListDatas(data.getId(), data.getImageUrls()));
            }
            //  清空旧数据后保存；
            TB_MoData_All.clean();
            // Image rows link by strID rather than by a generated entry key, so they can be saved
            // before their entries.
            DataSupport.saveAll(bUrls);
            DataSupport.saveAll(dataAlls);
        }
    }

    public long getAuditTime() {
        return auditTime;
    }

    public String getAuditorId() {
        return auditorId;
    }

    public String getAuditorName() {
        return auditorName;
    }

    public long getCollectCount() {
        return collectCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public String getLocationDescription() {
        return locationDescription;
    }

    public double getLocationLatitude() {
        return locationLatitude;
    }

    public double getLocationLongitude() {
        return locationLongitude;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getPublisherAvatar() {
        return publisherAvatar;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getPublisherNickname() {
        return publisherNickname;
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

    public String getStrID() {
        return strID;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditorId(String auditorId) {
        this.auditorId = auditorId;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public void setLocationLatitude(double locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public void setLocationLongitude(double locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublisherAvatar(String publisherAvatar) {
        this.publisherAvatar = publisherAvatar;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setPublisherNickname(String publisherNickname) {
        this.publisherNickname = publisherNickname;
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

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
