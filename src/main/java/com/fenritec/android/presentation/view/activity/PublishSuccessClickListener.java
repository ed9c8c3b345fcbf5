/*
 * Holds the publish activity and ignores which button was pressed. Any click on the dialog it is
 * attached to finishes the activity.
 */
package com.fenritec.android.presentation.view.activity;

import android.content.DialogInterface;

/**
 * Closes the publish screen once the success dialog's button is pressed.
 */
class PublishSuccessClickListener implements DialogInterface.OnClickListener {
  final MOPublishActivity activity;

  PublishSuccessClickListener(MOPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
}
