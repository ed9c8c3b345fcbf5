package com.fenritec.android.presentation.view.fragment;

/**
 * Host of a LifeListFragment; the fragment holds it while attached.
 */
public interface LifeFragmentFunction {
}
