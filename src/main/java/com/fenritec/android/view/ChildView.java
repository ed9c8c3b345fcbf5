/*
 * Implemented by a screen to receive a bare success callback or an error message.
 */
package com.fenritec.android.view;

/**
 * Companion list screen: a removal finished or failed.
 */
public interface ChildView {

    void showChild();

    void showChildError(String message);
}
