/*
 * Links the network and the local database for banners and headlines. refresh subscribes to
 * InformationService.queryItems, splits the result by status into two row types and replaces both
 * tables. getBanners and getHeadlines only read the tables and never use the network, so a reader
 * sees the rows from the last successful refresh, or none before the first.
 */
package com.fenritec.android.model.account;

import com.fenritec.android.model.entity.dataBase.smart.TB_Information_Banner;
import com.fenritec.android.model.entity.dataBase.smart.TB_Information_HeadLine;
import com.fenritec.android.model.entity.vo.smart.InformationVo;
import com.fenritec.android.model.service.InformationService;
import com.fenritec.android.util.log.Logger;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The app's information source: refresh() stores the backend's banners and headlines in their
 * LitePal tables, which the getters read synchronously.
 */
public class InformationProvider {

    private final String tag = InformationProvider.class.getSimpleName();

    private static InformationProvider instance = null;

    public static InformationProvider getInstance() {
        if (instance == null) instance = new InformationProvider();
        return instance;
    }

    private InformationProvider() {
    }

    /**
     * Fetches the backend's information items and keeps those it classifies as banners (202) and
     * as headlines (201) in place of the stored rows; a failed fetch leaves the stored rows.
     */
    public void refresh() {
        // No schedulers are chosen here, so onNext and its database writes run on whatever thread
        // queryItems emits on.
        InformationService.getInstance().queryItems().subscribe(new Subscriber<List<InformationVo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.info(tag, "onError：" + e.getMessage());
            }

            @Override
            public void onNext(List<InformationVo> items) {
                List<TB_Information_Banner> banners = new ArrayList<>();
                List<TB_Information_HeadLine> headLines = new ArrayList<>();
                // Items with any other status, or with no status, are dropped.
                for (InformationVo item : items) {
                    // status is boxed and may be null, so the constants are boxed for the comparison
                    if (Integer.valueOf(InformationVo.Information_Status_Banner).equals(item.getStatus())) {
                        banners.add(new TB_Information_Banner(item));
                    } else if (Integer.valueOf(InformationVo.Information_Status_HeadLine).equals(item.getStatus())) {
                        headLines.add(new TB_Information_HeadLine(item));
                    }
                }
                // Both tables are emptied even when the response has no item of that kind, so an
                // empty response clears them.
                DataSupport.deleteAll(TB_Information_Banner.class);
                DataSupport.deleteAll(TB_Information_HeadLine.class);
                // Saved only after both deletes, so the stored rows reflect only the latest
                // response.
                DataSupport.saveAll(banners);
                DataSupport.saveAll(headLines);
            }
        });
    }

    /**
     * Never null; empty when nothing is cached.
     */
    public List<TB_Information_Banner> getBanners() {
        List<TB_Information_Banner> banners = DataSupport.findAll(TB_Information_Banner.class);
        // A null from findAll is turned into an empty list, so callers can iterate without
        // checking.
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
