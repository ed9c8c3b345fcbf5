/*
 * Handles the choice made in the picture-source dialog of the publish activity. The choice is
 * either the camera or the multi-picture picker, each started for a result with its own request
 * code, 1002 or 1000.
 */
package com.fenritec.android.presentation.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenritec.android.ui.activity.mo.MultiPicturePicker;
import com.fenritec.android.util.FileUtils;

class PictureSourceClickListener implements DialogInterface.OnClickListener {
  final MOPublishActivity activity;

  PictureSourceClickListener(MOPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
                // Item 0 opens the camera with output to a new file and records that path first,
                // so onActivityResult can read it for request 1002. Any index other than 0 or 1
                // does nothing.
                switch (which) {
                    default:
                        return;
                    case 0:
                        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");

                        // The extras use raw string keys. "output" is the standard key telling the
                        // camera app where to write the full-size image.
                        captureIntent.putExtra("return-data", true);
                        captureIntent.addCategory("android.intent.category.DEFAULT");
                        // FileUtils.getCameraImageFile supplies the target file, and its path is
                        // read back from the Uri.
                        Uri imageUri = Uri.fromFile(FileUtils
                                .getCameraImageFile());
                        captureIntent.putExtra("output", imageUri);
                        activity.cameraImagePath = imageUri
                                .getPath();
                        activity.startActivityForResult(captureIntent, 1002);
                        return;
                    case 1:
                }

                // Item 1 falls out of the switch to here and opens the multi-picture picker.
                Intent pickerIntent = new Intent();
                pickerIntent.setClass(activity,
                        MultiPicturePicker.class);
                // Request code 1000, distinct from the camera's 1002, lets the activity tell
                // picked pictures from a camera shot.
                activity.startActivityForResult(pickerIntent, 1000);
            }
}
