/*
 * LitePal table row that caches WelfareRecordVo entries per catalog, flattening the nested
 * publisher, subject and shop-location objects into plain columns. The two-argument constructor
 * does the flattening, savaToTB replaces the rows of one catalog with a new batch, recoveryDatas
 * maps stored rows back to WelfareRecordVo, and clean drops every catalog at once. checkCatalog
 * gives the catalog name to use when none is set. The catalog column is what ties the saves and
 * the deletes together.
 */
package com.fenritec.android.model.entity.dataBase;

import android.text.TextUtils;

import com.fenritec.android.model.entity.vo.base.ESGeoPointVo;
import com.fenritec.android.model.entity.vo.base.Point;
import com.fenritec.android.model.entity.vo.welfare.WelfarePublisherVo;
import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;
import com.fenritec.android.model.entity.vo.welfare.WelfareSupportVo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TB_WelfareRecord extends DataSupport {

    /**
     * Holds the WelfareRecordVo id as a String.
     */
    private String strId;
    /**
     * Publisher and subject fields come from nested objects in the source, and they are filled
     * with empty strings or 0 when those objects are absent.
     */
    private String publisherName;
    private String publisherNickname;
    private String subjectName;
    private String subjectNickname;
    private String subjectImageUrl;
    /**
     * Phone and ID-card number are stored as numeric longs, and 0 marks a missing subject.
     */
    private long subjectPhone;
    private int subjectSex;
    private long subjectIdCardNum;
    private long publishTime;
    private int classify;
    private int status;
    private String shopName;
    private String shopSummary;
    private String shopLocationAddress;
    /**
     * Shop coordinates are flattened from the nested location's point, and 0, 0 stands for either
     * no location or no point.
     */
    private double shopLocationLat;
    private double shopLocationLon;
    /**
     * Each distance and duration is kept twice, once as display text and once as an int, and both
     * are copied straight from the source.
     */
    private String distanceText;
    private int distance;
    private String durationText;
    private int duration;
    private String coverUrl;
    private String introductionUrl;
    private long readCount;
    private long shareCount;
    private long favourCount;
    private long commentCount;
    /**
     * Name of the catalog this row was saved under. savaToTB deletes and re-saves by this column.
     */
    private String catalog;

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherNickname() {
        return publisherNickname;
    }

    public void setPublisherNickname(String publisherNickname) {
        this.publisherNickname = publisherNickname;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectNickname() {
        return subjectNickname;
    }

    public void setSubjectNickname(String subjectNickname) {
        this.subjectNickname = subjectNickname;
    }

    public String getSubjectImageUrl() {
        return subjectImageUrl;
    }

    public void setSubjectImageUrl(String subjectImageUrl) {
        this.subjectImageUrl = subjectImageUrl;
    }

    public long getSubjectPhone() {
        return subjectPhone;
    }

    public void setSubjectPhone(long subjectPhone) {
        this.subjectPhone = subjectPhone;
    }

    public int getSubjectSex() {
        return subjectSex;
    }

    public void setSubjectSex(int subjectSex) {
        this.subjectSex = subjectSex;
    }

    public long getSubjectIdCardNum() {
        return subjectIdCardNum;
    }

    public void setSubjectIdCardNum(long subjectIdCardNum) {
        this.subjectIdCardNum = subjectIdCardNum;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopSummary() {
        return shopSummary;
    }

    public void setShopSummary(String shopSummary) {
        this.shopSummary = shopSummary;
    }

    public String getShopLocationAddress() {
        return shopLocationAddress;
    }

    public void setShopLocationAddress(String shopLocationAddress) {
        this.shopLocationAddress = shopLocationAddress;
    }

    public double getShopLocationLat() {
        return shopLocationLat;
    }

    public void setShopLocationLat(double shopLocationLat) {
        this.shopLocationLat = shopLocationLat;
    }

    public double getShopLocationLon() {
        return shopLocationLon;
    }

    public void setShopLocationLon(double shopLocationLon) {
        this.shopLocationLon = shopLocationLon;
    }

    public String getDistanceText() {
        return distanceText;
    }

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getDurationText() {
        return durationText;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getIntroductionUrl() {
        return introductionUrl;
    }

    public void setIntroductionUrl(String introductionUrl) {
        this.introductionUrl = introductionUrl;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public long getFavourCount() {
        return favourCount;
    }

    public void setFavourCount(long favourCount) {
        this.favourCount = favourCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    /**
     * Builds an empty row whose fields are filled through the setters.
     */
    public TB_WelfareRecord(){

    }


    /**
     * Flattens one WelfareRecordVo into this row under the given catalog. Top-level values are
     * copied as they come, so a null shopName or coverUrl stays null. Only strings taken from the
     * nested publisher, subject and shop location are replaced with empty strings when null.
     */
    public TB_WelfareRecord(String cata,WelfareRecordVo re) {

        setCatalog(cata);
        setStrId(re.getId());
        setClassify(re.getClassify());
        setPublishTime(re.getPublishTime());
        setStatus(re.getStatus());
        setShopName(re.getShopName());
        setShopSummary(re.getShopSummary());
        setDistanceText(re.getDistanceText());
        setDistance(re.getDistance());
        setDurationText(re.getDurationText());
        setDuration(re.getDuration());
        setCoverUrl(re.getCoverUrl());
        setIntroductionUrl(re.getIntroductionUrl());
        setReadCount(re.getReadCount());
        setShareCount(re.getShareCount());
        setFavourCount(re.getFavourCount());
        setCommentCount(re.getCommentCount());

        // A missing publisher stores empty names rather than null ones.
        WelfarePublisherVo publisherVo = re.getPublisher();
        if (publisherVo != null){
            setPublisherName(publisherVo.getName() == null ? "" :publisherVo.getName());
            setPublisherNickname(publisherVo.getNickname() == null ? "" :publisherVo.getNickname());
        }else {
            setPublisherName("");
            setPublisherNickname("");
        }

        // Without a subject, every subject column gets an empty string or 0. With one, each null
        // string is replaced by an empty string and the numbers are copied as given.
        WelfareSupportVo welfareSupportVo  = re.getSubject();
        if (welfareSupportVo!= null){
            setSubjectName(welfareSupportVo.getName() == null ? "" :welfareSupportVo.getName());
            setSubjectNickname(welfareSupportVo.getNickname() == null ? "" :welfareSupportVo.getNickname());
            setSubjectImageUrl(welfareSupportVo.getImageUrl() == null ? "" :welfareSupportVo.getImageUrl());
            setSubjectPhone(welfareSupportVo.getPhone());
            setSubjectSex(welfareSupportVo.getSex());
            setSubjectIdCardNum(welfareSupportVo.getIdCardNum());
        }else {
            setSubjectName("");
            setSubjectNickname("");
            setSubjectImageUrl("");
            setSubjectPhone(0);
            setSubjectSex(0);
            setSubjectIdCardNum(0);
        }

        // The location is two levels deep. A null location clears the address and the coordinates,
        // while a location with no point keeps its address but stores 0, 0. For example, a
        // location with its address set and a null point gives that address with lat 0 and lon 0.
        ESGeoPointVo shopLo = re.getShopLocation();
        if (shopLo != null){
            setShopLocationAddress(shopLo.getAddress() == null ? "" :shopLo.getAddress());
            Point point = shopLo.getPoint();
            if (point != null){
                setShopLocationLat(point.getLat());
                setShopLocationLon(point.getLon());
            }else {
                setShopLocationLat(0);
                setShopLocationLon(0);
            }
        }else {
            setShopLocationAddress("");
            setShopLocationLat(0);
            setShopLocationLon(0);
        }

    }

    /**
     * Replaces the stored rows of one catalog. An empty list returns before any delete, so that
     * catalog keeps its previous rows. The list must not be null, since size() is called on it.
     */
    public static void savaToTB(String cata,List<WelfareRecordVo> records) {
        if (records.size() < 1){return;}
        // All rows are built before the delete, so an exception while converting leaves the
        // catalog's old rows in the table.
        List<TB_WelfareRecord> list = new ArrayList<>();
        for (WelfareRecordVo item:records
                ) {
            TB_WelfareRecord now = new TB_WelfareRecord(cata,item);
            list.add(now);
        }
        //删除该分类的原数据后再存储
        DataSupport.deleteAll(TB_WelfareRecord.class,"catalog = ?",cata);
        // Rows from other catalogs are untouched because the delete above is limited to catalog =
        // cata. Saving the same catalog twice leaves only the second batch.
        DataSupport.saveAll(list);
    }


    /**
     * Deletes the rows of every catalog, not just one.
     */
    public static void clean(){
        DataSupport.deleteAll(TB_WelfareRecord.class);
    }

    /**
     * Maps each stored row back through the WelfareRecordVo constructor that takes a row, keeping
     * the list's order. An empty list gives a new empty list, and a null list is not allowed.
     */
    public static List<WelfareRecordVo> recoveryDatas(List<TB_WelfareRecord> datas){
        List<WelfareRecordVo> recoveryDatas = new ArrayList<>();
        if (datas.size() < 1){return recoveryDatas;}
        for (TB_WelfareRecord item:datas
                ) {
            WelfareRecordVo recordVo = new WelfareRecordVo(item);
            recoveryDatas.add(recordVo);
        }
        return recoveryDatas;
    }

    /**
     * Returns "all" when catalog is null or empty, and the catalog itself otherwise. For example,
     * checkCatalog("") gives "all" and checkCatalog("x") gives "x".
     */
    public static String checkCatalog(String catalog){
        if (catalog == null || TextUtils.isEmpty(catalog)){
            return "all";
        }
        else {
            return catalog;
        }
    }

}
