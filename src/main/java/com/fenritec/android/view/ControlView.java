/*
 * Separate success callbacks for the data upload and the head-photo upload, plus finish, error,
 * toast and loading-end signals.
 */
package com.fenritec.android.view;

/**
 * Profile screens that upload personal data and the head photo.
 */
public interface ControlView {

    void onUploadDataSuccess();

    void onUploadHeaderPhotoSuccess();

    void onFinish();

    void showError(String message);

    void showToast(String message);

    void hideLoading();
}
