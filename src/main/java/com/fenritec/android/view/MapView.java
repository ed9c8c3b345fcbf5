package com.fenritec.android.view;

/**
 * Adds or edits one companion of the current booking.
 */
public interface MapView {

    void showMap();

    void clearMap();

    void moveMapTo(long companionId);

    void showMapError(String message);

    void showMapMessage(String message);

    void showMapTip(String message);
}
