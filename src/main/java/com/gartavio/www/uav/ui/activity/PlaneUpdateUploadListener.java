/*
 * Confirm handler for uploading the downloaded package: labels the button as uploading and passes
 * filePath + downloadFileName to the activity's uploadFile.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.ToastUtils;

class PlaneUpdateUploadListener implements DialogInterface.OnClickListener {
  private final PlaneSystemUpdateActivity activity;

  PlaneUpdateUploadListener(PlaneSystemUpdateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // An upload already in progress only adds a toast; the label change and uploadFile call below
    // still run.
    if (activity.uploading) {
      ToastUtils.showResource(R.string.uploading_version);
    }
    activity.iBtnOfUpdatePlaneSystem.setText(activity.getResources().getString(R.string.uploading_version));
    activity.uploadFile(activity.filePath + activity.downloadFileName);
  }
}
