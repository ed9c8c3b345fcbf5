package com.fenritec.android.presentation.view.fragment;

/**
 * Host of a MyGovernmentFragment; the fragment holds it while attached.
 */
public interface GovernmentHostCallback {
}
