/*
 * Holds one information item's id, title, link, picture, summary text and time as plain fields; it
 * is either filled field by field through the setters or copied in one step from a
 * TB_InformationData record.
 */
package com.fenritec.android.model.entity;

import com.fenritec.android.model.entity.dataBase.TB_InformationData;

public class InformationData {
    /**
     * Boxed Integer, so it stays null when an item is built with the empty constructor and never
     * given an id.
     */
    private Integer id;
    private String newstime;
    private String smalltext;
    private String title;
    private String titlepic;
    private String titleurl;

    public InformationData() {
    }

    /**
     * Copies all six fields from the record through the setters, so any later logic added to a
     * setter also runs here; a null record fails on the first getter call.
     */
    public InformationData(TB_InformationData data){
        setId(data.getId());
        setTitle(data.getTitle());
        setTitleurl(data.getTitleurl());
        setNewstime(data.getNewstime());
        setTitlepic(data.getTitlepic());
        setSmalltext(data.getSmalltext());
    }

    public Integer getId() {
        return id;
    }

    public String getNewstime() {
        return newstime;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public String getTitleurl() {
        return titleurl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNewstime(String newstime) {
        this.newstime = newstime;
    }

    public void setSmalltext(String smalltext) {
        this.smalltext = smalltext;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }

    public void setTitleurl(String titleurl) {
        this.titleurl = titleurl;
    }


}
