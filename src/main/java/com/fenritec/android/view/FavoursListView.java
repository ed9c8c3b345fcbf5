/*
 * Paging callbacks: the first page replaces the list and later pages are appended, while a
 * separate call reports that no further entries exist.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.mo.MoFavours;

import java.util.List;

/**
 * Paged list of the users who favoured a Mo post.
 */
public interface FavoursListView {

    void showFavoursList(List<MoFavours> list);

    void appendFavours(List<MoFavours> list);

    void showNoMoreFavours();

    void showFavoursError(String message);

    void showFavoursTip(String message);
}
