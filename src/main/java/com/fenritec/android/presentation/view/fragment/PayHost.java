package com.fenritec.android.presentation.view.fragment;

/**
 * Host of a MyPayFragment; the fragment holds it while attached.
 */
public interface PayHost {
}
