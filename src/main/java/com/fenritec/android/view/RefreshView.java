/*
 * A single callback with no arguments, so the implementer cannot tell whether loading succeeded.
 */
package com.fenritec.android.view;

/**
 * The app records were loaded (or failed to load).
 */
public interface RefreshView {

    void onRefresh();
}
