/*
 * Only message-carrying callbacks (error message, tip, error and toast), plus hideLoading to end
 * the loading state.
 */
package com.fenritec.android.view;

/**
 * Online government service hall account: registration and binding.
 */
public interface ErrorView {

    void showErrorMessage(String message);

    void showErrorTip(String message);

    void showError(String message);

    void showToast(String message);

    void hideLoading();
}
