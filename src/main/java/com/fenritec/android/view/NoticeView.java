/*
 * Show, clear and refresh signals and four message channels (error, message, tip and warning),
 * plus the general error, toast and loading-end calls.
 */
package com.fenritec.android.view;

/**
 * Verification code, registration and password reset.
 */
public interface NoticeView {

    void showNotice();

    void clearNotice();

    void refreshNotice();

    void showNoticeError(String message);

    void showNoticeMessage(String message);

    void showNoticeTip(String message);

    void showNoticeWarning(String message);

    void showError(String message);

    void showToast(String message);

    void hideLoading();
}
