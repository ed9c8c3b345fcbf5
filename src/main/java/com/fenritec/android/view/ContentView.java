/*
 * Callbacks for content, an error, a toast message and ending the loading state.
 */
package com.fenritec.android.view;

/**
 * Login screen.
 */
public interface ContentView {

    void showContent();

    void showError(String message);

    void showToast(String message);

    void hideLoading();
}
