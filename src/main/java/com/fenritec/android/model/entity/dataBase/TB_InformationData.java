/*
 * LitePal table row that caches InformationData entries on the device and turns them back into
 * InformationData objects. savaToTB converts a fetched list, wipes the table and saves the new
 * rows, so after a call the table holds only that batch. recoveryDatas maps stored rows back into
 * InformationData, and clean empties the table.
 */
package com.fenritec.android.model.entity.dataBase;

import com.fenritec.android.model.entity.InformationData;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TB_InformationData extends DataSupport {

    private Integer id;
    private String title;
    private String titleurl;
    private String newstime;
    private String titlepic;
    private String smalltext;


    /**
     * Copies one InformationData and replaces each null string with an empty string, so rows built
     * here hold no null text columns. The id is copied as is.
     */
    public TB_InformationData(InformationData in) {
        setId(in.getId());
        setTitle(in.getTitle() == null ? "" : in.getTitle());
        setTitleurl(in.getTitleurl() == null ? "" : in.getTitleurl());
        setNewstime(in.getNewstime() == null ? "" : in.getNewstime());
        setTitlepic(in.getTitlepic() == null ? "" : in.getTitlepic());
        setSmalltext(in.getSmalltext() == null ? "" : in.getSmalltext());
    }


    public TB_InformationData() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleurl() {
        return titleurl;
    }

    public void setTitleurl(String titleurl) {
        this.titleurl = titleurl;
    }

    public String getNewstime() {
        return newstime;
    }

    public void setNewstime(String newstime) {
        this.newstime = newstime;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public void setSmalltext(String smalltext) {
        this.smalltext = smalltext;
    }


    public static void clean() {
        DataSupport.deleteAll(TB_InformationData.class);
    }

    public static void savaToTB(List<InformationData> datas) {
        // An empty list returns before the delete, so the previous cache is kept rather than
        // wiped. The list must not be null, since size() is called on it directly.
        if (datas.size() < 1) {
            return;
        }
        List<TB_InformationData> tbs = new ArrayList<>();
        for (InformationData item : datas) {
            TB_InformationData tb = new TB_InformationData(item);
            tbs.add(tb);
        }
        //先清除原本的旧数据再保存
        DataSupport.deleteAll(TB_InformationData.class);
        DataSupport.saveAll(tbs);


    }

    public static List<InformationData> recoveryDatas(List<TB_InformationData> datas) {
        List<InformationData> recoveryDatas = new ArrayList<>();
        // Callers must pass a non-null list. An empty one gives back a new empty list, and each
        // row is otherwise converted through the InformationData constructor that takes a table
        // row.
        if (datas.size() < 1) {
            return recoveryDatas;
        }
        for (TB_InformationData item : datas) {
            InformationData informationData = new InformationData(item);
            recoveryDatas.add(informationData);

        }

        return recoveryDatas;
    }


}
