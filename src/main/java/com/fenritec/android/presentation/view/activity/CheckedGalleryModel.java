/*
 * A GalleryModel bound to one image path given at construction. withPath copies that path into the
 * inherited path field and marks the model checked.
 */
package com.fenritec.android.presentation.view.activity;

import com.fenritec.android.data.entity.GalleryModel;

class CheckedGalleryModel extends GalleryModel {
  final MOPublishActivity activity;

  final String imagePath;

  CheckedGalleryModel(MOPublishActivity activity, String imagePath) {
    this.activity = activity;
    this.imagePath = imagePath;
  }

  /**
   * Sets the path and marks the model checked. It returns itself so the result can be passed
   * straight to addImage.
   */
  public GalleryModel withPath() {
        this.path = imagePath;
        this.checked = true;
        return this;
    }
}
