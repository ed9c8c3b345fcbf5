/*
 * Commit success and server timeout each get their own callback, beside error, toast and
 * loading-end.
 */
package com.fenritec.android.view;

/**
 * Sending feedback.
 */
public interface ProgressView {

    void onCommitSuccess();

    void onServerTimeout();

    void showError(String message);

    void showToast(String message);

    void hideLoading();
}
