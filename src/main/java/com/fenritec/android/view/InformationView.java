/*
 * News list callbacks: a list replaces the items, a list with a message shows a tip, and
 * appendInformation adds a page. List error, general error, toast and loading-end calls complete
 * the set.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.InformationData;

import java.util.List;

/**
 * The paged news list.
 */
public interface InformationView {

    void showInformation();

    void showInformation(List<InformationData> list);

    void showInformationTip(List<InformationData> list, String message);

    void appendInformation(List<InformationData> list);

    void showInformationError(String message);

    void showError(String message);

    void showToast(String message);

    void hideLoading();
}
