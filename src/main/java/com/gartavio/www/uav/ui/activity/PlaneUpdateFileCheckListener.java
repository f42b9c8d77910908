/*
 * Dialog button handler that looks for an already downloaded package: if filePath + fileName
 * exists it marks the activity ready to upload, otherwise it asks the activity to check the plane
 * with that file name and the given version.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.R;

class PlaneUpdateFileCheckListener implements DialogInterface.OnClickListener {
  private final PlaneSystemUpdateActivity activity;
  private final java.lang.String version;

  PlaneUpdateFileCheckListener(PlaneSystemUpdateActivity activity, java.lang.String version) {
    this.activity = activity;
    this.version = version;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (activity.isFileExit(activity.filePath + activity.fileName)) {
      // status 1 goes with the upload-now label and makes fileName the file that uploadFile will
      // later receive.
      activity.status = 1;
      activity.downloadFileName = activity.fileName;
      activity.iBtnOfUpdatePlaneSystem.setText(activity.getResources().getString(R.string.upload_version_now));
    } else {
      activity.checkPlane(activity.fileName, version);
    }
  }
}
