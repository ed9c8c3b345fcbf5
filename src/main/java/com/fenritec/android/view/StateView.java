/*
 * Show and clear signals, plus error and tip callbacks that carry message strings.
 */
package com.fenritec.android.view;

/**
 * Saves or removes one companion.
 */
public interface StateView {

    void showState();

    void clearState();

    void showStateError(String message);

    void showStateTip(String message);
}
