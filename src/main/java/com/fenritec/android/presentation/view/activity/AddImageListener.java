/*
 * Holds the publish activity it was made for and forwards only the add-image click. Changes to the
 * grid's images are ignored.
 */
package com.fenritec.android.presentation.view.activity;

import com.fenritec.android.ui.component.GridImageView.OnGridImageListener;

/**
 * Turns the grid's add request into a call to openPicturePicker on the activity.
 */
class AddImageListener implements OnGridImageListener {
  final MOPublishActivity activity;

  AddImageListener(MOPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAddImageClick() {
    activity.openPicturePicker();
  }

  @Override
  public void onImagesChanged() {
  }
}
