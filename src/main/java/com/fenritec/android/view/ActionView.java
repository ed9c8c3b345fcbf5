/*
 * Callbacks for the start and the end of a background action.
 */
package com.fenritec.android.view;

/**
 * Settings screen: a background action (cache cleanup) starts and ends.
 */
public interface ActionView {

    void onAction();

    void onCancel();
}
