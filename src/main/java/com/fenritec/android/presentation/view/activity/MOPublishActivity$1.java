package com.fenritec.android.presentation.view.activity;

import com.fenritec.android.presentation.view.component.OnAddImageListener;

/**
 * Turns the grid's add request into a call to openPicturePicker on the activity.
 */
class MOPublishActivity$1 implements OnAddImageListener {
  final MOPublishActivity activity;

  MOPublishActivity$1(MOPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAddImage() {
    activity.openPicturePicker();
  }
}
