/*
 * A bare success callback and an error callback that carries a message.
 */
package com.fenritec.android.view;

/**
 * Downloading an image.
 */
public interface SimpleView {

    void showSimple();

    void showSimpleError(String message);
}
