/*
 * Callbacks for the read-all and delete-all entries of the push-message popup.
 */
package com.fenritec.android.ui.component.popup;

public interface PushMsgMoreListener {

    void onReadAll();

    void onDeleteAll();
}
