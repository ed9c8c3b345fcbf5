/*
 * Receives keyboard state changes that IMMRelativeLayout posts on the UI thread.
 */
package com.fenritec.android.ui.component.IMMRelativeLayout;

/**
 * Soft keyboard shown or hidden, as seen by IMMRelativeLayout.
 */
public interface ImmListener {
    void onKeyboardShown();

    void onKeyboardHidden();
}
