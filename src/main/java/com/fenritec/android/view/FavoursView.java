/*
 * Receives grouped favour lists, a bare signal, or a message string through three showFavours
 * overloads.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.mo.MoFavoursList;

import java.util.List;

/**
 * Favour lists grouped by subject.
 */
public interface FavoursView {

    void showFavours();

    void showFavours(List<MoFavoursList> list);

    void showFavours(String message);
}
