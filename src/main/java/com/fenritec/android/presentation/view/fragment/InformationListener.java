package com.fenritec.android.presentation.view.fragment;

/**
 * Host of an InformationFragment; the fragment holds it while attached.
 */
public interface InformationListener {
}
