/*
 * Confirm button of the update dialog: creates the activity's UpdateManager on first use, starts
 * downloading versionInfo.downloadUrl under the prepared downloadFileName, and switches the button
 * to the downloading label.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.UpdateManager;

class PlaneUpdateDownloadListener implements DialogInterface.OnClickListener {
  private final PlaneUpdateUiRunnable parent;

  PlaneUpdateDownloadListener(PlaneUpdateUiRunnable parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Created once and then reused, so later downloads on the same activity share one
    // UpdateManager.
    if (parent.parent.activity.updateManager == null) {
      parent.parent.activity.updateManager = new UpdateManager(parent.parent.activity);
    }
    parent.parent.activity.updateManager.download(parent.versionInfo.downloadUrl, parent.parent.activity.downloadFileName);

    parent.parent.activity.iBtnOfUpdatePlaneSystem.setText(parent.parent.activity.getResources().getString(R.string.downloading_version));
  }
}
