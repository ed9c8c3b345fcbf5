package com.fenritec.android.presentation.view.fragment;

/**
 * Host of an MOFragment; the fragment holds it while attached.
 */
public interface MOFragmentListener {
}
