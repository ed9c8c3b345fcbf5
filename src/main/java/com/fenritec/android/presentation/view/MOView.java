/*
 * MOPresenter drives this view, passing back the MOList it changes on each further page.
 */
package com.fenritec.android.presentation.view;

import com.fenritec.android.data.entity.MOList;

/**
 * Moment list: the list so far and the end of a refresh or a further page.
 */
public interface MOView {
    void showList(MOList moList);

    void hideRefresh();

    void hideLoadMore();
}
