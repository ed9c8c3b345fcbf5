/*
 * Receives taps from PavourImageListView: an avatar tap with that collector's id and name, or a
 * tap on the more tile.
 */
package com.fenritec.android.ui.component.imageListView;

public interface PavourImageListViewListener {
	void onMoreClicked();

	void onAvatarClicked(long collecterid, String collecterName);
}
