/*
 * Publish result callbacks, one overload carrying a message, plus error, toast and loading-end
 * signals.
 */
package com.fenritec.android.view;

/**
 * Publishing a Mo post.
 */
public interface DetailView {

    void showDetail();

    void showDetail(String message);

    void showError(String message);

    void showToast(String message);

    void hideLoading();
}
