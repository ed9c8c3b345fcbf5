package com.fenritec.android.model.account;

import com.fenritec.android.model.entity.dataBase.smart.TB_Information_Banner;
import com.fenritec.android.model.entity.dataBase.smart.TB_Information_HeadLine;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the cached home-page banners and headlines from their LitePal tables, synchronously.
 */
public class InformationProvider {

    private static InformationProvider instance = null;

    public static InformationProvider getInstance() {
        if (instance == null) instance = new InformationProvider();
        return instance;
    }

    private InformationProvider() {
    }

    /**
     * Never null; empty when nothing is cached.
     */
    public List<TB_Information_Banner> getBanners() {
        List<TB_Information_Banner> banners = DataSupport.findAll(TB_Information_Banner.class);
        return banners == null ? new ArrayList<TB_Information_Banner>() : banners;
    }

    /**
     * Never null; empty when nothing is cached.
     */
    public List<TB_Information_HeadLine> getHeadlines() {
        List<TB_Information_HeadLine> headLines = DataSupport.findAll(TB_Information_HeadLine.class);
        return headLines == null ? new ArrayList<TB_Information_HeadLine>() : headLines;
    }
}
