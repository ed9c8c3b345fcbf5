/*
 * Receives one catalog's affair items as a list, or an error message instead.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.govoffice.GovofficeListItemVo;

import java.util.List;

/**
 * Government affairs of one catalog.
 */
public interface GovListView {

    void showGovList(List<GovofficeListItemVo> list);

    void showGovListError(String message);
}
