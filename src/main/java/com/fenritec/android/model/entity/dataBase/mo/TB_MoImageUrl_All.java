/*
 * Stores one image URL of an entry as a LitePal row, linked to that entry by fatherId holding its
 * strID. getListDatas turns a URL list into rows for saving, and recoveryDatas turns stored rows
 * back into plain strings.
 */
package com.fenritec.android.model.entity.dataBase.mo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TB_MoImageUrl_All extends DataSupport {
    private String url;
    private String fatherId;

    public TB_MoImageUrl_All(){};
    public TB_MoImageUrl_All(String fatherId, String url) {
        this.fatherId = fatherId;
        this.url = url;
    }

    /**
     * A null or empty urls list gives an empty list, never null; every row gets the same fatherId,
     * in the list's order.
     */
    public static List<TB_MoImageUrl_All>  getListDatas(String fatherId, List<String> urls) {
        List<TB_MoImageUrl_All> datas = new ArrayList<>();
        if(urls != null && urls.size() >= 1) {
            for(String url : urls) {
                TB_MoImageUrl_All data = new TB_MoImageUrl_All(fatherId, url);
                datas.add(data);
            }
        }
        return datas;
    }
    public static List<String> recoveryDatas(List<TB_MoImageUrl_All> bDatas) {
        List<String> urls = new ArrayList<>();
        if(bDatas != null && bDatas.size() >= 1) {
            for(TB_MoImageUrl_All data : bDatas) {
                // Copies each URL into a new String in row order; a row whose url is null makes
                // this throw a NullPointerException.
                String url = new String(data.getUrl());
                urls.add(url);
            }
        }
        return urls;
    }

    public String getFatherId() {
        return fatherId;
    }

    public String getUrl() {
        return url;
    }

    public void setFatherId(String fatherId) {
        this.fatherId = fatherId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
