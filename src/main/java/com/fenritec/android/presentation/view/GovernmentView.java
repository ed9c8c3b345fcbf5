/*
 * GovernmentPresenter drives this view: showPages on load, then hideRefresh after a refresh.
 */
package com.fenritec.android.presentation.view;

import android.util.SparseIntArray;

/**
 * Government tab: its banner pages (index to drawable) and the end of a refresh.
 */
public interface GovernmentView {
    void showPages(SparseIntArray pages);

    void hideRefresh();
}
