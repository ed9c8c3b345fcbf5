/*
 * A single completion callback with no arguments, so it carries no result data.
 */
package com.fenritec.android.view;

/**
 * Push messages were synced.
 */
public interface CompleteView {

    void onComplete();
}
