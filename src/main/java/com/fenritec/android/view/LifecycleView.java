/*
 * Two no-argument callbacks named after view creation and destruction, carrying no data.
 */
package com.fenritec.android.view;

/**
 * The stored profile changed (re-login or avatar download).
 */
public interface LifecycleView {

    void onCreateView();

    void onDestroyView();
}
