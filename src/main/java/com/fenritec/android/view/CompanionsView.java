/*
 * Paging callbacks for the companion list: showCompanions replaces the shown items,
 * appendCompanions adds a further page and clearCompanions empties it. Errors, messages and tips
 * arrive as strings.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;

import java.util.List;

/**
 * Paged list of the account's companions.
 */
public interface CompanionsView {

    void showCompanions();

    void showCompanions(List<CompanionVo> companions);

    void appendCompanions(List<CompanionVo> companions);

    void clearCompanions();

    void showCompanionsError(String message);

    void showCompanionsMessage(String message);

    void showCompanionsTip(String message);
}
