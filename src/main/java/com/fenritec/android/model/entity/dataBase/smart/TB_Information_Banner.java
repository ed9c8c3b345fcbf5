/*
 * Models one stored banner item as a LitePal row: extending DataSupport gives each instance the
 * library's save and query operations, and its private fields become columns. An instance is
 * filled either from an InformationVo, with missing text turned into empty strings and a missing
 * status defaulted, or from a reduced constructor that sets only the link and the numeric cover
 * id.
 */
package com.fenritec.android.model.entity.dataBase.smart;

import com.fenritec.android.model.entity.vo.smart.InformationVo;

import org.litepal.crud.DataSupport;

public class TB_Information_Banner extends DataSupport {
    private String strID;
    private String title;
    private String summary;
    private String content;
    private String coverUrl;
    private String replaceUrl;
    private String replaceOper;
    private int coverUrlID;
    /**
     * Boxed, so a row can hold no status; it is still null after the no-arg or the two-argument
     * constructor.
     */
    private Integer status;

    /**
     * A public no-arg constructor lets the library create instances when it loads rows.
     */
    public TB_Information_Banner(){

    }

    /**
     * Copies the value object field by field, so no text field is left null. Each null string
     * becomes "", a null status becomes 202, and coverUrlID is always 0. Example: a vo with title
     * null and status 5 gives title "" and status 5.
     */
    public TB_Information_Banner(InformationVo _informationVo){
        strID = (_informationVo.get_id() == null ? "" : _informationVo.get_id());
        title = (_informationVo.getTitle() == null ? "" : _informationVo.getTitle());
        summary = (_informationVo.getSummary() == null ? "" : _informationVo.getSummary());
        content = (_informationVo.getContent() == null ? "" : _informationVo.getContent());
        coverUrl = (_informationVo.getCoverUrl() == null ? "" : _informationVo.getCoverUrl());
        replaceUrl = (_informationVo.getReplaceUrl() == null ? "" : _informationVo.getReplaceUrl());
        replaceOper = (_informationVo.getReplaceOper() == null ? "" : _informationVo.getReplaceOper());
        status = (_informationVo.getStatus() == null ? 202 : _informationVo.getStatus());
        coverUrlID = 0;
    }

    /**
     * Sets only replaceUrl and coverUrlID; the other strings and status stay null, unlike with the
     * vo constructor.
     */
    public TB_Information_Banner(String _replaceUrl, int _coverUrlID) {
        replaceUrl = _replaceUrl;
        coverUrlID = _coverUrlID;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCoverUrlID() {
        return coverUrlID;
    }

    public String getReplaceOper() {
        return replaceOper;
    }

    public String getReplaceUrl() {
        return replaceUrl;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStrID() {
        return strID;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCoverUrlID(int coverUrlID) {
        this.coverUrlID = coverUrlID;
    }

    public void setReplaceOper(String replaceOper) {
        this.replaceOper = replaceOper;
    }

    public void setReplaceUrl(String replaceUrl) {
        this.replaceUrl = replaceUrl;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
