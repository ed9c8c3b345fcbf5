/*
 * Replace, append and clear callbacks for the user's posts, with a list-plus-message overload and
 * three string channels for error, message and tip.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.mo.MoData;

import java.util.List;

/**
 * Paged Mo posts of the logged-in user.
 */
public interface DataView {

    void showData();

    void showData(List<MoData> list);

    void showData(List<MoData> list, String message);

    void appendData(List<MoData> list);

    void clearData();

    void showDataError(String message);

    void showDataMessage(String message);

    void showDataTip(String message);
}
