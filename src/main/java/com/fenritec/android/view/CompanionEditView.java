/*
 * Result callbacks for add, update and remove: add reports the new companion's id, and each
 * operation has its own error call.
 */
package com.fenritec.android.view;

/**
 * Adds or edits one companion of the current booking.
 */
public interface CompanionEditView {

    void onCompanionEdited();

    void onCompanionChanged();

    void onCompanionAdded(long companionId);

    void showAddError(String message);

    void showUpdateError(String message);

    void showRemoveError(String message);
}
