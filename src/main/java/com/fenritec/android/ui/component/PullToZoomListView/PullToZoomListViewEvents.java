/*
 * Holds the callback interfaces of the pull-to-zoom lists.
 */
package com.fenritec.android.ui.component.PullToZoomListView;

/**
 * Callbacks of the pull-to-zoom lists.
 */
public final class PullToZoomListViewEvents {

    /**
     * Never instantiated; the class only groups interfaces.
     */
    private PullToZoomListViewEvents() {
    }

    public interface OnPullZoomListener {
        /** The header was pulled far enough and released. */
        void onPullZoom();

        /** How far the header is pulled, in percent of the distance that triggers onPullZoom. */
        void onPullZoomProgress(int progress);
    }
}
