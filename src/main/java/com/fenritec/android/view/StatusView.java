/*
 * A bare success signal, or an error that carries the failure message.
 */
package com.fenritec.android.view;

/**
 * Server push messages were synced.
 */
public interface StatusView {

    void showStatus();

    void showStatusError(String message);
}
