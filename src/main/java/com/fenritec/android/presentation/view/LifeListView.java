/*
 * LifeListPresenter drives this view: setBannerData on load, then onRefreshComplete after a
 * refresh.
 */
package com.fenritec.android.presentation.view;

import android.util.SparseIntArray;

/**
 * Life tab: its banner pages (index to drawable) and the end of a refresh.
 */
public interface LifeListView {
    void setBannerData(SparseIntArray pages);

    void onRefreshComplete();
}
