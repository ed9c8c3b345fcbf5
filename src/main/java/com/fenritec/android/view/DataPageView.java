/*
 * Paging callbacks for a publisher's posts: showPage replaces the list, appendPage extends it, and
 * errors and tips arrive as strings.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.mo.MoData;

import java.util.List;

/**
 * Paged Mo posts of one publisher.
 */
public interface DataPageView {

    void showPage();

    void showPage(List<MoData> list);

    void appendPage(List<MoData> list);

    void showPageError(String message);

    void showPageTip(String message);
}
