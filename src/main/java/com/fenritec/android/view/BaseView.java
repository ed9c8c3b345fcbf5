package com.fenritec.android.view;

/**
 * Marker for screens whose presenter calls nothing back.
 */
public interface BaseView {
}
