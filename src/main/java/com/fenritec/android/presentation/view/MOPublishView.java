/*
 * MOPublishPresenter drives this view, and showMessageAndFinish is called only after a successful
 * publish.
 */
package com.fenritec.android.presentation.view;

/**
 * Moment composer: messages, the picture picker and the sending state.
 */
public interface MOPublishView {
    void showMessage(String message);

    void showMessageAndFinish(String message);

    void openPicturePicker();

    void showLoading();

    void hideLoading();
}
