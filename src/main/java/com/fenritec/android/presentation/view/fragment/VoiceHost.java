package com.fenritec.android.presentation.view.fragment;

/**
 * Host of a MyVoiceFragment; the fragment holds it while attached.
 */
public interface VoiceHost {
}
