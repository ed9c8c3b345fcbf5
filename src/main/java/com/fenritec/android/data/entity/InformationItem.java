/*
 * Carries one news-style entry (title, link, time, picture, short text and a nullable integer id)
 * and parcels it as five strings followed by the id. The protected constructor reads the fields
 * back in that same order, so the writer and the reader must change together. The creator class in
 * this package is how the framework reaches that constructor.
 */
package com.fenritec.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InformationItem implements Parcelable {
    String title;
    String titleurl;
    String newstime;
    String titlepic;
    String smalltext;
    Integer id;

    protected InformationItem(Parcel in) {
        title = in.readString();
        titleurl = in.readString();
        newstime = in.readString();
        titlepic = in.readString();
        smalltext = in.readString();
        // readValue returns the boxed value that writeValue wrote, or null if null was written, so
        // the id keeps its null case; the cast assumes an Integer was written.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public InformationItem(String title, String titleurl, String newstime, String titlepic, String smalltext, Integer id) {
        this.title = title;
        this.titleurl = titleurl;
        this.newstime = newstime;
        this.titlepic = titlepic;
        this.smalltext = smalltext;
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(titleurl);
        dest.writeString(newstime);
        dest.writeString(titlepic);
        dest.writeString(smalltext);
        dest.writeValue(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InformationItem> CREATOR = new InformationItemCreator();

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
