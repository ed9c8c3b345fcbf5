/*
 * Driven by InformationPresenter. showInformation always receives the presenter's own live list,
 * which later pages keep changing.
 */
package com.fenritec.android.presentation.view;

import com.fenritec.android.model.entity.InformationData;

import java.util.List;

/**
 * Paged news list: the whole list so far, the end of a refresh or a further page, and the page of
 * a tapped item.
 */
public interface InformationView {
    void showInformation(List<InformationData> data);

    void onRefreshComplete();

    void onLoadMoreComplete();

    void openUrl(String url);
}
