/*
 * PayPresenter drives this view: setData on load, then stopRefresh after a refresh.
 */
package com.fenritec.android.presentation.view;

import android.util.SparseIntArray;

/**
 * Pay tab: its banner pages (index to drawable) and the end of a refresh.
 */
public interface PayView {
    void setData(SparseIntArray pages);

    void stopRefresh();
}
