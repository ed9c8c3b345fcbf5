/*
 * Feed callbacks: a list replaces the shown posts, optionally with a message, and appendDataList
 * adds a further page. Errors come either as data errors or as general errors and toasts.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.mo.MoData;

import java.util.List;

/**
 * The Mo feed tab.
 */
public interface DataListView {

    void showDataList();

    void showDataList(List<MoData> list);

    void showDataList(List<MoData> list, String message);

    void appendDataList(List<MoData> list);

    void showDataError(String message);

    void showError(String message);

    void showToast(String message);

    void hideLoading();
}
