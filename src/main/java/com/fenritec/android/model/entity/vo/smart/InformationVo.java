/*
 * Plain holder for one information item: text fields, a cover image URL, and several nullable
 * timestamps and a status. The status field is matched against the int constants declared at the
 * top. All fields except the constants are boxed types or Strings, so each may be null until set.
 */
package com.fenritec.android.model.entity.vo.smart;

public class InformationVo {

    /**
     * Status codes for the status field: 0 default, -1 not yet refreshed back from the backend,
     * 100 released, 202 banner and 201 headline.
     */
    public static final int Information_Status_Default = 0;  //默认正常数据
    public static final int Information_Status_Spider = -1;   //爬虫未从后台刷回数据
    public static final int Information_Status_Released = 100; //正常的在已发布的列表中存在的数据
    public static final int Information_Status_Banner = 202;   //后台的归类，应用的banner图
    public static final int Information_Status_HeadLine = 201;   //后台的归类，应用的headLine


    /**
     * Plain String id, accessed through get_id and set_id.
     */
    private String _id;
    private String content;
    private String replaceOper;
    private String coverUrl;
    private String summary;
    private Long climbingTime;
    private String replaceUrl;
    /**
     * Boxed Integer, so comparing getStatus() with == to one of the int constants unboxes it and
     * throws NullPointerException when status is still null.
     */
    private Integer status;
    private Long recommendTime;
    private Long publishTime;
    private String title;
    private Long createTime;
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplaceOper() {
        return replaceOper;
    }

    public void setReplaceOper(String replaceOper) {
        this.replaceOper = replaceOper;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Long getClimbingTime() {
        return climbingTime;
    }

    public void setClimbingTime(Long climbingTime) {
        this.climbingTime = climbingTime;
    }

    public String getReplaceUrl() {
        return replaceUrl;
    }

    public void setReplaceUrl(String replaceUrl) {
        this.replaceUrl = replaceUrl;
    }

    /**
     * Returns null until setStatus is called, so check for null before comparing with the status
     * constants.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(Long recommendTime) {
        this.recommendTime = recommendTime;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

}
