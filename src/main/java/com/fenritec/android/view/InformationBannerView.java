/*
 * Two independent deliveries, banner rows and headline rows, both database table entities, with no
 * error callback.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.dataBase.smart.TB_Information_Banner;
import com.fenritec.android.model.entity.dataBase.smart.TB_Information_HeadLine;

import java.util.List;

/**
 * Home banners and headlines.
 */
public interface InformationBannerView {

    void showBanners(List<TB_Information_Banner> banners);

    void showHeadLines(List<TB_Information_HeadLine> headLines);
}
